/*
 * Adapts one Suggestion into a news row whose getters the adapter reads while binding. The row has
 * no story and no title, so it never matches a search, and getNewsId and getCategoryObj, which
 * read the story, cannot be used on it.
 */
package com.selmerex.ui.adapters.items;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.selmerex.R;
import com.selmerex.dto.Suggestion;

/**
 * Type 23 row: a betting suggestion for one match.
 */
public class SuggestionItem extends NewsItem {

    private final Suggestion suggestion;

    public SuggestionItem(Suggestion suggestion) {
        super(null, null, 23);
        this.suggestion = suggestion;
    }

    public String getTime() {
        return suggestion.getStartTime();
    }

    public String getSuggestionType() {
        return suggestion.getSuggestionType();
    }

    public String getLeagueName() {
        return suggestion.getCompetition();
    }

    /**
     * Home and guest joined as "Home - Guest".
     */
    public String getMatchName() {
        return suggestion.getHome() + " - " + suggestion.getGuest();
    }

    /**
     * Always regular_color, whatever the suggestion, unlike LivePostNewsItem, which can use its
     * post's own colour.
     */
    public int getTypeColor(Context context) {
        return ContextCompat.getColor(context, R.color.regular_color);
    }

    public String getHTML() {
        return suggestion.getSuggestionContent();
    }

    public String getGameName() {
        return suggestion.getSuggestionOddGame();
    }

    public String getOddName() {
        return suggestion.getSuggestionOddValue();
    }

    public long getMatchId() {
        return suggestion.getMatchId();
    }

    /**
     * site_url + "match/{matchId}", as LiveMatchItem builds it.
     */
    public String getMatchURI(Context context) {
        // For match id 1234 this gives site_url followed by "match/1234"; no separator is added,
        // so site_url supplies any trailing slash.
        return context.getString(R.string.site_url) + "match/" + suggestion.getMatchId();
    }
}
