package com.selmerex.ui.adapters.items;

import java.util.ArrayList;
import java.util.List;

/**
 * Type 6 header that can expand or collapse the rows in items. Nothing adds rows to it today.
 */
public class SectionHeaderItem extends NewsItem {

    private final List<NewsItem> items = new ArrayList<>();
    private boolean expanded;

    public SectionHeaderItem(String title) {
        super(null, title, 6);
    }

    /**
     * A String, since it goes to TextView.setText; empty while the section has no rows.
     */
    public String getCount() {
        return items.isEmpty() ? "" : String.valueOf(items.size());
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<NewsItem> getItems() {
        return items;
    }
}
