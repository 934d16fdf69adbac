/*
 * Holds one in-memory category tree that getCategories, getNavigation, setCategories and a lazy
 * fetch in getCategoryNameById all overwrite, and that both id lookups search. Remote loads fall
 * back to a JSON copy in preferences, used only while under a day old, then to a second remote
 * source. Only that second source writes the stored copy and timestamp.
 */
package com.selmerex.repository.implementations;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.selmerex.dto.Category;
import com.selmerex.dto.NavigationResponse;
import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.repository.entities.CategoryRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Stack;

public class CategoryRepositoryImpl implements CategoryRepository {

    private static final String CATEGORIES = "app:categories";
    private static final String LAST_TIME = "app:last_udpate";

    /**
     * Starts empty, which triggers the lazy fetch in getCategoryNameById.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    private ExternalApiWrapper wrapper;
    private PreferenceWrapper preferenceWrapper;

    public CategoryRepositoryImpl(ExternalApiWrapper wrapper, PreferenceWrapper preferenceWrapper) {
        this.wrapper = wrapper;
        this.preferenceWrapper = preferenceWrapper;
    }

    @Override
    public void setCategories(ArrayList<Category> categories){
        this.categories = categories;
    }

    @Override
    public String getCategoryNameById(long categoryId) {
        Stack<Category> stack = new Stack<Category>();

        // An empty list is filled from the second source and written to preferences;
        // getCategoryById has no such fetch and just returns null.
        if(categories.size() == 0){
            categories = wrapper.getCategories("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/navigation.json?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            try {
                preferenceWrapper.putString(CATEGORIES, new ObjectMapper().writeValueAsString(categories));
                preferenceWrapper.putLong(LAST_TIME, Calendar.getInstance().getTimeInMillis());
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }

        // Each root is pushed first, then all its descendants, so the root sits at the bottom and
        // is popped last; the while loop drains the stack before the next root, so each root
        // starts with an empty stack.
        for(Category root : categories) {
            stack.push(root);
            pushSubcategories(root, stack);
            while(!stack.empty()){
                Category category = stack.pop();
                if(category.getCategoryId() == categoryId) {
                    // Name of the top-level category the match belongs to
                    if(stack.isEmpty()) {
                        // An empty stack after the pop means the root itself matched.
                        return category.getName();
                    } else {
                        // With root A holding B and C, and C holding D, the stack is A,B,C,D;
                        // seeking C pops D then C, leaving A,B, so get(0) gives A's name.
                        return stack.get(0).getName();
                    }
                }
            }
        }
        // Returned when no category in any tree has the id.
        return "";
    }

    @Override
    public Category getCategoryById(long categoryId){
        Stack<Category> stack = new Stack<Category>();

        for(Category root : categories) {
            stack.push(root);
            pushSubcategories(root, stack);
            while(!stack.empty()){
                Category category = stack.pop();
                if(category.getCategoryId() == categoryId) {
                    return category;
                }
            }
        }

        return null;
    }

    /**
     * Loads categories remotely; on failure falls back to the cached copy if less than a day old,
     * then to the backup source.
     */
    @Override
    public ArrayList<Category> getCategories() {
        try{
            categories = wrapper.getCategories("https://navigation-bucket.example/mobilePlatforms/navigation.json");
        } catch (Exception ex){
            ex.printStackTrace();

            try {
                // 24*60*60*1000 is 86,400,000 ms, one day: a copy stored at 10:00 is used until
                // 10:00 the next day. A stale copy leaves the list as it was before this call.
                if(preferenceWrapper.getLong(LAST_TIME) + 24*60*60*1000 > Calendar.getInstance().getTimeInMillis()) {
                    categories = new ObjectMapper().readValue(preferenceWrapper.getString(CATEGORIES), new TypeReference<ArrayList<Category>>() {});
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            // The second source is tried only when the list is still null or empty, so a stale
            // cache plus an earlier non-empty list returns that earlier list.
            if(categories == null || categories.isEmpty()) {
                categories = wrapper.getCategories("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/navigation.json?alt=media&token=YOUR_DOWNLOAD_TOKEN");
                try {
                    preferenceWrapper.putString(CATEGORIES, new ObjectMapper().writeValueAsString(categories));
                    preferenceWrapper.putLong(LAST_TIME, Calendar.getInstance().getTimeInMillis());
                } catch (Exception ex2){
                    ex2.printStackTrace();
                }
            }
        }

        return categories;
    }

    /**
     * Loads navigation categories, with the same fallbacks as {@link #getCategories()}.
     */
    @Override
    public ArrayList<Category> getNavigation(){
        try{
            // Takes the navigation from the first entry's order; an empty response or a null
            // anywhere in the chain throws and drops into the fallback.
            categories = wrapper.getNavCategories().get(0).getOrder().getNavigation();
        } catch (Exception ex){
            ex.printStackTrace();

            try {
                if(preferenceWrapper.getLong(LAST_TIME) + 24*60*60*1000 > Calendar.getInstance().getTimeInMillis()) {
                    categories = new ObjectMapper().readValue(preferenceWrapper.getString(CATEGORIES), new TypeReference<ArrayList<Category>>() {});
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            if(categories == null || categories.isEmpty()) {
                // Falls back to the same second source as getCategories and writes the stored copy
                // and timestamp the same way.
                categories = wrapper.getCategories("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/navigation.json?alt=media&token=YOUR_DOWNLOAD_TOKEN");
                try {
                    preferenceWrapper.putString(CATEGORIES, new ObjectMapper().writeValueAsString(categories));
                    preferenceWrapper.putLong(LAST_TIME, Calendar.getInstance().getTimeInMillis());
                } catch (Exception ex2){
                    ex2.printStackTrace();
                }
            }
        }

        return categories;
    }

    /**
     * Recursively pushes every descendant, each child before its own children, so deeper levels
     * end up nearer the top of the stack.
     */
    private void pushSubcategories(Category parent, Stack<Category> stack){
        for(Category child : parent.getChildren()){
            stack.push(child);
            pushSubcategories(child, stack);
        }
    }

}
