/*
 * Base adapter that shows only the items matching a text query. items holds everything and
 * filteredItems holds the rows on screen; getItemCount and getItem read only the filtered list, so
 * subclasses must bind through getItem. Every change to the items or the query rebuilds or extends
 * filteredItems and then notifies the view.
 */
package com.selmerex.ui.adapters;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.ui.adapters.items.SearchableItem;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchableRecyclerViewAdapter<R extends SearchableItem, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    protected List<R> items = new ArrayList<>();
    protected List<R> filteredItems = new ArrayList<>();

    protected String query;

    public SearchableRecyclerViewAdapter(List<R> items) {
        // The given list is kept, not copied, and appendItems later adds to that same list.
        this.items = items;
        filteredItems.addAll(items);
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    public void setItems(List<R> items) {
        this.items = items;
        filteredItems.clear();
        // A search that is set keeps filtering the new items, by the same rule as in setQuery.
        for(R item : items) {
            if(TextUtils.isEmpty(query) || item.contains(query)) {
                filteredItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public void setQuery(String query) {
        // query must not be null. It is stored lowercased and that form goes to contains, so
        // matching ignores case only where the item lowercases its own text, as CategoryItem does.
        this.query = query.toLowerCase();
        filteredItems.clear();
        for(R item : items) {
            if(TextUtils.isEmpty(query) || (!TextUtils.isEmpty(query) && item.contains(this.query))) {
                filteredItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    protected R getItem(int position) {
        return filteredItems.get(position);
    }

    /**
     * Matches are appended at the end of filteredItems, so they form one block: with 10 rows shown
     * and 5 items appended, of which 3 match, positions 10 to 12 are reported as inserted.
     */
    public void appendItems(List<R> items) {
        this.items.addAll(items);
        int counter = 0;
        for(R item : items) {
            if(TextUtils.isEmpty(query) || (!TextUtils.isEmpty(query) && item.contains(query))) {
                filteredItems.add(item);
                counter ++;
            }
        }
        if(counter > 0) {
            notifyItemRangeInserted(filteredItems.size() - counter, counter);
        }
    }
}
