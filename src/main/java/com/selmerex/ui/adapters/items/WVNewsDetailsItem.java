package com.selmerex.ui.adapters.items;

import android.content.Context;
import android.graphics.Color;

import com.selmerex.dto.NewsStory;
import com.selmerex.ui.util.UIUtils;

import org.jsoup.Jsoup;

/**
 * Type 3 row: a block of article HTML shown in a web view. theme is the stored "global:theme" id.
 */
public class WVNewsDetailsItem extends NewsItem {

    private String html;
    private final int theme;

    public WVNewsDetailsItem(NewsStory story, String category, String html, int theme) {
        super(story, category, 3);
        this.html = html;
        this.theme = theme;
    }

    public String getHTMLContent() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * Black for the dark theme, white otherwise.
     */
    public int getBackgroundColor(Context context) {
        return theme == UIUtils.DARK_THEME ? Color.BLACK : Color.WHITE;
    }

    /**
     * Searches the block's text, without its markup.
     */
    @Override
    public boolean contains(String query) {
        return Jsoup.parse(html).text().toLowerCase().contains(query);
    }
}
