/*
 * A news-list entry of type 26 holding a story and the list of picked stories, with no title.
 * imagePrefix is not set by the constructor and stays null until setImagePrefix is called. The
 * entry never matches a search.
 */
package com.selmerex.ui.adapters.items;

import com.selmerex.dto.NewsStory;

import java.util.ArrayList;

public class EditorsPickItem extends NewsItem {

    private ArrayList<NewsStory> editorsPickItems;
    private String imagePrefix;

    public EditorsPickItem(NewsStory story, ArrayList<NewsStory> editorsPickItems) {
        super(story, null, 26);
        this.editorsPickItems = editorsPickItems;
    }

    public ArrayList<NewsStory> getEditorsPickItems() {
        return editorsPickItems;
    }

    public String getImagePrefix() {
        return imagePrefix;
    }

    public void setImagePrefix(String imagePrefix) {
        this.imagePrefix = imagePrefix;
    }

    @Override
    public boolean contains(String query) {
        return false;
    }
}
