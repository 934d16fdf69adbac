/*
 * Jackson bean for an author profile. First and last name are kept apart, so the caller joins any
 * full name. Fields missing from the reply stay null, id stays 0, and unknown properties are
 * skipped.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The writer of an article, as returned by /admins/{id}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Journalist {

    private long id;
    private String first_name;
    private String last_name;
    private String role_title;
    /**
     * Image reference as the server sends it; no URL is built from it here.
     */
    private String image;
    private String email;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public String getRole_title() {
        return role_title;
    }

    public void setRole_title(String role_title) {
        this.role_title = role_title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
