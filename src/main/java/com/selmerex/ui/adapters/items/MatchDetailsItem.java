package com.selmerex.ui.adapters.items;

import com.selmerex.dto.NewsStory;
import com.selmerex.dto.najava.NajavaMatch;
import com.selmerex.ui.features.OfferFeature;

import rx.Observable;

/**
 * Type 11 row for one match embedded in an article. The match is loaded when the row is bound.
 */
public class MatchDetailsItem extends NewsItem {

    private final long id;
    private final OfferFeature offerFeature;

    public MatchDetailsItem(NewsStory story, String title, long id, OfferFeature offerFeature) {
        super(story, title, 11);
        this.id = id;
        this.offerFeature = offerFeature;
    }

    /**
     * Emits on the main thread, since the subscriber fills the row's views.
     */
    public Observable<NajavaMatch> subscribeToMatch() {
        return offerFeature.getSingleMatch(id);
    }
}
