/*
 * Robolectric tests of SettingsActivity, opened from the home menu, directly by intent, or from
 * the first-run prompt. Row 0 of the list holds the notifications switch and row 1 the theme
 * switch; tests click them, then read the default shared preferences and a reopened screen. The
 * theme is judged by resolving isLightTheme on an activity's theme, and a screen started after the
 * change must be dark.
 */
package com.selmerex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.R;
import com.selmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: settings from the menu and from the first-run prompt; the stored switches and the theme. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    /**
     * The app's default preferences, where the switches are stored and read back.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void switchesAreStoredKeptAndTheThemeAppliesOnTheNextScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.settings);
        SettingsActivity settings = start(shadowOf(home).getNextStartedActivity());
        // Before any switch is touched, the theme resolves as light.
        assertTrue(isLightTheme(settings));

        switchAt(settings, 0).performClick();
        switchAt(settings, 1).performClick();
        Screens.settle(settings.getWindow().getDecorView());

        assertTrue(prefs.getBoolean("ONESIGNAL_NOTIFICATIONS", false));
        // The theme switch stores 1 under global:theme; the -1 default would show that the key is
        // missing.
        assertEquals(1, prefs.getInt("global:theme", -1));
        SettingsActivity reopened = start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        assertTrue(switchAt(reopened, 0).isChecked());
        assertTrue(switchAt(reopened, 1).isChecked());
        // A LoginActivity started after the change resolves isLightTheme to false, so the stored
        // theme applies to the next screen.
        assertFalse(isLightTheme(start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class))));
    }

    @Test
    public void aRecycledSwitchRowChangesNoSettingOfItsOldRow() {
        SettingsActivity settings = start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        switchAt(settings, 0).performClick();
        Screens.settle(settings.getWindow().getDecorView());
        // the theme row's holder (off) bound to the notifications row (on), as scrolling does
        RecyclerView content = settings.findViewById(R.id.content);
        // Binding the holder of child 1 at position 0 copies what recycling does; this must change
        // neither setting, so notifications stay on and the theme stays unset.
        content.getAdapter().bindViewHolder(content.getChildViewHolder(content.getChildAt(1)), 0);
        assertTrue(prefs.getBoolean("ONESIGNAL_NOTIFICATIONS", false));
        assertNotEquals(1, prefs.getInt("global:theme", -1));
    }

    @Test
    public void theFirstRunPromptOpensSettings() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the privacy policy comes first: ticking its box brings the notifications prompt
        ShadowDialog.getLatestDialog().findViewById(R.id.terms_popup).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button must start SettingsActivity once the main looper has run.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    private static SettingsActivity start(Intent intent) {
        // Builds, sets up and settles the activity, so the list rows exist when switchAt reads
        // them.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        Screens.settle(settings.getWindow().getDecorView());
        return settings;
    }

    private static SwitchCompat switchAt(SettingsActivity settings, int row) {
        RecyclerView content = settings.findViewById(R.id.content);
        // Reads child views, so the row must be laid out; a child index equals the adapter
        // position only while the list is not scrolled.
        return content.getChildAt(row).findViewById(R.id.settings_switch);
    }

    private static boolean isLightTheme(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.isLightTheme, value, true);
        // A nonzero data value means the attribute resolved to true.
        return value.data != 0;
    }
}
