/*
 * Robolectric tests that launch HomeActivity through the static helpers of Screens and
 * AccountScreens, act on its views or dialogs, and check the rows shown, the requests the app
 * sent, and the activities or service it started. Request checks follow one pattern: mark() is
 * taken just before an action and requests(m) is searched afterwards, so each assertion only sees
 * what was sent since that mark. The offline test sets the standin.offline system property and
 * clears it in finally, so a failing assertion cannot leave later tests without a server.
 */
package com.selmerex.ui.activities;

import static com.selmerex.Screens.count;
import static com.selmerex.Screens.find;
import static com.selmerex.Screens.launch;
import static com.selmerex.Screens.mark;
import static com.selmerex.Screens.openSearch;
import static com.selmerex.Screens.pull;
import static com.selmerex.Screens.requests;
import static com.selmerex.Screens.root;
import static com.selmerex.Screens.rows;
import static com.selmerex.Screens.search;
import static com.selmerex.Screens.shown;
import static com.selmerex.Screens.tap;
import static com.selmerex.ui.activities.AccountScreens.openLogin;
import static com.selmerex.ui.activities.AccountScreens.profileEntry;
import static com.selmerex.ui.activities.AccountScreens.showsProfileIcon;
import static com.selmerex.ui.activities.AccountScreens.signIn;
import static com.selmerex.ui.activities.AccountScreens.tapProfileEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerex.R;
import com.selmerex.Screens;
import com.selmerex.service.CheckForUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Job 1: the home screen (HomeActivity, the launcher) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeJobTest {

    @Test
    public void homeShowsCategoriesFeedMatchesAndStories() throws Exception {
        // The launcher intent is limited to this package, so resolving it proves HomeActivity is
        // the declared ACTION_MAIN/CATEGORY_LAUNCHER entry; if nothing resolved, reading
        // activityInfo would throw instead of failing the assertion.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(HomeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        HomeActivity a = launch().get();
        // getNextStartedService returns the oldest start recorded on the application shadow, so
        // any other service started before the update service during launch would make this fail.
        assertEquals(CheckForUpdateService.class.getName(),
                shadowOf(a.getApplication()).getNextStartedService().getComponent().getClassName());
        RecyclerView strip = a.findViewById(R.id.categories);
        // The strip's texts must match exactly and in order, so adding, renaming or reordering a
        // category breaks this check.
        assertEquals(Arrays.asList("Football", "Basketball", "Tennis", "Betting tips", "Betting"), Screens.texts(strip));
        assertEquals(Arrays.asList("Sport News Daily", "Match Day"), Screens.texts(a.findViewById(R.id.stories_recycler_view)));
        RecyclerView content = a.findViewById(R.id.content);
        // main news first (the newest main story as the large row), then the rest news, then
        // the live and upcoming match rows
        List<String> rows = rows(content);
        // Rows 2 and 3 are not checked, but index 4 must hold the tips article, which fixes how
        // many rows may come before it.
        assertTrue(rows.get(0), rows.get(0).contains("LIVE: Atletico Brava against Porto Azul"));
        assertTrue(rows.get(1), rows.get(1).contains("Northbridge United edge Riverside City in the derby"));
        assertTrue(rows.toString(), rows.get(4).contains("Tips of the day: derby and cup nights"));
        // The last five rows are joined into one string so that both match rows are found wherever
        // they sit in the tail; a match block longer than five rows could push one outside this
        // window.
        String matches = rows.subList(rows.size() - 5, rows.size()).toString();
        assertTrue(matches, matches.contains("67' | Football | Harbor Town | Eastfield Rovers"));
        assertTrue(matches, matches.contains("Euro Cup | Capital Hawks | Nordic Wolves"));
        // With the feed loaded, no view may show the no-news text; find returns null when no view
        // matches.
        assertNull(find(root(a), a.getString(R.string.no_news)));
    }

    @Test
    public void filtersSwitchNewsAndTheChosenOneSurvivesAResume() throws Exception {
        ActivityController<HomeActivity> c = launch();
        HomeActivity a = c.get();
        // Each filter tap gets a fresh mark and a settle of the view tree, so the request check
        // sees only the endpoint that this filter called.
        long m = mark();
        tap(find(root(a), "Newest"));
        Screens.settle(root(a));
        assertTrue(requests(m).contains("/news-by-date-desc/"));
        assertTrue(shown(a).contains("Tips of the day: derby and cup nights"));
        m = mark();
        tap(find(root(a), "Most read"));
        Screens.settle(root(a));
        assertTrue(requests(m).contains("/get-news-by-views"));
        // back from another screen: the list keeps the highlighted filter
        m = mark();
        // Pausing and resuming triggers a reload; requiring the views endpoint while forbidding
        // the default main-news endpoint is how the kept filter shows up.
        c.pause().resume();
        Screens.settle(root(a));
        String again = requests(m);
        assertTrue(again, again.contains("/get-news-by-views") && !again.contains("/get-main-news"));
        m = mark();
        // Home goes back to the default feed and its main-news request.
        tap(find(root(a), "Home"));
        Screens.settle(root(a));
        assertTrue(requests(m).contains("/get-main-news"));
        tap(find(root(a), "All news"));
        // All news does not filter the list in place; it starts ArchiveActivity instead.
        assertEquals(ArchiveActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshReloadsTheChosenFilter() throws Exception {
        HomeActivity a = launch().get();
        tap(find(root(a), "Newest"));
        Screens.settle(root(a));
        // The mark is taken after the filter has settled, so the count covers only the pull;
        // exactly one request shows that the reload uses the chosen filter and runs once.
        long m = mark();
        pull(a);
        assertEquals(1, count(requests(m), "/news-by-date-desc/"));
        // Once the reload ends the spinner must be off, otherwise the layout would keep showing
        // progress.
        assertFalse(((SwipeRefreshLayout) a.findViewById(R.id.pull_to_refresh)).isRefreshing());
    }

    @Test
    public void searchRunsFromFiveCharactersAndClearingReloads() throws Exception {
        HomeActivity a = launch().get();
        tap(find(root(a), "Newest"));
        Screens.settle(root(a));
        // opening the search field changes nothing
        long m = mark();
        openSearch(a);
        // No request to the API host at all is allowed just for opening the field.
        assertFalse(requests(m), requests(m).contains("api.sportnews.example"));
        // Four characters stay below the threshold and post nothing; the five-character "derby"
        // below is the first query that reaches the search endpoint.
        search(a, "Derb");
        assertFalse(requests(m).contains("/search-articles-by-query"));
        search(a, "derby");
        assertTrue(requests(m).contains("POST api.sportnews.example /search-articles-by-query"));
        RecyclerView content = a.findViewById(R.id.content);
        // The results must contain the matching article and drop an unrelated one, which shows the
        // list was replaced rather than appended to.
        String found = Screens.texts(content).toString();
        assertTrue(found, found.contains("Tips of the day: derby and cup nights"));
        assertFalse(found, found.contains("Euro Cup: home sides dominate round five"));
        // A query with no hits shows the no-news text.
        search(a, "qwertyz");
        assertNotNull(find(root(a), a.getString(R.string.no_news)));
        m = mark();
        // Clearing the query reloads the main news, not the Newest filter chosen before the
        // search.
        search(a, "");
        assertTrue(requests(m).contains("/get-main-news"));
        assertTrue(Screens.texts(content).contains("LIVE: Atletico Brava against Porto Azul"));
    }

    @Test
    public void profileEntryOpensSignInThenTheProfileWithTheUsersPicture() throws Exception {
        HomeActivity a = launch().get();
        // Signed out, the entry shows the generic icon and leads to LoginActivity; tapProfileEntry
        // returns the class name of the activity it started.
        assertTrue(showsProfileIcon(profileEntry(a)));
        assertEquals(LoginActivity.class.getName(), tapProfileEntry(a));
        signIn(openLogin(), "fan@sportnews.example", "matchday1");
        // A new HomeActivity is launched after signing in, so its entry is set up with the stored
        // account: the user's picture instead of the icon, opening ProfileActivity.
        HomeActivity signedIn = launch().get();
        assertFalse(showsProfileIcon(profileEntry(signedIn)));
        assertEquals(ProfileActivity.class.getName(), tapProfileEntry(signedIn));
    }

    @Test
    public void serversDownShowTheNoNetworkText() {
        System.setProperty("standin.offline", "1");
        try {
            HomeActivity a = launch().get();
            // shown(a) is the failure message, so a missing check-internet text reports what the
            // screen showed instead.
            assertNotNull(shown(a), find(root(a), a.getString(R.string.check_internet)));
        } finally {
            System.clearProperty("standin.offline");
        }
    }

    @Test
    public void privacyDialogOnFirstStartThenTheNotificationPromptOpensSettings() {
        // On a first start the privacy dialog is the latest dialog shown.
        HomeActivity a = launch().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        ((CheckBox) privacy.findViewById(R.id.terms_popup)).setChecked(true);
        // Idling the main looper runs the work posted by ticking the box, after which the privacy
        // dialog is gone and the notifications prompt is the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(privacy.isShowing());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The prompt's positive button must start SettingsActivity once the looper has run.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // the next start shows neither
        ShadowDialog.reset();
        // Because the dialog record was reset, getLatestDialog only reports dialogs from this
        // second launch, and null shows that both answers were remembered.
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
