/*
 * Jackson bean pairing a sub-game name with its odd value. The value stays a String, and Odd's
 * constructor copies both fields into the display type.
 */
package com.selmerex.dto.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One odd value of a live or announced game.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveOdd {

    private String subgameName;
    private String value;

    public String getSubgameName() {
        return subgameName;
    }

    public void setSubgameName(String subgameName) {
        this.subgameName = subgameName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
