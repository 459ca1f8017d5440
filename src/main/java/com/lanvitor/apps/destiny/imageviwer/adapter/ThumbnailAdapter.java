/*
 * Shows a strip of thumbnails in which only the entry at currentPosition is drawn without a color
 * filter, while the others go through their holder's PorterDuffColorFilter. Each bound view
 * carries its position as a tag, and a tap hands that view to the listener set with
 * setOnItemCLickListener.
 */
package com.lanvitor.apps.destiny.imageviwer.adapter;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvitor.apps.destiny.imageviwer.ImgViewer;
import com.lanvitor.apps.destiny.imageviwer.R;
import com.lanvitor.apps.destiny.imageviwer.vo.GalleryItemVO;

import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter {
    private List<GalleryItemVO> list;
    /**
     * Defaults to 0, so the first thumbnail is drawn unfiltered until this changes.
     */
    private int currentPosition;
    private OnItemCLickListener onItemCLickListener;

    public ThumbnailAdapter(List<GalleryItemVO> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thumbnail, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;

        vh.simpleDraweeView.setImageURI(list.get(position).url);
        // Both branches are needed because holders are recycled: a holder last bound as the
        // current item would otherwise keep drawing without the filter.
        if (currentPosition == position) {
            vh.genericDraweeHierarchy.setActualImageColorFilter(null);
        } else {
            vh.genericDraweeHierarchy.setActualImageColorFilter(vh.porterDuffColorFilter);
        }
        // Stored as an Integer, so a click handler can cast the tag back to the list position from
        // the last bind.
        vh.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only stores the value; rows already on screen keep their filters until they are bound again,
     * so the caller needs to notify the adapter.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    private class VH extends RecyclerView.ViewHolder {

        private SimpleDraweeView simpleDraweeView;
        private GenericDraweeHierarchy genericDraweeHierarchy;
        /**
         * Each holder builds its own filter and applies it through the builder, so a new holder
         * starts filtered until it is bound.
         */
        private PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(0x4C000000, PorterDuff.Mode.SRC_OVER);

        VH(View itemView) {
            super(itemView);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.img);
            simpleDraweeView.setAspectRatio((float) 1.5);
            genericDraweeHierarchy = new GenericDraweeHierarchyBuilder(itemView.getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setActualImageColorFilter(porterDuffColorFilter)
                    .setFailureImage(ImgViewer.getInstance().getImageError())
                    .setPlaceholderImage(ImgViewer.getInstance().getImagePlaceHolder())
                    .build();
            simpleDraweeView.setHierarchy(genericDraweeHierarchy);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set after holders exist;
                    // with none set, taps do nothing.
                    if (onItemCLickListener != null) {
                        onItemCLickListener.onClick(v);
                    }
                }
            });
        }
    }

    public void setOnItemCLickListener(OnItemCLickListener onItemCLickListener) {
        this.onItemCLickListener = onItemCLickListener;
    }

    public interface OnItemCLickListener {
        void onClick(View view);
    }
}
