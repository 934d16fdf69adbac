package com.selmerex.ui.adapters.items;

/**
 * Base of profile rows. The type picks the row's layout and bind branch in ProfileAdapter.
 */
public abstract class ProfileItem {

    private final int type;

    public ProfileItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
