/*
 * Backs the screen that writes a comment or reply on one story. loadNewsHeader must run first: it
 * records the story id that saveComment posts under and keeps the story that share needs.
 * saveComment resolves the signed-in user, if there is one, then saves the comment. It sorts
 * failures into session expiry, a taken username or a general error. The view is held only between
 * onResume and onPause or onDestroy, and results that arrive while detached are dropped.
 */
package com.selmerex.ui.presenters;

import android.content.Context;

import com.selmerex.dto.ErrorResponse;
import com.selmerex.dto.NewsStory;
import com.selmerex.dto.User;
import com.selmerex.exception.APIAuthenticationException;
import com.selmerex.internal.update.dto.ObjectParser;
import com.selmerex.ui.features.CategoryFeature;
import com.selmerex.ui.features.CommentsFeature;
import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.features.NewsFeature;

import rx.Observable;

/**
 * Presenter of the new comment or reply screen.
 */
public class NewCommentPresenter implements Presenter<NewCommentPresenter.View> {

    private CommentsFeature commentsFeature;
    private NewsFeature newsFeature;
    private LoginFeature loginFeature;
    private CategoryFeature categoryFeature;
    private View parentView;
    /**
     * Story id set by loadNewsHeader and used by every later saveComment. Before that call it
     * holds the default 0.
     */
    private long newsId;
    /**
     * Story from the first item of the last header load. It stays null if the load failed, came
     * back empty or finished while no view was attached.
     */
    private NewsStory story;

    public interface View {

        void setCommentsCount(int comments_count);

        void successAddingNewComment();

        void presentAvatar(String avatar);

        void errorAddingComment();

        void logout();

        void usernameOccupied();
    }

    public NewCommentPresenter(CommentsFeature commentsFeature, NewsFeature newsFeature, LoginFeature loginFeature,
                               CategoryFeature categoryFeature) {
        this.commentsFeature = commentsFeature;
        this.newsFeature = newsFeature;
        this.loginFeature = loginFeature;
        this.categoryFeature = categoryFeature;
    }

    @Override
    public void onResume(View parentView) {
        this.parentView = parentView;
    }

    @Override
    public void onPause() {
        this.parentView = null;
    }

    @Override
    public void onDestroy() {
        this.parentView = null;
    }

    public void loadNewsHeader(long id) {
        newsId = id;
        newsFeature.loadNewsHeader(id).subscribe(items -> {
            // An empty result leaves story and the count untouched. The story is also not stored
            // when no view is attached.
            if (parentView != null && !items.isEmpty()) {
                story = items.get(0).getNewsStory();
                parentView.setCommentsCount(story.getComments_count());
            }
        }, err -> err.printStackTrace());
    }

    /**
     * A signed-in user comments under the account's name. A 401 ends the session; a refused
     * username means the nickname is taken.
     */
    public void saveComment(String comment, String username, Long parentId) {
        // Without an active session, a single null user is emitted, so guests use the same chain.
        // With a session, the current user is fetched with the argument false.
        Observable<User> user = loginFeature.isSessionActive() ? loginFeature.getCurrentUser(false) : Observable.just((User) null);
        user.flatMap(registeredUser -> commentsFeature.saveComment(newsId, comment, username, registeredUser, parentId))
                .subscribe(response -> {
                    if (parentView != null) {
                        parentView.successAddingNewComment();
                    }
                }, err -> {
                    err.printStackTrace();
                    // An authentication failure clears the session through the feature even when
                    // no view is attached, and then tells the view to log out.
                    if (err instanceof APIAuthenticationException) {
                        loginFeature.logout();
                        if (parentView != null) {
                            parentView.logout();
                        }
                    } else if (parentView != null && isUsernameRefused(err)) {
                        parentView.usernameOccupied();
                    } else if (parentView != null) {
                        parentView.errorAddingComment();
                    }
                });
    }

    /**
     * The server's error payload (ErrorResponse) names the refused field; the analyzer puts it after
     * "Response: " in the exception's message.
     */
    private boolean isUsernameRefused(Throwable err) {
        // String.valueOf turns a null message into "null", so indexOf still runs and finds no
        // marker.
        String message = String.valueOf(err.getMessage());
        int payload = message.indexOf(";Response: ");
        // Example: from a message "...;Response: {...}", the text after the 11-character marker is
        // parsed as an ErrorResponse. With no marker the error is null, so the method returns
        // false.
        ErrorResponse error = payload < 0 ? null
                : new ObjectParser().deserialize(message.substring(payload + ";Response: ".length()), ErrorResponse.class);
        return error != null && "username".equals(error.getField_name());
    }

    public boolean isSessionAlive() {
        return loginFeature.isSessionActive();
    }

    public void getProfileURL() {
        // On any failure the view gets a null avatar rather than an error.
        loginFeature.getCurrentUser(false).subscribe(user -> {
            if (parentView != null) {
                parentView.presentAvatar(user.getPhoto_url());
            }
        }, err -> {
            if (parentView != null) {
                parentView.presentAvatar(null);
            }
        });
    }

    public String getUsername() {
        return loginFeature.getUsername();
    }

    /**
     * Shares through CommentsListPresenter; nothing happens before the header loaded.
     */
    public void share(Context context) {
        if (story == null) {
            return;
        }
        CommentsListPresenter.share(context, categoryFeature, story);
    }
}
