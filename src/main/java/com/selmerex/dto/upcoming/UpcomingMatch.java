/*
 * Jackson bean for one match in the upcoming offer, with its id and number, its start time as the
 * server's date object, its participants and its odds games. Both lists start empty, so missing
 * keys give empty lists. startTime has no default and stays null when absent.
 */
package com.selmerex.dto.upcoming;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.selmerex.dto.date.MozzartDateObject;
import com.selmerex.dto.match.Participant;

import java.util.ArrayList;
import java.util.List;

/**
 * A match in the upcoming offer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpcomingMatch {

    private long matchId;
    private int matchNumber;
    private MozzartDateObject startTime;
    private List<Participant> participants = new ArrayList<>();
    /**
     * Each game holds UpcomingOddValue entries, which Odd's constructor turns into display odds.
     */
    private List<UpcomingGame> oddsGames = new ArrayList<>();

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public int getMatchNumber() {
        return matchNumber;
    }

    public void setMatchNumber(int matchNumber) {
        this.matchNumber = matchNumber;
    }

    public MozzartDateObject getStartTime() {
        return startTime;
    }

    public void setStartTime(MozzartDateObject startTime) {
        this.startTime = startTime;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    public List<UpcomingGame> getOddsGames() {
        return oddsGames;
    }

    public void setOddsGames(List<UpcomingGame> oddsGames) {
        this.oddsGames = oddsGames;
    }
}
