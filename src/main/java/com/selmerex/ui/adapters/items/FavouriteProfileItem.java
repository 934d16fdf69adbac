/*
 * Profile row of type 5 for one named favourite. It stores only the name. Whether the entry is a
 * favourite and whether it receives notifications are read from and written to the listener, with
 * the name as the key each time.
 */
package com.selmerex.ui.adapters.items;

public class FavouriteProfileItem extends ProfileItem {

    public interface StateListener {

        boolean isReceiveNotifications(String favourite);

        boolean isFavorite(String favoriteName);

        void setReceiveNotifications(String favoriteName, boolean newValue);

        void setFavorite(String favoriteName, boolean newValue);
    }

    private final String name;

    private final StateListener listener;

    public FavouriteProfileItem(String name, StateListener listener) {
        super(5);
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public StateListener getListener() {
        return listener;
    }
}
