/*
 * Jackson bean for the signed-in member; the same class serves as the nested user of AuthResponse.
 * Fields absent from the JSON stay null or 0. Unknown properties are skipped, so stored JSON with
 * extra keys still reads.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.selmerex.dto.favorites.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in member; also stored in preferences under "current:user".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

    private long id;
    private String display_name;
    private String photo_url;
    private String jwt;
    private String provider_name;
    /**
     * Starts empty. Favorite compares by id, so contains and remove on this list match an
     * article's favorite with the same id even when name or image differ.
     */
    private List<Favorite> favorites = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public List<Favorite> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
    }
}
