/*
 * Binds ArchiveActivity's views and listeners and later undoes it. The constructor looks up each
 * required view under a source view, casts it into the activity's field, and wires the "all"
 * switch to setAll and the three day buttons and the calendar view to their click handlers. It
 * keeps every view that got a listener, so unbind can detach those listeners and null the fields.
 * unbind works only once: a second call throws.
 */
package com.selmerex.ui.activities;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmerex.R;
import com.selmerex.ui.widget.EmptyRecyclerView;

public class ArchiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a second call.
   */
  private ArchiveActivity target;

  /**
   * Kept only so unbind can remove the listeners attached below.
   */
  private View allView;
  private View twoDaysAgoView;
  private View todayView;
  private View yesterdayView;
  private View calendarView;

  public ArchiveActivity_ViewBinding(ArchiveActivity target) {
    // Without an explicit source, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ArchiveActivity_ViewBinding(final ArchiveActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw when an id is missing or has another type, so a layout mismatch
    // fails while binding rather than on first use.
    target.categoriesList = Utils.findRequiredViewAsType(source, R.id.categories, "field 'categoriesList'", RecyclerView.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentList'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'allSwitch' and method 'setAll'");
    target.allSwitch = Utils.castView(view, R.id.all, "field 'allSwitch'", SwitchCompat.class);
    allView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setAll(p0, p1);
      }
    });
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.two_days_ago, "field 'twoDaysAgo' and method 'openTwoDaysAgo'");
    target.twoDaysAgo = Utils.castView(view, R.id.two_days_ago, "field 'twoDaysAgo'", AppCompatButton.class);
    twoDaysAgoView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap reloads only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTwoDaysAgo();
      }
    });
    view = Utils.findRequiredView(source, R.id.today, "field 'today' and method 'openToday'");
    target.today = Utils.castView(view, R.id.today, "field 'today'", AppCompatButton.class);
    todayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openToday();
      }
    });
    view = Utils.findRequiredView(source, R.id.yesterday, "field 'yesterday' and method 'openYesterday'");
    target.yesterday = Utils.castView(view, R.id.yesterday, "field 'yesterday'", AppCompatButton.class);
    yesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openYesterday();
      }
    });
    // The calendar view gets only a click handler, with no field in the activity, so it is kept
    // here just for unbinding.
    view = Utils.findRequiredView(source, R.id.calendar, "method 'openDateChooser'");
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDateChooser();
      }
    });
  }

  @Override
  public void unbind() {
    ArchiveActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoriesList = null;
    target.contentList = null;
    target.allSwitch = null;
    target.empty_view = null;
    target.swipeRefreshLayout = null;
    target.twoDaysAgo = null;
    target.today = null;
    target.yesterday = null;

    ((CompoundButton) allView).setOnCheckedChangeListener(null);
    allView = null;
    twoDaysAgoView.setOnClickListener(null);
    twoDaysAgoView = null;
    todayView.setOnClickListener(null);
    todayView = null;
    yesterdayView.setOnClickListener(null);
    yesterdayView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
