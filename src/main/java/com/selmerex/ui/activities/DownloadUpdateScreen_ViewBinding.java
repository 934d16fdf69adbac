/*
 * Finds the update screen's toolbar, progress widgets, content container and notification layout,
 * and assigns them to the activity. unbind nulls them again. No click listeners are set here; the
 * activity sets listeners on the views it inflates.
 */
package com.selmerex.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmerex.R;
import com.selmerex.ui.widget.NotificationLayout;

public class DownloadUpdateScreen_ViewBinding implements Unbinder {
  private DownloadUpdateScreen target;

  @UiThread
  public DownloadUpdateScreen_ViewBinding(DownloadUpdateScreen target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadUpdateScreen_ViewBinding(DownloadUpdateScreen target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type throws, and the quoted field
    // name appears in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.sizeInfo = Utils.findRequiredViewAsType(source, R.id.size_info, "field 'sizeInfo'", TextView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", LinearLayout.class);
    target.notificationContainer = Utils.findRequiredViewAsType(source, R.id.notification_container, "field 'notificationContainer'", NotificationLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadUpdateScreen target = this.target;
    // Unbinding twice fails because the first call clears target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.percent = null;
    target.progress = null;
    target.sizeInfo = null;
    target.mainContent = null;
    target.notificationContainer = null;
  }
}
