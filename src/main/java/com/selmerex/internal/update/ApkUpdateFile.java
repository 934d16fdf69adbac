/*
 * Holds a progress record for a file: an int progress value, the file's path, its total size and
 * how many bytes have been handled so far. Getters and setters fill it in, and the Parcelable
 * methods below flatten it into a Parcel and rebuild it, so a copy can travel inside an Intent or
 * a Bundle.
 */
package com.selmerex.internal.update;

import android.os.Parcel;
import android.os.Parcelable;

public class ApkUpdateFile implements Parcelable {

    /**
     * Used by Android to rebuild instances from a Parcel. It delegates to the protected Parcel
     * constructor, so field order there must keep matching writeToParcel.
     */
    public static final Parcelable.Creator<ApkUpdateFile> CREATOR = new Parcelable.Creator<ApkUpdateFile>() {
        public ApkUpdateFile createFromParcel(Parcel source) {
            return new ApkUpdateFile(source);
        }

        public ApkUpdateFile[] newArray(int size) {
            return new ApkUpdateFile[size];
        }
    };

    private int progress;

    private String filePath;

    /**
     * Total size of the file. Stays 0 until set, and survives parcelling as a long.
     */
    private long fileSize;

    /**
     * Bytes handled so far, kept apart from the int progress field. Nothing here ties the two
     * together, so a caller must update both itself.
     */
    private long byteProgress;



    /**
     * Creates an empty record: numbers at 0 and a null path. This is what a sender fills in before
     * parcelling.
     */
    public ApkUpdateFile() {
    }

    /**
     * Reads must follow the order writeToParcel writes: progress, filePath, fileSize, then
     * byteProgress.
     */
    protected ApkUpdateFile(Parcel in) {
        this.progress = in.readInt();
        this.filePath = in.readString();
        this.fileSize = in.readLong();
        this.byteProgress = in.readLong();

    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "ApkUpdateFile{" +
                "progress=" + progress +
                ", filePath='" + filePath + '\'' +
                ", fileSize=" + fileSize +
                ", byteProgress=" + byteProgress +
                '}';
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only plain values are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads progress, filePath, fileSize, then
        // byteProgress.
        dest.writeInt(this.progress);
        dest.writeString(this.filePath);
        dest.writeLong(this.fileSize);
        dest.writeLong(this.byteProgress);
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setByteProgress(long byteProgress) {
        this.byteProgress = byteProgress;
    }

    public long getByteProgress() {
        return byteProgress;
    }
}
