package com.selmerex.ui.adapters.items;

/**
 * Type 2 header. The profile adapter inflates item_blue_header for it.
 */
public class SmallProfileHeader extends ProfileItem {

    private String title;

    public SmallProfileHeader(String title) {
        super(2);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
