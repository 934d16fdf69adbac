/*
 * Robolectric tests of NewCommentActivity, opened from CommentsListActivity for news id 3, either
 * through its leave-comment button or through a row's reply button. send fills the name and
 * comment fields, clicks submit and settles the view tree; the tests then check the toast, whether
 * the screen finished, the logged requests and, after the list is paused and resumed, its rows.
 * Debounce.reset runs before each test and between repeated submits on the same screen, because
 * butterknife's debounce can drop a click that comes soon after another.
 */
package com.selmerex.ui.activities;

import static com.selmerex.Screens.findRow;
import static com.selmerex.Screens.list;
import static com.selmerex.Screens.mark;
import static com.selmerex.Screens.menu;
import static com.selmerex.Screens.open;
import static com.selmerex.Screens.post;
import static com.selmerex.Screens.requests;
import static com.selmerex.Screens.root;
import static com.selmerex.Screens.row;
import static com.selmerex.Screens.settle;
import static com.selmerex.ui.activities.AccountScreens.openLogin;
import static com.selmerex.ui.activities.AccountScreens.profileEntry;
import static com.selmerex.ui.activities.AccountScreens.showsProfileIcon;
import static com.selmerex.ui.activities.AccountScreens.signIn;
import static com.selmerex.ui.activities.AccountScreens.tapProfileEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.selmerex.R;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.internal.update.dto.ObjectParser;
import com.selmerex.Screens;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 3 of issue 6: write a comment or a reply (NewCommentActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NewCommentJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears debounce state left by an earlier test, so the first submit of each test is
        // handled.
        Debounce.reset();
    }

    /**
     * Returns the same screen so calls can be chained; settle runs after the click so toasts and
     * field errors from the save are in place before the caller checks them.
     */
    private static Activity send(Activity screen, String username, String comment) {
        ((EditText) screen.findViewById(R.id.username)).setText(username);
        ((EditText) screen.findViewById(R.id.comment_text)).setText(comment);
        screen.findViewById(R.id.submit).performClick();
        settle(root(screen));
        return screen;
    }

    /**
     * The count is the text of the comments menu item's action view; callers parse it or compare
     * it as a string.
     */
    private static String count(Activity screen) {
        return ((TextView) menu(screen, R.id.comments).getActionView().findViewById(R.id.comment_view)).getText().toString();
    }

    /**
     * Builds NewCommentActivity from the intent the list actually started, so the new screen gets
     * whatever extras the list put there.
     */
    private static Activity leaveComment(Activity comments) {
        comments.findViewById(R.id.leave_comment).performClick();
        return open(NewCommentActivity.class, shadowOf(comments).getNextStartedActivity()).get();
    }

    @Test
    public void writeCommentAndReply() {
        // The nanoTime tag makes names and texts unique, so rows left by earlier runs against the
        // same server cannot match.
        String tag = "n" + System.nanoTime();
        ActivityController<CommentsListActivity> comments = open(CommentsListActivity.class,
                new Intent(app, CommentsListActivity.class).putExtra("comments:news_id", 3L));
        Activity screen = leaveComment(comments.get());
        // The count shown before sending, compared at the end with before + 1.
        int before = Integer.parseInt(count(screen));

        send(screen, "Reader " + tag, "Comment " + tag);
        assertEquals("Comment sent.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // Pausing and resuming reloads the list; the new comment must then be row 0 with its
        // author, and a fresh comment screen must show the count one higher.
        comments.pause().resume();
        settle(root(comments.get()));
        RecyclerView rows = list(comments.get());
        assertEquals(0, findRow(rows, "Comment " + tag));
        assertTrue(Screens.texts(row(rows, 0).itemView).contains("Reader " + tag));
        assertEquals(String.valueOf(before + 1), count(leaveComment(comments.get())));

        // The reply is started from the row of an existing comment; it must appear below that
        // comment with a positive left margin, which is how nesting is drawn.
        row(rows, findRow(rows, "Final, here we come!")).itemView.findViewById(R.id.reply).performClick();
        Activity reply = open(NewCommentActivity.class, shadowOf(comments.get()).getNextStartedActivity()).get();
        send(reply, "Replier " + tag, "Reply " + tag);
        assertTrue(reply.isFinishing());
        comments.pause().resume();
        settle(root(comments.get()));
        int at = findRow(rows, "Reply " + tag);
        assertTrue(at > findRow(rows, "Final, here we come!"));
        assertTrue(((ViewGroup.MarginLayoutParams) row(rows, at).itemView.getLayoutParams()).leftMargin > 0);
    }

    @Test
    public void emptyFieldsShowTheirErrorAndSendNothing() throws Exception {
        Activity screen = leaveComment(open(CommentsListActivity.class, new Intent(app, CommentsListActivity.class).putExtra("comments:news_id", 3L)).get());
        TextInputLayout username = screen.findViewById(R.id.username_holder);
        TextInputLayout text = screen.findViewById(R.id.comment_text_holder);
        // from marks the request log, so the check below sees only this test's submits.
        long from = mark();

        // Each empty field gets its own error; on the second send the name is filled, so its error
        // is cleared. The reset between them lets the second click through.
        send(screen, "", "A comment without a name");
        assertEquals("This field cannot be empty.", String.valueOf(username.getError()));
        Debounce.reset();
        send(screen, "A name without a comment", "");
        assertNull(username.getError());
        assertEquals("This field cannot be empty.", String.valueOf(text.getError()));
        // Neither submit may reach the save-comment endpoint, and the screen stays open.
        assertFalse(requests(from).contains("save-comment"));
        assertFalse(screen.isFinishing());

        // The terms link opens a dialog with the comment rules.
        screen.findViewById(R.id.terms).performClick();
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Comment rules"));
    }

    /** A refusal other than a 401 or a taken nickname shows the general error: the screen stays. */
    @Test
    public void refusedCommentShowsItsMessageAndStays() throws Exception {
        Activity screen = leaveComment(open(CommentsListActivity.class, new Intent(app, CommentsListActivity.class).putExtra("comments:news_id", 3L)).get());
        // a blank name passes the form's check, the stand-in refuses it with a 400
        send(screen, "   ", "A comment");
        assertEquals("Could not send the comment.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // A nickname that belongs to a registered account is refused with its own message while
        // the screen stays; the unique name keeps it from matching earlier runs.
        String name = "Named " + System.nanoTime();
        AccountScreens.newAccount(name);
        Debounce.reset();
        send(screen, name, "Posing as a registered reader");
        assertEquals(app.getString(R.string.nickname_occupied), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /** The account's session ended on the server (its password was reset): saving ends it here too. */
    @Test
    public void expiredSessionSignsOut() throws Exception {
        String name = "Expiring " + System.nanoTime();
        String email = AccountScreens.signedIn(name);
        // Asking for a new password through forgot-pass ends the account's session on the server
        // while the app still holds its token.
        post("forgot-pass", "{\"email\":\"" + email + "\"}");
        Activity screen = leaveComment(open(CommentsListActivity.class, new Intent(app, CommentsListActivity.class).putExtra("comments:news_id", 3L)).get());
        Debounce.reset();
        send(screen, name, "Still signed in?");
        // The refused save shows session_expired, empties the name field and removes the stored
        // token, which reads back as an empty string.
        assertEquals(app.getString(R.string.session_expired), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) screen.findViewById(R.id.username)).getText().toString());
        assertEquals("", new PreferenceWrapper(app, new ObjectParser()).getString("current:user:token"));
    }

    @Test
    public void profileEntryShowsTheUsersPictureAndOpensTheProfile() {
        // Signing in before the comment screen opens makes its profile entry show the user's
        // picture and lead to ProfileActivity.
        signIn(openLogin(), "fan@sportnews.example", "matchday1");
        Activity screen = leaveComment(open(CommentsListActivity.class, new Intent(app, CommentsListActivity.class).putExtra("comments:news_id", 3L)).get());
        assertFalse(showsProfileIcon(profileEntry(screen)));
        assertEquals(ProfileActivity.class.getName(), tapProfileEntry(screen));
    }
}
