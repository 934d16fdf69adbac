/*
 * A news-list entry of type 14 for one match, built from either a live or an upcoming match. Each
 * constructor sets exactly one of the two, and most getters pick their source by checking whether
 * liveMatch is null. getScores works only for a live match (check hasScores first) and
 * getMatchNumber only for an upcoming one; for the other kind they throw NullPointerException.
 */
package com.selmerex.ui.adapters.items;

import android.content.Context;

import com.selmerex.R;
import com.selmerex.dto.live.LiveGame;
import com.selmerex.dto.live.LiveMatch;
import com.selmerex.dto.live.LiveOdd;
import com.selmerex.dto.live.LiveScore;
import com.selmerex.dto.match.Odd;
import com.selmerex.dto.upcoming.UpcomingGame;
import com.selmerex.dto.upcoming.UpcomingMatch;
import com.selmerex.dto.upcoming.UpcomingOddValue;

import java.util.ArrayList;
import java.util.List;

public class LiveMatchItem extends NewsItem {

    private LiveMatch liveMatch;
    private UpcomingMatch upcomingMatch;
    /**
     * Stays 0 until setSportId is called; the live match URI includes it, so set it before calling
     * getMatchURI.
     */
    private long sportId;
    private String league;

    public LiveMatchItem(LiveMatch liveMatch) {
        super(null, null, 14);
        // The league starts as empty text, not null, until setLeague is called.
        this.league = "";
        this.liveMatch = liveMatch;
    }

    public LiveMatchItem(UpcomingMatch match) {
        super(null, null, 14);
        this.league = "";
        this.upcomingMatch = match;
    }

    public String getTime(Context context) {
        if(liveMatch != null)
            return liveMatch.getMatchTimeInString();
        else
            return upcomingMatch.getStartTime().getMatchFormat();
    }

    /**
     * For an upcoming match the home side is participant 0 and the visitor participant 1, so that
     * list needs at least two entries.
     */
    public String getHome() {
        if(liveMatch != null)
            return liveMatch.getHomeTeamName();
        else
            return upcomingMatch.getParticipants().get(0).getName();
    }

    public String getVisitor() {
        if(liveMatch != null)
            return liveMatch.getVisitorTeamName();
        else
            return upcomingMatch.getParticipants().get(1).getName();
    }

    /**
     * Live gives the site URL + live/match/{sportId}/{matchId}; upcoming gives the site URL +
     * match/{matchId}.
     */
    public String getMatchURI(Context context) {
        if(liveMatch != null)
            return context.getString(R.string.site_url) + "live/match/" + sportId + "/" + liveMatch.getMatchId();
        else
            return context.getString(R.string.site_url) + "match/" + upcomingMatch.getMatchId();
    }

    /**
     * Returns at least three odds: those of the first game, then empty Odds until there are three;
     * a longer list is kept whole.
     */
    public List<Odd> getOddValues() {
        List<Odd> odds = new ArrayList<>();
        if(liveMatch != null) {
            List<LiveGame> games = liveMatch.getOddGames();
            int index = 0;
            if (games != null && !games.isEmpty()) {
                for (LiveOdd oddValue : games.get(0).getOddsValues()) {
                    index++;
                    Odd odd = new Odd(oddValue);
                    odds.add(odd);
                }
            }
            // pad with empty odds up to three
            while (index < 3) {
                index++;
                // Padding goes in at position 1 once the list holds two entries: [A,B] becomes
                // [A,empty,B], [A] becomes [A,empty,empty], and no odds give three empties.
                if (odds.size() > 1) {
                    odds.add(1, new Odd());
                } else {
                    odds.add(new Odd());
                }
            }

        } else {
            int index = 0;
            // The upcoming match needs at least one odds game, or get(0) throws; a null first game
            // just yields three empty odds.
            final UpcomingGame game = upcomingMatch.getOddsGames().get(0);
            if(game != null) {
                for(UpcomingOddValue oddValue : game.getOddValues()) {
                    index++;
                    Odd odd = new Odd(oddValue);
                    odds.add(odd);
                }
            }
            while (index < 3) {
                index++;
                if (odds.size() > 1) {
                    odds.add(1, new Odd());
                } else {
                    odds.add(new Odd());
                }
            }
        }
        return odds;
    }

    public long getSportId() {
        return sportId;
    }

    public void setSportId(long sportId) {
        this.sportId = sportId;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public long getMatchId() {
        if(liveMatch != null)
            return liveMatch.getMatchId();
        else
            return upcomingMatch.getMatchId();
    }

    public LiveScore getScores() {
        return liveMatch.getScore();
    }

    public boolean hasScores() {
        return liveMatch != null;
    }

    public int getMatchNumber() {
        return upcomingMatch.getMatchNumber();
    }

    @Override
    public boolean contains(String query) {
        return false;
    }
}
