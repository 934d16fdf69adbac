/*
 * Started service that downloads the update package for the last known config and reports progress
 * to a ResultReceiver passed in the start intent. onCreate injects its features and subscribes to
 * the last config update; each config starts DownloadUpdateFeature.initializeUpdate, whose
 * ApkUpdateFile items are kept in apkUpdateFile and sent as PROGRESS. On completion the service
 * stops, saves an ApplicationState holding the config and the last file path, then sends
 * COMPLETED; on error it stops and sends ERROR. onStartCommand runs after onCreate, so messages
 * sent before the receiver is read are dropped by the null checks.
 */
package com.selmerex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.selmerex.SelmeRexApplication;
import com.selmerex.internal.network.Dump;
import com.selmerex.internal.update.ApkUpdateFile;
import com.selmerex.internal.update.BaseSubscriber;
import com.selmerex.internal.update.ProgressResultReceiver;
import com.selmerex.internal.update.dto.ApplicationState;
import com.selmerex.internal.update.dto.UpdateConfig;
import com.selmerex.ui.features.AbstractConfigUpdateFeature;
import com.selmerex.ui.features.ApplicationStateFeature;
import com.selmerex.ui.features.DownloadUpdateFeature;

import javax.inject.Inject;

public class ProgressiveDownloadFileService extends Service {
    /**
     * Intent extra key under which startDownloadService puts the receiver and onStartCommand reads
     * it back.
     */
    private static final String RECEIVER = "receiver";
    private static final String UPDATE_CONFIG = "update:config";

    @Inject
    DownloadUpdateFeature downloadFeature;

    @Inject
    AbstractConfigUpdateFeature updateFeature;

    @Inject
    ApplicationStateFeature applicationStateFeature;

    /**
     * Null until onStartCommand reads it, and it stays null if the intent is null, which Android
     * passes when it restarts a sticky service.
     */
    ResultReceiver resultReceiver;

    /**
     * Latest progress item, kept by sendUpdate so storeApplicationState can read its file path
     * after completion.
     */
    private ApkUpdateFile apkUpdateFile;

    @Override
    public void onCreate() {
        SelmeRexApplication app = (SelmeRexApplication) getApplication();
        app.getApplicationComponent().inject(this);
        updateFeature.getLastConfigUpdate().subscribe(new BaseSubscriber<UpdateConfig>() {
            @Override
            public void onNext(UpdateConfig updateConfig) {
                startDownloadFile(updateConfig);
            }
        });
        super.onCreate();
    }

    private void startDownloadFile(final UpdateConfig updateConfig) {
        downloadFeature.initializeUpdate(updateConfig)
                .subscribe(new BaseSubscriber<ApkUpdateFile>() {


                    @Override
                    public void onCompleted() {
                        // State is saved before COMPLETED is sent, so a receiver reacting to that
                        // code already finds the saved ApplicationState.
                        stopSelf();
                        storeApplicationState(updateConfig);
                        sendComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        stopSelf();
                        sendError(e);
                    }

                    @Override
                    public void onNext(ApkUpdateFile apkUpdateFile) {
                        sendUpdate(apkUpdateFile);
                    }
                });
    }

    private void storeApplicationState(UpdateConfig updateConfig) {
        ApplicationState applicationState = new ApplicationState();
        applicationState.setUpdateConfig(updateConfig);
        // Uses the file path of the last ApkUpdateFile that arrived in onNext.
        applicationState.setFilePath(apkUpdateFile.getFilePath());
        applicationStateFeature.saveLastApplicationState(applicationState);
    }

    private void sendComplete() {
        if (resultReceiver != null) {
            // download finished
            resultReceiver.send(ProgressResultReceiver.COMPLETED, null);
        }
    }

    /**
     * Only the ERROR code goes out; the throwable is not put in a bundle, so the receiver learns
     * no cause.
     */
    private void sendError(Throwable e) {
        if (resultReceiver != null) {
            // download failed
            resultReceiver.send(ProgressResultReceiver.ERROR, null);
        }
    }

    private void sendUpdate(ApkUpdateFile apkUpdateFile) {
        this.apkUpdateFile = apkUpdateFile;
        if (resultReceiver != null) {
            Bundle bundle = new Bundle();
            // Receivers read each progress item under the key "update".
            bundle.putParcelable("update", apkUpdateFile);
            // download progress
            resultReceiver.send(ProgressResultReceiver.PROGRESS, bundle);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Dump.info(intent);
        if (intent != null) {
            resultReceiver = intent.getParcelableExtra(RECEIVER);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void startDownloadService(Context context, ProgressResultReceiver receiver) {
        Intent intent = new Intent(context, ProgressiveDownloadFileService.class);
        intent.putExtra(RECEIVER, receiver);
        context.startService(intent);
    }
}
