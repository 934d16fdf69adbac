/*
 * Shows news stories as picture-and-title cards, and tapping a title starts NewsDetailsActivity
 * with the story id under the key "news:id". Each card's image URL comes from getImageURL and the
 * prefix given at construction. It uses one layout when the story has no attachments and another
 * built from its image attachment.
 */
package com.selmerex.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selmerex.R;
import com.selmerex.dto.Attachment;
import com.selmerex.dto.NewsStory;
import com.selmerex.ui.activities.NewsDetailsActivity;

import java.util.ArrayList;

public class EditorsPickAdapter extends RecyclerView.Adapter<EditorsPickAdapter.EditorsPickVH> {
    private static final String NEWS_ID = "news:id";
    /**
     * Inserted as a path segment in attachment image URLs.
     */
    private static final String SIZE = "410x231";

    public ArrayList<NewsStory> items;
    private Context context;
    private String imagePrefix;

    public EditorsPickAdapter(ArrayList<NewsStory> items, Context context, String imagePrefix) {
        this.items = items;
        this.context = context;
        this.imagePrefix = imagePrefix;
    }

    @Override
    public EditorsPickVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editors_pick, parent, false);
        return new EditorsPickVH(view);
    }

    @Override
    public void onBindViewHolder(EditorsPickVH holder, int position) {
        NewsStory newsStory = items.get(position);

        String image = getImageURL(newsStory);
        // The image is always requested at a fixed 200 by 300 size, whatever the view's own size.
        Glide.
                with(holder.itemView).
                load(image).
                override(200, 300).
                into(holder.editorsImage);
        holder.editorsTitle.setText(newsStory.getTitle());

        // Only the title is clickable, and the adapter's context, not the view's, starts the
        // activity.
        holder.editorsTitle.setOnClickListener((v)-> {
            Intent storyDetails = new Intent(context, NewsDetailsActivity.class);
            storyDetails.putExtra(NEWS_ID, newsStory.getId());
            context.startActivity(storyDetails);
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Without attachments, prefix, dir and filename are joined with no separators added, so prefix
     * P, dir d/ and file a.jpg give Pd/a.jpg. Otherwise seven parts are joined by slashes: prefix,
     * upload, SIZE, then the image attachment's model, type, modified date and filename.
     */
    private String getImageURL(NewsStory newsStory) {
        if (newsStory.getAttachments().isEmpty()){
            return String.format("%s%s%s", imagePrefix, newsStory.getDir(), newsStory.getFilename());
        }else {
            Attachment attachment = newsStory.getImageAttachment();

            String imageDate = attachment.getModified().getImageDate();

            return String.format("%s/%s/%s/%s/%s/%s/%s", imagePrefix, "upload", SIZE, attachment.getModel(), attachment.getType(), imageDate, attachment.getFilename());
        }
    }

    class EditorsPickVH extends RecyclerView.ViewHolder {

        public ImageView editorsImage;
        public TextView editorsTitle;

        public EditorsPickVH(View itemView) {
            super(itemView);
            editorsImage = itemView.findViewById(R.id.editors_image);
            editorsTitle = itemView.findViewById(R.id.editors_title);
        }
    }
}
