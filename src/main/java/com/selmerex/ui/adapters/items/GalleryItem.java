/*
 * A news-list entry of type 16 holding a list of image URLs, with no story; it never matches a
 * search.
 */
package com.selmerex.ui.adapters.items;

import java.util.List;

public class GalleryItem extends NewsItem {

    private final List<String> urls;

    public GalleryItem(List<String> urls) {
        super(null, null, 16);
        this.urls = urls;
    }

    public List<String> getUrls() {
        return urls;
    }

    @Override
    public boolean contains(String query) {
        return false;
    }
}
