/*
 * Reads and flips the notification flag for the settings item and stores the theme choice, all
 * through PreferenceWrapper. The view is attached and cleared like in the other presenters. Its
 * interface declares no methods, so nothing is pushed to it.
 */
package com.selmerex.ui.presenters;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.adapters.items.NotificationSettingsItem;
import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.util.UIUtils;

/**
 * Writes the push-notifications flag (read by FavoritesAdapter) and the application theme (read by
 * RootActivity, NewsFeature and ArchivePresenter).
 */
public class SettingsPresenter implements Presenter<SettingsPresenter.View>,
        NotificationSettingsItem.NotificationSettingListener {

    private PreferenceWrapper preferenceWrapper;
    private View parentView;

    public interface View {
    }

    public SettingsPresenter(PreferenceWrapper preferenceWrapper) {
        this.preferenceWrapper = preferenceWrapper;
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

    @Override
    public boolean getNotificationSetting() {
        // Reads as off when the flag has never been written.
        return preferenceWrapper.getBool(LoginFeature.ONESIGNAL_NOTIFICATIONS, false);
    }

    @Override
    public void changeNotificationSetting() {
        // The toggle reads the current value first, so false or unset becomes true and true
        // becomes false.
        preferenceWrapper.putBool(LoginFeature.ONESIGNAL_NOTIFICATIONS, !getNotificationSetting());
    }

    public boolean isDarkTheme() {
        // Any stored value other than DARK_THEME counts as not dark.
        return preferenceWrapper.getInt(UIUtils.GLOBAL_APPLICATION_THEME) == UIUtils.DARK_THEME;
    }

    public void setDarkTheme(boolean dark) {
        // Only the two theme constants are written here.
        preferenceWrapper.putInt(UIUtils.GLOBAL_APPLICATION_THEME, dark ? UIUtils.DARK_THEME : UIUtils.LIGHT_THEME);
    }
}
