package com.selmerex.ui.adapters.items;

import android.content.Context;

import com.selmerex.dto.NewsStory;

/**
 * Type 5 article header with title and publish date. Nothing builds it today.
 */
public class NewsHeaderItem extends NewsItem {

    public NewsHeaderItem(NewsStory story) {
        super(story, story.getTitle(), 5);
    }

    /**
     * The story carries no readings count, so this is empty.
     */
    public String getReadingsCount(Context context) {
        return "";
    }

    public String getFullDate() {
        return story.getPublish_date().getFullDate();
    }
}
