/*
 * A news-list entry of type 12 for an image whose size is kept in dp and converted to pixels on
 * each read.
 */
package com.selmerex.ui.adapters.items;

import android.content.Context;

import com.selmerex.dto.NewsStory;

public class ImageDetailsItem extends NewsItem {

    private final String url;

    private int width;
    private int height;

    private boolean scaled = false;

    private String imageCaption;

    public ImageDetailsItem(NewsStory story, String intro, String url, int width, int height) {
        super(story, intro, 12);
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getImageCaption() {
        return imageCaption;
    }

    public void setImageCaption(String imageCaption) {
        this.imageCaption = imageCaption;
    }

    public String getImageUrl() {
        return url;
    }

    public int getHeight(Context context) {
        return dpToPx(height, context);
    }

    /**
     * Rounds to the nearest pixel: 100 dp at density 3.0 gives 300.5, which the cast turns into
     * 300.
     */
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((float)dp * density + 0.5f);
    }

    public int getWidth(Context context) {
        return dpToPx(width, context);
    }

    /**
     * Stores a pixel size as dp by truncating, so a round trip can lose a pixel: 301 px at density
     * 2.0 becomes 150 dp and reads back as 300 px. Only this setter sets scaled; setWidth does
     * not.
     */
    public void setHeight(int height, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        this.height = (int) ( (float) height / density);
        scaled = true;
    }

    public boolean notScaled() {
        return !scaled;
    }

    public void setWidth(int width, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        this.width = (int) ( (float) width / density);
    }

    @Override
    public boolean contains(String query) {
        return false;
    }
}
