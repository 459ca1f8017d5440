/*
 * Shows each video's definition string in its own RecyclerView row and reports taps with the row
 * position and the shown text. The list is kept by reference and read again on each bind and
 * count.
 */
package com.lanvitor.videoplayer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.videoplayer.data.VideoVO;

import java.util.List;

class DefinitionAdapter extends RecyclerView.Adapter<DefinitionAdapter.VH> {

    private List<VideoVO.Video> videos;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DefinitionAdapter(List<VideoVO.Video> videos) {
        this.videos = videos;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_definition,viewGroup,false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int i) {
        holder.definition.setText(videos.get(i).definition);
        // The row index is stored as a tag because each holder's click listener is attached only
        // once, at creation, and must read the position of whatever row it is currently bound to.
        holder.definition.setTag(i);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    class VH extends RecyclerView.ViewHolder{

        TextView definition;

        VH(View itemView) {
            super(itemView);
            definition = itemView.findViewById(R.id.tv);
            definition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null) {
                        // Unboxes the Integer tag set in onBindViewHolder; the tap is ignored when
                        // no listener is set.
                        int position = (int) v.getTag();
                        onItemClickListener.OnItemClick(v, position,definition.getText().toString());
                    }
                }
            });
        }
    }

    interface OnItemClickListener {
        void OnItemClick(View v, int position, String definition);
    }




}
