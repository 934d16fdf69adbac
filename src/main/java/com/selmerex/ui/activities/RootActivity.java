package com.selmerex.ui.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selmerex.R;
import com.selmerex.SelmeRexApplication;
import com.selmerex.internal.network.Dump;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.util.UIUtils;

import javax.inject.Inject;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Base of the app's screens: applies the stored theme before the screen is created.
 */
public class RootActivity extends AppCompatActivity {

    @Inject
    PreferenceWrapper preferenceWrapper;

    /**
     * Hands the screen to the font interceptor that SelmeRexApplication sets up.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Subclasses that inject themselves before super.onCreate already have the wrapper; the others
     * get it here from the RootActivity injection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (preferenceWrapper == null) {
            ((SelmeRexApplication) getApplication()).getApplicationComponent().inject(this);
        }
        applyTheme();
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run before super.onCreate. Any value other than DARK_THEME keeps the manifest theme.
     */
    protected void applyTheme() {
        if (preferenceWrapper.getInt(UIUtils.GLOBAL_APPLICATION_THEME) == UIUtils.DARK_THEME) {
            setTheme(R.style.AppTheme_Dark);
        }
    }

    /**
     * The full-screen ad service is not part of this build, so only the request is logged.
     */
    protected void openFullScreenAd(String placementId) {
        Dump.info("Full-screen ad not shown: " + placementId);
    }

    public static int dpToPx(int dp) {
        return UIUtils.dpToPx(dp);
    }
}
