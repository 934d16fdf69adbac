/*
 * Assigns the row's icon and text fields from views in a source view, and clears them again on
 * unbind. unbind may run only once.
 */
package com.selmerex.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmerex.R;

public class SettingsItem_ViewBinding implements Unbinder {
  private SettingsItem target;

  public SettingsItem_ViewBinding(SettingsItem target) {
    // Uses the item itself as the view to search for the bound ids.
    this(target, target);
  }

  public SettingsItem_ViewBinding(SettingsItem target, View source) {
    this.target = target;

    // The required lookup fails with an exception if the id is missing or the view has a different
    // type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsItem target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
  }
}
