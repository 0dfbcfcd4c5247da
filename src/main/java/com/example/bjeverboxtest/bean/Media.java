package com.example.bjeverboxtest.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo, video or voice clip of an event post. type: 0 photo, 3 video (recorder) or voice
 * (post); status: 0 as taken, 1 compressed, 2 uploaded; id is the server's file id once uploaded.
 */
public class Media implements Parcelable {

    private String id;
    private String path;
    private String url;
    private int type;
    private int duration;
    private int status;

    public Media(String id, String path, int type) {
        this(id, path, type, 0);
    }

    public Media(String id, String path, int type, int duration) {
        this.id = id;
        this.path = path;
        this.type = type;
        this.duration = duration;
    }

    protected Media(Parcel in) {
        id = in.readString();
        path = in.readString();
        url = in.readString();
        type = in.readInt();
        duration = in.readInt();
        status = in.readInt();
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(path);
        dest.writeString(url);
        dest.writeInt(type);
        dest.writeInt(duration);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Compressed already (or uploaded after compression). */
    public boolean isZip() {
        return status >= 1;
    }

    /** The file type sent with the upload: the path's extension, e.g. "jpg", "mp4", "amr". */
    public String getFormat() {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase();
    }
}
