/*
 * Jackson bean for a rated player: first and last name kept apart, a picture URL and a position
 * string, all null when missing; unknown properties are skipped.
 */
package com.selmerex.dto.marks;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The rated player of a PlayerMark.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Player {

    private String first_name;
    private String last_name;
    private String picture_url;
    /**
     * A free-form String; it is not mapped to fixed positions here.
     */
    private String position;

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
