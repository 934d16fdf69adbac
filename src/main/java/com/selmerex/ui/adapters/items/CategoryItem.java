/*
 * Wraps a Category as a searchable list entry, exposing its name, and its URL as the icon.
 */
package com.selmerex.ui.adapters.items;

import com.selmerex.dto.Category;

public class CategoryItem implements SearchableItem {

    private Category category;

    public CategoryItem(Category category) {
        this.category = category;
    }

    public String getIcon() {
        return category.getUrl();
    }

    public String getName() {
        return category.getName();
    }

    @Override
    public boolean contains(String query) {
        // Only the name is lowercased, so the query must already be lowercase: the name Football
        // matches foot but not Foot.
        return category.getName().toLowerCase().contains(query);
    }

    public Category getCategory() {
        return category;
    }
}
