package com.selmerex.ui.adapters.items;

import com.selmerex.dto.NewsStory;

/**
 * Type 27 row: an embedded match-stats page. url stays null until setUrl is called.
 */
public class SofaScoreItem extends NewsItem {

    private String url;

    public SofaScoreItem(NewsStory story) {
        super(story, null, 27);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
