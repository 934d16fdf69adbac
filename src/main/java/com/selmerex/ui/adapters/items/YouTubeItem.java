package com.selmerex.ui.adapters.items;

/**
 * Type 19 row: an embedded YouTube video, cued but not started.
 */
public class YouTubeItem extends NewsItem {

    private final String videoId;

    public YouTubeItem(String videoId) {
        super(null, null, 19);
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
