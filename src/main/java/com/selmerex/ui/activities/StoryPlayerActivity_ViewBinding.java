/*
 * Binds the eight view fields of StoryPlayerActivity by id from a root view, and clears them again
 * on unbind. Each lookup requires the view to exist with the stated type, and the quoted field
 * name appears in the failure message. The binding holds the activity until unbind, which can
 * succeed only once.
 */
package com.selmerex.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.selmerex.R;
import com.selmerex.ui.stories.StoryPlayerProgressView;

public class StoryPlayerActivity_ViewBinding implements Unbinder {
  private StoryPlayerActivity target;

  public StoryPlayerActivity_ViewBinding(StoryPlayerActivity target) {
    // With no root given, the search runs from the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public StoryPlayerActivity_ViewBinding(StoryPlayerActivity target, View source) {
    this.target = target;

    // The order of lookups does not matter, since each writes only its own field.
    target.storyPlayerProgressView = Utils.findRequiredViewAsType(source, R.id.progressBarView, "field 'storyPlayerProgressView'", StoryPlayerProgressView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.story_user_img, "field 'avatarImageView'", ShapeableImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.storyImage, "field 'imageView'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.storyUserName, "field 'name'", TextView.class);
    target.closeStoryBtn = Utils.findRequiredViewAsType(source, R.id.close_story_btn, "field 'closeStoryBtn'", ImageView.class);
    target.actionTextView = Utils.findRequiredViewAsType(source, R.id.action_text_view, "field 'actionTextView'", TextView.class);
    target.storyActionButton = Utils.findRequiredViewAsType(source, R.id.story_action_btn, "field 'storyActionButton'", Button.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.story_player_layout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StoryPlayerActivity target = this.target;
    // target is nulled below, so a second unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storyPlayerProgressView = null;
    target.avatarImageView = null;
    target.imageView = null;
    target.name = null;
    target.closeStoryBtn = null;
    target.actionTextView = null;
    target.storyActionButton = null;
    target.mainLayout = null;
  }
}
