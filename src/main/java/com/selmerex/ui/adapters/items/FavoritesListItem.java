/*
 * A news-list entry of type 25 whose favorites are read from the story at call time, so that story
 * must not be null.
 */
package com.selmerex.ui.adapters.items;

import com.selmerex.dto.NewsStory;
import com.selmerex.dto.favorites.Favorite;

import java.util.List;

public class FavoritesListItem extends NewsItem {

    public FavoritesListItem(NewsStory story) {
        super(story, null, 25);
    }

    public List<Favorite> getFavorites() {
        return story.getFavorites();
    }

    @Override
    public boolean contains(String query) {
        return false;
    }
}
