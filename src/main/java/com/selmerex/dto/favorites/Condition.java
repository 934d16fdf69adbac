/*
 * Jackson bean wrapping a favorites list. The list has no initial value, so it stays null until
 * set or read from JSON.
 */
package com.selmerex.dto.favorites;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The favorites whose news /get-by-tag-cat returns.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Condition {

    private List<Favorite> favorites;

    public List<Favorite> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
    }
}
