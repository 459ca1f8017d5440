/*
 * Lists gallery entries as thumbnails and picks a layout from each entry's type: 1 is a video
 * cover, 3 is a footer, and every other type uses the image thumbnail layout. Tapping an image
 * finds the entry in a separate item list, stores its position as the GalleryVO's index, and opens
 * the image detail route with the whole VO as JSON. Tapping a video opens its jump URL, which
 * onBindViewHolder stores as the view's tag.
 */
package com.lanvitor.apps.destiny.imageviwer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.destiny.imageviwer.ImgViewer;
import com.lanvitor.apps.destiny.imageviwer.R;
import com.lanvitor.apps.destiny.imageviwer.TrackerHelper;
import com.lanvitor.apps.destiny.imageviwer.helper.DisplayUtil;
import com.lanvitor.apps.destiny.imageviwer.vo.GalleryItemVO;
import com.lanvitor.apps.destiny.imageviwer.vo.GalleryVO;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class GalleryThumbAdapter extends RecyclerView.Adapter {

    /**
     * Rows as displayed, which may include video and footer entries; on an image tap, the position
     * written into mGalleryVO.index comes from mItemList instead.
     */
    private List<GalleryItemVO> mData;

    private List<GalleryItemVO> mItemList;

    private GalleryVO mGalleryVO;

    public GalleryThumbAdapter(List<GalleryItemVO> data,GalleryVO vo,List<GalleryItemVO> itemList) {
        mData = data;
        mGalleryVO = vo;
        mItemList = itemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
            return new VideoViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot, parent, false);
            return new FootViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_thumb, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows (type 3) and any type other than 0 or 1 are not bound here.
        if (mData.get(position).type == 1) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            viewHolder.simpleDraweeView.setImageURI(mData.get(position).url);
            // The tag carries the jump URL to the static VideoViewHolder's click listener, which
            // has no reference to the adapter's data.
            viewHolder.itemView.setTag(mData.get(position).jumpUrl);
        } else if (mData.get(position).type == 0) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.simpleDraweeView.setImageURI(mData.get(position).url);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Not static, so its click listener can reach the adapter's lists and GalleryVO. The
     * placeholder and error drawables are read from ImgViewer once, when the holder is built.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView simpleDraweeView;

        private GenericDraweeHierarchy genericDraweeHierarchy;

        ItemViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.img);
            // Fresco's aspect ratio is width over height, so a thumbnail 300 pixels wide is drawn
            // 200 pixels tall.
            simpleDraweeView.setAspectRatio((float) 1.5);
            genericDraweeHierarchy = new GenericDraweeHierarchyBuilder(itemView.getResources())
                    .setRoundingParams(RoundingParams.fromCornersRadius(DisplayUtil.dip2px(itemView.getContext(), 4)))
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setFailureImage(ImgViewer.getInstance().getImageError())
                    .setPlaceholderImage(ImgViewer.getInstance().getImagePlaceHolder())
                    .build();
            simpleDraweeView.setHierarchy(genericDraweeHierarchy);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The adapter position indexes mData, but the stored index must be a position
                    // in mItemList, so the entry is looked up there; if it is not found, the index
                    // falls back to 0.
                    int itemPosition = mItemList.indexOf(mData.get(getAdapterPosition()));

                    // This writes into the GalleryVO passed to the constructor, so that shared
                    // object keeps the last tapped index.
                    mGalleryVO.index = itemPosition == -1 ? 0 : itemPosition;

                    // 对接埋点
                    TrackerHelper.trackerTrack("TANGECHEAPP_NEWCAR_PICLIST_PIC", null);

                    try {
                        // Gson writes the VO with its new index, and URL encoding keeps characters
                        // such as braces, quotes and ampersands in the JSON from breaking the
                        // photos query parameter.
                        Router.start(v.getContext(), "dst://start/imageDetail?photos=" + URLEncoder.encode(new Gson().toJson(mGalleryVO, GalleryVO.class), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView simpleDraweeView;

        private GenericDraweeHierarchy genericDraweeHierarchy;

        VideoViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.img);
            simpleDraweeView.setAspectRatio((float) 2.017647058823529);
            genericDraweeHierarchy = new GenericDraweeHierarchyBuilder(itemView.getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setFailureImage(ImgViewer.getInstance().getImageError())
                    .setPlaceholderImage(ImgViewer.getInstance().getImagePlaceHolder())
                    .build();
            simpleDraweeView.setHierarchy(genericDraweeHierarchy);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.start(v.getContext(), (String) v.getTag());
                }
            });
        }


    }
}
