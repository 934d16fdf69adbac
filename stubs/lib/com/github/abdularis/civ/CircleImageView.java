// Stand-in for com.github.abdularis.civ (circularimageview), which no registry serves here: a round image view; this one is a plain image view.
package com.github.abdularis.civ;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view inflated from XML; shown without circular clipping.
 */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
