/*
 * Jackson bean for one live-coverage entry: title and content text, a creation time parsed into
 * MozzartDateObject, and icon and color strings for display. Unknown properties are skipped.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.selmerex.dto.date.MozzartDateObject;

/**
 * One entry of an article's live coverage (news type 13).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LivePost {

    private String title;
    private String content;
    private MozzartDateObject created;
    /**
     * Raw string; it is not resolved to an image here.
     */
    private String icon;
    /**
     * Kept as the raw string from the server; it is not parsed into a color value here.
     */
    private String color;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MozzartDateObject getCreated() {
        return created;
    }

    public void setCreated(MozzartDateObject created) {
        this.created = created;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
