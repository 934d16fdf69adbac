/*
 * Parcelable holder that lets a story be rebuilt by Android from a Parcel when it is passed
 * between components. writeToParcel writes six strings and the Parcel constructor reads them back
 * in the same order. Android rebuilds instances through CREATOR, so that field must stay public,
 * static and named CREATOR. writeString and readString carry null, so a missing avatar or action
 * address survives the round trip as null.
 */
package com.selmerex.dto.stories;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One story as shown by the story player, built from a Story and its FakeUser.
 */
public class StoryModel implements Parcelable {
    private String imageUrl;
    private String text;
    private String actionUrl;
    private String avatarUrl;
    private String username;
    /**
     * Raw "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" text, parsed by HomeActivity when sorting.
     */
    private String modified;

    /**
     * Empty constructor for building a model field by field through the setters.
     */
    public StoryModel() {
    }

    /**
     * Fields must be read in the same order writeToParcel writes them.
     */
    protected StoryModel(Parcel in) {
        imageUrl = in.readString();
        text = in.readString();
        actionUrl = in.readString();
        avatarUrl = in.readString();
        username = in.readString();
        modified = in.readString();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor. Adding a field means
        // adding it at the same position in both places, or every later field is read into the
        // wrong slot.
        dest.writeString(imageUrl);
        dest.writeString(text);
        dest.writeString(actionUrl);
        dest.writeString(avatarUrl);
        dest.writeString(username);
        dest.writeString(modified);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<StoryModel> CREATOR = new Creator<StoryModel>() {
        @Override
        public StoryModel createFromParcel(Parcel in) {
            return new StoryModel(in);
        }

        @Override
        public StoryModel[] newArray(int size) {
            // Android uses this to allocate typed arrays when it unparcels a collection of these
            // objects.
            return new StoryModel[size];
        }
    };
}
