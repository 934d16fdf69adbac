/*
 * Jackson-bound wrapper around one day's list of sports; unlike the other list fields in this
 * package, it starts null until it is set.
 */
package com.selmerex.dto.upcoming;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpcomingSportsWrapper {

    private List<UpcomingSport> sports;

    public UpcomingSportsWrapper() {
    }

    public List<UpcomingSport> getSports() {
        return sports;
    }

    public void setSports(List<UpcomingSport> sports) {
        this.sports = sports;
    }
}
