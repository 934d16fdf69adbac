/*
 * Binds the activity's five view fields for Butter Knife. The constructor finds each id inside a
 * source view, by default the window's decor view, and assigns it cast to the field's type. A
 * missing view or one of the wrong type fails with a message naming the field. unbind clears the
 * same fields and works once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.selmerex.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmerex.R;
import com.selmerex.ui.widget.EmptyRecyclerView;

public class CategoryDetailsActivity_ViewBinding implements Unbinder {
  private CategoryDetailsActivity target;

  public CategoryDetailsActivity_ViewBinding(CategoryDetailsActivity target) {
    // The decor view is the root of the whole window, so the lookup covers the content set before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryDetailsActivity_ViewBinding(CategoryDetailsActivity target, View source) {
    this.target = target;

    // Each id must exist in the layout set by setContentView before binding, or
    // findRequiredViewAsType throws.
    target.categoriesList = Utils.findRequiredViewAsType(source, R.id.categories, "field 'categoriesList'", RecyclerView.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentList'", EmptyRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CategoryDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail instead of clearing the fields twice.
    this.target = null;

    target.categoriesList = null;
    target.contentList = null;
    target.toolbar = null;
    target.empty_view = null;
    target.swipeRefreshLayout = null;
  }
}
