/*
 * Plain Jackson bean for the account a story appears under, holding an id, a display name and an
 * avatar address. Unknown JSON keys are skipped, and the getAvatar_url and setAvatar_url accessors
 * map to the JSON key avatar_url.
 */
package com.selmerex.dto.stories;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The account a story is shown under.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FakeUser {

    private long id;
    private String name;
    private String avatar_url;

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

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }
}
