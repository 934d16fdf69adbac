/*
 * Binds player rating rows, filling each from a PlayerMark. A row shows the player's name, player
 * and club images, position, an HTML description, and a worded and a numeric mark. PlayerRatingsVH
 * looks the views up once per holder, and every bind fills them again.
 */
package com.selmerex.ui.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selmerex.R;
import com.selmerex.dto.marks.PlayerMark;

import java.util.ArrayList;

public class PlayerRatingsAdapter extends RecyclerView.Adapter<PlayerRatingsAdapter.PlayerRatingsVH> {

    public ArrayList<PlayerMark> items;

    public PlayerRatingsAdapter(ArrayList<PlayerMark> items) {
        this.items = items;
    }

    @Override
    public PlayerRatingsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_mark, parent, false);
        return new PlayerRatingsVH(v);
    }

    @Override
    public void onBindViewHolder(PlayerRatingsVH holder, int position) {
        PlayerMark item = items.get(position);

        // First and last name are joined with a single space.
        holder.playerNameTextView.setText(item.getPlayer().getFirst_name() + " " + item.getPlayer().getLast_name());

        // DiskCacheStrategy.ALL has Glide keep both the downloaded data and the decoded image on
        // disk, for the player and the club picture.
        Glide.with(holder.itemView.getContext()).load(item.getPlayer().getPicture_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.playerImageView);
        Glide.with(holder.itemView.getContext()).load(item.getClub().getPicture_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.clubImageView);

        holder.positionTextView.setText(item.getPlayer().getPosition());
        // The description is HTML and is shown as styled text, not raw markup.
        String htmlString = item.getDescription();

        // From API 24 the overload with mode flags is used; older versions have only the
        // single-argument fromHtml.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            holder.descriptionTextView.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT));
        else
            holder.descriptionTextView.setText(Html.fromHtml(htmlString));

        holder.textualRatingTextView.setText(item.getMark_description());
        // Appending an empty string turns the mark into text, so setText always gets a string; a
        // bare int would be read as a string resource id.
        holder.numeralRatingTextView.setText(item.getMark() + "");


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the seven views of item_player_mark.
     */
    class PlayerRatingsVH extends RecyclerView.ViewHolder {
        public TextView playerNameTextView;
        public ImageView playerImageView;
        public TextView positionTextView;
        public TextView descriptionTextView;
        public ImageView clubImageView;
        public TextView textualRatingTextView;
        public TextView numeralRatingTextView;

        public PlayerRatingsVH(View itemView) {
            super(itemView);
            playerNameTextView = itemView.findViewById(R.id.marks_player_name);
            playerImageView = itemView.findViewById(R.id.marks_player_img);
            positionTextView = itemView.findViewById(R.id.marks_position);
            descriptionTextView = itemView.findViewById(R.id.marks_description);
            clubImageView = itemView.findViewById(R.id.marks_club_img);
            textualRatingTextView = itemView.findViewById(R.id.mark_worded);
            numeralRatingTextView = itemView.findViewById(R.id.mark_number);
        }


    }
}
