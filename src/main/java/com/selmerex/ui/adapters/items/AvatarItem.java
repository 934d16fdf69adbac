/*
 * Profile row of type 1 carrying an avatar URL; an empty URL shows no picture.
 */
package com.selmerex.ui.adapters.items;

public class AvatarItem extends ProfileItem {

    private String url;

    public AvatarItem(String url) {
        super(1);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
