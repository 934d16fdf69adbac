/*
 * Top-level holder for a JSON payload whose sports array maps to a list of LiveSport. Unknown
 * fields are ignored.
 */
package com.selmerex.dto.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveSportsWrapper {
    /**
     * The empty default keeps getSports non-null when the payload lacks the array.
     */
    private List<LiveSport> sports = new ArrayList<>();

    public List<LiveSport> getSports() {
        return sports;
    }

    public void setSports(List<LiveSport> sports) {
        this.sports = sports;
    }
}
