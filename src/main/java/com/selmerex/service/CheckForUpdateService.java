/*
 * Started service that checks for an app update and, when one applies, opens the download screen.
 * onCreate injects its features, calls checkForUpdate, logs the settings, then subscribes to the
 * last config update with versions the user chose to ignore filtered out. The first config that
 * passes the filter stops the service and launches DownloadUpdateScreen; an error also stops it.
 */
package com.selmerex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.selmerex.SelmeRexApplication;
import com.selmerex.internal.network.Dump;
import com.selmerex.internal.update.BaseSubscriber;
import com.selmerex.internal.update.dto.UpdateConfig;
import com.selmerex.ui.activities.DownloadUpdateScreen;
import com.selmerex.ui.features.AbstractConfigUpdateFeature;
import com.selmerex.ui.features.ApplicationSettingsFeature;
import com.selmerex.ui.features.ApplicationStateFeature;

import javax.inject.Inject;

public class CheckForUpdateService extends Service {

    @Inject
    AbstractConfigUpdateFeature configUpdateFeature;

    @Inject
    ApplicationStateFeature applicationStateFeature;

    @Inject
    ApplicationSettingsFeature applicationSettingsFeature;

    @Override
    public void onCreate() {
        super.onCreate();
        SelmeRexApplication app = (SelmeRexApplication) getApplication();
        app.getApplicationComponent().inject(this);
        configUpdateFeature.checkForUpdate();
        Dump.info(applicationSettingsFeature.getSettings());
        // isUpdateIgnored is checked against each config's version, so a dismissed version never
        // reaches onNext.
        configUpdateFeature.getLastConfigUpdate()
                .filter((config) -> !applicationStateFeature.isUpdateIgnored(config.getVersion()))
                .subscribe(new BaseSubscriber<UpdateConfig>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stopSelf();
            }

            @Override
            public void onNext(final UpdateConfig updateConfig) {
                // The screen is launched with the application context, which stays valid after
                // stopSelf ends this service.
                stopSelf();
                launchDownloadScreen(updateConfig);
            }
        });
    }

    private void launchDownloadScreen(UpdateConfig updateConfig) {
        DownloadUpdateScreen.launch(getApplicationContext(), updateConfig);
    }

    public static void launch(Context context) {
        context.startService(new Intent(context, CheckForUpdateService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, as launch does, and never bound.
        return null;
    }
}
