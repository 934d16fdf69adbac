/*
 * Profile row of type 6 holding a title, which ProfileAdapter shows in its simple header layout.
 */
package com.selmerex.ui.adapters.items;

public class LargeProfileHeader extends ProfileItem {

    private String title;

    public LargeProfileHeader(String title) {
        super(6);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
