/*
 * Jackson bean holding the marks list. It starts as an empty ArrayList, so a reply without marks
 * gives size 0 rather than null.
 */
package com.selmerex.dto.marks;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Player ratings of one article.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayerRatingsDTO {

    private ArrayList<PlayerMark> marks = new ArrayList<>();

    public ArrayList<PlayerMark> getMarks() {
        return marks;
    }

    public void setMarks(ArrayList<PlayerMark> marks) {
        this.marks = marks;
    }
}
