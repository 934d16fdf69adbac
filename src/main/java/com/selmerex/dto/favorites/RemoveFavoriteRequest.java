package com.selmerex.dto.favorites;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body for removing a favorite. The jwt goes along with the id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RemoveFavoriteRequest {

    private long id;
    private String jwt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }
}
