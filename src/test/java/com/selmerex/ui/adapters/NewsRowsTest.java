/*
 * Builds news-list items the way the feed builds them, shows them through
 * NewsPreviewRecyclerViewAdapter in a RecyclerView placed in a real home screen, and reads each
 * row's visible texts. The first test checks large, header, small and video rows, checks that
 * tapping a small row starts the article screen with the story's id, and checks that an open
 * search query is applied again when the items are replaced. The second test binds two category
 * rows into one holder in turn, to check that the icon's visibility follows each row.
 */
package com.selmerex.ui.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.selmerex.Screens;
import com.selmerex.dto.Category;
import com.selmerex.dto.NewsStory;
import com.selmerex.ui.activities.HomeActivity;
import com.selmerex.ui.activities.NewsDetailsActivity;
import com.selmerex.ui.adapters.items.CategoryItem;
import com.selmerex.ui.adapters.items.NewsItem;
import com.selmerex.ui.adapters.items.NewsLargeItem;
import com.selmerex.ui.adapters.items.NewsSmallItem;
import com.selmerex.ui.adapters.items.SectionHeaderItem;
import com.selmerex.ui.adapters.items.VideoItem;
import com.selmerex.ui.adapters.vh.CategoryViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** The story rows of NewsPreviewRecyclerViewAdapter, with items built as NewsFeature builds them, on the home screen; a category row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NewsRowsTest {

    /** A story as the server sends it, published minutesAgo before now. */
    private static NewsStory story(long id, String title, int comments, long minutesAgo) throws Exception {
        // The server stamp ends in a literal Z, so the formatter must be set to UTC for the time
        // to be read back correctly.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The stamp goes one second further back than minutesAgo, so the story is never younger
        // than the minutes asked for; with 5, it was published 5 min 1 s before now.
        String published = utc.format(new Date(System.currentTimeMillis() - minutesAgo * 60_000 - 1000));
        // Parsing through Jackson fills the fields by the server's JSON names; the file name comes
        // from the id, so id 3 gives 3.jpg.
        return new ObjectMapper().readValue(String.format("{\"id\":%d,\"title\":\"%s\",\"comments_count\":%d,\"primary_category\":12,"
                + "\"publish_date\":\"%s\",\"dir\":\"/upload/news/\",\"filename\":\"%d.jpg\"}", id, title, comments, published, id), NewsStory.class);
    }

    private static List<String> row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // settle the list first.
        return Screens.texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void storyRowsShowTitleSportCommentsAndAgeAndOpenTheirArticle() throws Exception {
        String prefix = "https://cdn.sportnews.example";
        // The large and small items take the sport name and an image prefix; the video item takes
        // only the story.
        List<NewsItem> items = List.of(new NewsLargeItem(story(1, "Derby decided late", 3, 120), "Football", prefix),
                new SectionHeaderItem("Other news"),
                new NewsSmallItem(story(3, "Porto Azul in the final", 0, 5), "Football", prefix),
                new VideoItem(story(4, "Derby highlights", 0, 60)));
        // The home screen supplies the theme and the window; its own content is replaced by the
        // test list.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        list.setAdapter(new NewsPreviewRecyclerViewAdapter(items));
        home.setContentView(list);
        Screens.settle(list);

        // The sport name is shown in upper case, and the comment count is shown as plain text.
        assertTrue(row(list, 0).containsAll(List.of("Derby decided late", "FOOTBALL", "3")));
        assertEquals(List.of("Other news"), row(list, 1));
        // This story has no comments, so the row is checked for its age instead, which is five
        // minutes here.
        assertTrue(row(list, 2).containsAll(List.of("Porto Azul in the final", "FOOTBALL", "5 minutes ago")));
        assertEquals("Derby highlights", row(list, 3).get(0));

        ShadowActivity shadow = shadowOf(home);
        while (shadow.getNextStartedActivity() != null) {
            // what the home screen started itself
        }
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The story id travels as a long extra; the default of -1 makes a missing extra fail the
        // check.
        assertEquals(3, opened.getLongExtra("news:id", -1));

        // a search that is open keeps filtering when the rows are set again
        NewsPreviewRecyclerViewAdapter adapter = (NewsPreviewRecyclerViewAdapter) list.getAdapter();
        // The query is set before the items are replaced, and setItems must apply it: only one of
        // the four items has a title matching "porto".
        adapter.setQuery("porto");
        adapter.setItems(items);
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void categoryRowIconShowsAgainOnAHolderFromARowWithout() {
        Category plain = new Category();
        plain.setCategoryId(1);
        plain.setName("Football");
        Category favourite = new Category();
        favourite.setCategoryId(103);
        favourite.setName("Porto Azul");
        favourite.setFavorite(true);
        CategoryAdapter adapter = new CategoryAdapter(List.of(new CategoryItem(plain), new CategoryItem(favourite)), false, true, null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        // One holder is bound to both positions in turn, as happens when a holder is reused; the
        // icon hidden for the plain category must show again for the favourite.
        CategoryViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.icon.getVisibility());
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.icon.getVisibility());
    }
}
