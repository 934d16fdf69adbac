/*
 * Holds one live game's full and short name plus its list of odds, and Jackson fills it from JSON.
 * Equality and hashing look only at the two names.
 */
package com.selmerex.dto.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Unknown JSON properties are skipped instead of making deserialization throw, so extra fields in
 * the feed do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveGame {
    private String gameName;
    private String shortGameName;
    /**
     * Starts empty, so a game whose JSON has no odds array still returns a list rather than null.
     */
    private List<LiveOdd> oddsValues = new ArrayList<>();

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getShortGameName() {
        return shortGameName;
    }

    public void setShortGameName(String shortGameName) {
        this.shortGameName = shortGameName;
    }

    public List<LiveOdd> getOddsValues() {
        return oddsValues;
    }

    public void setOddsValues(List<LiveOdd> oddsValues) {
        this.oddsValues = oddsValues;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LiveGame liveGame = (LiveGame) o;

        // Compares both names null-safely but leaves out oddsValues, so two games with the same
        // names and different odds count as equal.
        if (gameName != null ? !gameName.equals(liveGame.gameName) : liveGame.gameName != null) return false;
        return shortGameName != null ? shortGameName.equals(liveGame.shortGameName) : liveGame.shortGameName == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, with null counted as 0. For example,
        // both names null gives 31*0+0 = 0.
        int result = gameName != null ? gameName.hashCode() : 0;
        result = 31 * result + (shortGameName != null ? shortGameName.hashCode() : 0);
        return result;
    }

}
