/*
 * Binds a list of video items to thumbnail rows showing image, title and duration, highlighting
 * the item at currentPosition. Clicks go through VH to an optional listener that receives the item
 * view; its tag holds the bound position. Orientation changes the image and title sizes and
 * margins, and both setCurrentPosition and setOrientation rebind every row only when the value
 * actually changes.
 */
package com.lanvitor.videoplayer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvitor.videoplayer.data.VideoVO;
import com.lanvitor.videoplayer.util.DensityUtil;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {

    private List<VideoVO.VideoInfoVO> list;

    /**
     * Position shown highlighted; defaults to 0, so the first item starts selected.
     */
    private int currentPosition;

    private OnItemCLickListener onItemCLickListener;

    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    public VideoAdapter(List<VideoVO.VideoInfoVO> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.video_play_item_video, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;

        Context context = vh.img.getContext();

        // Built per bind so placeholder and error images follow whatever VideoPlayer holds at that
        // moment.
        RequestOptions options = new RequestOptions()
                .error(VideoPlayer.getInstance().getImageError())
                .placeholder(VideoPlayer.getInstance().getImagePlaceHolder())
                ;

        Glide.with(context).load(list.get(position).thumb)
                .apply(options)
                .into(vh.img);
        vh.title.setText(list.get(position).name);
        vh.time.setText(list.get(position).duration);

        // The selected row's thumbnail has no filter and gets one title color; all others get the
        // VH overlay filter and a different title color.
        if (currentPosition == position) {
            vh.img.clearColorFilter();
            vh.title.setTextColor(0xffffffff);
        } else {
            vh.img.setColorFilter(vh.porterDuffColorFilter);
            vh.title.setTextColor(0xff999999);
        }

        RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams) vh.img.getLayoutParams();
        RelativeLayout.LayoutParams tvTitleLayoutParams = (RelativeLayout.LayoutParams) vh.title.getLayoutParams();

        // Portrait rows are 180x105 dp images with no side margins; landscape rows shrink to
        // 110x64 dp with 16 dp margins and a smaller top gap for the title.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            int padding = 0;
            imgLayoutParams.width = DensityUtil.dip2px(context, 180);
            imgLayoutParams.height = DensityUtil.dip2px(context, 105);
            imgLayoutParams.leftMargin = padding;
            imgLayoutParams.rightMargin = padding;

            tvTitleLayoutParams.topMargin = DensityUtil.dip2px(context, 12);
            tvTitleLayoutParams.leftMargin = padding;
            tvTitleLayoutParams.rightMargin = padding;

            tvTitleLayoutParams.width = DensityUtil.dip2px(context, 180);
        } else {
            int padding = DensityUtil.dip2px(context, 16);
            imgLayoutParams.width = DensityUtil.dip2px(context, 110);
            imgLayoutParams.height = DensityUtil.dip2px(context, 64);
            imgLayoutParams.leftMargin = padding;
            imgLayoutParams.rightMargin = padding;

            tvTitleLayoutParams.topMargin = DensityUtil.dip2px(context, 6
            );
            tvTitleLayoutParams.leftMargin = padding;
            tvTitleLayoutParams.rightMargin = padding;
            tvTitleLayoutParams.width = DensityUtil.dip2px(context, 110);

        }
        // The click listener reads this tag back as the item's index, so it must be reset on every
        // bind.
        vh.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setCurrentPosition(int position) {
        // Skips redrawing when nothing changed; otherwise every row rebinds to move the highlight.
        if (position == currentPosition) return;
        currentPosition = position;
        notifyDataSetChanged();
    }

    private class VH extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView time;
        private TextView title;

        /**
         * One overlay filter per holder, applied to the thumbnail of each row that is not
         * selected.
         */
        private PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(0x4c000000, PorterDuff.Mode.SRC_OVER);

        VH(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            time = (TextView) itemView.findViewById(R.id.time);
            title = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so a listener set after the holders exist still
                    // receives clicks.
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

    public void setOrientation(int orientation) {
        if (this.orientation == orientation) return;
        this.orientation = orientation;
        notifyDataSetChanged();
    }

    public interface OnItemCLickListener {
        void onClick(View view);
    }
}
