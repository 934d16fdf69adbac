/*
 * Shows one entry per user, with the username and avatar taken from that user's first story.
 * Tapping the avatar starts StoryPlayerActivity, passing the whole list and the tapped position.
 * StoriesVH is an inner class so that it can hand the adapter's items to that intent.
 */
package com.selmerex.ui.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;
import com.selmerex.R;
import com.selmerex.dto.stories.UserStoryModel;
import com.selmerex.ui.activities.StoryPlayerActivity;

import java.util.ArrayList;

public class StoriesAdapter extends RecyclerView.Adapter<StoriesAdapter.StoriesVH> {
    /**
     * Public, and sent as it stands at tap time through the intent built in
     * navigateToStoryPlayerPage.
     */
    public ArrayList<UserStoryModel> items;

    public StoriesAdapter(ArrayList<UserStoryModel> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public StoriesVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_story_view, parent, false);
        return new StoriesVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StoriesVH holder, int position) {
        UserStoryModel item = items.get(position);

        holder.setUserStoryModel(item);
        // Every UserStoryModel must hold at least one story, or get(0) throws.
        holder.storyUsernameTextView.setText(item.getStories().get(0).getUsername());
        // DiskCacheStrategy.ALL keeps both the source image and the resized result on disk, so an
        // avatar shown again loads from disk.
        Glide
                .with(holder.storyImageView.getContext())
                .load(item.getStories().get(0).getAvatarUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.storyImageView);

        // Opens the player on ACTION_UP and consumes every event, so no click or long-press
        // listener on this view ever fires. A swipe of the row takes the gesture over before
        // its end, so it opens nothing.
        holder.storyImageView.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                holder.navigateToStoryPlayerPage(position);
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Non-static so that navigateToStoryPlayerPage can read the adapter's items.
     */
    class StoriesVH extends RecyclerView.ViewHolder {
        private UserStoryModel userStoryModel;
        public ShapeableImageView storyImageView;
        public TextView storyUsernameTextView;

        public StoriesVH(@NonNull View itemView) {
            super(itemView);
            this.storyImageView = itemView.findViewById(R.id.story_img);
            this.storyUsernameTextView = itemView.findViewById(R.id.story_username);
        }

        public void setUserStoryModel(UserStoryModel userStoryModel) {
            this.userStoryModel = userStoryModel;
        }

        public void navigateToStoryPlayerPage(int index) {
            Intent i = new Intent(storyImageView.getContext(), StoryPlayerActivity.class);

            // putParcelableArrayListExtra needs Parcelable elements, so UserStoryModel must be
            // Parcelable; storyUserPosition tells the player which user to start with.
            i.putParcelableArrayListExtra("storyImages", items);
            i.putExtra("storyUserPosition", index);

            storyImageView.getContext().startActivity(i);
        }
    }
}
