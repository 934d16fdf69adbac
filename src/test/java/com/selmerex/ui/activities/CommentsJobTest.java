/*
 * Works through the comments screen of a story: reaching it from the article's comment count,
 * sorting by likes and dislikes, voting, pull to refresh, reply and share. Rows are found by their
 * comment text. Vote results are read from each row's count text and from the colour filter on its
 * up and down icons, compared with filters built by tint(). Requests are checked by taking mark()
 * before an action and matching requests(from) after it. The second test posts twelve comments of
 * its own under a tag made unique by System.nanoTime, so comments left by earlier runs do not
 * match.
 */
package com.selmerex.ui.activities;

import static com.selmerex.Screens.findRow;
import static com.selmerex.Screens.list;
import static com.selmerex.Screens.mark;
import static com.selmerex.Screens.menu;
import static com.selmerex.Screens.open;
import static com.selmerex.Screens.post;
import static com.selmerex.Screens.pull;
import static com.selmerex.Screens.requests;
import static com.selmerex.Screens.root;
import static com.selmerex.Screens.row;
import static com.selmerex.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.R;
import com.selmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 2 of issue 6: the comments of a story (CommentsListActivity): sorts, pull to refresh, votes, reply and share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CommentsJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(RecyclerView.ViewHolder row, int id) {
        // Reads a row's text view by id as a plain string, for parsing counts and comparing.
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Builds the filter a row is expected to carry: the colour resource resolved through the app,
     * applied with SRC_ATOP. PorterDuffColorFilter compares by colour and mode, so assertEquals
     * works on it.
     */
    private PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(app.getColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    private static Object icon(RecyclerView.ViewHolder row, int id) {
        // Returns the icon's current colour filter, or null if none is set, for comparing with
        // tint().
        return ((ImageView) row.itemView.findViewById(id)).getColorFilter();
    }

    @Test
    public void readSortVoteReplyAndShare() throws Exception {
        Activity article = open(NewsDetailsActivity.class, new Intent(app, NewsDetailsActivity.class).putExtra("news:id", 1L)).get();
        menu(article, R.id.comments).getActionView().performClick();
        Activity screen = open(CommentsListActivity.class, shadowOf(article).getNextStartedActivity()).get();
        RecyclerView rows = list(screen);
        assertTrue(Screens.texts(screen.findViewById(R.id.title)).contains("Northbridge United edge Riverside City in the derby"));
        int ned = findRow(rows, "A fair result in the end.");
        int sam = findRow(rows, "What a header!");
        // The default order is newest first, so the later comment's row comes before the older
        // one.
        assertTrue("newest first", ned < sam);
        // A reply sits right after its parent row and is indented by a positive left margin.
        assertEquals(sam + 1, findRow(rows, "We were better for 80 minutes."));
        assertTrue(((ViewGroup.MarginLayoutParams) row(rows, sam + 1).itemView.getLayoutParams()).leftMargin > 0);

        // Each sort label reloads the list. Settling lets the reload finish before positions are
        // read again.
        screen.findViewById(R.id.dislikes_sort_label).performClick();
        settle(root(screen));
        assertEquals(0, findRow(rows, "A fair result in the end."));
        screen.findViewById(R.id.likes_sort_label).performClick();
        settle(root(screen));
        assertEquals(0, findRow(rows, "What a header!"));

        RecyclerView.ViewHolder fair = row(rows, findRow(rows, "A fair result in the end."));
        // The like count is read before voting. The +1 is checked before settling, so it shows at
        // once; the POST is checked after settling.
        int likes = Integer.parseInt(text(fair, R.id.up_count));
        long from = mark();
        fair.itemView.findViewById(R.id.up).performClick();
        assertEquals(String.valueOf(likes + 1), text(fair, R.id.up_count));
        settle(root(screen));
        assertTrue(requests(from).contains("POST api.sportnews.example /like-dislike 200"));

        // pull to refresh keeps "most liked" and shows the count the stand-in kept
        from = mark();
        pull(screen);
        // The whole request log since the mark must be exactly one GET of the list sorted by
        // likes. So the refresh keeps the current sort and loads only once.
        assertTrue(requests(from).matches("\\d+ GET api.sportnews.example /get-comments-by-likes/1 200\n"));
        assertEquals(0, findRow(rows, "What a header!"));
        assertEquals(String.valueOf(likes + 1), text(row(rows, findRow(rows, "A fair result in the end.")), R.id.up_count));

        row(rows, findRow(rows, "What a header!")).itemView.findViewById(R.id.reply).performClick();
        Intent reply = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewCommentActivity.class.getName(), reply.getComponent().getClassName());
        // Reply starts the new-comment screen with the parent comment's id and the story's id,
        // both 1 here.
        assertEquals(1L, reply.getLongExtra("comments:parent_id", -1));
        assertEquals(1L, reply.getLongExtra("comments:news_id", -1));

        shadowOf(screen).clickMenuItem(R.id.share);
        settle(root(screen));
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Share sends the story's own link, the same slug and id the article screen shares.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/news/northbridge-united-edge-riverside-city-in-the-derby/1"));
    }

    /** A vote is kept on the row when it is scrolled away and back; a vote the server refuses is taken back. */
    @Test
    public void votesSurviveScrollingAndRefusedVoteIsTakenBack() throws Exception {
        String tag = "v" + System.nanoTime();
        // Each comment's content is the tag and its index, so findRow can pick out a single one; "
        // 11" and " 10" match nothing else.
        for (int i = 0; i < 12; i++) {
            post("save-comment", "{\"news_id\":12,\"username\":\"Reader " + i + "\",\"content\":\"" + tag + " " + i + "\"}");
        }
        Intent intent = new Intent(app, CommentsListActivity.class).putExtra("comments:news_id", 12L);
        Activity screen = open(CommentsListActivity.class, intent).get();
        RecyclerView rows = list(screen);
        // With newest first, comments 11 and 10 are the two most recent posts.
        int liked = findRow(rows, tag + " 11");
        int disliked = findRow(rows, tag + " 10");
        row(rows, liked).itemView.findViewById(R.id.up).performClick();
        row(rows, disliked).itemView.findViewById(R.id.down).performClick();
        settle(root(screen));
        // Going to the last row and back to the first rebinds the voted rows. The counts and tints
        // read next therefore come from the kept vote state, not from the holders as they were
        // clicked.
        row(rows, rows.getAdapter().getItemCount() - 1);
        row(rows, 0);

        RecyclerView.ViewHolder up = row(rows, liked);
        assertEquals("1", text(up, R.id.up_count));
        // A like tints up green and leaves down light gray; a dislike tints down red.
        assertEquals(tint(R.color.green), icon(up, R.id.up));
        assertEquals(tint(R.color.light_gray), icon(up, R.id.down));
        RecyclerView.ViewHolder down = row(rows, disliked);
        assertEquals("1", text(down, R.id.down_count));
        assertEquals(tint(R.color.red), icon(down, R.id.down));

        // the same reader votes again on a fresh list: the stand-in refuses, the row shows what it kept
        Activity again = open(CommentsListActivity.class, intent).get();
        rows = list(again);
        up = row(rows, findRow(rows, tag + " 11"));
        up.itemView.findViewById(R.id.up).performClick();
        settle(root(again));
        // The refusal shows as a toast. The row then holds the kept counts, 1 and 0, with the up
        // icon light gray, so the refused vote is not shown as the reader's.
        assertEquals("You have already voted on this comment", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(up, R.id.up_count));
        assertEquals("0", text(up, R.id.down_count));
        assertEquals(tint(R.color.light_gray), icon(up, R.id.up));
    }
}
