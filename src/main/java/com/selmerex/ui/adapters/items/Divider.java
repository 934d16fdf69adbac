/*
 * Profile row of type 0, mapped to a divider layout with nothing bound.
 */
package com.selmerex.ui.adapters.items;

public class Divider extends ProfileItem {

    public Divider() {
        super(0);
    }
}
