/*
 * Fetches the profile rows from LoginFeature with the given context and hands them to the attached
 * view, or reports a network error on failure. Results that arrive after onPause or onDestroy are
 * dropped, because the view reference is cleared then.
 */
package com.selmerex.ui.presenters;

import android.content.Context;

import com.selmerex.ui.adapters.items.ProfileItem;
import com.selmerex.ui.features.LoginFeature;

import java.util.List;

/**
 * Loads the profile rows shown by ProfileFragment.
 */
public class ProfilePresenterDetails implements Presenter<ProfilePresenterDetails.View> {

    private LoginFeature loginFeature;
    private View parentView;

    public interface View {

        void presentProfile(List<ProfileItem> items);

        void setErrorNetwork();
    }

    public ProfilePresenterDetails(LoginFeature loginFeature) {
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

    public void loadProfile(Context context) {
        loginFeature.loadProfileData(context).subscribe(items -> {
            if (parentView != null) {
                parentView.presentProfile(items);
            }
        }, err -> {
            // Every failure is reported to the view as a network error, whatever its cause.
            err.printStackTrace();
            if (parentView != null) {
                parentView.setErrorNetwork();
            }
        });
    }
}
