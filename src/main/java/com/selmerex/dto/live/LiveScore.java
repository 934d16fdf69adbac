package com.selmerex.dto.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Current score of a live match, as "home:visitor".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveScore {

    private String score;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
