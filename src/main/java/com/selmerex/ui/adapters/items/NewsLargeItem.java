package com.selmerex.ui.adapters.items;

import com.selmerex.dto.NewsStory;

/**
 * Type 1 row: the first story of a feed, shown as a large 16:9 card.
 */
public class NewsLargeItem extends NewsItem {

    private static final String SIZE = "825x464";

    private final String sport;
    private final String imagePrefix;

    public NewsLargeItem(NewsStory story, String categoryName, String imagePrefix) {
        super(story, story.getTitle(), 1);
        this.sport = categoryName == null ? "" : categoryName;
        this.imagePrefix = imagePrefix;
    }

    public String getImageUrl() {
        return getImageUrl(imagePrefix, SIZE);
    }

    /**
     * A String, since it goes to TextView.setText.
     */
    public String getComments() {
        return String.valueOf(story.getComments_count());
    }

    public String getSport() {
        return sport;
    }
}
