/*
 * Opens the story player from the home screen's stories strip and drives it with a paused
 * Choreographer and the main looper's fake clock, so bars and story changes move only when a test
 * advances time. tapStoryUser captures the intent a tap starts, and openStories builds the player
 * from that intent after frames are paused. wait advances the clock in 16 ms frames and then,
 * through imageIn, runs more frames until the current story's image has a drawable. Tests cover
 * playback order, tap zones, holding, the action button, and a swipe on the strip that must start
 * nothing.
 */
package com.selmerex.ui.activities;

import static com.selmerex.Screens.launch;
import static com.selmerex.Screens.mark;
import static com.selmerex.Screens.open;
import static com.selmerex.Screens.requests;
import static com.selmerex.Screens.root;
import static com.selmerex.Screens.shown;
import static com.selmerex.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.R;
import com.selmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

/** Job 4: the stories strip on the home screen and StoryPlayerActivity against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StoriesJobTest {

    /** Taps the n-th user of the home screen's stories strip; returns the intent it starts. */
    private static Intent tapStoryUser(int user) {
        HomeActivity home = launch().get();
        RecyclerView strip = home.findViewById(R.id.stories_recycler_view);
        // A DOWN then an UP at the same x of 5 is a tap; the swipe test below moves between the
        // two events and expects no start.
        touch(strip.getChildAt(user).findViewById(R.id.story_img), MotionEvent.ACTION_DOWN, 5);
        touch(strip.getChildAt(user).findViewById(R.id.story_img), MotionEvent.ACTION_UP, 5);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(StoryPlayerActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the player on the n-th user; from then on frames (and the bars) run only as the test's clock moves. */
    private static StoryPlayerActivity openStories(int user) {
        Intent intent = tapStoryUser(user);
        // Pausing comes before the player is built, so frames posted during setup wait for the
        // test to move the clock.
        ShadowChoreographer.setPaused(true);
        StoryPlayerActivity player = Robolectric.buildActivity(StoryPlayerActivity.class, intent).setup().get();
        // A 20 ms wait runs two frames, at t = 0 and t = 16, and then waits for the first image,
        // so every test starts with the first story on screen.
        wait(player, 20);
        return player;
    }

    /** Moves the clock in frame steps (the bars move on frames), then lets the story's image arrive. */
    private static void wait(StoryPlayerActivity p, int millis) {
        // millis is rounded up to whole 16 ms frames: 2500 gives 157 steps, or 2512 ms of fake
        // time.
        for (int t = 0; t < millis; t += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        imageIn(p);
    }

    /** A story's bar starts once its image is in (the bar stands while it loads): runs frames until it is. */
    private static void imageIn(StoryPlayerActivity p) {
        Screens.settle(root(p));
        // The 20 ms park is real time, which lets image work that runs outside the looper's clock
        // make progress; after 10 s the loop just ends and the caller's assertions decide.
        long end = System.currentTimeMillis() + 10000;
        while (p.imageView.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            LockSupport.parkNanos(20_000_000L);
        }
    }

    /**
     * Reads the progress of the bar at index bar; a full bar reads 1000.
     */
    private static int progress(StoryPlayerActivity p, int bar) {
        return ((ProgressBar) p.storyPlayerProgressView.getChildAt(bar)).getProgress();
    }

    @Test
    public void playerShowsEachStoryMovesOnAndEndsAfterTheLastUser() {
        StoryPlayerActivity p = openStories(0);
        assertEquals("Sport News Daily", p.name.getText().toString());
        assertEquals("Derby day in Northbridge", p.actionTextView.getText().toString());
        assertEquals(2, p.storyPlayerProgressView.getChildCount());
        assertNotNull(p.imageView.getDrawable());
        assertNotNull(p.avatarImageView.getDrawable());
        wait(p, 2500);
        // The first bar is between 300 and 700 after about 2.5 s and is full by about 5.5 s, so
        // the first story lasts somewhere between those two times.
        assertTrue(progress(p, 0) > 300 && progress(p, 0) < 700);
        wait(p, 3000);
        assertEquals("New winger for Riverside City", p.actionTextView.getText().toString());
        // A finished story's bar stays full while the next story plays.
        assertEquals(1000, progress(p, 0));
        // A 5.2 s wait covers the whole second story, so the player moves on to the next user in
        // the strip.
        wait(p, 5200);
        // the next user, with one story
        assertEquals("Match Day", p.name.getText().toString());
        assertEquals("Porto Azul in the final", p.actionTextView.getText().toString());
        assertEquals(1, p.storyPlayerProgressView.getChildCount());
        assertFalse(p.isFinishing());
        wait(p, 5200);
        // The second user's only story runs out and the player finishes, with no further user to
        // step to.
        assertTrue(p.isFinishing());
    }

    @Test
    public void tapsStepForwardAndBackHoldingPausesAndBackFromTheFirstStoryCloses() {
        StoryPlayerActivity p = openStories(0);
        // Tap positions are fractions of the layout width: 90% steps forward, 10% steps back, and
        // 50% is only held.
        int width = p.mainLayout.getWidth();
        touch(p.imageView, MotionEvent.ACTION_DOWN, width * 0.9f);
        touch(p.imageView, MotionEvent.ACTION_UP, width * 0.9f);
        // Each step loads a new image, so the test waits for it before reading the title.
        imageIn(p);
        assertEquals("New winger for Riverside City", p.actionTextView.getText().toString());
        touch(p.imageView, MotionEvent.ACTION_DOWN, width * 0.1f);
        touch(p.imageView, MotionEvent.ACTION_UP, width * 0.1f);
        imageIn(p);
        assertEquals("Derby day in Northbridge", p.actionTextView.getText().toString());
        // Stepping back sets the later story's bar back to zero.
        assertEquals(0, progress(p, 1));
        // held in the middle: the bar stands still, and runs on when let go
        touch(p.imageView, MotionEvent.ACTION_DOWN, width * 0.5f);
        // A DOWN with no UP is a hold: this value must not change through 6 s, which is longer
        // than a story.
        int held = progress(p, 0);
        wait(p, 6000);
        assertEquals(held, progress(p, 0));
        assertEquals("Derby day in Northbridge", p.actionTextView.getText().toString());
        touch(p.imageView, MotionEvent.ACTION_UP, width * 0.5f);
        // After release the bar runs on from where it stopped, and the story changes within 5.5 s.
        wait(p, 5500);
        assertEquals("New winger for Riverside City", p.actionTextView.getText().toString());
        touch(p.imageView, MotionEvent.ACTION_DOWN, width * 0.1f);
        // These are two DOWN events at 10%: from the second story the first steps back, and the
        // second, back from the first story, closes the player.
        touch(p.imageView, MotionEvent.ACTION_DOWN, width * 0.1f);
        assertTrue(p.isFinishing());
    }

    @Test
    public void swipingTheStripFromAnAvatarOpensNoStory() {
        HomeActivity home = launch().get();
        RecyclerView strip = home.findViewById(R.id.stories_recycler_view);
        // Empties the intents the home screen started during setup, so the assertion below sees
        // only what the swipe starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen started itself
        }
        // A 100-pixel drag from x 20 to x 120 that begins on the strip must not count as a tap on
        // an avatar.
        touch(strip, MotionEvent.ACTION_DOWN, 20);
        touch(strip, MotionEvent.ACTION_MOVE, 120);
        touch(strip, MotionEvent.ACTION_UP, 120);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void actionButtonOpensTheStorysArticle() throws Exception {
        StoryPlayerActivity p = openStories(0);
        p.storyActionButton.performClick();
        Intent intent = shadowOf(p).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://www.sportnews.example/news/northbridge-united-edge-riverside-city-in-the-derby/1",
                intent.getDataString());
        // frames run on their own again, once the one already asked for has run
        ShadowChoreographer.setPaused(false);
        // 50 ms spans more than three 16 ms frames, enough for the frame already requested to run
        // before the article screen is built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The mark is taken just before the article screen is built and is then passed to
        // requests, so the article's fetch is looked for against that point.
        long m = mark();
        NewsDetailsActivity article = open(NewsDetailsActivity.class, intent).get();
        assertTrue(requests(m), requests(m).contains("GET api.sportnews.example /single-article/1 "));
        assertTrue(shown(article), shown(article).contains("Northbridge United edge Riverside City in the derby"));
    }
}
