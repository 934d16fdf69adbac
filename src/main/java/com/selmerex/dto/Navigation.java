/*
 * Wraps a list of Category entries under a single navigation property, with a no-argument
 * constructor and one accessor pair.
 */
package com.selmerex.dto;

import java.util.ArrayList;

public class Navigation {

    private ArrayList<Category> navigation;

    public Navigation() {
    }

    public ArrayList<Category> getNavigation() {
        return navigation;
    }

    public void setNavigation(ArrayList<Category> navigation) {
        this.navigation = navigation;
    }
}
