/*
 * Binds the contact screen's two text views and routes their taps to openWebsite and sendEmail.
 * unbind clears both the activity's fields and the listeners.
 */
package com.selmerex.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmerex.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  /**
   * The raw views are kept here, apart from the activity's fields, so unbind can still detach the
   * listeners after those fields are nulled.
   */
  private View webTextView;

  private View mailTextView;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a TextView and fails with the quoted description if it is not.
    view = Utils.findRequiredView(source, R.id.web_text, "field 'webTextView' and method 'openWebsite'");
    target.webTextView = Utils.castView(view, R.id.web_text, "field 'webTextView'", TextView.class);
    webTextView = view;
    // The debouncing listener ignores rapid repeated taps, so a quick double tap does not open two
    // browser views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWebsite();
      }
    });
    view = Utils.findRequiredView(source, R.id.mail_text, "field 'mailTextView' and method 'sendEmail'");
    target.mailTextView = Utils.castView(view, R.id.mail_text, "field 'mailTextView'", TextView.class);
    mailTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webTextView = null;
    target.mailTextView = null;

    // Detaching the listeners drops their captured references to the activity.
    webTextView.setOnClickListener(null);
    webTextView = null;
    mailTextView.setOnClickListener(null);
    mailTextView = null;
  }
}
