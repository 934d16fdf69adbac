package com.selmerex.ui.adapters.items;

import com.selmerex.dto.Category;

public class CategoryItem implements SearchableItem {

    private Category item;

    public CategoryItem(Category item) {
        this.item = item;
    }

    public String getIcon() {
        return item.getUrl();
    }

    public String getName() {
        return item.getName();
    }

    /**
     * Only the name is lowercased, so query must already be lowercase, as setQuery supplies. A
     * null name throws.
     */
    @Override
    public boolean contains(String query) {
        return item.getName().toLowerCase().contains(query);
    }

    public Category getCategory() {
        return item;
    }
}
