/*
 * Robolectric tests of ProfileActivity, each opened from an article's profile entry after
 * AccountScreens.signedIn has created and signed in an account. Results that arrive later are
 * awaited with until, which polls until a toast appears; ShadowToast.reset comes first, so a toast
 * from an earlier step cannot end the wait.
 */
package com.selmerex.ui.activities;

import static com.selmerex.Screens.mark;
import static com.selmerex.Screens.requests;
import static com.selmerex.ui.activities.AccountScreens.openArticle;
import static com.selmerex.ui.activities.AccountScreens.openFromProfileItem;
import static com.selmerex.ui.activities.AccountScreens.signIn;
import static com.selmerex.ui.activities.AccountScreens.signedIn;
import static com.selmerex.ui.activities.AccountScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.selmerex.R;
import com.selmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Job 4: the profile of the signed-in user, a new avatar, a new password, logging out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    /**
     * Path prefix of account images, looked for in the upload request, the download request and
     * the stored user.
     */
    private static final String KEY = "/cdn3.mediahub.example/upload/Account/Image/";

    @Test
    public void showsTheUserAndUploadsThePickedAvatar() throws Exception {
        signedIn("Paula Picture");
        ProfileActivity profile = openFromProfileItem(openArticle(), ProfileActivity.class);
        assertTrue(Screens.texts(profile.getWindow().getDecorView()).contains("Paula Picture"));

        // Tapping the picture starts a chooser for a result; the test answers it with a small file
        // it writes into the cache dir.
        profile.findViewById(R.id.profile).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        File picked = new File(profile.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ShadowToast.reset();
        long logged = mark();
        // receiveResult delivers RESULT_OK with the file's URI as if the user had picked it, which
        // starts the upload.
        shadowOf(profile).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        Screens.settle(profile.getWindow().getDecorView());

        assertEquals("Your data is saved", ShadowToast.getTextOfLatestToast());
        // The stored user must now hold an avatar URL under KEY.
        String stored = PreferenceManager.getDefaultSharedPreferences(profile).getString("current:user", "");
        assertTrue(stored, stored.contains("https://s3.eu-central-1.amazonaws.com" + KEY));
        String requests = requests(logged);
        assertTrue(requests, requests.contains("PUT s3.eu-west-3.amazonaws.com " + KEY));
        // (?s) lets . span several log lines, and \S+ stands for the file name after KEY, so this
        // needs a GET under the key that returned 200.
        assertTrue(requests, requests.matches("(?s).*GET s3.eu-central-1.amazonaws.com " + KEY + "\\S+ 200.*"));
    }

    @Test
    public void changesThePasswordAndLogsOut() {
        String email = signedIn("Pete Password");
        ProfileActivity profile = openFromProfileItem(openArticle(), ProfileActivity.class);
        ((EditText) profile.findViewById(R.id.old_input)).setText(AccountScreens.PASSWORD);
        ((EditText) profile.findViewById(R.id.input)).setText("newsecret34");
        ShadowToast.reset();
        // Submitting the old and new passwords must end with the saved-data toast.
        profile.findViewById(R.id.submit).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your data is saved", ShadowToast.getTextOfLatestToast());

        // Logging out finishes the profile; the entry then leads to LoginActivity, where only the
        // new password is tried, so success shows the change took effect.
        profile.findViewById(R.id.logout).performClick();
        assertTrue(profile.isFinishing());
        LoginActivity login = openFromProfileItem(openArticle(), LoginActivity.class);
        signIn(login, email, "newsecret34");
        assertTrue(login.isFinishing());
    }

    @Test
    public void withTheServerDownTheProfileAsksToCheckTheConnection() {
        signedIn("Olga Offline");
        NewsDetailsActivity article = openArticle();
        // The property is set after the article has opened, so only the profile's own load fails;
        // finally clears it for later tests.
        System.setProperty("standin.offline", "1");
        try {
            ShadowToast.reset();
            openFromProfileItem(article, ProfileActivity.class);
            until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Check your internet connection.", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("standin.offline");
        }
    }
}
