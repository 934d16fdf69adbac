/*
 * Checks the favourite star and notification bell on an article's favourites rows, and the
 * favourites list reached from home. AccountScreens signs the reader in and opens an article. Each
 * tap is judged by the toast it brings, read by tap(), and the bell's effect is read back as
 * OneSignal push tags through pushTags(). The signed-in test turns notifications on through the
 * settings screen before using the bell; the signed-out test leaves them off and expects both star
 * and bell to refuse.
 */
package com.selmerex.ui.activities;

import static com.selmerex.ui.activities.AccountScreens.openArticle;
import static com.selmerex.ui.activities.AccountScreens.signedIn;
import static com.selmerex.ui.activities.AccountScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.onesignal.OneSignal;
import com.selmerex.R;
import com.selmerex.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 6: the star and bell of an article's favourites, and the favourites list opened from home. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesJobTest {

    @Test
    public void starAndBellAddAndRemoveAndTheListShowsTheFavouritesNews() {
        signedIn("Fred Favourite");
        notificationsOn();
        View riverside = favouriteRow(openArticle(), "Riverside City");

        assertEquals("Added to favourites.", tap(riverside, R.id.favourite_star));
        assertEquals("Notifications on.", tap(riverside, R.id.favourite_bell));
        // Turning the bell on adds push tag key "102", and turning it off later removes it.
        assertTrue(pushTags().has("102"));

        // A home screen built after the star is set leads its category strip with a Favourites
        // chip, which starts the category list.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.settle(home.getWindow().getDecorView());
        RecyclerView categories = home.findViewById(R.id.categories);
        assertTrue(Screens.texts(categories.getChildAt(0)).contains("Favourites"));
        categories.getChildAt(0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The controller is kept so the list screen can be paused and resumed later.
        ActivityController<CategoryDetailsActivity> listScreen = Robolectric.buildActivity(CategoryDetailsActivity.class, next).setup();
        CategoryDetailsActivity list = listScreen.get();
        Screens.settle(list.getWindow().getDecorView());
        List<String> shown = Screens.texts(list.findViewById(R.id.content));
        assertTrue(shown.toString(), shown.contains("Riverside City unveil new signing"));
        // The starred team's story is listed; a story about other teams is not.
        assertFalse(shown.toString(), shown.contains("Porto Azul book their place in the cup final"));
        // back from another screen: the list is loaded again in place of itself, not twice over
        int rows = ((RecyclerView) list.findViewById(R.id.content)).getAdapter().getItemCount();
        listScreen.pause().resume();
        Screens.settle(list.getWindow().getDecorView());
        // An unchanged item count after pause and resume shows the reload replaced the rows.
        assertEquals(rows, ((RecyclerView) list.findViewById(R.id.content)).getAdapter().getItemCount());

        // The same row view is tapped again, so the star and bell now toggle off.
        assertEquals("Removed from favourites.", tap(riverside, R.id.favourite_star));
        assertEquals("Notifications off.", tap(riverside, R.id.favourite_bell));
        assertFalse(pushTags().has("102"));
    }

    @Test
    public void signedOutWithNotificationsOffTheRowRefusesAndHomeHasNoFavourites() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.settle(home.getWindow().getDecorView());
        RecyclerView categories = home.findViewById(R.id.categories);
        // With nobody signed in, Football is the first chip, so no Favourites chip leads the
        // strip.
        assertEquals("Football", Screens.texts(categories.getChildAt(0)).get(0));

        View riverside = favouriteRow(openArticle(), "Riverside City");
        // Signed out, the star asks for a sign-in. With notifications off, the bell refuses and no
        // tag is added.
        assertEquals("Sign in to use favourites.", tap(riverside, R.id.favourite_star));
        assertEquals("Turn on notifications in settings first.", tap(riverside, R.id.favourite_bell));
        assertFalse(pushTags().has("102"));
    }

    private static void notificationsOn() {
        // SettingsActivity.launch needs an activity to start from, so a bare Activity hosts it and
        // its started intent is opened as the settings screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsActivity.launch(host);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Idling lays out the settings list before the switch in its first row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) settings.findViewById(R.id.content)).getChildAt(0).findViewById(R.id.settings_switch).performClick();
    }

    /** Scrolls the article to its favourites and returns the row of the named one. */
    static View favouriteRow(Activity article, String name) {
        RecyclerView content = article.findViewById(R.id.content);
        for (int i = 0; i < content.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and the looper idled. The nested favourites list is
            // looked up again each time, since it is found only while its row is attached.
            content.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView favourites = content.findViewById(R.id.favs_view);
            for (int row = 0; favourites != null && row < favourites.getChildCount(); row++) {
                // A child matches when any of its texts equals the name, and that child is
                // returned as the row to tap.
                if (Screens.texts(favourites.getChildAt(row)).contains(name)) {
                    return favourites.getChildAt(row);
                }
            }
        }
        throw new AssertionError("no favourite " + name);
    }

    /** Taps and returns the toast it brings. */
    static String tap(View row, int id) {
        // Resetting first makes sure the toast waited for is this tap's own, not one left by an
        // earlier tap.
        ShadowToast.reset();
        row.findViewById(id).performClick();
        // until waits for a toast to appear, since it can come after the tap has returned.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static JSONObject pushTags() {
        // getTags reports through a callback, so a one-slot array lets the lambda hand back its
        // result. A null result becomes an empty object, so has() returns false instead of
        // throwing.
        JSONObject[] tags = new JSONObject[1];
        OneSignal.getTags(t -> tags[0] = t == null ? new JSONObject() : t);
        return tags[0];
    }
}
