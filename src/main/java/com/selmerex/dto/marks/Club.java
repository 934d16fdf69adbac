/*
 * Jackson bean that keeps only the club's picture_url and drops every other club property on
 * reading.
 */
package com.selmerex.dto.marks;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The club of a rated player.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Club {

    private String picture_url;

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }
}
