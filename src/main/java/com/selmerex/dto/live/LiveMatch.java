/*
 * Jackson bean for one live match: the teams by name, the match time as a display string, the
 * score as a nested LiveScore and the games with odds as LiveGame entries. Missing properties
 * leave the objects null and matchId 0; unknown ones are skipped.
 */
package com.selmerex.dto.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A match in the live offer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveMatch {

    private long matchId;
    /**
     * Kept as sent; this class does no time parsing.
     */
    private String matchTimeInString;
    private String homeTeamName;
    private String visitorTeamName;
    private LiveScore score;
    /**
     * No default list, so a match without games has null here rather than an empty list.
     */
    private List<LiveGame> oddGames;

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public String getMatchTimeInString() {
        return matchTimeInString;
    }

    public void setMatchTimeInString(String matchTimeInString) {
        this.matchTimeInString = matchTimeInString;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getVisitorTeamName() {
        return visitorTeamName;
    }

    public void setVisitorTeamName(String visitorTeamName) {
        this.visitorTeamName = visitorTeamName;
    }

    public LiveScore getScore() {
        return score;
    }

    public void setScore(LiveScore score) {
        this.score = score;
    }

    public List<LiveGame> getOddGames() {
        return oddGames;
    }

    public void setOddGames(List<LiveGame> oddGames) {
        this.oddGames = oddGames;
    }
}
