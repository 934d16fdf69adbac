/*
 * Opens CategoryDetailsActivity by the routes the app uses: a home chip, a row's sport label, an
 * article's tag and writer, and a sub-category chip. It checks the toolbar title, the sub-category
 * chips, the row count and the requests each list makes. follow() takes the intent the current
 * screen started, asserts it targets the category screen and opens it, so it must come right after
 * the tap that queued that intent. Request checks take mark() before an action and count paths in
 * requests(m) after it. That is how paging, reloads and search are shown to load each page once.
 */
package com.selmerex.ui.activities;

import static com.selmerex.Screens.count;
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
import static com.selmerex.Screens.shown;
import static com.selmerex.Screens.tap;
import static com.selmerex.Screens.tapRow;
import static com.selmerex.ui.activities.AccountScreens.profileEntry;
import static com.selmerex.ui.activities.AccountScreens.showsProfileIcon;
import static com.selmerex.ui.activities.AccountScreens.tapProfileEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.R;
import com.selmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Job 2: CategoryDetailsActivity opened the ways the app opens it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h480dp")
public class CategoryListJobTest {

    /** Opens the screen from the intent the activity on screen started, and returns it. */
    private static ActivityController<CategoryDetailsActivity> follow(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so a second call without a new
        // tap gets null and fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return open(CategoryDetailsActivity.class, intent);
    }

