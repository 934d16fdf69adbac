/*
 * Jackson-bound holder for a list of day entries, each an UpcomingSportsWrapper; unknown JSON
 * fields are skipped rather than failing deserialization.
 */
package com.selmerex.dto.upcoming;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpcomingDays {
    /**
     * Starts as an empty list, so getDays never returns null unless setDays is given null.
     */
    private List<UpcomingSportsWrapper> days = new ArrayList<>();

    public UpcomingDays() {
    }

    public List<UpcomingSportsWrapper> getDays() {
        return days;
    }

    public void setDays(List<UpcomingSportsWrapper> days) {
        this.days = days;
    }
}
