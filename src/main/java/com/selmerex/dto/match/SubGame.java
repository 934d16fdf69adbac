/*
 * Plain bean mapped by Jackson that names a sub-game and links it by numeric ids to its game,
 * along with a special odd value type string.
 */
package com.selmerex.dto.match;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubGame {
    /**
     * All three ids are primitive longs and read 0 when absent from the JSON, so 0 is ambiguous
     * between missing and real.
     */
    private long id;
    private long subGameID;
    private long gameID;
    private String specialOddValueType;
    private String subGameName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSubGameID() {
        return subGameID;
    }

    public void setSubGameID(long subGameID) {
        this.subGameID = subGameID;
    }

    public long getGameID() {
        return gameID;
    }

    public void setGameID(long gameID) {
        this.gameID = gameID;
    }

    public String getSpecialOddValueType() {
        return specialOddValueType;
    }

    public void setSpecialOddValueType(String specialOddValueType) {
        this.specialOddValueType = specialOddValueType;
    }

    public String getSubGameName() {
        return subGameName;
    }

    public void setSubGameName(String subGameName) {
        this.subGameName = subGameName;
    }
}
