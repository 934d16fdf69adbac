/*
 * Drives the in-app update flow under Robolectric. The home screen starts CheckForUpdateService,
 * which opens DownloadUpdateScreen with an UpdateConfig extra; the screen starts
 * ProgressiveDownloadFileService, and the install button fires a VIEW intent for the APK. Services
 * are not run by Robolectric, so the tests build and create them from the intents the app queued.
 * The helpers check, open and download chain these steps, and await or idle pump the main looper
 * while io threads deliver. Progress is read back from the default SharedPreferences. Two
 * Application subclasses rebuild the Dagger component so the running version can be changed.
 */
package com.selmerex.service;

import static com.selmerex.Screens.count;
import static com.selmerex.Screens.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.selmerex.R;
import com.selmerex.Screens;
import com.selmerex.SelmeRexApplication;
import com.selmerex.internal.component.DaggerSelmeRexComponent;
import com.selmerex.internal.module.HttpClientModule;
import com.selmerex.internal.module.RepositoriesModule;
import com.selmerex.internal.module.UIPresentersModule;
import com.selmerex.internal.update.ApplicationSettings;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.internal.update.RuntimePermissionHelper;
import com.selmerex.internal.update.dto.ApplicationState;
import com.selmerex.internal.update.dto.CurrentVersion;
import com.selmerex.internal.update.dto.ObjectParser;
import com.selmerex.internal.update.dto.UpdateConfig;
import com.selmerex.repository.implementations.ApplicationSettingsProvider;
import com.selmerex.repository.implementations.ApplicationStateRepositoryImpl;
import com.selmerex.ui.activities.DownloadUpdateScreen;
import com.selmerex.ui.activities.HomeActivity;
import com.selmerex.ui.features.SportUpdateConfigFeature;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.Supplier;

