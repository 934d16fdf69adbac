/*
 * Reserves a strip under each child through getItemOffsets and draws the dots over the list in
 * onDrawOver. Each frame reads the item count from the adapter and the highlighted position from
 * the layout manager. All sizes are pixels scaled by the system display density.
 */
package com.selmerex.ui.decorator;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws one dot per page under a horizontal paged list, highlighting the first visible page.
 */
public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Uses the system density rather than the list's context; at density 2 the strip is 32px, the
     * radius 6px and the spacing 20px.
     */
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private final int indicatorHeight = (int) (16 * density);
    private final float radius = 3 * density;
    private final float spacing = 10 * density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = indicatorHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() == null) {
            return;
        }
        int count = parent.getAdapter().getItemCount();
        // Requires a LinearLayoutManager; findFirstVisibleItemPosition returns -1 when nothing is
        // visible, and then no dot is white.
        int active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();

        // The dots are centred horizontally in the bottom inset.
        float x = (parent.getWidth() - spacing * (count - 1)) / 2f;
        // The vertical centre of the bottom strip, measured from the list's full height.
        float y = parent.getHeight() - indicatorHeight / 2f;
        // Width 1080, 5 items, spacing 20: x is (1080 - 80) / 2 = 500, so the dots sit at 500 to
        // 580, centred on 540.
        for (int i = 0; i < count; i++) {
            paint.setColor(i == active ? Color.WHITE : Color.GRAY);
            c.drawCircle(x + i * spacing, y, radius, paint);
        }
    }
}
