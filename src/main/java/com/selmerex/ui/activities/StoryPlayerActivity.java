/*
 * Plays users' image stories full-screen, one user's stories at a time, with one progress bar per
 * story. The list of users and the starting user index come from the launching Intent. The
 * progress view drives playback: it calls onStartedPlaying for each story and onFinishedPlaying
 * when a user's stories end, which moves position to the next user or closes the screen after the
 * last one. Taps on the image step back or forward, or pause while held. loadImage keeps progress
 * paused until Glide has loaded or failed to load the picture. position (the user) and
 * currentStoryIndex (the story within that user) together pick what is shown.
 */
package com.selmerex.ui.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.imageview.ShapeableImageView;
import com.selmerex.R;
import com.selmerex.dto.stories.StoryModel;
import com.selmerex.dto.stories.UserStoryModel;
import com.selmerex.ui.stories.StoryPlayerProgressView;

import java.util.ArrayList;

public class StoryPlayerActivity extends AppCompatActivity implements StoryPlayerProgressView.StoryPlayerListener {

    public static final String STORY_USER_POSITION_KEY = "storyUserPosition";
    public static final String STORY_IMAGE_KEY = "storyImages";
    @BindView(R.id.progressBarView)
    StoryPlayerProgressView storyPlayerProgressView;
    @BindView(R.id.story_user_img)
    ShapeableImageView avatarImageView;
    @BindView(R.id.storyImage)
    ImageView imageView;
    @BindView(R.id.storyUserName)
    TextView name;
    @BindView(R.id.close_story_btn)
    ImageView closeStoryBtn;
    @BindView(R.id.action_text_view)
    TextView actionTextView;
    @BindView(R.id.story_action_btn)
    Button storyActionButton;
    @BindView(R.id.story_player_layout)
    RelativeLayout mainLayout;
    ArrayList<UserStoryModel> userStoryModels = new ArrayList<>();
    int currentStoryIndex = 0;
    boolean animationPaused = false;
    int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_player);
        ButterKnife.bind(this);

        // Each story's display time is fixed here, before initStoryProgressView creates any bars.
        storyPlayerProgressView.setSingleStoryDisplayTime(5000);

        Typeface bold = Typeface.createFromAsset(getAssets(), "fonts/ProximaNovaCondensed-Bold.otf");
        actionTextView.setTypeface(bold);

        Typeface regular = Typeface.createFromAsset(getAssets(), "fonts/ProximaNovaCond-Regular_WS.ttf");
        name.setTypeface(regular);
        storyActionButton.setTypeface(regular);

        Intent intent = getIntent();
        if (intent != null) {
            // Playback begins at the first story of the user at the given position, which defaults
            // to 0.
            userStoryModels = intent.getParcelableArrayListExtra(STORY_IMAGE_KEY);
            position = intent.getIntExtra(STORY_USER_POSITION_KEY, 0);
            initStoryProgressView(0);
        }

        closeStoryBtn.setOnClickListener(view -> finish());
    }

    /**
     * Bars and the touch listener are set up only when the current user has at least one story;
     * otherwise nothing plays. storyPosition picks the bar to start from, which lets a step back
     * to the previous user resume on that user's last story.
     */
    private void initStoryProgressView(int storyPosition) {
        if (userStoryModels.size() > 0 && userStoryModels.get(position).getStories() != null && userStoryModels.get(position).getStories().size() > 0) {
            storyPlayerProgressView.setStoryPlayerListener(this);
            storyPlayerProgressView.setProgressBarsCount(userStoryModels.get(position).getStories().size(), storyPosition);
            setTouchListener();
        }
    }

    private void setTouchListener() {
        imageView.setOnTouchListener((view, motionEvent) -> {
            // Left quarter goes back, right quarter goes forward, the middle pauses while held
            final boolean backward = motionEvent.getX() < 1.0d * mainLayout.getWidth() / 4;
            final boolean forward = motionEvent.getX() > 3.0d * mainLayout.getWidth() / 4;

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (backward) {
                        // Stepping before the first story moves to the previous user's last story,
                        // or closes the screen when already at the first user.
                        currentStoryIndex--;
                        if (currentStoryIndex < 0) {
                            position--;
                            if (position < 0) {
                                finish();
                            } else {
                                // The current user's animation is cancelled before the bars are
                                // rebuilt for the previous user.
                                storyPlayerProgressView.cancelAnimation();
                                initStoryProgressView(userStoryModels.get(position).getStories().size() - 1);
                            }
                        } else {
                            storyPlayerProgressView.tapBackwardAnimation(currentStoryIndex);
                        }
                    } else if (forward) {
                        storyPlayerProgressView.tapForwardAnimation();
                    } else {
                        // The flag records that this press paused playback, so ACTION_UP resumes
                        // only after a middle press and not after a back or forward tap.
                        animationPaused = true;
                        storyPlayerProgressView.pauseProgress();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (animationPaused) {
                        animationPaused = false;
                        storyPlayerProgressView.resumeProgress();
                    }
                    return true;
            }
            // Other actions, such as moves, are not consumed.
            return false;
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with onResume, so playback stops while the screen is hidden and continues on
        // return.
        storyPlayerProgressView.pauseProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        storyPlayerProgressView.cancelAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        storyPlayerProgressView.resumeProgress();
    }

    @Override
    public void onStartedPlaying(int storyIndex) {
        loadImage(storyIndex);
        // The name and avatar are read from the current user's first story, whichever story is
        // playing.
        name.setText(getCurrentStory(0).getUsername());
        loadUserImage();
    }

    @Override
    public void onFinishedPlaying() {
        // Moves on to the next user; past the last user, the animation is cancelled and the screen
        // closes.
        position++;
        if (position > userStoryModels.size() - 1) {
            storyPlayerProgressView.cancelAnimation();
            finish();
            return;
        }
        initStoryProgressView(0);
    }

    private void loadUserImage() {
        Glide.with(this)
                .load(getCurrentStory(0).getAvatarUrl())
                .into(avatarImageView);
    }

    private void loadImage(final int storyIndex) {
        // All work is skipped once the activity is destroyed.
        if (!isDestroyed()) {
            // Progress stays paused until the listener below resumes it on success or failure, so
            // a slow download does not use up the story's display time.
            storyPlayerProgressView.pauseProgress();
            Glide.with(this).clear(imageView);

            actionTextView.setText(getCurrentStory(storyIndex).getText());
            // Keeps the touch handler's index in step with the story the progress view is playing.
            currentStoryIndex = storyIndex;

            // The button opens this story's action URL in NewsDetailsActivity, passed as the
            // Intent data. storyIndex is captured, so each story sets its own target.
            storyActionButton.setOnClickListener(view -> {
                final Intent intent = new Intent(this, NewsDetailsActivity.class);
                intent.setData(Uri.parse(getCurrentStory(storyIndex).getActionUrl()));
                startActivity(intent);
            });

            Glide.with(this).load(getCurrentStory(storyIndex).getImageUrl())
                    .addListener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            storyPlayerProgressView.resumeProgress();
                            // Returning false lets Glide go on to put the result or error into the
                            // view as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            storyPlayerProgressView.resumeProgress();
                            return false;
                        }
                    }).into(imageView);
        }
    }

    /**
     * Both indexes must be in range; List.get throws otherwise.
     */
    private StoryModel getCurrentStory(int index) {
        return userStoryModels.get(position).getStories().get(index);
    }
}
