package com.selmerex.dto.match;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A team or player taking part in a match.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Participant {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
