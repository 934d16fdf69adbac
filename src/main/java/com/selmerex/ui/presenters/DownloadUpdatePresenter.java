/*
 * Checks whether a stored update can be installed. validateUserStorage leads to
 * checkApplicationState, which loads the last saved application state and runs three checks on it
 * in order. Passing all of them shows the install button with the saved file path; a failed check
 * or a failed load calls downloadReady instead. ignoreThisUpdateAndProceedToOldVersion marks the
 * latest config update as ignored and then launches the old version.
 */
package com.selmerex.ui.presenters;

import com.selmerex.internal.network.Dump;
import com.selmerex.internal.update.BaseSubscriber;
import com.selmerex.internal.update.dto.ApplicationState;
import com.selmerex.ui.features.AbstractConfigUpdateFeature;
import com.selmerex.ui.features.ApplicationSettingsFeature;
import com.selmerex.ui.features.ApplicationStateFeature;
import com.selmerex.ui.features.DownloadUpdateFeature;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Decides whether an already downloaded update can be installed or a new download is needed. Destroy
 * drops the view reference, so later callbacks no longer reach it.
 */
public class DownloadUpdatePresenter implements Presenter<DownloadUpdatePresenter.View> {

    private final ApplicationStateFeature applicationStateFeature;

    private final DownloadUpdateFeature downloadUpdateFeature;

    private final AbstractConfigUpdateFeature configUpdateFeature;

    private final ApplicationSettingsFeature applicationSettingsFeature;

    private View parentView;

    public interface View {
        void downloadReady();

        void askForStoragePermission();

        void displayInstallButton(String filePath);

        void launchOldVersion();
    }

    public DownloadUpdatePresenter(ApplicationStateFeature applicationStateFeature, DownloadUpdateFeature downloadUpdateFeature,
                                   AbstractConfigUpdateFeature configUpdateFeature, ApplicationSettingsFeature applicationSettingsFeature) {
        this.applicationStateFeature = applicationStateFeature;
        this.downloadUpdateFeature = downloadUpdateFeature;
        this.configUpdateFeature = configUpdateFeature;
        this.applicationSettingsFeature = applicationSettingsFeature;
    }

    @Override
    public void onResume(View parentView) {
        this.parentView = parentView;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        this.parentView = null;
    }

    /**
     * A storage error asks for permission, then proceeds to the state check, as any emitted value,
     * true or false, does.
     */
    public void validateUserStorage() {
        downloadUpdateFeature.validateStorageState().subscribe(new BaseSubscriber<Boolean>() {
            @Override
            public void onError(Throwable e) {
                if (parentView != null) parentView.askForStoragePermission();
                checkApplicationState();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                checkApplicationState();
            }
        });
    }

    public void clearApplicationState() {
        applicationStateFeature.clearApplicationState();
    }

    /**
     * Only completion launches the old version; emitted values are ignored, and an error ends the
     * stream without launching.
     */
    void ignoreThisUpdateAndProceedToOldVersion() {
        configUpdateFeature.getLastConfigUpdate()
                .flatMap(applicationStateFeature::ignoreThisUpdate)
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        if (parentView != null) parentView.launchOldVersion();
                    }
                });
    }

    private void checkApplicationState() {
        // Each doOnNext throws on failure, which skips the later checks and routes to onError; the
        // order is existence, then path, then version. Loading and checks run on an io thread, and
        // results come back on the main thread for the view.
        applicationStateFeature.getLastApplicationState()
                .doOnNext(this::validateStateExistence)
                .doOnNext(this::validatePathExistence)
                .doOnNext(this::validateVersionHigherThanCurrent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ApplicationState>() {
                    @Override
                    public void onError(Throwable e) {
                        Dump.info(e.getMessage());
                        // Any failure, including a missing state, a deleted file or a version that
                        // is not newer, leads to a fresh download.
                        if (parentView != null) parentView.downloadReady();
                    }

                    @Override
                    public void onNext(ApplicationState applicationState) {
                        Dump.info(applicationState);
                        // Reached only when all three checks pass.
                        if (parentView != null) parentView.displayInstallButton(applicationState.getFilePath());
                    }
                });
    }

    private void validateVersionHigherThanCurrent(ApplicationState applicationState) {
        // Versions compare part by part, so "1.10" is higher than "1.9". The remote version must be
        // strictly higher; an equal version fails.
        String remoteVersion = applicationState.getUpdateConfig().getVersion();
        String currentVersion = configUpdateFeature.getCurrentVersion().getVersion();
        if (AbstractConfigUpdateFeature.compareVersions(remoteVersion, currentVersion) <= 0) {
            throw new RuntimeException("Trenutna verzija je visa od zapamcenog stanja aplikacije");
        }
    }

    private void validatePathExistence(ApplicationState applicationState) {
        // A null path is not checked and passes, so the install button may receive null.
        if (applicationState.getFilePath() != null) {
            File file = new File(applicationState.getFilePath());
            if (file.exists()) return;
            throw new RuntimeException("File je downloadovan ali je putanja izbrisana");
        }
    }

    private void validateStateExistence(ApplicationState applicationState) {
        // Fails the chain when the saved state arrives as null.
        if (applicationState == null) throw new RuntimeException("Prethodna stanja aplikacije nisu dostupna");
    }

    public String getAuthorityName() {
        // Joins a fixed package prefix with the current version's module name, so the result
        // follows the module.
        return "com.mozzartbet." + configUpdateFeature.getCurrentVersion().getModule();
    }

    public boolean isFallbackToWebOn() {
        return applicationSettingsFeature.getSettings().isFallbackForUpdateViaWebPage();
    }
}
