/*
 * Sends the activation code to LoginFeature and reports success or a failed verification to the
 * attached view. Results are dropped while no view is attached.
 */
package com.selmerex.ui.presenters;

import com.selmerex.ui.features.LoginFeature;

/**
 * Confirms a registration with the activation code from the e-mailed link.
 */
public class SuccessRegistrationPresenter implements Presenter<SuccessRegistrationPresenter.View> {

    private LoginFeature loginFeature;
    private View parentView;

    public interface View {

        void successRegistration();

        void showErrorCodeVerification();

        void showError(String message);
    }

    public SuccessRegistrationPresenter(LoginFeature loginFeature) {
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

    public void verifyCode(String code) {
        // The value emitted on success is ignored. Only the fact of success reaches the view.
        loginFeature.verifyRegistrationCode(code).subscribe(message -> {
            if (parentView != null) {
                parentView.successRegistration();
            }
        }, err -> {
            // Every failure, whatever its cause, prints its stack trace and then shows the same
            // code-verification error.
            err.printStackTrace();
            if (parentView != null) {
                parentView.showErrorCodeVerification();
            }
        });
    }
}
