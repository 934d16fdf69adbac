/*
 * Request body naming one favorite by its numeric favorite_id, together with the caller's JWT
 * string; Jackson uses the accessors and ignores unknown fields.
 */
package com.selmerex.dto.favorites;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddFavoriteRequest {

    private long favorite_id;
    private String jwt;

    public AddFavoriteRequest() {
    }

    public long getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(long favorite_id) {
        this.favorite_id = favorite_id;
    }

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }
}
