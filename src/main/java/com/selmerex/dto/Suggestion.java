/*
 * Describes one suggestion for a match: its competition, home and guest sides, start time, text,
 * and the odd's game, value and type, together with the suggestion, match and news ids. Jackson
 * fills each field through its accessor and ignores unknown properties.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Suggestion {

    String competition;
    private String home;
    private String guest;
    /**
     * Id of the suggestion itself; matchId and news_id are separate fields, and news_id is only an
     * int.
     */
    private long id;
    private long matchId;
    private int news_id;
    /**
     * Kept as a raw String, so no date parsing or MozzartDateObject conversion happens for this
     * value.
     */
    private String startTime;
    private String suggestionContent;
    private String suggestionOddGame;
    /**
     * Held as text rather than a number, so the odd stays exactly as the JSON gave it, with no
     * rounding or numeric checks.
     */
    private String suggestionOddValue;
    private String suggestionType;

    public String getCompetition() {
        return competition;
    }

    public void setCompetition(String competition) {
        this.competition = competition;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getGuest() {
        return guest;
    }

    public void setGuest(String guest) {
        this.guest = guest;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public int getNews_id() {
        return news_id;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSuggestionContent() {
        return suggestionContent;
    }

    public void setSuggestionContent(String suggestionContent) {
        this.suggestionContent = suggestionContent;
    }

    public String getSuggestionOddGame() {
        return suggestionOddGame;
    }

    public void setSuggestionOddGame(String suggestionOddGame) {
        this.suggestionOddGame = suggestionOddGame;
    }

    public String getSuggestionOddValue() {
        return suggestionOddValue;
    }

    public void setSuggestionOddValue(String suggestionOddValue) {
        this.suggestionOddValue = suggestionOddValue;
    }

    public String getSuggestionType() {
        return suggestionType;
    }

    public void setSuggestionType(String suggestionType) {
        this.suggestionType = suggestionType;
    }
}
