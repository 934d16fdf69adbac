/*
 * Tests ArchiveActivity, opened from the home screen's "all news" item, on a fixed screen size.
 * Each step takes a mark() and then checks requests(m) for the paths that step caused, along with
 * the adapter's item count and the row texts. The category endpoint carries a category id, page
 * size 10, an offset and either a day or 0. The all-categories endpoint carries the page size and
 * the offset. Taps reset the click debounce and settle the view tree before anything is checked.
 */
package com.selmerex.ui.activities;

import static com.selmerex.Screens.find;
import static com.selmerex.Screens.launch;
import static com.selmerex.Screens.mark;
import static com.selmerex.Screens.open;
import static com.selmerex.Screens.openSearch;
import static com.selmerex.Screens.pull;
import static com.selmerex.Screens.requests;
import static com.selmerex.Screens.root;
import static com.selmerex.Screens.rows;
import static com.selmerex.Screens.search;
import static com.selmerex.Screens.tap;
import static com.selmerex.ui.activities.AccountScreens.openLogin;
import static com.selmerex.ui.activities.AccountScreens.profileEntry;
import static com.selmerex.ui.activities.AccountScreens.showsProfileIcon;
import static com.selmerex.ui.activities.AccountScreens.signIn;
import static com.selmerex.ui.activities.AccountScreens.tapProfileEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerex.R;
import com.selmerex.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Job 3: ArchiveActivity, opened by the home screen's "all news" filter, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ArchiveJobTest {

    @Before
    public void enableClicks() {
        // Clears the click debounce so the first tap in each test is handled.
        butterknife.internal.Debounce.reset();
    }

    private static ArchiveActivity openArchive() {
        HomeActivity home = launch().get();
        tap(find(root(home), home.getString(R.string.all_news)));
        // Opens the intent that the home screen queued for the archive.
        return open(ArchiveActivity.class, shadowOf(home).getNextStartedActivity()).get();
    }

    private static String day(int daysBack) {
        // Counts back from the current day; Calendar carries the change across month and year
        // ends.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        // Locale.ROOT keeps the yyyy-MM-dd digits and format fixed, matching the day segment of
        // the request path.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
    }

    private static String list(ArchiveActivity a) {
        return rows((RecyclerView) a.findViewById(R.id.content)).toString();
    }

    /**
     * Resets the debounce on every tap, so taps in quick succession are not swallowed.
     */
    private static void click(ArchiveActivity a, int id) {
        butterknife.internal.Debounce.reset();
        a.findViewById(id).performClick();
        Screens.settle(root(a));
    }

    private static void up(ArchiveActivity a) {
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child, so clicking each ImageButton
        // presses up.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        Screens.settle(root(a));
    }

    @Test
    public void daysAndTheDatePickerLoadThatDayAndUpWalksBack() throws Exception {
        ArchiveActivity a = openArchive();
        RecyclerView content = a.findViewById(R.id.content);
        // The first page holds 10 rows.
        assertEquals(10, content.getAdapter().getItemCount());
        List<String> strip = Screens.texts(a.findViewById(R.id.categories));
        assertTrue(strip.toString(), strip.containsAll(Arrays.asList("Football", "Basketball", "Tennis", "Betting tips")));
        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DAY_OF_MONTH, -2);
        String weekday = new SimpleDateFormat("EEEE", Locale.getDefault()).format(twoDaysAgo.getTime());
        assertTrue(Screens.texts(root(a)).containsAll(Arrays.asList(weekday, "Yesterday", "Today")));
        // endless scroll appends the next page
        long m = mark();
        // Scrolling to the last row triggers the next page at offset 10, and 2 more rows arrive,
        // making 12.
        content.scrollToPosition(9);
        Screens.settle(root(a));
        assertTrue(requests(m).contains("/all-archive-infinite-news/10/10 "));
        assertEquals(12, content.getAdapter().getItemCount());

        m = mark();
        click(a, R.id.yesterday);
        assertTrue(requests(m).contains("/news-by-category-id/0/10/0/" + day(1) + " "));
        // Yesterday's list lacks that article; the day before's list has it.
        assertFalse(list(a).contains("Pro League star ruled out for six weeks"));
        m = mark();
        click(a, R.id.two_days_ago);
        assertTrue(requests(m).contains("/news-by-category-id/0/10/0/" + day(2) + " "));
        assertTrue(list(a).contains("Pro League star ruled out for six weeks"));
        // the picker: the last seven days, up to today
        click(a, R.id.calendar);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        long now = System.currentTimeMillis();
        // The picker allows the last seven days: 7 × 86,400,000 ms back from now up to now, each
        // within a minute.
        assertTrue(Math.abs(picker.getDatePicker().getMinDate() - (now - 7 * 86400000L)) < 60000);
        assertTrue(Math.abs(picker.getDatePicker().getMaxDate() - now) < 60000);
        Calendar five = Calendar.getInstance();
        five.add(Calendar.DAY_OF_MONTH, -5);
        picker.updateDate(five.get(Calendar.YEAR), five.get(Calendar.MONTH), five.get(Calendar.DAY_OF_MONTH));
        m = mark();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(root(a));
        assertTrue(requests(m).contains("/news-by-category-id/0/10/0/" + day(5) + " "));
        assertTrue(list(a), list(a).contains("Weekend betting guide"));
        assertFalse(list(a).contains("Pro League star ruled out for six weeks"));
        // up walks back through the chosen days, then leaves
        for (int back : new int[] {2, 1}) {
            m = mark();
            up(a);
            assertTrue(requests(m), requests(m).contains("/news-by-category-id/0/10/0/" + day(back) + " "));
        }
        m = mark();
        up(a);
        assertTrue(requests(m), requests(m).contains("/news-by-category-id/0/10/0/" + day(0) + " "));
        assertFalse(a.isFinishing());
        up(a);
        assertTrue(a.isFinishing());
        m = mark();
        // The activity is finishing but not destroyed, so its chip still sends a request.
        click(a, R.id.today);
        assertTrue(requests(m).contains("/news-by-category-id/0/10/0/" + day(0) + " "));
    }

    @Test
    public void categoryChipsAndTheAllSwitchFilterTheListAndPullReloadsIt() throws Exception {
        ArchiveActivity a = openArchive();
        CompoundButton all = a.findViewById(R.id.all);
        // The all-categories switch starts on.
        assertTrue(all.isChecked());
        long m = mark();
        tap(find(a.findViewById(R.id.categories), "Football"));
        Screens.settle(root(a));
        assertFalse(all.isChecked());
        // Choosing a chip turns the switch off and loads category 1 with 7 rows.
        assertTrue(requests(m), requests(m).contains("/news-by-category-id/1/10/0/0 "));
        assertEquals(7, ((RecyclerView) a.findViewById(R.id.content)).getAdapter().getItemCount());
        m = mark();
        openSearch(a);
        // Opening the search sends no request to the API and keeps the list.
        assertFalse("opening the search changes nothing", requests(m).contains("api.sportnews.example"));
        assertEquals(7, ((RecyclerView) a.findViewById(R.id.content)).getAdapter().getItemCount());
        tap(find(a.findViewById(R.id.categories), "Basketball"));
        Screens.settle(root(a));
        assertTrue(requests(m), requests(m).contains("/news-by-category-id/2/10/0/0 "));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.content)).getAdapter().getItemCount());
        m = mark();
        pull(a);
        assertTrue(requests(m), requests(m).contains("/news-by-category-id/2/10/0/0 "));
        // A pull reloads the chosen category from offset 0.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.content)).getAdapter().getItemCount());
        m = mark();
        all.performClick();
        Screens.settle(root(a));
        assertTrue(requests(m), requests(m).contains("/all-archive-infinite-news/10/0 "));
        // Turning the switch on loads all categories from offset 0.
        assertEquals(10, ((RecyclerView) a.findViewById(R.id.content)).getAdapter().getItemCount());
        // with "all" on, a pull and the next page load all categories, not the chosen one
        m = mark();
        pull(a);
        ((RecyclerView) a.findViewById(R.id.content)).scrollToPosition(9);
        Screens.settle(root(a));
        assertTrue(requests(m), requests(m).contains("/all-archive-infinite-news/10/0 "));
        assertTrue(requests(m), requests(m).contains("/all-archive-infinite-news/10/10 "));
        // With the switch on, pull and paging use the all-categories endpoint, and the chosen
        // category is not requested.
        assertFalse(requests(m), requests(m).contains("/news-by-category-id/2/"));
        m = mark();
        all.performClick();
        Screens.settle(root(a));
        // Turning the switch off brings back the last chosen category.
        assertTrue(requests(m), requests(m).contains("/news-by-category-id/2/10/0/0 "));
    }

    @Test
    public void searchRunsFromSixCharactersAndClearingReloads() throws Exception {
        ArchiveActivity a = openArchive();
        RecyclerView content = a.findViewById(R.id.content);
        // Scrolls to the end first, so the paging offset has moved past the first page.
        content.scrollToPosition(9);
        Screens.settle(root(a));
        long m = mark();
        search(a, "Derby");
        // "Derby" has five characters, one short of the six a search needs.
        assertFalse(requests(m).contains("/search-articles-by-query"));
        // a query cleared before it ran shows the first page again, not the one after the last
        search(a, "");
        // Clearing reloads offset 0 rather than continuing from the page after the last one
        // loaded.
        assertTrue(requests(m), requests(m).contains("/all-archive-infinite-news/10/0 "));
        assertEquals(10, content.getAdapter().getItemCount());
        search(a, "Northbridge");
        // "Northbridge" is long enough, so the query is sent.
        assertTrue(requests(m).contains("/search-articles-by-query"));
        String found = list(a);
        assertTrue(found, found.contains("Northbridge United edge Riverside City in the derby"));
        assertFalse(found, found.contains("Weekend betting guide"));
        // Results are not paged, so no refresh spinner shows under them.
        assertFalse("no page is asked for under the results", ((SwipeRefreshLayout) a.findViewById(R.id.pull_to_refresh)).isRefreshing());
        m = mark();
        search(a, "");
        // Clearing a query that ran reloads the first page and shows the list again.
        assertTrue(requests(m), requests(m).contains("/all-archive-infinite-news/10/0 "));
        assertEquals(View.VISIBLE, a.findViewById(R.id.content).getVisibility());
        assertEquals(10, ((RecyclerView) a.findViewById(R.id.content)).getAdapter().getItemCount());
    }

    @Test
    public void profileEntryShowsTheUsersPictureAndOpensTheProfile() {
        signIn(openLogin(), "fan@sportnews.example", "matchday1");
        ArchiveActivity a = openArchive();
        // Once signed in, the toolbar entry shows the user's picture instead of the profile icon.
        assertFalse(showsProfileIcon(profileEntry(a)));
        assertEquals(ProfileActivity.class.getName(), tapProfileEntry(a));
    }
}
