/*
 * Shows a row of up to three score header labels and switches them by child position rather than
 * through the looked-up fields. init inflates the headers into this horizontal layout.
 * displayScoreHeaders colors the first header orange, sets its text and hides the other two.
 * printMatchFinished recolors only the first header red, and resetViews hides all three.
 */
package com.selmerex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selmerex.R;
import com.selmerex.dto.live.LiveScore;

public class ScoreHeadersView extends LinearLayout {

    /**
     * Looked up in init but not read by the methods below, which address headers by child index 0
     * to 2.
     */
    TextView periodHeader;

    TextView setHeader;

    public ScoreHeadersView(Context context) {
        this(context, null);
    }

    public ScoreHeadersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreHeadersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        // Attaches the inflated views to this layout; the methods rely on them being direct
        // children, with child 0 a TextView and at least three children.
        LayoutInflater.from(context).inflate(R.layout.merge_score_headers_layout, this, true);
        setOrientation(LinearLayout.HORIZONTAL);
        setHeader = (TextView) this.findViewById(R.id.set_header);
        periodHeader = (TextView) this.findViewById(R.id.period_header);
    }

    public void displayScoreHeaders(int setCount, LiveScore score) {
        ((TextView) this.getChildAt(0)).setTextColor(ContextCompat.getColor(getContext(),R.color.mozzart_orange));
        ((TextView) this.getChildAt(0)).setText("ki");
        // Only the first header is visible after this call, also after resetViews hid it.
        this.getChildAt(0).setVisibility(View.VISIBLE);
        this.getChildAt(1).setVisibility(View.GONE);
        this.getChildAt(2).setVisibility(View.GONE);
    }

    /**
     * Changes only the color, not the text or visibility, so calling displayScoreHeaders
     * afterwards turns the header orange again.
     */
    public void printMatchFinished() {
        ((TextView) this.getChildAt(0)).setTextColor(ContextCompat.getColor(getContext(),R.color.red));

    }
    /**
     * Hides all three headers; displayScoreHeaders shows the first again.
     */
    public void resetViews(){
        this.getChildAt(0).setVisibility(View.GONE);
        this.getChildAt(1).setVisibility(View.GONE);
        this.getChildAt(2).setVisibility(View.GONE);
    }
}
