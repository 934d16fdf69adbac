/*
 * Shows a live score as home and visitor cells, each side held in its own group of three cells
 * addressed by index. displayScoreParts splits the score text on a colon and writes the two halves
 * into the first cell of each side, falling back to "-". It then shows that first cell and hides
 * the other two. printMatchFinished recolors the first cells red, and resetViews hides all six
 * cells, so displayScoreParts must run again to show anything.
 */
package com.selmerex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selmerex.R;
import com.selmerex.dto.live.LiveScore;

public class ScorePartsView extends LinearLayout {

    /**
     * Home side cells; index 0 must be a TextView and indices 1 and 2 must exist, as must the same
     * cells in visitorParts.
     */
    private ViewGroup homeParts;

    private ViewGroup visitorParts;

    public ScorePartsView(Context context) {
        this(context, null);
    }

    public ScorePartsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScorePartsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        // Attaches the inflated content to this view, so findViewById can locate both groups.
        LayoutInflater.from(context).inflate(R.layout.merge_score_parts_layout, this, true);
        setOrientation(LinearLayout.VERTICAL);
        homeParts = (ViewGroup) this.findViewById(R.id.home_parts);
        visitorParts = (ViewGroup) this.findViewById(R.id.visitor_parts);
    }

    public void displayScoreParts(LiveScore score) {
        ((TextView) this.homeParts.getChildAt(0)).setTextColor(ContextCompat.getColor(getContext(),R.color.mozzart_orange));
        ((TextView) this.visitorParts.getChildAt(0)).setTextColor(ContextCompat.getColor(getContext(),R.color.mozzart_orange));
        // The score is expected as "home:visitor", so "1:2" shows 1 for home and 2 for visitor.
        // With no colon, split returns one element and scores[1] throws after the home text is
        // already set. A null LiveScore also throws here. Both are caught below and show "-".
        try {//"1:2"
            // A score with null text shows "-" on both sides without going through the exception
            // path.
            if(score.getScore()!=null) {
                // Trailing empty parts are dropped, so "1:" gives only ["1"] and falls to the
                // catch, while ":2" shows an empty home cell and 2 for visitor. With "3:1:2", only
                // the first two parts are used.
                String[] scores = score.getScore().split(":");

                ((TextView) this.homeParts.getChildAt(0)).setText(scores[0]);
                ((TextView) this.visitorParts.getChildAt(0)).setText(scores[1]);
            }else{
                ((TextView) this.homeParts.getChildAt(0)).setText("-");
                ((TextView) this.visitorParts.getChildAt(0)).setText("-");
            }

        }catch (Exception e){
            // The catch sets both sides to "-", overwriting any home text already written before
            // the failure.
            e.printStackTrace();
            ((TextView) this.homeParts.getChildAt(0)).setText("-");
            ((TextView) this.visitorParts.getChildAt(0)).setText("-");
        }

        // Runs even when parsing failed, so only the first column is visible either way, also
        // after resetViews hid it.
        this.homeParts.getChildAt(0).setVisibility(View.VISIBLE);
        this.visitorParts.getChildAt(0).setVisibility(View.VISIBLE);
        this.homeParts.getChildAt(1).setVisibility(View.GONE);
        this.visitorParts.getChildAt(1).setVisibility(View.GONE);
        this.homeParts.getChildAt(2).setVisibility(View.GONE);
        this.visitorParts.getChildAt(2).setVisibility(View.GONE);
    }

    /**
     * Only the color changes, so a later displayScoreParts call resets both cells to orange.
     */
    public void printMatchFinished() {
        ((TextView) this.homeParts.getChildAt(0)).setTextColor(ContextCompat.getColor(getContext(),R.color.red));
        ((TextView) this.visitorParts.getChildAt(0)).setTextColor(ContextCompat.getColor(getContext(),R.color.red));

    }

    /**
     * Hides the first cells as well, unlike displayScoreParts, which always shows them again.
     */
    public void resetViews(){
        this.homeParts.getChildAt(0).setVisibility(View.GONE);
        this.visitorParts.getChildAt(0).setVisibility(View.GONE);
        this.homeParts.getChildAt(1).setVisibility(View.GONE);
        this.visitorParts.getChildAt(1).setVisibility(View.GONE);
        this.homeParts.getChildAt(2).setVisibility(View.GONE);
        this.visitorParts.getChildAt(2).setVisibility(View.GONE);
    }
}
