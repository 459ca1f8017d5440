/*
 * Carries everything a gallery screen is given: tab names, image and video records, an optional
 * comment with its author, a title, display flags and share data, all transferable through a
 * Parcel. Each nested record writes and reads its own fields, and the outer writeToParcel nests
 * them through typed lists and writeParcelable. GalleryVOHelper reads images and videos from here
 * and flattens them into GalleryItemVO entries ordered by each record's tab.
 */
package com.lanvitor.apps.destiny.imageviwer.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述: 新媒体数据
 */
public class GalleryVO implements Parcelable {
    public static final String COMMENT_MODE="commentPic";

    public List<String> tabs;

    /**
     * May be null. GalleryVOHelper then copies only the other list, and adds nothing when both are
     * null.
     */
    public List<ImageVO> images;

    public List<VideoVO> videos;

    public CommentInfoVO commentInfo;

    public String title;

    public String showMode;

    public boolean needShowTags;

    /**
     * Starts as true only for objects built with the no-argument constructor; the Parcel
     * constructor overwrites it with the stored value.
     */
    public boolean needShowShare=true;

    public int index;

    public ShareParams shareParams;


    public GalleryVO() {

    }

    public static class ImageVO implements Parcelable{

        /**
         * Tab number that GalleryVOHelper uses to interleave images with videos, so each list
         * should be ascending in it.
         */
        public int tab;
        public String url;
        /**
         * transformImageVO copies url, not thumb, into the item's url.
         */
        public String thumb;
        public String introduction;
        public String extra;

        public ImageVO() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Read back in this same order by the Parcel constructor below.
            dest.writeInt(this.tab);
            dest.writeString(this.url);
            dest.writeString(this.thumb);
            dest.writeString(this.introduction);
            dest.writeString(this.extra);
        }

        protected ImageVO(Parcel in) {
            this.tab = in.readInt();
            this.url = in.readString();
            this.thumb = in.readString();
            this.introduction = in.readString();
            this.extra = in.readString();
        }

        public static final Creator<ImageVO> CREATOR = new Creator<ImageVO>() {
            @Override
            public ImageVO createFromParcel(Parcel source) {
                return new ImageVO(source);
            }

            @Override
            public ImageVO[] newArray(int size) {
                return new ImageVO[size];
            }
        };
    }

    public static class VideoVO implements Parcelable{
        public int tab;
        /**
         * transformVideoVO turns thumb into the item url and carries jumpUrl alongside it.
         */
        public String thumb;
        public String jumpUrl;
        public String extra;


        public VideoVO() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.tab);
            dest.writeString(this.thumb);
            dest.writeString(this.jumpUrl);
            dest.writeString(this.extra);
        }

        protected VideoVO(Parcel in) {
            this.tab = in.readInt();
            this.thumb = in.readString();
            this.jumpUrl = in.readString();
            this.extra = in.readString();
        }

        public static final Creator<VideoVO> CREATOR = new Creator<VideoVO>() {
            @Override
            public VideoVO createFromParcel(Parcel source) {
                return new VideoVO(source);
            }

            @Override
            public VideoVO[] newArray(int size) {
                return new VideoVO[size];
            }
        };
    }

    public static class CommentInfoVO implements Parcelable{
        // 作者信息
        public UserInfoVO userInfo;
        // 评论内容
        public CommentVO comment;
        // 发布时间
        public String timestamp;

        public CommentInfoVO() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the concrete class name before the object, so a null
            // userInfo or comment is written as a null marker and reads back as null.
            dest.writeParcelable(this.userInfo, flags);
            dest.writeParcelable(this.comment, flags);
            dest.writeString(this.timestamp);
        }

        protected CommentInfoVO(Parcel in) {
            // Each nested object is rebuilt with its own class's loader, which must be able to
            // find that class's CREATOR.
            this.userInfo = in.readParcelable(UserInfoVO.class.getClassLoader());
            this.comment = in.readParcelable(CommentVO.class.getClassLoader());
            this.timestamp = in.readString();
        }



        public static final Creator<CommentInfoVO> CREATOR = new Creator<CommentInfoVO>() {
            @Override
            public CommentInfoVO createFromParcel(Parcel source) {
                return new CommentInfoVO(source);
            }

            @Override
            public CommentInfoVO[] newArray(int size) {
                return new CommentInfoVO[size];
            }
        };
    }

    public static class UserInfoVO implements Parcelable{
        public String avaterUrl;
        public String userName;

        public UserInfoVO() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.avaterUrl);
            dest.writeString(this.userName);
        }

        protected UserInfoVO(Parcel in) {
            this.avaterUrl = in.readString();
            this.userName = in.readString();
        }



        public static final Creator<UserInfoVO> CREATOR = new Creator<UserInfoVO>() {
            @Override
            public UserInfoVO createFromParcel(Parcel source) {
                return new UserInfoVO(source);
            }

            @Override
            public UserInfoVO[] newArray(int size) {
                return new UserInfoVO[size];
            }
        };
    }

    public static class CommentVO implements Parcelable{
        // 评论内容
        public String content;

        public CommentVO() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
        }

        protected CommentVO(Parcel in) {
            this.content = in.readString();
        }

        public static final Creator<CommentVO> CREATOR = new Creator<CommentVO>() {
            @Override
            public CommentVO createFromParcel(Parcel source) {
                return new CommentVO(source);
            }

            @Override
            public CommentVO[] newArray(int size) {
                return new CommentVO[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Lists are written with a length prefix. A null list is written as length -1, and
        // createStringArrayList or createTypedArrayList returns null for it. A missing images or
        // videos list therefore stays null after the round trip, as fillGalleryItemList expects.
        dest.writeStringList(this.tabs);
        dest.writeTypedList(this.images);
        dest.writeTypedList(this.videos);
        dest.writeParcelable(this.commentInfo, flags);
        dest.writeString(this.title);
        dest.writeString(this.showMode);
        dest.writeInt(this.index);
        // Each boolean travels as one byte, 1 for true and 0 for false; the constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.needShowTags ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needShowShare ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.shareParams, flags);
    }

    protected GalleryVO(Parcel in) {
        this.tabs = in.createStringArrayList();
        // Typed lists are rebuilt through each record's CREATOR, so ImageVO and VideoVO must keep
        // their static CREATOR fields.
        this.images = in.createTypedArrayList(ImageVO.CREATOR);
        this.videos = in.createTypedArrayList(VideoVO.CREATOR);
        this.commentInfo = in.readParcelable(CommentInfoVO.class.getClassLoader());
        this.title = in.readString();
        this.showMode = in.readString();
        this.index = in.readInt();
        this.needShowTags = in.readByte() != 0;
        this.needShowShare = in.readByte() != 0;
        // Must stay the last read, mirroring writeToParcel, because the Parcel is read strictly in
        // write order.
        this.shareParams = in.readParcelable(ShareParams.class.getClassLoader());
    }

    public static final Parcelable.Creator<GalleryVO> CREATOR = new Parcelable.Creator<GalleryVO>() {
        @Override
        public GalleryVO createFromParcel(Parcel source) {
            return new GalleryVO(source);
        }

        @Override
        public GalleryVO[] newArray(int size) {
            return new GalleryVO[size];
        }
    };
}
