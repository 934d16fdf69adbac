/*
 * Binds NewCommentActivity's views for ButterKnife. The constructor finds the two text fields,
 * their two layout holders and the submit button in the given root view and stores them in the
 * activity's fields. It then attaches a click listener to the button that calls submit. unbind
 * reverses this by nulling the fields and removing the listener, and it may run only once. Both
 * constructors must run after the activity's layout is set, since every lookup is required and
 * fails on a missing view.
 */
package com.selmerex.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.selmerex.R;

public class NewCommentActivity_ViewBinding implements Unbinder {
  private NewCommentActivity target;

  private View submitView;

  @UiThread
  public NewCommentActivity_ViewBinding(NewCommentActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCommentActivity_ViewBinding(final NewCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error message.
    target.usernameHolder = Utils.findRequiredViewAsType(source, R.id.username_holder, "field 'usernameHolder'", TextInputLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", AppCompatEditText.class);
    target.commentTextHolder = Utils.findRequiredViewAsType(source, R.id.comment_text_holder, "field 'commentTextHolder'", TextInputLayout.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'commentText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    // The debouncing listener drops repeat clicks in quick succession, so a double tap does not
    // send the comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCommentActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameHolder = null;
    target.username = null;
    target.commentTextHolder = null;
    target.commentText = null;

    // Removing the listener drops the button's reference back to the activity through this
    // anonymous class.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
