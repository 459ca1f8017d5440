/*
 * Holds one entry of a flattened gallery list, whose kind (image, video, title or footer) is
 * marked by type, and can be passed through a Parcel. Its equals and hashCode use the same six
 * fields, so items with equal content compare equal and hash alike.
 */
package com.lanvitor.apps.destiny.imageviwer.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述: 新媒体Item
 */
public class GalleryItemVO implements Parcelable {

    /**
     * Values for type; GalleryVOHelper sets TYPE_IMG for images and TYPE_VIDEO for videos.
     */
    public static final int TYPE_IMG = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_TITLE = 2;
    public static final int TYPE_FOOT = 3;

    public int tab;

    /**
     * For video items this holds the thumbnail address copied from VideoVO.thumb.
     */
    public String url;

    public String jumpUrl;

    public String introduction;

    public String extra;

    public int type;

    public GalleryItemVO() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, because a Parcel is read
        // back by position. A new field has to go in the same spot on both sides.
        dest.writeInt(this.tab);
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.introduction);
        dest.writeString(this.extra);

    }

    protected GalleryItemVO(Parcel in) {
        this.tab = in.readInt();
        this.type = in.readInt();
        this.url = in.readString();
        this.jumpUrl = in.readString();
        this.introduction = in.readString();
        this.extra = in.readString();
    }

    public static final Parcelable.Creator<GalleryItemVO> CREATOR = new Parcelable.Creator<GalleryItemVO>() {
        @Override
        public GalleryItemVO createFromParcel(Parcel source) {
            return new GalleryItemVO(source);
        }

        @Override
        public GalleryItemVO[] newArray(int size) {
            return new GalleryItemVO[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GalleryItemVO itemVO = (GalleryItemVO) o;

        if (tab != itemVO.tab) return false;
        if (type != itemVO.type) return false;
        // Null-safe comparison: two null values count as equal, while a null and a non-null do
        // not.
        if (url != null ? !url.equals(itemVO.url) : itemVO.url != null) return false;
        if (introduction != null ? !introduction.equals(itemVO.introduction) : itemVO.introduction != null) {
            return false;
        }
        if (extra != null ? !extra.equals(itemVO.extra) : itemVO.extra != null) return false;
        return jumpUrl != null ? jumpUrl.equals(itemVO.jumpUrl) : itemVO.jumpUrl == null;

    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with the usual 31 multiplier, so equal items always
        // get the same hash. The field order differs from equals, which does not affect the
        // result.
        int result = tab;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (jumpUrl != null ? jumpUrl.hashCode() : 0);
        result = 31 * result + (introduction != null ? introduction.hashCode() : 0);
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        result = 31 * result + type;
        return result;
    }
}