    private static String title(Activity a) {
        // String.valueOf turns a null title into "null" rather than throwing, so an untitled
        // screen fails the equality check instead.
        return String.valueOf(((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
    }

    private static int items(Activity a) {
        // Counts the adapter's items, not the attached views, so rows off screen count too.
        return ((RecyclerView) a.findViewById(R.id.content)).getAdapter().getItemCount();
    }

    /** Scrolls the list until a row holding a view with this id is shown, and returns that view. */
    private static View rowWith(Activity a, int id) {
        RecyclerView list = a.findViewById(R.id.content);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and the main looper idled so its holder is laid out.
            // findViewHolderForAdapterPosition can still return null for a position that is not
            // attached.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View v = holder == null ? null : holder.itemView.findViewById(id);
            // Only a visible view counts, since other row types may hold the id but hide it.
            if (v != null && v.getVisibility() == View.VISIBLE) return v;
        }
        // The id's resource name makes the failure message readable.
        throw new AssertionError("no row with " + a.getResources().getResourceEntryName(id));
    }

    @Test
    public void categoryChipOpensItsListAndSubcategoriesAndEachPageLoadsOnce() throws Exception {
        HomeActivity home = launch().get();
        long m = mark();
        tap(find(root(home), "Football"));
        ActivityController<CategoryDetailsActivity> c = follow(home);
        CategoryDetailsActivity a = c.get();
        assertEquals("Football", title(a));
        assertEquals(Arrays.asList("Premier Division", "Liga Sol"), Screens.texts(a.findViewById(R.id.categories)));
        assertEquals(7, items(a));
        assertTrue(shown(a).contains("LIVE: Atletico Brava against Porto Azul"));
        assertNull("no 'no news' over a filled list", find(root(a), a.getString(R.string.no_news)));
        // scrolling to the end asks for the next page (empty here) once
        RecyclerView list = a.findViewById(R.id.content);
        // Scrolling 3000 pixels reaches the end of the seven rows and asks for the next page. The
        // third path number moves from 0 to 10, one page of 10 further on.
        list.scrollBy(0, 3000);
        Screens.settle(root(a));
        String pages = requests(m);
        // Each page path is counted separately; a count of 2 means the same page was requested
        // twice.
        assertEquals(pages, 1, count(pages, "/news-by-category-id/1/10/0/0"));
        assertEquals(pages, 1, count(pages, "/news-by-category-id/1/10/10/0"));
        assertNull("no 'no news' over a filled list", find(root(a), a.getString(R.string.no_news)));
        // back from another screen (which loads on), then scrolling: no page more than one a load
        c.pause().resume();
        Screens.settle(root(a));
        m = mark();
        // After the resume, scrolling up and down again must request no category page at all.
        // requests(m) is the assertion message, so a failure shows what was sent.
        list.scrollBy(0, -3000);
        list.scrollBy(0, 3000);
        Screens.settle(root(a));
        assertEquals(requests(m), 0, count(requests(m), "/news-by-category-id/"));
        // a sub-category chip opens that sub-category
        tap(find(root(a), "Premier Division"));
        CategoryDetailsActivity sub = follow(a).get();
        assertEquals("Premier Division", title(sub));
        // A sub-category screen shows its own chips, here the teams.
        assertEquals(Arrays.asList("Northbridge United", "Riverside City"), Screens.texts(sub.findViewById(R.id.categories)));
        assertEquals(3, items(sub));
    }

    @Test
    public void rowSportLabelTagAndWriterOpenTheirListsAndReloadThem() throws Exception {
        HomeActivity home = launch().get();
        // the main news row's sport label: the story's primary category
        long m = mark();
        // The first child of home's list is the main news row. Its sport label opens the story's
        // primary category, requested by id 12.
        tap(((RecyclerView) home.findViewById(R.id.content)).getChildAt(0).findViewById(R.id.sport));
        CategoryDetailsActivity sport = follow(home).get();
        assertTrue(requests(m), requests(m).contains("/news-by-category-id/12/10/0/0"));
        assertEquals("Liga Sol", title(sport));
        assertEquals(Arrays.asList("Porto Azul", "Atletico Brava"), Screens.texts(sport.findViewById(R.id.categories)));
        // an article's tag and writer
        tapRow(home.findViewById(R.id.content), "Northbridge United edge Riverside City in the derby");
        NewsDetailsActivity article = open(NewsDetailsActivity.class, shadowOf(home).getNextStartedActivity()).get();
        m = mark();
        // rowWith scrolls the article to the tag flow layout. The Derby chip in it opens a tag
        // list loaded by tag id 4, whose path has one number fewer than a category page.
        tap(find(rowWith(article, R.id.flow_layout), "Derby"));
        CategoryDetailsActivity tag = follow(article).get();
        assertTrue(requests(m), requests(m).contains("/news-by-tag-id/4/10/0"));
        assertEquals("Derby", title(tag));
        // Tag and writer lists hide the sub-category chips.
        assertEquals(View.GONE, tag.findViewById(R.id.categories).getVisibility());
        assertEquals(2, items(tag));
        // A pull reloads the list. The count staying at 2 shows the reload replaces the rows
        // rather than appending them.
        pull(tag);
        assertEquals("a pull shows each story once", 2, items(tag));
        m = mark();
        tap(rowWith(article, R.id.journalist_icon));
        CategoryDetailsActivity writer = follow(article).get();
        assertTrue(requests(m), requests(m).contains("/news-by-writer-id/1/10/0"));
        assertEquals(5, items(writer));
        assertEquals(View.GONE, writer.findViewById(R.id.categories).getVisibility());
        // Searching and then clearing the query must reload the writer's first page, found by its
        // path since the mark, and bring back all five rows.
        search(writer, "derby");
        m = mark();
        search(writer, "");
        assertTrue(requests(m), requests(m).contains("/news-by-writer-id/1/10/0"));
        assertEquals(5, items(writer));
    }

    @Test
    public void profileEntryAsksASignedOutReaderToSignIn() {
        HomeActivity home = launch().get();
        tap(find(root(home), "Football"));
        CategoryDetailsActivity a = follow(home).get();
        // tapProfileEntry returns the class name of the screen the entry started, which for a
        // signed-out reader is the login screen.
        assertTrue(showsProfileIcon(profileEntry(a)));
        assertEquals(LoginActivity.class.getName(), tapProfileEntry(a));
    }

    @Test
    public void bettingCategoryListsBettingNewsAndPullReplacesThem() throws Exception {
        HomeActivity home = launch().get();
        tap(find(root(home), "Betting"));
        CategoryDetailsActivity a = follow(home).get();
        assertEquals("Betting", title(a));
        assertEquals(2, items(a));
        assertTrue(shown(a).contains("Weekend betting guide"));
        long m = mark();
        pull(a);
        // A pull makes exactly one request to the betting list path, and the count staying at 2
        // shows the rows were replaced.
        assertEquals(1, count(requests(m), "/betting-news-by-date-desc/"));
        assertEquals(2, items(a));
    }

    @Test
    public void searchReplacesTheListAndClearingReloadsTheFirstPage() throws Exception {
        HomeActivity home = launch().get();
        tap(find(root(home), "Football"));
        CategoryDetailsActivity a = follow(home).get();
        long m = mark();
        openSearch(a);
        // Opening the search view alone must send nothing to the API host, and the list keeps its
        // seven rows.
        assertFalse("opening the search changes nothing", requests(m).contains("api.sportnews.example"));
        assertEquals(7, items(a));
        // "Cup" must not reach the search endpoint, while "derby" must, and only then are the rows
        // replaced by matches.
        search(a, "Cup");
        assertFalse(requests(m).contains("/search-articles-by-query"));
        search(a, "derby");
        // only the matching stories, with no category page appended to them
        String found = rows((RecyclerView) a.findViewById(R.id.content)).toString();
        assertTrue(found, found.contains("Tips of the day: derby and cup nights"));
        assertFalse(found, found.contains("Transfer window: five deals to watch"));
        assertTrue(requests(m).contains("/search-articles-by-query"));
        assertEquals(requests(m), 0, count(requests(m), "/news-by-category-id/"));
        m = mark();
        // Clearing the query asks for the first category page again, from offset 0, and brings
        // back all seven rows.
        search(a, "");
        assertTrue(requests(m), requests(m).contains("/news-by-category-id/1/10/0/0"));
        assertEquals(7, items(a));
    }
}
