package com.selmerex.ui.adapters.items;

import com.selmerex.dto.NewsStory;

/**
 * Type 7 row with title and date, shown in the header layout. Nothing builds it.
 */
public class VideoItem extends NewsItem {

    public VideoItem(NewsStory story) {
        super(story, story.getTitle(), 7);
    }

    public String getFullDate() {
        return story.getPublish_date().getFullDate();
    }
}
