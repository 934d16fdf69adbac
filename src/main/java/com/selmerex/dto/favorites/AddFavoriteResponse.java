/*
 * Jackson bean for the add-favorite reply. error is a primitive boolean, so a reply without that
 * property reads as false; unknown properties are skipped.
 */
package com.selmerex.dto.favorites;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of /add-my-favorite; message explains an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddFavoriteResponse {

    private boolean error;
    private String message;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
