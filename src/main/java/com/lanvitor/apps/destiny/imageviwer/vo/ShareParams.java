/*
 * Holds the four strings used for sharing (title, content, url and image) and can travel in a
 * Parcel as part of GalleryVO.
 */
package com.lanvitor.apps.destiny.imageviwer.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareParams implements Parcelable {

    public String title;
    public String content;
    public String url;
    public String image;

    public ShareParams() {

    }

    public ShareParams(String title, String content, String url, String image, int type) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.image = image;
    }

    protected ShareParams(Parcel in) {
        // Reads the strings in the order writeToParcel writes them: title, content, url, image.
        // Changing the order on one side only would shift every later field.
        this.title = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.readParcelable locates this static field by reflection when GalleryVO restores
     * shareParams, so it must stay public, static and named CREATOR.
     */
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
}
