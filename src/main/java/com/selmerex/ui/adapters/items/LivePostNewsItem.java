package com.selmerex.ui.adapters.items;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.selmerex.R;
import com.selmerex.dto.LivePost;
import com.selmerex.ui.util.UIUtils;

/**
 * Type 22 row: one post of an article's live coverage. The styled document given to setContent
 * is kept apart from the raw HTML that getHTML returns.
 */
public class LivePostNewsItem extends NewsItem {

    private final LivePost livePost;
    private String content;

    public LivePostNewsItem(LivePost livePost) {
        super(null, livePost.getTitle(), 22);
        this.livePost = livePost;
    }

    public String getTime() {
        return livePost.getCreated().getMatchFormat();
    }

    /**
     * Sets the drawable named by the post's icon; an unknown name clears the icon.
     */
    public void setIconByName(Context context, ImageView imageView) {
        imageView.setImageResource(UIUtils.getDrawableIdByName(context, livePost.getIcon()));
    }

    /**
     * The post's colour, e.g. "#336699", or regular_color when it has none.
     */
    public int getColor(Context context) {
        if (TextUtils.isEmpty(livePost.getColor())) {
            return ContextCompat.getColor(context, R.color.regular_color);
        }
        return Color.parseColor(livePost.getColor());
    }

    /**
     * White on a coloured post, black otherwise.
     */
    public int getTextColor() {
        return TextUtils.isEmpty(livePost.getColor()) ? Color.BLACK : Color.WHITE;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHTML() {
        return livePost.getContent();
    }
}
