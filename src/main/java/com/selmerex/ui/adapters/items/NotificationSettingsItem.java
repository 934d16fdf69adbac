package com.selmerex.ui.adapters.items;

/**
 * Type 4 row with a switch. The switch state is read from and toggled through the listener.
 */
public class NotificationSettingsItem extends ProfileItem {

    public interface NotificationSettingListener {

        boolean getNotificationSetting();

        void changeNotificationSetting();
    }

    private final String title;

    private final NotificationSettingListener listener;

    public NotificationSettingsItem(String title, NotificationSettingListener listener) {
        super(4);
        this.title = title;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public NotificationSettingListener getListener() {
        return listener;
    }
}
