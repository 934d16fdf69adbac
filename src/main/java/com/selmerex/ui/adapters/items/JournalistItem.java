/*
 * A news-list entry of type 24 for one Journalist, with no story. The name is the first and last
 * name joined by a single space; title, image, email and id come straight from the Journalist. The
 * entry never matches a search.
 */
package com.selmerex.ui.adapters.items;

import com.selmerex.dto.Journalist;

public class JournalistItem extends NewsItem {

    private Journalist journalist;

    public JournalistItem(Journalist journalist) {
        super(null, null, 24);
        this.journalist = journalist;
    }

    public String getName() {
        return journalist.getFirst_name() + " " + journalist.getLast_name();
    }

    public String getTitle() {
        return journalist.getRole_title();
    }

    public String getImageUrl() {
        return journalist.getImage();
    }

    public String getEmail() {
        return journalist.getEmail();
    }

    public long getId() {
        return journalist.getId();
    }

    @Override
    public boolean contains(String query) {
        return false;
    }
}
