/*
 * Drives sign-in, registration and password reset for a screen attached between onResume and
 * onPause or onDestroy. Each action subscribes to a LoginFeature observable and forwards the
 * outcome only while a view is attached, so replies that arrive after the screen detached are
 * dropped. Failures from all three streams go through one shared handler that prints the stack
 * trace and shows the throwable's message.
 */
package com.selmerex.ui.presenters;

import android.text.TextUtils;

import com.selmerex.ui.features.LoginFeature;

/**
 * Sign in, registration and password reset. Errors reach the view as their message.
 */
public class LoginPresenter implements Presenter<LoginPresenter.View> {

    private LoginFeature loginFeature;
    /**
     * Attached view. It is null while the screen is paused or destroyed, and every callback checks
     * it before use.
     */
    private View parentView;

    public interface View {

        void loginSuccess();

        void showMessage(String message);

        void showError(String message);
    }

    public LoginPresenter(LoginFeature loginFeature) {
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
     * The feature stores the user when a token comes back; a reply without one is a failure.
     */
    public void login(String email, String password) {
        loginFeature.login(email, password).subscribe(response -> {
            if (parentView != null) {
                // A reply counts as success only with a non-empty token. A null or "" token shows
                // the reply's message as an error instead.
                if (!TextUtils.isEmpty(response.getToken())) {
                    parentView.loginSuccess();
                } else {
                    parentView.showError(response.getMessage());
                }
            }
        }, this::showError);
    }

    /**
     * The account is confirmed later through the e-mailed link.
     */
    public void register(String fullName, String email, String password) {
        // The fourth argument is passed as null.
        loginFeature.register(fullName, email, password, null).subscribe(response -> {
            if (parentView != null) {
                parentView.showMessage(response.getMessage());
            }
        }, this::showError);
    }

    public void resetPassword(String email, String displayName) {
        loginFeature.resetPassword(email, displayName).subscribe(response -> {
            if (parentView != null) {
                parentView.showMessage(response.getMessage());
            }
        }, this::showError);
    }

    /**
     * Shared error handler for the three actions. The stack trace is printed even when no view is
     * attached.
     */
    private void showError(Throwable err) {
        err.printStackTrace();
        if (parentView != null) {
            parentView.showError(err.getMessage());
        }
    }
}
