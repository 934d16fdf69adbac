package com.selmerex.ui.adapters.items;

/**
 * Type 15 header with a sport image and a game name. Nothing builds it today.
 */
public class SportHeaderItem extends NewsItem {

    private final String imageUrl;
    private final String gameName;

    public SportHeaderItem(String imageUrl, String gameName) {
        super(null, null, 15);
        this.imageUrl = imageUrl;
        this.gameName = gameName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getGameName() {
        return gameName;
    }
}
