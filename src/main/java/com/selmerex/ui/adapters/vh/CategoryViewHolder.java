/*
 * Caches the three views of a category row once per inflated row, so binding code reads fields
 * instead of searching the view tree each time. A field is null if the inflated layout lacks that
 * id.
 */
package com.selmerex.ui.adapters.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.R;

/**
 * Holds a category row's icon, name and root ConstraintLayout (item_category).
 */
public class CategoryViewHolder extends RecyclerView.ViewHolder {


    public ImageView icon;
    public TextView text;
    public ConstraintLayout categoryLayout;

    public CategoryViewHolder(View itemView) {
        super(itemView);

        icon = itemView.findViewById(R.id.icon);
        text = itemView.findViewById(R.id.category_name_text);
        categoryLayout = itemView.findViewById(R.id.category_layout);
    }
}
