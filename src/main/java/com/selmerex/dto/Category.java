/*
 * Models a node of the navigation tree that Jackson reads from JSON and Android passes between
 * screens as a Parcelable. The children list forms the subtree below this node. CREATOR rebuilds
 * each nested child by calling back into the Parcel constructor, so a whole tree travels in one
 * Parcel.
 */
package com.selmerex.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A navigation category with its subcategories. It is passed between screens as a Parcelable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Category implements Parcelable {

    private long categoryId;
    private String name;
    /**
     * Icon URL.
     */
    private String url;
    private boolean favorite;
    /**
     * Starts empty, so a leaf read from JSON without a children property has a list of size 0
     * rather than null.
     */
    private ArrayList<Category> children = new ArrayList<>();

    public Category() {
    }

    /**
     * Fields must be read in the same order writeToParcel writes them.
     */
    protected Category(Parcel in) {
        categoryId = in.readLong();
        name = in.readString();
        url = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        favorite = in.readByte() != 0;
        // Recurses through CREATOR for each child, so the whole subtree is restored.
        children = in.createTypedArrayList(Category.CREATOR);
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public ArrayList<Category> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<Category> children) {
        this.children = children;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(categoryId);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeTypedList(children);
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
