/*
 * Holds the src_image ImageView of each slide, looked up once when the slide is created, so the
 * slider adapter can load pictures into it.
 */
package com.selmerex.ui.adapters.vh;

import android.view.View;
import android.widget.ImageView;

import com.selmerex.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

public class GalleryVH extends SliderViewAdapter.ViewHolder {


    public ImageView image;

    public GalleryVH(View itemView) {
        super(itemView);

        image = itemView.findViewById(R.id.src_image);
    }
}
