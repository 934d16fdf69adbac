/*
 * Jackson bean for one competition of the upcoming offer: its name and its matches. The matches
 * list starts empty, so a reply without that key leaves callers an empty list instead of null.
 */
package com.selmerex.dto.upcoming;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * A competition of an upcoming sport with its matches.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpcomingCompetition {

    private String competitionName;
    private List<UpcomingMatch> matches = new ArrayList<>();

    public String getCompetitionName() {
        return competitionName;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public List<UpcomingMatch> getMatches() {
        return matches;
    }

    public void setMatches(List<UpcomingMatch> matches) {
        this.matches = matches;
    }
}
