/*
 * Holds a list row's text label and background view, found once when the row is created, so
 * binding code can restyle both per item.
 */
package com.selmerex.ui.adapters.vh;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.R;

public class FilterVH extends RecyclerView.ViewHolder {


    public View background;
    public TextView text;

    public FilterVH(View itemView) {
        super(itemView);

        text = itemView.findViewById(R.id.text);
        background = itemView.findViewById(R.id.background);
    }

}
