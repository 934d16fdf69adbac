/*
 * Guides the user through downloading and installing an app update. The presenter picks each step
 * through the View callbacks, and every step rebuilds mainContent. startDownload hands a shared
 * result receiver to ProgressiveDownloadFileService. The receiver's callback updates the progress
 * widgets, keeps the latest ApkUpdateFile and adds an install step when the download completes.
 * The callback is attached in onResume and set to null in onPause.
 */
package com.selmerex.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmerex.SelmeRexApplication;
import com.selmerex.R;
import com.selmerex.internal.update.ApkUpdateFile;
import com.selmerex.internal.update.ProgressResultReceiver;
import com.selmerex.internal.update.RuntimePermissionHelper;
import com.selmerex.internal.update.dto.UpdateConfig;
import com.selmerex.service.ProgressiveDownloadFileService;
import com.selmerex.ui.presenters.DownloadUpdatePresenter;
import com.selmerex.ui.widget.NotificationLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public class DownloadUpdateScreen extends AppCompatActivity implements RuntimePermissionHelper.PermissionsCallback,
        DownloadUpdatePresenter.View {

    /**
     * Intent extra key for the UpdateConfig. onCreate reads it without a null check, so the screen
     * must be started through launch.
     */
    public static final String UPDATE_CONFIG = "update:config";

    /**
     * Built with a main-looper Handler, because the callback it carries changes views.
     */
    private ProgressResultReceiver resultReceiver = new ProgressResultReceiver(new Handler(Looper.getMainLooper()));
    /**
     * Set by askForStoragePermission. When true, the download button requests storage permission
     * instead of starting the download right away.
     */
    private boolean askForPermission = false;

    @Inject
    DownloadUpdatePresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.percent)
    TextView percent;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.size_info)
    TextView sizeInfo;
    @BindView(R.id.main_content)
    LinearLayout mainContent;
    @BindView(R.id.notification_container)
    NotificationLayout notificationContainer;
    /**
     * Set by each progress report or by displayInstallButton. The install click reads its path.
     */
    ApkUpdateFile apkUpdateFile;
    /**
     * download comes from downloadReady's layout and install from an install-step layout, so each
     * stays null until that step is shown.
     */
    Button download;
    Button install;

    private ProgressResultReceiver.Callback callback = new ProgressResultReceiver.Callback() {
        @Override
        public void receivedProgress(Bundle data) {
            // Each report carries a whole ApkUpdateFile under "update". Its progress is treated as
            // a percent, so 42 shows "42%".
            ApkUpdateFile file = data.getParcelable("update");
            progress.setProgress(file.getProgress());
            percent.setText(String.format(Locale.getDefault(), "%d%%", file.getProgress()));
            apkUpdateFile = file;
            // For example, 1500 of 2500000 bytes shows "1.5 kB/2.5 MB" after the label, with the
            // decimal separator taken from the default locale.
            sizeInfo.setText(String.format(Locale.getDefault(), "Skidanje fajla: %1$s/%2$s",
                    humanReadableByteCount(file.getByteProgress()),
                    humanReadableByteCount(file.getFileSize())));
        }

        @Override
        public void receivedError(Bundle data) {
            // The error card offers the web download instead. Tapping its action opens the page
            // and dismisses the card.
            notificationContainer.inAppNotification(new NotificationLayout.Builder()
                    .ofType(NotificationLayout.CardType.ERROR)
                    .withTitle(R.string.error_downloading_update)
                    .withActionTitle(R.string.common_proceed_to_web)
                    .withAction(view -> {
                        openWebApp();
                        notificationContainer.dismiss();
                    }));
        }

        @Override
        public void receivedComplete() {
            View successful = LayoutInflater.from(DownloadUpdateScreen.this)
                    .inflate(R.layout.include_update_downloaded_successful, mainContent, false);
            mainContent.removeAllViews();
            mainContent.addView(successful);
            progress.setVisibility(View.INVISIBLE);
            percent.setVisibility(View.INVISIBLE);

            // show the install step after a short delay, dimming the success message
            mainContent.postDelayed(() -> {
                View divider = LayoutInflater.from(DownloadUpdateScreen.this)
                        .inflate(R.layout.include_divider, mainContent, false);
                View installView = LayoutInflater.from(DownloadUpdateScreen.this)
                        .inflate(R.layout.include_install_update, mainContent, false);
                install = installView.findViewById(R.id.install);

                mainContent.addView(divider);
                mainContent.addView(installView);
                mainContent.getChildAt(0).setAlpha(0.2f);

                setInstallListener();
            }, 1000);
        }
    };

    /**
     * Uses powers of 1000: exp is the whole part of the base-1000 log and picks the prefix from k
     * up to E. For 1500, exp is 1, which gives "1.5 kB". Values under 1000 come back as plain
     * bytes, such as "999 B".
     */
    public String humanReadableByteCount(long bytes) {
        int unit = 1000;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = "kMGTPE".charAt(exp - 1) + "";
        return String.format(Locale.getDefault(),"%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_update);
        // Binding must come before the toolbar and sizeInfo calls below, which read the bound
        // fields.
        ButterKnife.bind(this);
        ((SelmeRexApplication) getApplication())
                .getApplicationComponent()
                .inject(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        UpdateConfig config = (UpdateConfig) getIntent().getSerializableExtra(UPDATE_CONFIG);
        sizeInfo.setText(getString(R.string.file_size_info, humanReadableByteCount(config.getFileSize())));
    }

    private void setInstallListener() {
        // The handler needs apkUpdateFile to hold the path already.
        install.setOnClickListener(view -> {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            Uri data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(
                        DownloadUpdateScreen.this,
                        presenter.getAuthorityName() + ".provider",
                        new File(apkUpdateFile.getFilePath())
                );
            } else {
                data = Uri.parse("file://" + apkUpdateFile.getFilePath());
            }
            installIntent.setDataAndType(data, "application/vnd.android.package-archive");
            // The grant lets the installer read the content URI. setFlags replaces any flags set
            // before.
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(installIntent);
            presenter.clearApplicationState();
        });
    }

    private void setDownloadListener() {
        download.setOnClickListener(view -> {
            // The presenter can force the web download. Otherwise permission is requested first if
            // askForStoragePermission was called.
            if (presenter.isFallbackToWebOn()) {
                openWebApp();
            } else {
                if (askForPermission) {
                    RuntimePermissionHelper
                            .askForPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withCallback(DownloadUpdateScreen.this)
                            .makeRequest(getApplication());
                } else {
                    startDownload();
                }
            }
        });
    }

    private void openWebApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.getString(R.string.web_app_download_apk_url)));
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After going back, the event is still passed to super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume(this);
        // A download started before the screen was left reports here again.
        resultReceiver.setCallback(callback);
        presenter.validateUserStorage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onDestroy();
        // onResume reattaches the callback.
        resultReceiver.setCallback(null);
    }

    public void startDownload() {
        percent.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        // The callback is set here too, because a download can start after onResume has run.
        resultReceiver.setCallback(callback);
        ProgressiveDownloadFileService.startDownloadService(this, resultReceiver);
    }

    @Override
    public void permissionsGranted(ArrayList<String> permissions) {
        // An empty grant list starts nothing.
        if (!permissions.isEmpty()) startDownload();
    }

    @Override
    public void permissionsDenied(ArrayList<String> permissions) {

    }

    @Override
    public void askForStoragePermission() {
        askForPermission = true;
    }

    @Override
    public void displayInstallButton(String filePath) {
        // A bare ApkUpdateFile that holds only the path is enough for the install click, so no
        // download is needed.
        ApkUpdateFile file = new ApkUpdateFile();
        file.setFilePath(filePath);
        apkUpdateFile = file;
        View rootView = LayoutInflater.from(this).inflate(R.layout.include_install_update, mainContent, false);
        TextView stepNumber = rootView.findViewById(R.id.step_number);
        // With no download step before it, install is labelled step 1.
        stepNumber.setText(String.valueOf(1));
        mainContent.removeAllViews();
        install = rootView.findViewById(R.id.install);
        mainContent.addView(rootView);
        setInstallListener();
    }

    @Override
    public void downloadReady() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.include_download_update_available, mainContent, false);
        download = rootView.findViewById(R.id.download);
        mainContent.removeAllViews();
        mainContent.addView(rootView);
        percent.setVisibility(View.INVISIBLE);
        setDownloadListener();
    }

    @Override
    public void launchOldVersion() {
        try {
            // Launches the app's own entry activity. Any exception is printed and ignored.
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void launch(Context context, UpdateConfig updateConfig) {
        Intent intent = new Intent(context, DownloadUpdateScreen.class);
        intent.putExtra(UPDATE_CONFIG, updateConfig);
        // CLEAR_TASK together with NEW_TASK removes the task's existing activities and leaves this
        // screen as the only one. NEW_TASK also lets a non-activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
