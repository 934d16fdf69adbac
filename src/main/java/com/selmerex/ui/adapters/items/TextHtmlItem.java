package com.selmerex.ui.adapters.items;

import android.widget.TextView;

import com.selmerex.dto.NewsStory;
import com.selmerex.ui.util.UIUtils;

/**
 * Type 13 row showing HTML as styled text. Nothing builds it today.
 */
public class TextHtmlItem extends NewsItem {

    private final String html;

    public TextHtmlItem(NewsStory story, String html) {
        super(story, null, 13);
        this.html = html;
    }

    public void populateHtml(TextView textView) {
        textView.setText(UIUtils.fromHtml(html));
    }
}
