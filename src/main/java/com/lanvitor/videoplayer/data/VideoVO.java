/*
 * Describes playable content as nested Parcelables. A VideoVO holds a title, a list of VideoInfoVO
 * entries and share data. Each VideoInfoVO holds a list of Video sources plus a name, duration,
 * thumbnail, a current value and its own share data. Each Video is one source with a definition
 * label and a url. Parcel data is positional, so every Parcel constructor reads fields in exactly
 * the order its writeToParcel writes them.
 */
package com.lanvitor.videoplayer.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VideoVO implements Parcelable {
    public String title;
    public List<VideoInfoVO> videos;
    public ShareParams shareParams;

    public VideoVO() {

    }

    protected VideoVO(Parcel in) {
        title = in.readString();
        // Pairs with writeTypedList in writeToParcel, and a null list is read back as null.
        videos = in.createTypedArrayList(VideoInfoVO.CREATOR);
        // Pairs with writeParcelable, which records the class so this loader can rebuild it; a
        // null shareParams comes back as null.
        shareParams = in.readParcelable(ShareParams.class.getClassLoader());
    }

    public static class VideoInfoVO implements Parcelable {
        public VideoInfoVO() {

        }

        /**
         * The read order here (sources, name, duration, thumb, current, shareParams) mirrors
         * writeToParcel below.
         */
        protected VideoInfoVO(Parcel in) {
            sources = in.createTypedArrayList(Video.CREATOR);
            name = in.readString();
            duration = in.readString();
            thumb = in.readString();
            current = in.readInt();
            shareParams = in.readParcelable(ShareParams.class.getClassLoader());
        }

        public static final Creator<VideoInfoVO> CREATOR = new Creator<VideoInfoVO>() {
            @Override
            public VideoInfoVO createFromParcel(Parcel in) {
                return new VideoInfoVO(in);
            }

            @Override
            public VideoInfoVO[] newArray(int size) {
                return new VideoInfoVO[size];
            }
        };

        public List<Video> sources;
        public String name;
        public String duration;
        public String thumb;

        /**
         * Only the no-arg constructor keeps this default of 1; the Parcel path overwrites it with
         * whatever value was written.
         */
        public int current = 1;
        public ShareParams shareParams;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(sources);
            dest.writeString(name);
            dest.writeString(duration);
            dest.writeString(thumb);
            dest.writeInt(current);
            dest.writeParcelable(shareParams, flags);
        }
    }

    public static class Video implements Parcelable {
        public Video() {

        }

        /**
         * The read order here (definition, url, seekOnStart, playImmediately) mirrors
         * writeToParcel below.
         */
        protected Video(Parcel in) {
            definition = in.readString();
            url = in.readString();
            seekOnStart = in.readDouble();
            playImmediately = in.readInt();
        }

        public static final Creator<Video> CREATOR = new Creator<Video>() {
            @Override
            public Video createFromParcel(Parcel in) {
                return new Video(in);
            }

            @Override
            public Video[] newArray(int size) {
                return new Video[size];
            }
        };

        public String definition;
        public String url;
        public double seekOnStart;
        /**
         * Held as an int and sent with writeInt; the no-arg constructor starts it at 1.
         */
        public int playImmediately = 1;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(definition);
            dest.writeString(url);
            dest.writeDouble(seekOnStart);
            dest.writeInt(playImmediately);
        }

        /**
         * Any code that renders a Video through toString shows its definition label, or "null" if
         * none is set.
         */
        @Override
        public String toString() {
            return definition;
        }
    }

    public static final Creator<VideoVO> CREATOR = new Creator<VideoVO>() {
        @Override
        public VideoVO createFromParcel(Parcel in) {
            return new VideoVO(in);
        }

        @Override
        public VideoVO[] newArray(int size) {
            return new VideoVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(videos);
        dest.writeParcelable(shareParams, flags);
    }
}