/** The in-app update: check (CheckForUpdateService), download (ProgressiveDownloadFileService) and install (DownloadUpdateScreen). */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

    private Application app;

    @Before
    public void setUp() {
        // Taken fresh for each test so every started-intent queue and preference read goes through
        // the same application.
        app = RuntimeEnvironment.getApplication();
        // Storage is reported as mounted by default so the download is not held up; the permission
        // test sets it to removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void homeScreenCheckOpensUpdateScreenWithFileSize() {
        // setup() runs the home screen through resume, and that is where the check service gets
        // queued.
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(CheckForUpdateService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(CheckForUpdateService.class, service).create();
        // The service answers off the main thread, so the update screen shows up only after the
        // looper has been pumped for a while.
        Intent screen = await(this::nextUpdateScreen);
        assertNotNull("no update screen opened", screen);
        assertEquals("5.1", ((UpdateConfig) screen.getSerializableExtra(DownloadUpdateScreen.UPDATE_CONFIG)).getVersion());
        Activity activity = open(screen);
        // The size comes from the offered config and is shown in kB with one decimal.
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("File size: 98.6 kB"));
        assertNotNull(activity.findViewById(R.id.download));
    }

    @Test
    @Config(application = AppAtOfferedVersion.class)
    public void noNewerVersionOpensNothing() throws Exception {
        // The count is taken before the check so that only requests made by this test are counted.
        int before = configRequests();
        CheckForUpdateService.launch(app);
        Robolectric.buildService(CheckForUpdateService.class, shadowOf(app).getNextStartedService()).create();
        // The ternary turns the condition into null or a value, because await only stops on
        // non-null.
        await(() -> configRequests() > before ? true : null);
        assertTrue("the check never reached the stand-in", configRequests() > before);
        // This gives a late screen start time to arrive before the test asserts that none came.
        idle(1000);
        assertNull(nextUpdateScreen());
    }

    @Test
    @Config(application = AppAtThreePartVersion.class)
    public void versionsCompareByTheirNumberedParts() throws Exception {
        // The running version is 5.0.3, so the offered 5.1 must still be offered.
        Intent screen = check();
        assertNotNull("5.1 is offered over the running 5.0.3", screen);
        File apk = File.createTempFile("AppUpdateNew", ".apk");
        ApplicationState downloaded = new ApplicationState();
        downloaded.setUpdateConfig(new UpdateConfig());
        downloaded.getUpdateConfig().setVersion("5.0.10");
        // The temp file exists, so this saved state points at a real download.
        downloaded.setFilePath(apk.getPath());
        new ApplicationStateRepositoryImpl(new PreferenceWrapper(app, new ObjectParser())).saveApplicationState(downloaded);
        // Versions compare by numbered parts: 5.0.10 gives 5, 0, 10 against 5, 0, 3, and 10 > 3
        // makes it newer. Compared as text, 5.0.10 would sort before 5.0.3.
        assertNotNull("a kept 5.0.10 is newer than 5.0.3", open(screen).findViewById(R.id.install));
    }

    @Test
    public void checkWithinFiveSecondsIsSkipped() {
        assertNotNull(check());
        // The default of -1 tells a missing key apart from a stored time.
        long checked = prefs().getLong("sport:last_time_config_checked", -1);
        assertTrue(checked > 0);
        // A second check right after the first still opens the screen with the last offer.
        assertNotNull("the last offer is still shown", check());
        idle(1000);
        // The stored time is unchanged, so the second check did not run again.
        assertEquals(checked, prefs().getLong("sport:last_time_config_checked", -1));
    }

    @Test
    public void downloadShowsProgressChecksAndInstalls() {
        Intent screen = check();
        // The controller is kept so the test can drive the screen's lifecycle while the download
        // runs.
        ActivityController<DownloadUpdateScreen> left = Robolectric.buildActivity(DownloadUpdateScreen.class, screen).setup();
        DownloadUpdateScreen activity = left.get();
        // Waits until the screen has laid out its download button.
        await(() -> activity.findViewById(R.id.download));
        activity.findViewById(R.id.download).performClick();
        // the screen is left and comes back while the download runs: its progress still reaches it
        left.pause().stop().restart().start().resume();
        // Lets the lifecycle callbacks finish before the service starts and answers.
        idle(500);
        download(activity);
        assertEquals("100%", ((TextView) activity.findViewById(R.id.percent)).getText().toString());
        assertEquals("Skidanje fajla: 98.6 kB/98.6 kB", ((TextView) activity.findViewById(R.id.size_info)).getText().toString());
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("The update is downloaded."));
        // The saved state is polled for, because it may be written after the screen shows its
        // result.
        String state = await(() -> prefs().getString("application:state", null));
        assertTrue(state, state.contains("AppUpdateNew.apk") && state.contains("\"version\":\"5.1\""));

        // reopened with the file already downloaded: straight to install, step 1
        DownloadUpdateScreen again = open(screen);
        // Reopening with a matching file skips the download step entirely.
        assertNull(again.findViewById(R.id.download));
        assertEquals("1", ((TextView) again.findViewById(R.id.step_number)).getText().toString());
        again.findViewById(R.id.install).performClick();
        Intent install = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.mozzartbet.sport.provider/updates/AppUpdateNew.apk", install.getDataString());
        // The flags are exactly the read grant, with nothing else set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
        // Tapping install clears the saved download state.
        assertNull(new PreferenceWrapper(app, new ObjectParser()).getObject("application:state", ApplicationState.class));
    }

    @Test
    public void staleDownloadIsNotOfferedForInstall() throws Exception {
        UpdateConfig offer = new UpdateConfig();
        offer.setModule("sport");
        offer.setVersion("5.1");
        File apk = File.createTempFile("AppUpdateNew", ".apk");
        ApplicationStateRepositoryImpl states = new ApplicationStateRepositoryImpl(new PreferenceWrapper(app, new ObjectParser()));
        // Two stale cases: the offered version with a file that does not exist, and an existing
        // file from the older 5.0. Each must fall back to offering the download.
        for (String[] stale : new String[][]{{"5.1", apk.getPath() + ".deleted"}, {"5.0", apk.getPath()}}) {
            ApplicationState state = new ApplicationState();
            state.setUpdateConfig(new UpdateConfig());
            state.getUpdateConfig().setVersion(stale[0]);
            state.setFilePath(stale[1]);
            states.saveApplicationState(state);
            // launch queues the screen's intent, and nextUpdateScreen takes it off the queue.
            DownloadUpdateScreen.launch(app, offer);
            assertNotNull(stale[1], open(nextUpdateScreen()).findViewById(R.id.download));
        }
    }

    @Test
    public void storagePermissionIsAskedFirstWhenStorageIsNotMounted() throws Exception {
        // With storage not mounted, the download click first asks for the storage permission.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        DownloadUpdateScreen activity = open(check());
        // Runs the flow twice: first denied, then granted.
        for (boolean grant : new boolean[]{false, true}) {
            activity.findViewById(R.id.download).performClick();
            Intent ask = shadowOf(app).getNextStartedActivity();
            assertEquals(RuntimePermissionHelper.PermissionActivity.class.getName(), ask.getComponent().getClassName());
            Activity dialog = Robolectric.buildActivity(RuntimePermissionHelper.PermissionActivity.class, ask).setup().get();
            String[] asked = shadowOf(dialog).getLastRequestedPermission().requestedPermissions;
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
            // The permission is granted on the app before the callback, so any permission check
            // made inside it sees the grant.
            if (grant) shadowOf(app).grantPermissions(asked);
            dialog.onRequestPermissionsResult(1, asked, new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
            Intent started = shadowOf(app).getNextStartedService();
            // When the request is denied, no service may be queued, so started is null or some
            // other service.
            assertEquals(grant, started != null && started.getComponent().getClassName().equals(ProgressiveDownloadFileService.class.getName()));
        }
        // recreated by the system after the app's process was killed: no request is held, so it closes
        Field held = RuntimePermissionHelper.class.getDeclaredField("INSTANCE");
        held.setAccessible(true);
        held.set(null, null);
        assertTrue(Robolectric.buildActivity(RuntimePermissionHelper.PermissionActivity.class).setup().get().isFinishing());
    }

    @Test
    public void failedDownloadOrWrongMd5ShowsErrorCardWithWebDownload() throws Exception {
        // Built without an intent; creating the service is enough to start the check, and the
        // instance is kept so its config can be changed later.
        CheckForUpdateService checker = Robolectric.buildService(CheckForUpdateService.class).create().get();
        Intent screen = await(this::nextUpdateScreen);
        DownloadUpdateScreen activity = open(screen);
        // The property is cleared in finally so the failing-network setting cannot leak into later
        // tests.
        System.setProperty("standin.offline", "1");
        try {
            activity.findViewById(R.id.download).performClick();
            download(activity);
        } finally {
            System.clearProperty("standin.offline");
        }
        assertEquals("Could not download the update.", ((TextView) activity.findViewById(R.id.error)).getText().toString());
        activity.findViewById(R.id.action_error).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(app.getString(R.string.web_app_download_apk_url), web.getDataString());
        // Tapping the error's action both opens the web page and removes the card.
        assertNull(activity.findViewById(R.id.error));

        // Replaces the expected checksum on the config held by the check service's feature. The
        // retry's MD5 check is expected to fail because of this.
        checker.configUpdateFeature.getConfigUpdate().setCheckSum("00000000000000000000000000000000");
        activity.findViewById(R.id.download).performClick();
        download(activity);
        assertNotNull("no error card after a wrong MD5", activity.findViewById(R.id.error));
        // A failed checksum must leave no downloaded state behind.
        assertNull(prefs().getString("application:state", null));
    }

    @Test
    public void webFallbackFlagSendsTheDownloadToTheWebPage() {
        Intent screen = check();
        ApplicationSettingsProvider settings = new ApplicationSettingsProvider(new PreferenceWrapper(app, new ObjectParser()));
        ApplicationSettings fromServer = settings.getSettings();
        // Turns on the server flag and saves it, the way a server answer would, before the screen
        // is opened.
        fromServer.setFallbackForUpdateViaWebPage(true);
        settings.saveSettings(fromServer);
        DownloadUpdateScreen activity = open(screen);
        activity.findViewById(R.id.download).performClick();
        assertEquals(app.getString(R.string.web_app_download_apk_url), shadowOf(activity).getNextStartedActivity().getDataString());
        // With the flag set, the click opens the web page and starts no download service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** The app installed at the version the stand-in offers. */
    public static class AppAtOfferedVersion extends SelmeRexApplication {
        /**
         * Package-private hook; AppAtThreePartVersion overrides it to report another installed
         * version.
         */
        String version() {
            return "5.1";
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // Replaces the component that super.onCreate built. The app then uses a sport feature
            // that reports version() as the current version, while the HTTP and repository modules
            // stay as they are.
            applicationComponent = DaggerSelmeRexComponent.builder()
                    .httpClientModule(new HttpClientModule())
                    .repositoriesModule(new RepositoriesModule())
                    .uIPresentersModule(new UIPresentersModule(this, new SportUpdateConfigFeature() {
                        @Override
                        public CurrentVersion getCurrentVersion() {
                            return new CurrentVersion("sport", version());
                        }
                    }))
                    .build();
        }
    }

    /** The app installed at a three-part version below the offered one. */
    public static class AppAtThreePartVersion extends AppAtOfferedVersion {
        @Override
        String version() {
            return "5.0.3";
        }
    }

    /** Starts the check as the home screen does; returns the intent of the update screen it opens. */
    private Intent check() {
        // Uses the same launch path as the home screen, then creates the queued service by hand.
        CheckForUpdateService.launch(app);
        Robolectric.buildService(CheckForUpdateService.class, shadowOf(app).getNextStartedService()).create();
        return await(this::nextUpdateScreen);
    }

    /** Runs the download service the screen started until the screen shows its result. */
    private void download(DownloadUpdateScreen activity) {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ProgressiveDownloadFileService.class.getName(), started.getComponent().getClassName());
        // onCreate and onStartCommand back to back, as a phone runs them: the controller's create() would
        // first drain the main looper, where a fast download could answer before the receiver is set
        ProgressiveDownloadFileService service = Robolectric.buildService(ProgressiveDownloadFileService.class, started).get();
        // The existing comment gives the reason. This sequence runs onCreate and then
        // onStartCommand with flags 0 and start id 1.
        service.onCreate();
        service.onStartCommand(started, 0, 1);
        // Done once the screen shows either the install step or the error card.
        await(() -> activity.findViewById(R.id.install) != null || activity.findViewById(R.id.error) != null ? true : null);
    }

    private Intent nextUpdateScreen() {
        // Reading the next activity removes it from the queue, so a non-matching activity is
        // dropped and null is returned.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(DownloadUpdateScreen.class.getName()) ? next : null;
    }

    private DownloadUpdateScreen open(Intent screen) {
        DownloadUpdateScreen activity = Robolectric.buildActivity(DownloadUpdateScreen.class, screen).setup().get();
        // Waits until the screen has decided which step to show, either download or install.
        await(() -> activity.findViewById(R.id.download) != null || activity.findViewById(R.id.install) != null ? true : null);
        return activity;
    }

    private android.content.SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** The user-config requests that reached the stand-in (its request log). */
    private static int configRequests() {
        // Counts the user-config calls in requests(0), which is compared before and after a check.
        return count(requests(0), "/user-management/user-config");
    }

    /** Idles the main looper (io threads deliver there, delayed posts run) until the value is there, at most 10 s. */
    private static <T> T await(Supplier<T> value) {
        // Each round moves the main looper's clock 50 ms, running any posts due, then sleeps 50 ms
        // of real time for the io threads. Over 200 rounds that is about 10 s. On timeout it
        // returns null and leaves the assert to the caller.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            T v = value.get();
            if (v != null) return v;
            sleep(50);
        }
        return null;
    }

    private static void idle(long millis) {
        // One 50 ms round per step, so idle(1000) runs 20 rounds.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            sleep(50);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Turns the checked exception into a test failure, so the lambdas and helpers need no
            // throws clause.
            throw new AssertionError(e);
        }
    }
}
