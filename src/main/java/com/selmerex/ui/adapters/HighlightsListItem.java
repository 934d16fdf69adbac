/*
 * Groups several news items into one entry built on the first story, and matches every search
 * query.
 */
package com.selmerex.ui.adapters;

import com.selmerex.ui.adapters.items.NewsItem;

import java.util.List;

public class HighlightsListItem extends NewsItem {
    private final List<NewsItem> stories;
    /**
     * stories must not be empty; get(0) throws otherwise.
     */
    public HighlightsListItem(List<NewsItem> stories, String imagePrefix) {
        super(stories.get(0).getNewsStory(), imagePrefix, 4);
        this.stories = stories;
    }

    public List<NewsItem> getStories() {
        return stories;
    }


    @Override
    public boolean contains(String query) {
        return true;
    }
}
