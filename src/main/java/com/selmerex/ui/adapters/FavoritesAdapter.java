/*
 * Lists favoritable items, each with an image, a name, a star that saves it as a user favorite and
 * a bell for push-notification tags. The constructor injects its dependencies through the
 * application component, then reads the stored user and token. If notifications are enabled in
 * preferences, it loads the current OneSignal tags into tagsMap asynchronously. Star taps call the
 * repository on an IO thread and, on success, update the in-memory user's favorites and store the
 * user back in preferences. Bell taps send or delete a tag keyed by the item id and mirror that
 * change in tagsMap.
 */
package com.selmerex.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selmerex.SelmeRexApplication;
import com.selmerex.R;
import com.selmerex.dto.User;
import com.selmerex.dto.favorites.AddFavoriteResponse;
import com.selmerex.dto.favorites.Favorite;
import com.selmerex.dto.favorites.RemoveFavoriteResponse;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.repository.entities.NewsRepository;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoritesVH> {

    private static final String TAG = "FavoritesAdapter";
    /**
     * Preference keys under which the token and the user object are stored.
     */
    private static final String TOKEN = "current:user:token";
    private static final String USER =  "current:user";

    public List<Favorite> items;
    private Context context;
    /**
     * Read once in the constructor; while it is null, star taps only show a message, and
     * favoriteAdded and favoriteRemoved change its list in place before storing it again.
     */
    private User user;
    private String jwt;
    /**
     * Keys are item ids as decimal strings and values the names sent with each tag; it starts
     * empty, so rows bound before the OneSignal callback show an inactive bell.
     */
    private HashMap<String, String> tagsMap = new HashMap<>();

    @Inject public NewsRepository newsRepository;
    @Inject public PreferenceWrapper preferenceWrapper;

    public FavoritesAdapter(List<Favorite> items, Context context) {
        this.items = items;
        this.context = context;

        ((SelmeRexApplication) context.getApplicationContext()).getApplicationComponent().inject(this);
        user = preferenceWrapper.getObject(USER, User.class);
        jwt = preferenceWrapper.getString(TOKEN);

        // Tags are fetched only when the ONESIGNAL_NOTIFICATIONS preference is set; otherwise
        // tagsMap stays empty.
        if(preferenceWrapper.getBool("ONESIGNAL_NOTIFICATIONS", false)){
            OneSignal.getTags(new OneSignal.GetTagsHandler() {
                @Override
                public void tagsAvailable(JSONObject tags) {
                    if(tags != null) {
                        Gson gson = new Gson();
                        // The parsed JSON replaces the whole map; rows that are already bound are
                        // not redrawn here.
                        tagsMap = gson.fromJson(tags.toString(), HashMap.class);
                    }
                }
            });
        }
    }

    @Override
    public FavoritesVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourite, parent, false);
        return new FavoritesVH(view);
    }

    @Override
    public void onBindViewHolder(FavoritesVH holder, int position) {
        Favorite favorite = items.get(position);

        Glide.
                with(holder.itemView).
                load(favorite.getImage()).
                override(100, 100).
                into(holder.favoriteImage);

        holder.favoriteText.setText(favorite.getName());

        // The star is active only when a user is stored, has a favorites list, and that list
        // contains this item by equals; every other case shows the plain star.
        if(user != null) {
            if (user.getFavorites() != null) {
                if (user.getFavorites().contains(favorite)) {
                    holder.favoriteStar.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_active));
                } else {
                    holder.favoriteStar.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star));
                }
            } else {
                holder.favoriteStar.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star));
            }

        } else {
            holder.favoriteStar.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star));
        }

        // The lookup uses the id as a string, so id 15 checks the key "15".
        if(tagsMap.containsKey(""+favorite.getId())){
            holder.favoriteBell.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_notif_active));
        } else {
            holder.favoriteBell.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bell));
        }

        // Whether to remove or add is decided at tap time from the current favorites list, so
        // repeated taps on one row toggle it.
        holder.favoriteStar.setOnClickListener(v -> {
                if(user != null) {
                    if (user.getFavorites() != null) {
                        if (user.getFavorites().contains(favorite)) {
                            // Removal counts as done only when the response reports isDeleted; a
                            // failure that reaches onError is only logged.
                            removeFavorite(favorite.getId(), jwt)
                                    .subscribe(
                                            response -> {
                                                if (response.isDeleted()) {
                                                    favoriteRemoved(holder, favorite);
                                                } else {
                                                    Toast.makeText(context.getApplicationContext(), R.string.fav_removal_fail, Toast.LENGTH_SHORT).show();
                                                }
                                            },
                                            err -> {
                                                Log.d(TAG, "Greska je " + err);
                                            });
                        } else {
                            // Here the response's isError flag decides: on error its message is
                            // shown, otherwise local state is updated.
                            addMyFavorite(favorite.getId(), jwt)
                                    .subscribe(
                                            response -> {
                                                if (response.isError()) {
                                                    Toast.makeText(context.getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                                                } else {
                                                    favoriteAdded(holder, favorite);
                                                }
                                            },
                                            err -> {
                                                Log.d(TAG, "Greska je " + err);
                                            });
                        }
                    } else {
                        // A user without a favorites list gets the same message as having no user
                        // at all.
                        Toast.makeText(context.getApplicationContext(), R.string.cant_use_favs, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context.getApplicationContext(), R.string.cant_use_favs, Toast.LENGTH_SHORT).show();
                }
        });

        holder.favoriteBell.setOnClickListener(v ->{
            // The preference is read again on every tap, so turning notifications off blocks the
            // bell even while tagsMap still holds tags.
            if(preferenceWrapper.getBool("ONESIGNAL_NOTIFICATIONS", false)) {
                if(tagsMap.containsKey(""+favorite.getId())){
                    notificationsRemoved(holder, favorite);
                    // tagsMap is updated right after the tag call, so the next tap and later binds
                    // see the new state without fetching tags again.
                    tagsMap.remove(""+favorite.getId());
                } else {
                    notificationsAdded(holder, favorite);
                    tagsMap.put(""+favorite.getId(), favorite.getName());
                }
            } else {
                Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.notiffav_forbidden), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds the item to the in-memory list, shows the active star and stores the whole user under
     * USER, which is the key the constructor reads.
     */
    private void favoriteAdded(FavoritesVH holder, Favorite favorite){
        user.getFavorites().add(favorite);
        Toast.makeText(context.getApplicationContext(), R.string.fav_added, Toast.LENGTH_SHORT).show();
        Drawable star = context.getResources().getDrawable(R.drawable.ic_star_active);
        holder.favoriteStar.setImageDrawable(star);
        preferenceWrapper.putObject(USER, user);
    }

    /**
     * Removes the item from the list, resets the star and stores the user under USER again.
     */
    private void favoriteRemoved(FavoritesVH holder, Favorite favorite){
        user.getFavorites().remove(favorite);
        Toast.makeText(context.getApplicationContext(), R.string.fav_removed, Toast.LENGTH_SHORT).show();
        Drawable star = context.getResources().getDrawable(R.drawable.ic_star);
        holder.favoriteStar.setImageDrawable(star);
        preferenceWrapper.putObject(USER, user);

    }

    /**
     * Sends a tag whose key is the item id and whose value is its name, then shows the active
     * bell.
     */
    private void notificationsAdded(FavoritesVH holder, Favorite favorite){
        OneSignal.sendTag(""+favorite.getId(), favorite.getName());
        Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.not_added), Toast.LENGTH_SHORT).show();
        holder.favoriteBell.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_notif_active));

    }

    /**
     * Deletes the tag keyed by the item id and shows the plain bell.
     */
    private void notificationsRemoved(FavoritesVH holder, Favorite favorite){
        OneSignal.deleteTag(""+favorite.getId());
        Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.not_removed), Toast.LENGTH_SHORT).show();
        holder.favoriteBell.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bell));

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Wraps the blocking repository call so that it runs on an IO thread once subscribed and
     * delivers its single result on the main thread, where the click handler updates views;
     * nothing runs before subscribe.
     */
    public Observable<AddFavoriteResponse> addMyFavorite(long favoriteId, String token) {
        return Observable.<AddFavoriteResponse>create(subscriber -> {
            subscriber.onNext(newsRepository.addMyFavorite(favoriteId, token));
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same threading as addMyFavorite, applied to the remove call.
     */
    public Observable<RemoveFavoriteResponse> removeFavorite(long favoriteId, String token) {
        return Observable.<RemoveFavoriteResponse>create(subscriber -> {
            subscriber.onNext(newsRepository.removeFavorite(favoriteId, token));
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    /**
     * Holds the four views of item_favourite, looked up once per holder.
     */
    class FavoritesVH extends RecyclerView.ViewHolder {

        public ImageView favoriteImage;
        public TextView favoriteText;
        public ImageView favoriteStar;
        public ImageView favoriteBell;

        public FavoritesVH(View itemView) {
            super(itemView);
            favoriteImage = itemView.findViewById(R.id.favourite_image);
            favoriteText = itemView.findViewById(R.id.favourite_text);
            favoriteStar = itemView.findViewById(R.id.favourite_star);
            favoriteBell = itemView.findViewById(R.id.favourite_bell);
        }
    }
}
