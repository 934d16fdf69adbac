package com.selmerex.ui.adapters.items;

/**
 * A list entry that SearchableRecyclerViewAdapter can filter. The query arrives lowercased.
 */
public interface SearchableItem {

    boolean contains(String query);
}
