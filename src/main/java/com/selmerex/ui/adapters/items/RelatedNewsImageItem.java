package com.selmerex.ui.adapters.items;

/**
 * Type 21 row: a linked article's image. Nothing builds it, as linked news images are not shown.
 */
public class RelatedNewsImageItem extends NewsItem {

    private final String imageUrl;

    public RelatedNewsImageItem(String imageUrl) {
        super(null, null, 21);
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
