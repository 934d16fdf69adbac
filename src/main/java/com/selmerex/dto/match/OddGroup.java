/*
 * Groups the odd values of one game, identified by gameID, together with a special odd value and
 * its type as plain strings, for Jackson to fill from JSON.
 */
package com.selmerex.dto.match;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OddGroup {
    /**
     * A primitive long, so it reads 0 when the JSON omits it, and 0 cannot be told apart from a
     * real id of 0.
     */
    private long gameID;
    private String specialOddValue;
    private String specialOddValueType;
    /**
     * Empty by default, so the group is iterable even without an oddValues array in the JSON.
     */
    private List<Odd> oddValues = new ArrayList<>();

    public String getSpecialOddValueType() {
        return specialOddValueType;
    }

    public void setSpecialOddValueType(String specialOddValueType) {
        this.specialOddValueType = specialOddValueType;
    }

    public long getGameID() {
        return gameID;
    }

    public void setGameID(long gameID) {
        this.gameID = gameID;
    }

    public String getSpecialOddValue() {
        return specialOddValue;
    }

    public void setSpecialOddValue(String specialOddValue) {
        this.specialOddValue = specialOddValue;
    }

    public List<Odd> getOddValues() {
        return oddValues;
    }

    public void setOddValues(List<Odd> oddValues) {
        this.oddValues = oddValues;
    }
}
