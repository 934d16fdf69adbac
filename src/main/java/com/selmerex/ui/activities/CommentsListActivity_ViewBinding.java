/*
 * Finds the comment-list screen's views in a root view, assigns them to the activity's fields and
 * routes taps on the leave-comment view to addNewComment. Every lookup is required, so the
 * constructor must run after the activity's layout is set. unbind reverses this work once and
 * fails on a second call.
 */
package com.selmerex.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmerex.R;
import com.selmerex.ui.widget.EmptyRecyclerView;

public class CommentsListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it and then uses null to detect a repeated unbind.
   */
  private CommentsListActivity target;

  /**
   * Kept only so unbind can remove the click listener, which captures the activity.
   */
  private View leaveCommentView;

  @UiThread
  public CommentsListActivity_ViewBinding(CommentsListActivity target) {
    // Uses the window's decor view as the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentsListActivity_ViewBinding(final CommentsListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted field name appears in the error message.
    target.contentList = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentList'", EmptyRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.timeSortLabel = Utils.findRequiredViewAsType(source, R.id.time_sort_label, "field 'timeSortLabel'", TextView.class);
    target.likesSortLabel = Utils.findRequiredViewAsType(source, R.id.likes_sort_label, "field 'likesSortLabel'", TextView.class);
    target.dislikesSortLabel = Utils.findRequiredViewAsType(source, R.id.dislikes_sort_label, "field 'dislikesSortLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leave_comment, "method 'addNewComment'");
    leaveCommentView = view;
    // The debouncing listener ignores rapid repeated taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.contentList = null;
    target.title = null;
    target.time = null;
    target.empty_view = null;
    target.swipeRefreshLayout = null;
    target.timeSortLabel = null;
    target.likesSortLabel = null;
    target.dislikesSortLabel = null;

    // Removing the listener drops its captured reference to the activity.
    leaveCommentView.setOnClickListener(null);
    leaveCommentView = null;
  }
}
