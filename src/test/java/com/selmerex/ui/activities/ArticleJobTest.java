/*
 * Drives the article screen under Robolectric on a tall phone configuration. It opens
 * NewsDetailsActivity by an id extra, by a view link, or from a home row, then checks what its
 * list rows show and which screens their taps start. Each tap only queues an intent: the test
 * reads it with shadowOf(...).getNextStartedActivity() and opens it in turn, so every open needs
 * the tap just before it. Network effects are checked by taking mark() before an action and
 * reading requests(from) after it. The DERBY title ties together the home row, the article header,
 * the share subject and the comments screen.
 */
package com.selmerex.ui.activities;

import static com.selmerex.Screens.findRow;
import static com.selmerex.Screens.list;
import static com.selmerex.Screens.mark;
import static com.selmerex.Screens.menu;
import static com.selmerex.Screens.open;
import static com.selmerex.Screens.requests;
import static com.selmerex.Screens.root;
import static com.selmerex.Screens.row;
import static com.selmerex.Screens.rows;
import static com.selmerex.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selmerex.R;
import com.selmerex.Screens;
import com.selmerex.service.CheckForUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Job 1 of issue 6: read an article (NewsDetailsActivity) with its rows, search, share and comment count. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ArticleJobTest {

    /**
     * Title of article id 1, matched by exact text on home, in the header and on the comments
     * screen. The share link checked later ends in this title lower-cased and hyphenated, followed
     * by the id.
     */
    private static final String DERBY = "Northbridge United edge Riverside City in the derby";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens an article straight from its id, skipping home. The id goes in as a long under
     * "news:id", the same extra the editors' pick intent is read back with through getLongExtra.
     */
    private Activity article(long id) {
        return open(NewsDetailsActivity.class, new Intent(app, NewsDetailsActivity.class).putExtra("news:id", id)).get();
    }

    @Test
    public void readArticleFromNewsRow() throws Exception {
        // Home is started as a launcher would start it, with ACTION_MAIN and the explicit class.
        Activity home = open(HomeActivity.class, new Intent(Intent.ACTION_MAIN).setClass(app, HomeActivity.class)).get();
        // the update check HomeActivity starts is what stores the settings (the image prefix) on a phone
        Robolectric.buildService(CheckForUpdateService.class, shadowOf(home).getNextStartedService()).create();
        // Settling lets home's loads finish before the row is searched. findRow gives the adapter
        // position whose text holds DERBY, and row() gives that position's holder.
        settle(root(home));
        row(list(home), findRow(list(home), DERBY)).itemView.performClick();
        // The click only queued the intent; opening it here builds the article the way the app's
        // start would.
        Activity article = open(NewsDetailsActivity.class, shadowOf(home).getNextStartedActivity()).get();

        assertTrue(Screens.texts(article.findViewById(R.id.header)).contains(DERBY));
        // All row texts are joined into one string, so each expected piece can be checked with
        // contains whichever row holds it: body, ratings, related stories, picks, favourites, tags
        // and the closing section.
        String rows = rows(list(article)).toString();
        for (String shown : new String[] {"A late header settled a tense derby at the Harbour Road stadium.", "The winning header",
                "Harbor Town", "1.85", "Leo Hart", "Riverside City unveil new signing", "Pro League star ruled out for six weeks",
                "Maya Lind", "Northbridge United", "Derby", "Other news"}) {
            assertTrue(shown + " in " + rows, rows.contains(shown));
        }
        // Row 1 is the body, a WebView, so its text is checked through the data last loaded into
        // it with a base URL.
        WebView text = (WebView) row(list(article), 1).itemView;
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("decided in the 88th minute"));
        // The open event is checked in the log lines tagged FirebaseAnalytics: one must start with
        // the event name and carry item_id=1 for this article.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(l -> l.msg.startsWith("news_details_open") && l.msg.contains("item_id=1")));

        // The comments menu item has an action view that shows the count. Clicking that view, not
        // the menu item, starts the comments screen. The shown count must equal the number of rows
        // the comments list holds.
        View count = menu(article, R.id.comments).getActionView();
        String shownCount = ((TextView) count.findViewById(R.id.comment_view)).getText().toString();
        count.performClick();
        Activity comments = open(CommentsListActivity.class, shadowOf(article).getNextStartedActivity()).get();
        assertEquals(Integer.parseInt(shownCount), list(comments).getAdapter().getItemCount());
        assertTrue(Screens.texts(comments.getWindow().getDecorView()).contains(DERBY));
    }

    @Test
    public void viewIntentOpensArticleAndUnparsableLinkGoesHome() {
        // A link ending in a slug and id 3. The package manager must resolve it to the article
        // screen first, so the manifest filter is tested along with the parsing.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.sportnews.example/football/news/porto-azul-book-their-place-in-the-cup-final/3"));
        assertEquals(NewsDetailsActivity.class.getName(), app.getPackageManager().queryIntentActivities(link, 0).get(0).activityInfo.name);
        Activity article = open(NewsDetailsActivity.class, link).get();
        assertTrue(rows(list(article)).toString().contains("Two goals in the first half were enough for Porto Azul."));
        // Row 2 of this article holds an embedded video player view.
        assertTrue(row(list(article), 2).itemView.findViewById(R.id.youtube_player_view) != null);

        // This link has no slug before the id, so the screen cannot read it: it starts home and
        // finishes itself.
        Activity bad = open(NewsDetailsActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.sportnews.example/football/news/3?ref=x"))).get();
        assertEquals(HomeActivity.class.getName(), shadowOf(bad).getNextStartedActivity().getComponent().getClassName());
        // A second read of the started-intent queue returns null, which shows only one home start
        // was queued.
        assertNull("home is opened once, in place of the screen", shadowOf(bad).getNextStartedActivity());
        assertTrue(bad.isFinishing());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        Activity article = article(1);
        RecyclerView rows = list(article);

        // A related story row starts another article screen, whose rows must hold that story's own
        // body.
        row(rows, findRow(rows, "Riverside City unveil new signing")).itemView.performClick();
        Activity related = open(NewsDetailsActivity.class, shadowOf(article).getNextStartedActivity()).get();
        assertTrue(rows(list(related)).toString().contains("The winger signed a four-year contract on Monday."));

        // The editors' picks row nests its own RecyclerView. Tapping the title at adapter position
        // 2 of it must start an article with id 7.
        RecyclerView picks = row(rows, findRow(rows, "Pro League star ruled out for six weeks")).itemView.findViewById(R.id.editors_widget);
        picks.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.editors_title).performClick();
        assertEquals(7L, shadowOf(article).getNextStartedActivity().getLongExtra("news:id", -1));

        ((ViewGroup) row(rows, findRow(rows, "Derby")).itemView.findViewById(R.id.flow_layout)).getChildAt(0).performClick();
        // The first chip in the tag row's flow layout is the Derby tag. It opens the category list
        // with the tag's name under "category:name".
        Intent tag = shadowOf(article).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("Derby", tag.getStringExtra("category:name"));

        // The writer's icon also goes to a category list, keyed by the writer's name under the
        // same extra.
        row(rows, findRow(rows, "Maya Lind")).itemView.findViewById(R.id.journalist_icon).performClick();
        assertEquals("Maya Lind", shadowOf(article).getNextStartedActivity().getStringExtra("category:name"));
    }

    @Test
    public void searchFiltersRowsAndShareSendsTheLink() {
        Activity article = article(1);
        // Row count before any query, kept to check that an empty query restores the full list.
        int all = list(article).getAdapter().getItemCount();
        SearchView search = (SearchView) menu(article, R.id.search).getActionView();
        // setQuery with submit false still filters as the text changes. "Betting" keeps only the
        // "Weekend betting guide" row, so the match ignores case.
        search.setQuery("Betting", false);
        assertEquals(1, list(article).getAdapter().getItemCount());
        assertTrue(rows(list(article)).toString().contains("Weekend betting guide"));
        // the text blocks are searched by their text, not their markup
        search.setQuery("margin", false);
        assertEquals(0, list(article).getAdapter().getItemCount());
        search.setQuery("next month", false);
        assertEquals(1, list(article).getAdapter().getItemCount());
        search.setQuery("", false);
        assertEquals(all, list(article).getAdapter().getItemCount());

        // Share goes through a chooser: the started intent wraps the ACTION_SEND intent as
        // EXTRA_INTENT. Settling first runs queued main-thread work before the started intent is
        // read.
        shadowOf(article).clickMenuItem(R.id.share);
        settle(root(article));
        Intent share = shadowOf(article).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(DERBY, share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/news/northbridge-united-edge-riverside-city-in-the-derby/1"));
    }

    @Test
    public void galleryLivePostsSuggestionsAndMatchOffer() throws Exception {
        // The mark is taken before any article loads, so the last check sees the widget request
        // the tips article makes.
        long from = mark();
        RecyclerView gallery = list(article(2));
        // Article 2 is a gallery. Its row 2 holds an image slider whose first child is a
        // ViewPager2 with three pages.
        ViewGroup slider = row(gallery, 2).itemView.findViewById(R.id.imageSlider);
        assertEquals(3, ((ViewPager2) slider.getChildAt(0)).getAdapter().getItemCount());

        // Article 4's rows carry live posts, checked by their event labels.
        String live = rows(list(article(4))).toString();
        assertTrue(live, List.of("Kick-off", "Goal!", "Yellow card").stream().allMatch(live::contains));

        // Article 5 holds betting tips and a match offer row.
        Activity tips = article(5);
        String rows = rows(list(tips)).toString();
        assertTrue(rows, List.of("Safe bet", "Riverside City - Harbor Town", "Value bet", "Porto Azul", "Atletico Brava", "2.10")
                .stream().allMatch(rows::contains));
        View match = row(list(tips), findRow(list(tips), "Porto Azul")).itemView;
        // The sport icon is compared by the drawable resource id the shadow drawable was created
        // from, not by pixels.
        assertEquals(R.drawable.ic_superponuda, shadowOf(((ImageView) match.findViewById(R.id.sport_icon)).getDrawable()).getCreatedFromResId());
        assertTrue(Screens.texts(match.findViewById(R.id.handicap_cell)).contains("0:1"));
        // the row's holder bound again after its match could not be had: the row shows once it comes
        RecyclerView.ViewHolder matchRow = row(list(tips), findRow(list(tips), "Porto Azul"));
        // The system property is set only around this one bind so that the match load fails.
        // Clearing it in finally keeps later loads in this JVM unaffected, even if the bind
        // throws.
        System.setProperty("standin.offline", "1");
        try {
            list(tips).getAdapter().bindViewHolder(matchRow, matchRow.getAdapterPosition());
            Screens.settle(root(tips));
        } finally {
            System.clearProperty("standin.offline");
        }
        // A failed match load collapses the row to height 0. Binding the same holder again without
        // the property must give it a nonzero height, so a reused holder does not stay hidden.
        assertEquals(0, matchRow.itemView.getLayoutParams().height);
        list(tips).getAdapter().bindViewHolder(matchRow, matchRow.getAdapterPosition());
        Screens.settle(root(tips));
        assertNotEquals(0, matchRow.itemView.getLayoutParams().height);
        // Tapping the tip row starts a VIEW intent rather than an in-app screen.
        row(list(tips), findRow(list(tips), "Safe bet")).itemView.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(tips).getNextStartedActivity().getAction());
        // The match data must have come from a GET for offer 9102 on the widgets host, answered
        // 200, after the mark.
        assertTrue(requests(from).contains("GET widgets.sportnews.example /single-najava/9102 200"));
    }

    /** Favourite and player-ratings rows add a divider when bound; a rebound row must not add another. */
    @Test
    public void rowsRoundTheirListsWithOneDivider() {
        // Positions are found first, so each later row() call can go straight to the favourites
        // and ratings rows.
        RecyclerView rows = list(article(1));
        int favourites = findRow(rows, "Northbridge United");
        int ratings = findRow(rows, "Leo Hart");
        // Fetching the last row and then the first moves the list away and back. The favourites
        // and ratings rows are therefore bound again before their decoration counts are read.
        row(rows, rows.getAdapter().getItemCount() - 1);
        row(rows, 0);
        // Exactly one item decoration on each nested list shows that binding adds the divider
        // once, however often it runs.
        assertEquals(1, ((RecyclerView) row(rows, favourites).itemView.findViewById(R.id.favs_view)).getItemDecorationCount());
        assertEquals(1, ((RecyclerView) row(rows, ratings).itemView.findViewById(R.id.marks_view)).getItemDecorationCount());
    }
}
