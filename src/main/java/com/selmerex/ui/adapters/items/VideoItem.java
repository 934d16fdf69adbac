package com.selmerex.ui.adapters.items;

import com.selmerex.dto.NewsStory;

/**
 * Type 7 row with title and date. Nothing builds it, and the adapter has no layout for type 7.
 */
public class VideoItem extends NewsItem {

    public VideoItem(NewsStory story) {
        super(story, story.getTitle(), 7);
    }

    public String getFullDate() {
        return story.getPublish_date().getFullDate();
    }
}
