/*
 * Shows filter labels mixed with divider rows, where the string "DIVIDER" marks a divider and
 * selects its layout through getItemViewType. Tapping a normal label passes its text and position
 * to the listener and highlights it. The highlight is held in pressedPosition and redrawn with
 * notifyDataSetChanged. One fixed label opens a URL from string resources in an external viewer
 * instead of filtering.
 */
package com.selmerex.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.R;
import com.selmerex.ui.adapters.vh.FilterVH;

import java.util.ArrayList;

public class FiltersAdapter extends RecyclerView.Adapter<FilterVH> {

    private static final int TEXT_ITEM = 0;
    private static final int DIVIDER = 1;

    /**
     * Position whose text gets the highlight colour; it starts at 2 and returns to 2 when the
     * all-news label is tapped.
     */
    private int pressedPosition = 2;
    private ArrayList<String> data;
    private Context context;
    private NewsFilterClickListener listener;

    public FiltersAdapter(ArrayList<String> data, Context context, NewsFilterClickListener listener) {
        this.data = data;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public FilterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterVH(LayoutInflater.from(parent.getContext()).inflate(viewType == TEXT_ITEM ? R.layout.simple_list_item : R.layout.item_vertical_divider, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterVH holder, int position) {
        // Divider rows get no text and no click handling.
        if (!data.get(position).equals("DIVIDER")) {

            // This label starts an ACTION_VIEW intent for the URL resource instead of applying a
            // filter.
            if(data.get(position).equals("Prognozzer")){
                holder.itemView.setOnClickListener(v -> {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.prognozzer_url)));
                    context.startActivity(i);
                });
            } else {
                holder.text.setText(data.get(position));
                holder.text.setTextColor(pressedPosition == position ? ContextCompat.getColor(holder.itemView.getContext(), R.color.regular_color) : ContextCompat.getColor(holder.itemView.getContext(), R.color.filter_text_color));

                holder.itemView.setOnClickListener(v -> {
                    // The listener receives the displayed text, which the setText above made equal
                    // to this data entry.
                    listener.applyFilter(holder.text.getText().toString(), position);
                    // Any label except all-news highlights its own position; all-news resets the
                    // highlight to 2, so tapping position 5 highlights 5, then all-news moves the
                    // highlight back to 2.
                    if (!data.get(position).equals(holder.itemView.getContext().getString(R.string.all_news))) {
                        pressedPosition = position;

                    } else {
                        pressedPosition = 2;
                    }
                    // Rebinding every row is what clears the previous highlight colour.
                    notifyDataSetChanged();
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (data.get(position).equals("DIVIDER")) {
            return DIVIDER;
        }
        return TEXT_ITEM;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface NewsFilterClickListener {
        void applyFilter(String tag, int position);
    }
}
