/*
 * Maps one attachment object of an article's JSON to a Jackson bean with a plain getter and setter
 * per field. Any property not declared here is dropped on reading. The two timestamps are parsed
 * into MozzartDateObject, which handles their format.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.selmerex.dto.date.MozzartDateObject;

/**
 * A file attached to a news story; NewsGalleries marks gallery images.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Attachment {

    /**
     * NewsStory.getImageAttachment compares this against the literal "NewsGalleries" to tell
     * gallery images from the header image. Any other value, null included, counts as non-gallery.
     */
    private String type;
    private String dir;
    private String filename;
    private String model;
    private String description;
    private MozzartDateObject created;
    private MozzartDateObject modified;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public MozzartDateObject getCreated() {
        return created;
    }

    public void setCreated(MozzartDateObject created) {
        this.created = created;
    }

    public MozzartDateObject getModified() {
        return modified;
    }

    public void setModified(MozzartDateObject modified) {
        this.modified = modified;
    }
}
