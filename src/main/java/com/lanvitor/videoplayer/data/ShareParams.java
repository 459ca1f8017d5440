/*
 * Carries four share strings (title, content, url, image) as a Parcelable. The Parcel constructor
 * reads them back in the same order that writeToParcel writes them, so the two lists must change
 * together.
 */
package com.lanvitor.videoplayer.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareParams implements Parcelable {

    public String title;
    public String content;
    public String url;
    public String image;

    public ShareParams() {
    }

    // The trailing int is accepted but not used.
    public ShareParams(String title, String content, String url, String image, int reserved) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.image = image;
    }

    protected ShareParams(Parcel in) {
        title = in.readString();
        content = in.readString();
        url = in.readString();
        image = in.readString();
    }

    public static final Creator<ShareParams> CREATOR = new Creator<ShareParams>() {
        @Override
        public ShareParams createFromParcel(Parcel in) {
            return new ShareParams(in);
        }

        @Override
        public ShareParams[] newArray(int size) {
            return new ShareParams[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeString(image);
    }
}
