/*
 * Bundles a user's id with that user's stories. It implements Parcelable, so it can be written
 * into and rebuilt from an Android Parcel, for example to pass it between components.
 */
package com.selmerex.dto.stories;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UserStoryModel implements Parcelable {
    private ArrayList<StoryModel> stories = new ArrayList<>();
    private long userId;

    public UserStoryModel() {
    }

    /**
     * Reads in the same order that writeToParcel writes: the typed story list first, then the
     * long. Swapping either side would misread the data.
     */
    protected UserStoryModel(Parcel in) {
        stories = in.createTypedArrayList(StoryModel.CREATOR);
        userId = in.readLong();
    }

    public ArrayList<StoryModel> getStories() {
        return stories;
    }

    public void setStories(ArrayList<StoryModel> stories) {
        this.stories = stories;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // No separator comes between the id and the stories, so id 7 with no stories prints as
        // UserStoryModel{id=7stories=[]}.
        return "UserStoryModel{" +
                "id=" + userId +
                "stories=" + stories +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(stories);
        dest.writeLong(userId);
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * The static CREATOR field is how the Parcelable mechanism rebuilds instances.
     * createFromParcel delegates to the Parcel constructor, and newArray allocates an empty typed
     * array of the requested size.
     */
    public static final Creator<UserStoryModel> CREATOR = new Creator<UserStoryModel>() {
        @Override
        public UserStoryModel createFromParcel(Parcel in) {
            return new UserStoryModel(in);
        }

        @Override
        public UserStoryModel[] newArray(int size) {
            return new UserStoryModel[size];
        }
    };
}
