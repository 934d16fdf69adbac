package com.selmerex.ui.adapters.items;

import android.content.Context;

import com.selmerex.dto.NewsStory;

/**
 * Type 2 row: a story with a small image, its category and how long ago it was published.
 */
public class NewsSmallItem extends NewsItem {

    private static final String SIZE = "410x231";

    private final String sport;
    private final String imagePrefix;

    public NewsSmallItem(NewsStory story, String categoryName, String imagePrefix) {
        super(story, story.getTitle(), 2);
        this.sport = categoryName == null ? "" : categoryName;
        this.imagePrefix = imagePrefix;
    }

    public String getImageUrl() {
        return getImageUrl(imagePrefix, SIZE);
    }

    public String getAgoTime(Context context) {
        return story.getPublish_date().getAgoTime(context);
    }

    public String getSport() {
        return sport;
    }
}
