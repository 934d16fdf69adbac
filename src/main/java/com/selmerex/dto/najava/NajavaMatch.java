/*
 * Describes one match for the najava listing: ids, sport, start time, competition names,
 * participants and odds entries of type NajavaOdd. It is a mutable bean that Jackson fills from
 * JSON. It defines no equals, so comparisons are by identity.
 */
package com.selmerex.dto.najava;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.selmerex.dto.date.MozzartDateObject;
import com.selmerex.dto.match.Participant;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NajavaMatch {
    /**
     * Each id is a primitive long and defaults to 0 when the JSON omits it.
     */
    private long matchId;
    private long matchNumber;
    private long sportId;
    /**
     * Unlike the lists below, this has no default and stays null when the JSON has no start time.
     */
    private MozzartDateObject startTime;
    private String competitionName;
    private String competitionShortName;
    /**
     * Both lists start empty, so callers can iterate participants and odds without null checks
     * unless a setter replaces them with null.
     */
    private List<Participant> participants = new ArrayList<>();
    private List<NajavaOdd> odds = new ArrayList<>();

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public long getMatchNumber() {
        return matchNumber;
    }

    public void setMatchNumber(long matchNumber) {
        this.matchNumber = matchNumber;
    }

    public MozzartDateObject getStartTime() {
        return startTime;
    }

    public void setStartTime(MozzartDateObject startTime) {
        this.startTime = startTime;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public String getCompetitionShortName() {
        return competitionShortName;
    }

    public void setCompetitionShortName(String competitionShortName) {
        this.competitionShortName = competitionShortName;
    }

    public long getSportId() {
        return sportId;
    }

    public void setSportId(long sportId) {
        this.sportId = sportId;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    public List<NajavaOdd> getOdds() {
        return odds;
    }

    public void setOdds(List<NajavaOdd> odds) {
        this.odds = odds;
    }
}
