/*
 * Jackson-bound odd entry holding three strings: a subgame name, its value and a win status;
 * fields absent from the JSON stay null and unknown ones are ignored.
 */
package com.selmerex.dto.upcoming;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpcomingOddValue {

    private String subgameName;
    /**
     * Kept as a String, so any numeric parsing is left to the callers.
     */
    private String value;
    private String winStatus;

    public UpcomingOddValue() {
    }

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

    public String getWinStatus() {
        return winStatus;
    }

    public void setWinStatus(String winStatus) {
        this.winStatus = winStatus;
    }

}
