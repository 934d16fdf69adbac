/*
 * Checks the update data path under Robolectric: the config repository and the download feature
 * are taken from the app's dependency graph, the sport module's config is read, and its APK is
 * downloaded through the feature's observable. The download helper subscribes, pumps the main
 * looper until the stream ends, and hands back the last emitted file and any error. The same
 * feature then runs again after the expected checksum is replaced, to reach the MD5 failure.
 */
package com.selmerex.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.selmerex.exception.MD5NotEqualException;
import com.selmerex.internal.update.ApkUpdateFile;
import com.selmerex.internal.update.dto.UpdateConfig;
import com.selmerex.repository.entities.ApplicationConfigRepository;
import com.selmerex.ui.features.DownloadUpdateFeature;
import com.selmerex.ui.features.SportUpdateConfigFeature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

/** The update jobs through the app's own graph against the servers' stand-in: the module's config and its APK. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDataTest {

    /** Runs the download (delivered on the main thread) to its end: the last file seen, or the error. */
    private static Object[] download(Observable<ApkUpdateFile> update) throws InterruptedException {
        // Arrays rather than locals, because the anonymous subscriber can only capture effectively
        // final variables. Slot 0 keeps the latest file, and each progress emission overwrites it;
        // slot 1 keeps the error.
        Object[] outcome = new Object[2];
        boolean[] done = new boolean[1];
        update.subscribe(new Subscriber<ApkUpdateFile>() {
            @Override public void onNext(ApkUpdateFile file) { outcome[0] = file; }
            @Override public void onCompleted() { done[0] = true; }
            @Override public void onError(Throwable e) { outcome[1] = e; done[0] = true; }
        });
        // Idles the main looper every 20 ms for at most 20 s, since emissions are delivered there.
        // Both onCompleted and onError set the flag that ends the wait.
        for (long end = System.currentTimeMillis() + 20000; !done[0] && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("download did not end", done[0]);
        return outcome;
    }

    @Test
    public void moduleConfigAndApkWithItsMd5Check() throws Exception {
        ApplicationConfigRepository configs = Graph.provided("provideApplicationConfigRepositoryProvider");
        UpdateConfig sport = configs.getModuleUpdateConfig(new SportUpdateConfigFeature().getCurrentVersion());
        assertEquals("sport", sport.getModule());
        assertEquals("5.1", sport.getVersion());
        assertEquals("https://cdn.sportnews.example", configs.getApplicationSettings().getImagePrefix());

        DownloadUpdateFeature feature = Graph.built("getDownloadUpdateFeature");
        Object[] good = download(feature.initializeUpdate(sport));
        assertNull(good[1]);
        File apk = new File(((ApkUpdateFile) good[0]).getFilePath());
        // The file on disk must be exactly the size the config announces.
        assertEquals(sport.getFileSize(), apk.length());
        assertEquals(100, ((ApkUpdateFile) good[0]).getProgress());
        // the state handed to the screen as a Parcelable keeps its sizes
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable((ApkUpdateFile) good[0], 0);
        // Rewinds the parcel so the read starts at the object that was just written.
        parcel.setDataPosition(0);
        ApkUpdateFile handed = parcel.readParcelable(ApkUpdateFile.class.getClassLoader());
        assertEquals(apk.length(), handed.getFileSize());
        assertEquals(apk.length(), handed.getByteProgress());

        sport.setCheckSum("0123456789abcdef0123456789abcdef");
        // The failed checksum comes through onError, so it lands in slot 1 instead of being thrown
        // from the test.
        assertTrue(download(feature.initializeUpdate(sport))[1] instanceof MD5NotEqualException);
    }
}
