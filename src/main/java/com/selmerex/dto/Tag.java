/*
 * Jackson bean for a tag with a numeric id and a name; a missing id reads as 0, and unknown
 * properties are skipped.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A tag attached to a news story.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Tag {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
