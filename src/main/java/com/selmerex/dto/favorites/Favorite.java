package com.selmerex.dto.favorites;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A team, league or person a member can follow.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Favorite {

    private long id;
    private String name;
    private String image;

    public Favorite() {
    }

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Equality uses the id only, so the copy in an article and the copy in the stored user match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Favorite favorite = (Favorite) o;

        return id == favorite.id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
