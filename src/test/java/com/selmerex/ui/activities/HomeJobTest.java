package com.selmerex.ui.activities;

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

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerex.R;
import com.selmerex.Screens;
import com.selmerex.service.CheckForUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 1: the home screen (HomeActivity, the launcher) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeJobTest {

    // ---- helpers shared by the job tests of this package ----

    /** The first visible TextView showing exactly this text, or null. */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the view, or the nearest ancestor that listens for clicks (a list row). */
    static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View v, int action, float x) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static long mark() throws Exception {
        return Files.size(Paths.get(System.getProperty("standin.log")));
    }

    /** The requests that reached the stand-in since mark, one "METHOD host path status" a line. */
    static String requests(long mark) throws Exception {
        byte[] b = Files.readAllBytes(Paths.get(System.getProperty("standin.log")));
        return new String(b, (int) mark, b.length - (int) mark, StandardCharsets.UTF_8);
    }

    static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /** Each row's texts, scrolling the list through all of its rows. */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            out.add(String.join(" | ", Screens.texts(list.findViewHolderForAdapterPosition(i).itemView)));
        }
        return out;
    }

    /** Scrolls the list to the first row showing this text and taps that row. */
    static void tapRow(RecyclerView list, String text) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                tap(list.findViewHolderForAdapterPosition(i).itemView);
                return;
            }
        }
        throw new AssertionError(text + " not in " + rows);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static String shown(Activity a) {
        return Screens.texts(root(a)).toString();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        Screens.settle(root(c.get()));
        return c;
    }

    static ActivityController<HomeActivity> launch() {
        return open(HomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Taps the toolbar's search, which opens its field. */
    static void openSearch(Activity a) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).expandActionView();
        Screens.settle(root(a));
    }

    /** Opens the toolbar's search and types the query. */
    static void search(Activity a, String query) {
        openSearch(a);
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(query, false);
        Screens.settle(root(a));
    }

    /**
     * Pulls the list down. The gesture starts the spinner; the spinner's end, which would call the
     * screen's refresh listener, needs a drawn frame that Robolectric does not make, so the
     * listener the screen set is called here.
     */
    static void pull(Activity a) throws Exception {
        SwipeRefreshLayout srl = a.findViewById(R.id.pull_to_refresh);
        long t = SystemClock.uptimeMillis();
        int x = srl.getWidth() / 2;
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            srl.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 610, 0));
        assertTrue("the pull shows the spinner", srl.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        Screens.settle(root(a));
    }

    // ---- the job ----

    @Test
    public void homeShowsCategoriesFeedMatchesAndStories() throws Exception {
        HomeActivity a = launch().get();
        assertEquals(CheckForUpdateService.class.getName(),
                shadowOf(a.getApplication()).getNextStartedService().getComponent().getClassName());
        RecyclerView strip = a.findViewById(R.id.categories);
        assertEquals(Arrays.asList("Football", "Basketball", "Tennis", "Betting tips", "Betting"), Screens.texts(strip));
        assertEquals(Arrays.asList("Sport News Daily", "Match Day"), Screens.texts(a.findViewById(R.id.stories_recycler_view)));
        RecyclerView content = a.findViewById(R.id.content);
        // main news first (the newest main story as the large row), then the rest news, then
        // the live and upcoming match rows
        List<String> rows = rows(content);
        assertTrue(rows.get(0), rows.get(0).contains("LIVE: Atletico Brava against Porto Azul"));
        assertTrue(rows.get(1), rows.get(1).contains("Northbridge United edge Riverside City in the derby"));
        assertTrue(rows.toString(), rows.get(4).contains("Tips of the day: derby and cup nights"));
        String matches = rows.subList(rows.size() - 5, rows.size()).toString();
        assertTrue(matches, matches.contains("67' | Football | Harbor Town | Eastfield Rovers"));
        assertTrue(matches, matches.contains("Euro Cup | Capital Hawks | Nordic Wolves"));
        assertNull(find(root(a), a.getString(R.string.no_news)));
    }

    @Test
    public void filtersSwitchNewsAndTheChosenOneSurvivesAResume() throws Exception {
        ActivityController<HomeActivity> c = launch();
        HomeActivity a = c.get();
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
        c.pause().resume();
        Screens.settle(root(a));
        String again = requests(m);
        assertTrue(again, again.contains("/get-news-by-views") && !again.contains("/get-main-news"));
        m = mark();
        tap(find(root(a), "Home"));
        Screens.settle(root(a));
        assertTrue(requests(m).contains("/get-main-news"));
        tap(find(root(a), "All news"));
        assertEquals(ArchiveActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshReloadsTheChosenFilter() throws Exception {
        HomeActivity a = launch().get();
        tap(find(root(a), "Newest"));
        Screens.settle(root(a));
        long m = mark();
        pull(a);
        assertEquals(1, count(requests(m), "/news-by-date-desc/"));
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
        assertFalse(requests(m), requests(m).contains("api.sportnews.example"));
        search(a, "Derb");
        assertFalse(requests(m).contains("/search-articles-by-query"));
        search(a, "derby");
        assertTrue(requests(m).contains("POST api.sportnews.example /search-articles-by-query"));
        RecyclerView content = a.findViewById(R.id.content);
        String found = Screens.texts(content).toString();
        assertTrue(found, found.contains("Tips of the day: derby and cup nights"));
        assertFalse(found, found.contains("Euro Cup: home sides dominate round five"));
        search(a, "qwertyz");
        assertNotNull(find(root(a), a.getString(R.string.no_news)));
        m = mark();
        search(a, "");
        assertTrue(requests(m).contains("/get-main-news"));
        assertTrue(Screens.texts(content).contains("LIVE: Atletico Brava against Porto Azul"));
    }

    @Test
    public void profileEntryOpensSignInThenTheProfileWithTheUsersPicture() throws Exception {
        HomeActivity a = launch().get();
        assertTrue(showsProfileIcon(profileEntry(a)));
        assertEquals(LoginActivity.class.getName(), tapProfileEntry(a));
        signIn(openLogin(), "fan@sportnews.example", "matchday1");
        HomeActivity signedIn = launch().get();
        assertFalse(showsProfileIcon(profileEntry(signedIn)));
        assertEquals(ProfileActivity.class.getName(), tapProfileEntry(signedIn));
    }

    @Test
    public void serversDownShowTheNoNetworkText() {
        System.setProperty("standin.offline", "1");
        try {
            HomeActivity a = launch().get();
            assertNotNull(shown(a), find(root(a), a.getString(R.string.check_internet)));
        } finally {
            System.clearProperty("standin.offline");
        }
    }

    @Test
    public void privacyDialogOnFirstStartThenTheNotificationPromptOpensSettings() {
        HomeActivity a = launch().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        ((CheckBox) privacy.findViewById(R.id.terms_popup)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(privacy.isShowing());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // the next start shows neither
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
