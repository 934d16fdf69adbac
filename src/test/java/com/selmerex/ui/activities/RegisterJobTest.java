/*
 * Robolectric tests of registration, link confirmation and password reset, driven through
 * AccountScreens helpers. StandIn.lastCode and StandIn.lastPassword read back what the server
 * issued for an address, which lets a test follow the confirmation link or check that a new
 * password was made.
 */
package com.selmerex.ui.activities;

import static com.selmerex.ui.activities.AccountScreens.PASSWORD;
import static com.selmerex.ui.activities.AccountScreens.newAccount;
import static com.selmerex.ui.activities.AccountScreens.openLink;
import static com.selmerex.ui.activities.AccountScreens.openLogin;
import static com.selmerex.ui.activities.AccountScreens.register;
import static com.selmerex.ui.activities.AccountScreens.signIn;
import static com.selmerex.ui.activities.AccountScreens.text;
import static com.selmerex.ui.activities.AccountScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.selmerex.R;
import com.selmerex.Screens;
import com.selmerex.standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 and 3: register, confirm through the e-mailed link, sign in; forgot password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void registerConfirmThroughTheLinkThenSignIn() {
        // nanoTime keeps the address unique, so it cannot already be registered by an earlier run.
        String email = "reg" + System.nanoTime() + "@fans.example";
        assertEquals("A verification code was sent to " + email, register(openLogin(), "Rita Register", email, PASSWORD));

        // The controller is kept so the success screen can be paused and resumed after signing in.
        ActivityController<SuccessRegistrationActivity> link = openLink(StandIn.lastCode(email));
        SuccessRegistrationActivity success = link.get();
        assertEquals(app.getString(R.string.success_registration), text(success, R.id.description));

        // Confirm asks the user to sign in and starts LoginActivity, which the test builds from
        // that started intent.
        success.findViewById(R.id.confirm).performClick();
        assertEquals(app.getString(R.string.please_sign_in), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(success).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        signIn(login, email, PASSWORD);

        assertTrue(login.isFinishing());
        // signed in, the user is back on the success screen, which still shows its answer
        link.pause().resume();
        Screens.settle(success.getWindow().getDecorView());
        assertEquals(app.getString(R.string.success_registration), text(success, R.id.description));
        // The signed-in user is stored under current:user in the default preferences and carries
        // the registered name.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getString("current:user", "").contains("Rita Register"));
    }

    @Test
    public void aWrongCodeShowsTheVerificationError() {
        // A code the server never issued shows the verification error in place of the success
        // text.
        assertEquals(app.getString(R.string.error_verification), text(openLink("not-a-code").get(), R.id.description));
    }

    @Test
    public void forgotPasswordSendsTheEmailAndShowsTheAnswer() {
        String email = newAccount("Fiona Forgot");
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        login.findViewById(R.id.forgot_password).performClick();
        // The answer arrives later, so the test waits until the message view is no longer empty.
        until(() -> !text(login, R.id.message).isEmpty());

        assertEquals("A new password was sent to " + email, text(login, R.id.message));
        // The server must have recorded a new password for this address.
        assertNotNull(StandIn.lastPassword(email));
    }
}
