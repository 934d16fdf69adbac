/*
 * Handles the profile screen's picture upload and logout for a view attached between onResume and
 * onPause or onDestroy. The upload result, or its error message, reaches the view only while a
 * view is attached.
 */
package com.selmerex.ui.presenters;

import android.content.Context;

import com.selmerex.ui.features.LoginFeature;

import java.io.File;

/**
 * Profile screen actions: the new profile picture and logging out.
 */
public class ProfilePresenter implements Presenter<ProfilePresenter.View> {

    private LoginFeature loginFeature;
    private View parentView;

    public interface View {

        void presentAvatar(String photoUrl);

        void showError(String message);

        void loggedOut();
    }

    public ProfilePresenter(LoginFeature loginFeature) {
        this.loginFeature = loginFeature;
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

    /**
     * The feature shows its own toast and stores the new photo URL on the saved user.
     */
    public void uploadImage(Context context, File image) {
        loginFeature.uploadImage(context, image).subscribe(photoUrl -> {
            if (parentView != null) {
                parentView.presentAvatar(photoUrl);
            }
        }, err -> {
            // The failure is logged first. Then its message is shown, and Throwable.getMessage may
            // return null.
            err.printStackTrace();
            if (parentView != null) {
                parentView.showError(err.getMessage());
            }
        });
    }

    public void logout() {
        // The session is cleared through the feature before the view is told, and it is cleared
        // even when no view is attached.
        loginFeature.logout();
        if (parentView != null) {
            parentView.loggedOut();
        }
    }
}
