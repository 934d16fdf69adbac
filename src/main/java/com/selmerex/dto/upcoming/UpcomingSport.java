/*
 * Jackson-bound sport entry holding an id, a name and its competitions. Equality and hashing use
 * only the id and the name, so two sports with different competition lists still compare equal and
 * land in the same hash bucket.
 */
package com.selmerex.dto.upcoming;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpcomingSport {
    private int sportId;
    private String sportName;
    /**
     * Starts empty, so getCompetitions is non-null unless setCompetitions passes null.
     */
    private List<UpcomingCompetition> competitions = new ArrayList<>();

    public UpcomingSport() {
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public List<UpcomingCompetition> getCompetitions() {
        return competitions;
    }

    public void setCompetitions(List<UpcomingCompetition> competitions) {
        this.competitions = competitions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UpcomingSport that = (UpcomingSport) o;

        if (sportId != that.sportId) return false;
        // Null-safe name check: two null names match, while a null and a non-null name do not.
        return sportName != null ? sportName.equals(that.sportName) : that.sportName == null;

    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme over the same two fields as equals; for example, id 1 with
        // a null name gives 31*1+0 = 31.
        int result = sportId;
        result = 31 * result + (sportName != null ? sportName.hashCode() : 0);
        return result;
    }
}
