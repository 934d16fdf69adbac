/*
 * Shows a profile screen as a RecyclerView list of ProfileItem rows of mixed kinds. Each item's
 * getType() code serves as the view type: getResource turns that code into a layout for
 * onCreateViewHolder, and onBindViewHolder casts the item back to its class by the same code. It
 * then fills the shared ProfileVH fields that layout has. Rows keep no state of their own: values
 * are read from, and changes passed to, the listener each item carries, so a bind can run again at
 * any time and simply re-read them.
 */
package com.selmerex.ui.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selmerex.R;
import com.selmerex.ui.activities.ProfileActivity;
import com.selmerex.ui.adapters.items.AvatarItem;
import com.selmerex.ui.adapters.items.FavouriteProfileItem;
import com.selmerex.ui.adapters.items.InputProfileItem;
import com.selmerex.ui.adapters.items.LargeProfileHeader;
import com.selmerex.ui.adapters.items.NotificationSettingsItem;
import com.selmerex.ui.adapters.items.ProfileItem;
import com.selmerex.ui.adapters.items.SmallProfileHeader;
import com.selmerex.ui.adapters.items.TextItem;
import com.selmerex.ui.adapters.vh.ProfileVH;

import java.util.ArrayList;
import java.util.List;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.EasyImage;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileVH> {

    /**
     * Replaced by the constructor's list, which is kept as given, not copied; the adapter only
     * reads it.
     */
    private List<ProfileItem> items = new ArrayList<>();

    public ProfileAdapter(List<ProfileItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ProfileVH onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // The view type is the item's type code from getItemViewType, so the inflated layout
        // always matches the row's item class.
        return new ProfileVH(LayoutInflater.from(parent.getContext()).inflate(getResource(type), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileVH holder, int position) {
        // Each branch casts by type code, so every code in use must belong to exactly one item
        // class; code 0 (Divider) matches no branch and binds nothing.
        final ProfileItem item = items.get(position);
        final int type = item.getType();

        if (type == 2) {
            SmallProfileHeader smallProfileHeader = (SmallProfileHeader) item;
            holder.title.setText(smallProfileHeader.getTitle());
        } else if (type == 6) {
            LargeProfileHeader largeProfileHeader = (LargeProfileHeader) item;
            holder.title.setText(largeProfileHeader.getTitle());
        } else if (type == 3) {
            final InputProfileItem inputProfileItem = (InputProfileItem) item;

            // GONE also frees the old-value field's space in the row, unlike INVISIBLE.
            holder.oldInputHolder.setVisibility(inputProfileItem.isOldValueVisible() ? View.VISIBLE : View.GONE);

            holder.oldInputHolder.setHint(inputProfileItem.getListener().getOldValueHint());
            holder.inputHolder.setHint(inputProfileItem.getListener().getHint());

            // The text is reset from the listener on every bind, so typed but unsubmitted text is
            // replaced when the row is rebound or recycled.
            holder.input.setText(inputProfileItem.getListener().getValue());

            holder.input.setInputType(inputProfileItem.getInputType());
            holder.oldInput.setInputType(inputProfileItem.getInputType());
            // Both fields are read when the button is pressed, not at bind time, so the listener
            // gets whatever is typed at that moment together with a Context.
            holder.submit.setOnClickListener(view -> inputProfileItem.getListener().submitNewValue(holder.oldInput.getText().toString(), holder.input.getText().toString(), holder.itemView.getContext()));
        } else if (type == 4) {
            NotificationSettingsItem notificationSettingsItem = (NotificationSettingsItem) item;
            holder.title.setText(notificationSettingsItem.getTitle());
            // A recycled holder still has its old row's listener, which setChecked would fire.
            holder.settingsSwitch.setOnCheckedChangeListener(null);
            holder.settingsSwitch.setChecked(notificationSettingsItem.getListener().getNotificationSetting());
            // This listener ignores isChecked and calls changeNotificationSetting with no
            // argument, leaving the new value to the listener side.
            holder.settingsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                notificationSettingsItem.getListener().changeNotificationSetting();
            });
        } else if (type == 1) {
            AvatarItem avatarItem = (AvatarItem) item;
            // An empty or null URL sets state 1 and loads nothing; otherwise state 2 is set and
            // Glide loads the URL scaled to fit inside the view.
            if (TextUtils.isEmpty(avatarItem.getUrl())) {
                holder.profile.setState(1);
            } else {
                holder.profile.setState(2);
                Glide
                        .with(holder.itemView.getContext())
                        .load(avatarItem.getUrl())
                        .centerInside()
                        .into(holder.profile);
            }
            // The chooser offers camera and gallery, one image only, without copying it to the
            // public gallery folder. openChooser gets the host as ProfileActivity, so the picked
            // image is delivered to that activity, not to this adapter; if the context is of
            // another class the cast throws and the catch only prints the trace.
            holder.profile.setOnClickListener(view -> {
                try {
                    new EasyImage.Builder(holder.profile.getContext())
                            .setChooserType(ChooserType.CAMERA_AND_GALLERY)
                            .setCopyImagesToPublicGalleryFolder(false)
                            .setFolderName("SelmeRex")
                            .allowMultiple(false)
                            .build()
                            .openChooser((ProfileActivity) holder.profile.getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } else if (type == 5) {
            FavouriteProfileItem favouriteProfileItem = (FavouriteProfileItem) item;
            holder.title.setText(favouriteProfileItem.getName());
            // The favourite toggle keeps its on/off state in the view's pressed flag, set from the
            // listener on each bind.
            holder.favorite.setPressed(favouriteProfileItem.getListener().isFavorite(favouriteProfileItem.getName()));
            // Consuming every event stops the view's own press handling from resetting the flag;
            // only ACTION_UP flips it and reports the new value, keyed by the item's name.
            holder.favorite.setOnTouchListener((view, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.setPressed(!view.isPressed());
                    favouriteProfileItem.getListener().setFavorite(favouriteProfileItem.getName(), view.isPressed());
                }
                return true;
            });
            // Cleared for the same reason as in the type 4 branch; unlike that branch, the new
            // checked value is passed on to the listener.
            holder.settingsSwitch.setOnCheckedChangeListener(null);
            holder.settingsSwitch.setChecked(favouriteProfileItem.getListener().isReceiveNotifications(favouriteProfileItem.getName()));
            holder.settingsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                favouriteProfileItem.getListener().setReceiveNotifications(favouriteProfileItem.getName(), isChecked);
            });
        } else if (item.getType() == 7) {
            TextItem textItem = (TextItem) item;
            holder.title.setText(textItem.getText());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the raw type code, which onCreateViewHolder hands on to getResource.
        return items.get(position).getType();
    }

    private int getResource(int type) {
        // Codes 0 to 7 each map to one layout; any other code yields 0, which is not a layout id,
        // so every item must use one of these codes.
        if (type == 2) {
            return R.layout.item_blue_header;
        } else if (type == 6) {
            return R.layout.item_simple_header;
        } else if (type == 3) {
            return R.layout.item_profile_input;
        } else if (type == 4) {
            return R.layout.item_notification_settings;
        } else if (type == 1) {
            return R.layout.item_profile_image;
        } else if (type == 5) {
            return R.layout.item_tag_notifications_item;
        } else if (type == 0) {
            return R.layout.item_divider;
        } else if (type == 7) {
            return R.layout.item_text_item;
        }
        return 0;
    }
}
