/*
 * A news-list entry of type 9 whose intro text is read from its story on each call.
 */
package com.selmerex.ui.adapters.items;

import com.selmerex.dto.NewsStory;

public class IntroItem extends NewsItem {

    public IntroItem(NewsStory story) {
        super(story, null, 9);
    }

    public String getIntro() {
        return story.getIntro();
    }

    @Override
    public boolean contains(String query) {
        return false;
    }
}
