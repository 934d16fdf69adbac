/*
 * Looks up each bound view by id under a root view and assigns it to the matching HomeActivity
 * field. A missing view or one of the wrong type makes findRequiredViewAsType throw, with a
 * message naming the field. unbind clears the same six fields and can run only once.
 */
package com.selmerex.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmerex.R;
import com.selmerex.ui.widget.EmptyRecyclerView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so it finds the views only after setContentView
    // has run, as in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.categoriesList = Utils.findRequiredViewAsType(source, R.id.categories, "field 'categoriesList'", RecyclerView.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentList'", EmptyRecyclerView.class);
    target.filters = Utils.findRequiredViewAsType(source, R.id.filters, "field 'filters'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.storiesList = Utils.findRequiredViewAsType(source, R.id.stories_recycler_view, "field 'storiesList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before its fields are set to null, so the binding no longer
    // refers to the activity afterwards.
    this.target = null;

    target.categoriesList = null;
    target.contentList = null;
    target.filters = null;
    target.empty_view = null;
    target.swipeRefreshLayout = null;
    target.storiesList = null;
  }
}
