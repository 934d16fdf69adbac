/*
 * Describes one live sport by id and name, with its list of matches, as read by Jackson from JSON.
 * Equality and hashing ignore the matches.
 */
package com.selmerex.dto.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveSport {
    private int sportId;
    private String sportName;
    /**
     * Defaults to an empty list, so a sport without a matches array yields no null.
     */
    private List<LiveMatch> matches = new ArrayList<>();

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

    public List<LiveMatch> getMatches() {
        return matches;
    }

    public void setMatches(List<LiveMatch> matches) {
        this.matches = matches;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LiveSport liveSport = (LiveSport) o;

        // Equality rests on the numeric id first, then a null-safe name check. Matches are not
        // compared.
        if (sportId != liveSport.sportId) return false;
        return sportName != null ? sportName.equals(liveSport.sportName) : liveSport.sportName == null;
    }

    @Override
    public int hashCode() {
        // Seeds the hash with sportId. For example, id 5 and a null name give 31*5+0 = 155.
        int result = sportId;
        result = 31 * result + (sportName != null ? sportName.hashCode() : 0);
        return result;
    }
}
