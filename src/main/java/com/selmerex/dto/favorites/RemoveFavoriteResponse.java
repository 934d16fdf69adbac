/*
 * Response read by Jackson with two flags, deleted and error. Either flag stays false when the
 * JSON omits it, so a missing deleted flag reads the same as a delete that did not happen.
 */
package com.selmerex.dto.favorites;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RemoveFavoriteResponse {

    private boolean deleted;
    private boolean error;

    public RemoveFavoriteResponse() {
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
