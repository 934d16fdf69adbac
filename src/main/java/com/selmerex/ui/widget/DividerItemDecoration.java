/*
 * Draws a divider drawable under the child views of a RecyclerView, using either the theme's
 * listDivider or a drawable given by resource id. onDraw paints onto the canvas before the items,
 * placing each divider just below its child's bottom margin and across the list's width inside its
 * padding. Children before indexFrom get no divider.
 */
package com.selmerex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemDecoration implementation that applies a divider to each RecyclerView item.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    /**
     * Index among the currently attached children, not adapter positions, of the first child that
     * gets a divider. It stays 0 with the one-argument constructor, so every child gets one.
     */
    private int indexFrom;

    /**
     * Default horizontal list divider decoration.
     *
     * @param context Current context, it will be used to access resources.
     */
    public DividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        // The drawable is read before recycle() releases the TypedArray; it is null if the theme
        // defines no listDivider.
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    public DividerItemDecoration(Context context, int shadowId, int index) {
        indexFrom = index;
        divider = ContextCompat.getDrawable(context, shadowId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int dividerLeft = parent.getPaddingLeft();
        int dividerRight = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = indexFrom; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Example: a child whose bottom is 200 with a 4 px bottom margin and a 2 px tall
            // drawable gets a divider from 204 to 206.
            int dividerTop = child.getBottom() + params.bottomMargin;
            int dividerBottom = dividerTop + divider.getIntrinsicHeight();

            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            divider.draw(c);
        }
    }

}
