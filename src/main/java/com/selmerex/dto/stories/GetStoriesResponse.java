/*
 * Jackson bean that wraps the list of active stories and a message text. Unknown keys are ignored.
 * The stories field has no default, so it stays null when the reply lacks that key.
 */
package com.selmerex.dto.stories;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Reply of /list-active-stories.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetStoriesResponse {

    private ArrayList<Story> stories;
    private String message;

    public ArrayList<Story> getStories() {
        return stories;
    }

    public void setStories(ArrayList<Story> stories) {
        this.stories = stories;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
