/*
 * Jackson bean that keeps only the message of a vote reply and drops every other property on
 * reading.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of a like or dislike vote.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LikeDislikeResponse {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
