/*
 * A news-list entry of type 18 with no story or text, only a placement id; it never matches a
 * search query.
 */
package com.selmerex.ui.adapters.items;

public class BannerView extends NewsItem {

    public static final String EMITTER = "rs.adocean.pl";

    private String placementId;

    public BannerView(String placementId) {
        super(null, null, 18);
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    @Override
    public boolean contains(String query) {
        return false;
    }
}
