/*
 * Runs the screen for writing a comment on a news story, either top-level or as a reply to a
 * parent comment. openNewComment puts the story id and an optional parent id into the intent.
 * onResume reads them back, asks the injected presenter to load the story header, and fills the
 * username when a session exists. submit checks both text fields and hands the text, name and
 * parent id to the presenter, which answers through the View callbacks at the end of the class.
 * The comment count can arrive before the options menu exists, so it is cached as text and applied
 * from both sides.
 */
package com.selmerex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.abdularis.civ.AvatarImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.selmerex.SelmeRexApplication;
import com.selmerex.R;
import com.selmerex.ui.presenters.NewCommentPresenter;

import javax.inject.Inject;

public class NewCommentActivity extends RootActivity implements NewCommentPresenter.View {

    /**
     * Assigned by the application component's inject call in onCreate. The lifecycle methods
     * forward onResume, onPause and onDestroy to it.
     */
    @Inject
    NewCommentPresenter presenter;
    /**
     * Intent extra keys, written here only by openNewComment and read back in onResume.
     */
    private static final String PARENT_ID = "comments:parent_id";
    private static final String NEWS_ID = "comments:news_id";
    /**
     * Null means a top-level comment. The -1 that getLongExtra returns for a missing extra is
     * turned into null in onResume.
     */
    private Long parentId;
    private String commentCount;
    /**
     * Stays null until onCreateOptionsMenu runs, so every write to it is null-guarded.
     */
    private TextView comments;
    private SearchView searchView;
    /**
     * Assigned in onCreateOptionsMenu. presentAvatar draws into it, so the avatar request is only
     * made after this is set.
     */
    private AvatarImageView profileView;

    @BindView(R.id.comment_text)
    AppCompatEditText commentText;

    @BindView(R.id.username)
    AppCompatEditText username;

    @BindView(R.id.username_holder)
    TextInputLayout usernameHolder;

    @BindView(R.id.comment_text_holder)
    TextInputLayout commentTextHolder;

    /**
     * Reached from the submit button through the view binding's click listener.
     */
    @OnClick(R.id.submit)
    public void submit(){
        if (validateComment()) {
            // The outcome is not returned here. The presenter reports it through
            // successAddingNewComment, errorAddingComment, usernameOccupied or logout.
            presenter.saveComment(commentText.getText().toString(), username.getText().toString(), parentId);
        }
    }

    /**
     * Old errors are cleared first so a field the user has since filled loses its message. Checks
     * stop at the first empty field, so with both fields empty only the username error shows.
     */
    private boolean validateComment() {
        usernameHolder.setError(null);
        commentTextHolder.setError(null);

        if (TextUtils.isEmpty(username.getText().toString())) {
            usernameHolder.setError(getString(R.string.field_can_not_be_empty));
            return false;
        }

        if (TextUtils.isEmpty(commentText.getText().toString())) {
            commentTextHolder.setError(getString(R.string.field_can_not_be_empty));
            return false;
        }

        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView, because the binding looks views up in
        // the inflated layout.
        setContentView(R.layout.activity_new_comment);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The action bar is non-null here only because the toolbar was installed on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ((SelmeRexApplication)getApplicationContext()).getApplicationComponent().inject(this);

        // The dialog's OK button has an empty handler and only dismisses it.
        findViewById(R.id.terms).setOnClickListener((view) ->{
            new AlertDialog.Builder(NewCommentActivity.this)
                    .setTitle(R.string.comment_terms_title)
                    .setMessage(R.string.comment_terms)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {})
                    .show();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_new_comment, menu);

        // The count TextView lives inside the comments item's custom action view, not on the menu
        // item itself.
        comments = (TextView) menu.findItem(R.id.comments).getActionView().findViewById(R.id.comment_view);
        profileView = (AvatarImageView) menu.findItem(R.id.profile).getActionView();
        profileView.setOnClickListener(this::openProfileOrLogin);
        // Requested only after profileView is assigned, because presentAvatar writes into it.
        presenter.getProfileURL();

        // Applies a count that setCommentsCount cached before the menu existed.
        if (!TextUtils.isEmpty(commentCount)) {
            comments.setText(commentCount);
        }

        // Tapping the count goes back rather than opening a new screen.
        menu.findItem(R.id.comments).getActionView().setOnClickListener((view) -> onBackPressed());

        return true;
    }

    private void openProfileOrLogin(View view) {
        // The session is checked at tap time, so a login made after the menu was built is taken
        // into account.
        if (presenter.isSessionAlive()) {
            ProfileActivity.openProfile(NewCommentActivity.this);
        } else {
            LoginActivity.openLogin(NewCommentActivity.this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share: {
                presenter.share(NewCommentActivity.this);
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume(NewCommentActivity.this);
            // Re-read on every resume. openNewComment omits the extra for a null parent, so -1
            // marks a reply-less comment.
            parentId = getIntent().getLongExtra(PARENT_ID, -1);
            if (parentId == -1) {
                parentId = null;
            }
            // A missing news id reaches the presenter as -1 unchanged.
            presenter.loadNewsHeader(getIntent().getLongExtra(NEWS_ID, -1));
            // Only a live session pre-fills the name. Without one, whatever the user typed is left
            // as it is.
            if (presenter.isSessionAlive()) {
                username.setText(presenter.getUsername());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Pass null for parentId to post a top-level comment; the extra is then left out entirely.
     */
    public static void openNewComment(Context context, long newsId, Long parentId) {
        Intent intent = new Intent(context, NewCommentActivity.class);
        intent.putExtra(NEWS_ID, newsId);
        if (parentId != null) {
            intent.putExtra(PARENT_ID, parentId);
        }

        context.startActivity(intent);
    }

    @Override
    public void setCommentsCount(int comments_count) {
        // Kept as text for onCreateOptionsMenu; comments is null until the menu exists.
        commentCount = String.valueOf(comments_count);
        if (comments != null) {
            comments.setText(commentCount);
        }
    }

    @Override
    public void successAddingNewComment() {
        Toast.makeText(this, R.string.success_comment, Toast.LENGTH_SHORT).show();
        // The screen closes only on success. On error the typed text stays for another try.
        finish();
    }

    @Override
    public void presentAvatar(String avatar) {
        // A null or empty avatar skips Glide and shows the built-in profile icon.
        if (!TextUtils.isEmpty(avatar)) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(NewCommentActivity.this)
                .load(avatar)
                .centerInside();

            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // On failure the view is switched to state 1 with the username as text.
                    // Returning true tells Glide the failure is handled, so it does not apply its
                    // own error drawable to the view.
                    profileView.setState(1);
                    profileView.setText(presenter.getUsername());
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide go on to set the loaded drawable into
                    // profileView.
                    profileView.setState(2);
                    return false;
                }
            }).into(profileView);
        } else {
            profileView.setState(2);
            profileView.setImageResource(R.drawable.ic_action_profile);
        }
    }

    @Override
    public void errorAddingComment() {
        Toast.makeText(this, R.string.error_adding_new_comment, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void logout() {
        Toast.makeText(this, R.string.session_expired, Toast.LENGTH_SHORT).show();
        // After the session expires the pre-filled name is cleared, so it is not resubmitted under
        // the old session.
        username.setText("");
    }

    @Override
    public void usernameOccupied() {
        Toast.makeText(this, R.string.nickname_occupied, Toast.LENGTH_SHORT).show();
    }
}
