/*
 * One odds entry of a najava match. It carries the game's full and short name, its gameId, a
 * special odd value with its type, and the odd values themselves as LiveOdd objects.
 */
package com.selmerex.dto.najava;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.selmerex.dto.live.LiveOdd;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NajavaOdd {
    private String gameName;
    private String shortGameName;
    /**
     * The element type comes from the live package, so any change to LiveOdd also changes how
     * these entries parse.
     */
    private List<LiveOdd> oddValues = new ArrayList<>();
    /**
     * Named gameId, not gameID as in OddGroup. Jackson derives the JSON key from the accessor
     * name, so this class expects the key "gameId" while OddGroup expects "gameID".
     */
    private long gameId;
    private String specialOddValueType;
    /**
     * The special value and its type are kept as raw strings, and nothing here parses or checks
     * them.
     */
    private String specialOddValue;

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

    public List<LiveOdd> getOddValues() {
        return oddValues;
    }

    public void setOddValues(List<LiveOdd> oddValues) {
        this.oddValues = oddValues;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public String getSpecialOddValueType() {
        return specialOddValueType;
    }

    public void setSpecialOddValueType(String specialOddValueType) {
        this.specialOddValueType = specialOddValueType;
    }

    public String getSpecialOddValue() {
        return specialOddValue;
    }

    public void setSpecialOddValue(String specialOddValue) {
        this.specialOddValue = specialOddValue;
    }
}
