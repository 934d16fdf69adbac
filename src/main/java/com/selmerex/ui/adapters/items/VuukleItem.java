package com.selmerex.ui.adapters.items;

import com.selmerex.dto.NewsStory;

/**
 * Type 17 row: the reactions widget for the story. story must not be null.
 */
public class VuukleItem extends NewsItem {

    private String imagePrefix;

    public VuukleItem(NewsStory story) {
        super(story, null, 17);
    }

    public void setImagePrefix(String imagePrefix) {
        this.imagePrefix = imagePrefix;
    }

    public long getId() {
        return story.getId();
    }

    public String getNewsURL() {
        return story.getUrl();
    }
}
