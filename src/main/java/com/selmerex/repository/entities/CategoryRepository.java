/*
 * Declares replacing and fetching the category list, looking up a category or its name by id, and
 * fetching navigation categories.
 */
package com.selmerex.repository.entities;

import com.selmerex.dto.Category;

import java.util.ArrayList;

public interface CategoryRepository {

    void setCategories(ArrayList<Category> categories);
    String getCategoryNameById(long categoryId);
    Category getCategoryById(long categoryId);
    ArrayList<Category> getCategories();
    ArrayList<Category> getNavigation();

}
