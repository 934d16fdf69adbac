/*
 * Settings screen built as a fixed list of two NotificationSettingsItem rows shown through
 * ProfileAdapter. The first row uses the presenter itself as its listener. The second row gets an
 * inline listener that reads and flips the dark-theme flag through the presenter. Injection runs
 * before super.onCreate so RootActivity can apply the stored theme, and the presenter is given
 * this view in onResume.
 */
package com.selmerex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.R;
import com.selmerex.SelmeRexApplication;
import com.selmerex.ui.adapters.ProfileAdapter;
import com.selmerex.ui.adapters.items.NotificationSettingsItem;
import com.selmerex.ui.adapters.items.ProfileItem;
import com.selmerex.ui.presenters.SettingsPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Two switch rows: push notifications and the dark theme.
 */
public class SettingsActivity extends RootActivity implements SettingsPresenter.View {

    @Inject
    SettingsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((SelmeRexApplication) getApplicationContext()).getApplicationComponent().inject(this);
        // Must follow the injection above: RootActivity reads the injected wrapper here to pick
        // the theme before the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.account_settings);

        List<ProfileItem> items = new ArrayList<>();
        // The presenter is passed as the row's listener, so SettingsPresenter itself answers and
        // toggles the notification setting.
        items.add(new NotificationSettingsItem(getString(R.string.account_notifications), presenter));
        // The theme is applied in onCreate, so the screen is rebuilt after a change.
        items.add(new NotificationSettingsItem(getString(R.string.account_dark_theme),
                new NotificationSettingsItem.NotificationSettingListener() {
                    @Override
                    public boolean getNotificationSetting() {
                        return presenter.isDarkTheme();
                    }

                    @Override
                    public void changeNotificationSetting() {
                        // The new value is saved before recreate, so the rebuilt screen's
                        // applyTheme reads it. If isDarkTheme is true, setDarkTheme(false) runs
                        // and the new instance keeps the manifest theme.
                        presenter.setDarkTheme(!presenter.isDarkTheme());
                        recreate();
                    }
                }));

        RecyclerView content = findViewById(R.id.content);
        content.setLayoutManager(new LinearLayoutManager(this));
        // The list is built once per onCreate, so rows change only when the screen is recreated.
        content.setAdapter(new ProfileAdapter(items));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume(this);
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
     * Static entry point for opening this screen from any Context.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }
}
