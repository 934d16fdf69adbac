/*
 * Jackson bean linking a Player and a Club to one rating. The nested objects are parsed by their
 * own beans, and unknown properties are skipped.
 */
package com.selmerex.dto.marks;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One player's rating: the mark, its wording and an HTML description.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayerMark {

    private Player player;
    private Club club;
    /**
     * Primitive int, so a mark missing from the reply reads as 0; no range check is applied here.
     */
    private int mark;
    private String mark_description;
    private String description;

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Club getClub() {
        return club;
    }

    public void setClub(Club club) {
        this.club = club;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getMark_description() {
        return mark_description;
    }

    public void setMark_description(String mark_description) {
        this.mark_description = mark_description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
