/*
 * Binds NewsDetailsActivity's views for ButterKnife. The constructor finds seven views in the
 * given root, namely the list, toolbar, header, caption, background image, empty view and refresh
 * layout, and stores them in the activity's package-private fields. No listeners are attached
 * here; the activity wires its own in onCreate. Every lookup is required, so a missing id or a
 * wrong type throws during binding. unbind nulls all seven fields and may be called only once.
 */
package com.selmerex.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmerex.R;
import com.selmerex.ui.widget.EmptyRecyclerView;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
    this.target = target;

    target.contentList = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentList'", EmptyRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The header is found as a plain View with no type check, because only its layout params are
    // used.
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.imageAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'imageAuthor'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentList = null;
    target.toolbar = null;
    target.header = null;
    target.imageAuthor = null;
    target.background = null;
    target.empty_view = null;
    target.swipeRefreshLayout = null;
  }
}
