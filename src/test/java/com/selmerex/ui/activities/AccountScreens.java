package com.selmerex.ui.activities;

import static com.selmerex.Screens.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.github.abdularis.civ.AvatarImageView;

import com.selmerex.R;
import com.selmerex.Screens;
import com.selmerex.standin.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Test helper: the account screens opened and filled the way a user does. */
final class AccountScreens {

    static final String PASSWORD = "secret12";

    private AccountScreens() {
    }

    /** Idles the main looper until the condition holds (answers arrive from io threads). */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static NewsDetailsActivity openArticle() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewsDetailsActivity.openNewsDetails(host, 1);
        NewsDetailsActivity article = Robolectric.buildActivity(NewsDetailsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Screens.settle(article.getWindow().getDecorView());
        return article;
    }

    /** Taps the toolbar's profile item and starts the screen it asks for. */
    static <T extends Activity> T openFromProfileItem(Activity from, Class<T> expected) {
        shadowOf(from).clickMenuItem(R.id.profile);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        Screens.settle(screen.getWindow().getDecorView());
        return screen;
    }

    /** The toolbar's profile entry once it shows something: the user's picture or the profile icon. */
    static AvatarImageView profileEntry(Activity screen) {
        AvatarImageView entry = (AvatarImageView) menu(screen, R.id.profile).getActionView();
        until(() -> entry.getDrawable() != null);
        return entry;
    }

    static boolean showsProfileIcon(AvatarImageView entry) {
        return shadowOf(entry.getDrawable()).getCreatedFromResId() == R.drawable.ic_action_profile;
    }

    /** Taps the profile entry; returns the screen it asks for. */
    static String tapProfileEntry(Activity screen) {
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // what the screen started itself
        }
        profileEntry(screen).performClick();
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    static LoginActivity openLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.openLogin(host);
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Fills the form, taps sign in and waits until the screen closes or shows an answer. */
    static void signIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.sign_in).performClick();
        until(() -> login.isFinishing() || !text(login, R.id.message).isEmpty());
    }

    /** The first tap on register shows the name field, the second sends the form; returns the shown answer. */
    static String register(LoginActivity login, String name, String email, String password) {
        login.findViewById(R.id.register).performClick();
        ((EditText) login.findViewById(R.id.full_name)).setText(name);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.register).performClick();
        until(() -> !text(login, R.id.message).isEmpty());
        return text(login, R.id.message);
    }

    /** The verification link as the e-mail carries it, resolved through the manifest. */
    static ActivityController<SuccessRegistrationActivity> openLink(String code) {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.sportnews.example/verify/" + code));
        assertEquals(SuccessRegistrationActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        ActivityController<SuccessRegistrationActivity> success = Robolectric.buildActivity(SuccessRegistrationActivity.class, view).setup();
        until(() -> !text(success.get(), R.id.description).isEmpty());
        return success;
    }

    /** A registered and confirmed account, made through the screens; returns its e-mail. */
    static String newAccount(String name) {
        String email = "acc" + System.nanoTime() + "@fans.example";
        register(openLogin(), name, email, PASSWORD);
        openLink(StandIn.lastCode(email));
        return email;
    }

    /** Signs in with a new account on the sign-in screen; returns its e-mail. */
    static String signedIn(String name) {
        String email = newAccount(name);
        LoginActivity login = openLogin();
        signIn(login, email, PASSWORD);
        assertTrue(login.isFinishing());
        return email;
    }
}
