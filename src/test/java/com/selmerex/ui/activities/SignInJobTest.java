/*
 * Drives the sign-in screen, opened from an article's profile item through the AccountScreens
 * helpers, and checks the result in the default shared preferences. A right password closes the
 * login screen and stores a token and a user record, and after that the same article's profile
 * item leads to the profile screen. A wrong password keeps the screen open, shows the server's
 * message and stores nothing.
 */
package com.selmerex.ui.activities;

import static com.selmerex.ui.activities.AccountScreens.openArticle;
import static com.selmerex.ui.activities.AccountScreens.openFromProfileItem;
import static com.selmerex.ui.activities.AccountScreens.signIn;
import static com.selmerex.ui.activities.AccountScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selmerex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the profile item of an article opens sign-in without a session and the profile with one. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {

    /**
     * Robolectric gives each test a fresh application, so one test's sign-in is not seen by the
     * other test's reads.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void rightPasswordSignsInStoresTheUserAndTokenAndReturns() {
        NewsDetailsActivity article = openArticle();
        LoginActivity login = openFromProfileItem(article, LoginActivity.class);

        signIn(login, "fan@sportnews.example", "matchday1");

        assertTrue(login.isFinishing());
        assertFalse(prefs.getString("current:user:token", "").isEmpty());
        assertTrue(prefs.getString("current:user", "").contains("Sam Fan"));
        // Passing ProfileActivity here checks that the profile item now leads to the profile
        // screen, because a session is stored.
        openFromProfileItem(article, ProfileActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStoresNothing() {
        LoginActivity login = openFromProfileItem(openArticle(), LoginActivity.class);

        signIn(login, "fan@sportnews.example", "not-the-password");

        // The login screen staying up lets the user try again.
        assertFalse(login.isFinishing());
        assertTrue(text(login, R.id.message).contains("Wrong e-mail or password"));
        // Both keys must stay unset, so a failed sign-in writes neither a token nor a user record.
        assertEquals("", prefs.getString("current:user:token", ""));
        assertEquals("", prefs.getString("current:user", ""));
    }
}
