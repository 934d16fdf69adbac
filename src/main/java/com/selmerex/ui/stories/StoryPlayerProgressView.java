package com.selmerex.ui.stories;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of progress bars, one per story. Each bar fills over the display time; when it is full the
 * next story starts, and after the last one the listener's onFinishedPlaying is called.
 */
public class StoryPlayerProgressView extends LinearLayout {

    private static final int MAX_PROGRESS = 1000;

    public interface StoryPlayerListener {

        void onStartedPlaying(int storyIndex);

        void onFinishedPlaying();
    }

    private final List<ProgressBar> progressBars = new ArrayList<>();
    private StoryPlayerListener storyPlayerListener;
    private long singleStoryDisplayTime;
    private ObjectAnimator animator;
    private int currentIndex;

    public StoryPlayerProgressView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public StoryPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSingleStoryDisplayTime(long singleStoryDisplayTime) {
        this.singleStoryDisplayTime = singleStoryDisplayTime;
    }

    public void setStoryPlayerListener(StoryPlayerListener storyPlayerListener) {
        this.storyPlayerListener = storyPlayerListener;
    }

    /**
     * Rebuilds count bars, fills those before startIndex and starts playing at startIndex.
     */
    public void setProgressBarsCount(int count, int startIndex) {
        cancelAnimation();
        removeAllViews();
        progressBars.clear();
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX_PROGRESS);
            bar.setProgress(i < startIndex ? MAX_PROGRESS : 0);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(gap, 0, gap, 0);
            addView(bar, params);
            progressBars.add(bar);
        }
        play(startIndex);
    }

    /**
     * Stops the running bar where it is, without moving on and without calling onFinishedPlaying.
     */
    public void cancelAnimation() {
        if (animator != null) {
            ObjectAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    /**
     * Empties the bars from index on and plays the story at index again.
     */
    public void tapBackwardAnimation(int index) {
        cancelAnimation();
        for (int i = index; i < progressBars.size(); i++) {
            progressBars.get(i).setProgress(0);
        }
        play(index);
    }

    /**
     * Fills the running bar at once, which moves on as if it had run out.
     */
    public void tapForwardAnimation() {
        if (animator != null) {
            animator.end();
        }
    }

    public void pauseProgress() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resumeProgress() {
        if (animator != null) {
            animator.resume();
        }
    }

    private void play(int index) {
        currentIndex = index;
        ObjectAnimator storyAnimator = ObjectAnimator.ofInt(progressBars.get(index), "progress", 0, MAX_PROGRESS);
        storyAnimator.setDuration(singleStoryDisplayTime);
        storyAnimator.setInterpolator(new LinearInterpolator());
        storyAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    playNext();
                }
            }
        });
        animator = storyAnimator;
        storyAnimator.start();
        if (storyPlayerListener != null) {
            storyPlayerListener.onStartedPlaying(index);
        }
    }

    private void playNext() {
        animator = null;
        if (currentIndex + 1 < progressBars.size()) {
            play(currentIndex + 1);
        } else if (storyPlayerListener != null) {
            storyPlayerListener.onFinishedPlaying();
        }
    }
}
