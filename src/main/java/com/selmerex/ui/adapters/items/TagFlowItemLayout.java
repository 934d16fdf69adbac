package com.selmerex.ui.adapters.items;

import com.selmerex.dto.NewsStory;
import com.selmerex.dto.Tag;

import java.util.List;

/**
 * Type 10 row showing the story's tags. Tags are read from the story on every call.
 */
public class TagFlowItemLayout extends NewsItem {

    public TagFlowItemLayout(NewsStory story) {
        super(story, null, 10);
    }

    public List<Tag> getTags() {
        return story.getTags();
    }
}
