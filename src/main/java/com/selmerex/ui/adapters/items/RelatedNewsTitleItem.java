package com.selmerex.ui.adapters.items;

/**
 * Type 20 row: a linked article's title. Tapping it opens url in the news details screen.
 */
public class RelatedNewsTitleItem extends NewsItem {

    private final String url;

    public RelatedNewsTitleItem(String title, String url) {
        super(null, title, 20);
        this.url = url;
    }

    public String getText() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
