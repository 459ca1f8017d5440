/*
 * Shows plugins in a RecyclerView, each row an icon loaded with Glide and a name, and routes taps.
 * Clicking an H5Plugin opens its protocol string through Router, and any other Plugin handles the
 * click itself through onPluginClick. Each handled click is then reported to TrackHelper under a
 * name built from the plugin's runtime class. The list is kept by reference with no copy, and
 * setData swaps it and redraws every row.
 */
package com.lanvitor.watchdog.service.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.plugincenter.engine_lib.track.TrackHelper;
import com.lanvitor.watchdog.R;
import com.lanvitor.watchdog.service.helper.H5Plugin;
import com.lanvitor.watchdog.service.helper.Plugin;

import java.util.ArrayList;

public class PluginMenuContainAdapter extends RecyclerView.Adapter<PluginMenuContainAdapter.ItemViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this initial list with the caller's list, so later changes the
     * caller makes show up only after a notify call.
     */
    private ArrayList<Plugin> plugins = new ArrayList<>();

    public PluginMenuContainAdapter(Context context, ArrayList<Plugin> plugins) {
        this.mContext = context;
        this.plugins = plugins;
    }

    public void setData(ArrayList<Plugin> plugins) {
        this.plugins = plugins;
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.plugin_menu_contain_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, int position) {
        // centerCrop scales the icon to fill the ImageView, cropping whatever overflows.
        Glide.with(mContext)
                .load(plugins.get(position).getPlugininfo().getIcon())
                .apply(new RequestOptions().centerCrop())
                .into(itemViewHolder.pluginIcon);

        itemViewHolder.pluginText.setText(plugins.get(position).getPlugininfo().getPluginName());
        // A new listener is set on each bind, which replaces the one left from the holder's
        // previous row when it is recycled.
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind time, so the
                // click follows the row if items have moved since binding.
                Plugin plugin = plugins.get(itemViewHolder.getAdapterPosition());
                if (plugin instanceof H5Plugin) {
                    // A null or empty protocol returns here, so such clicks are neither routed nor
                    // tracked.
                    if (TextUtils.isEmpty(plugin.getPlugininfo().getProtocol())){
                        return;
                    }
                    Router.start(view.getContext(), plugin.getPlugininfo().getProtocol());
                } else {
                    plugins.get(itemViewHolder.getAdapterPosition()).onPluginClick(view);
                }
                // For example, an instance whose runtime class is H5Plugin reports
                // "PLUGIN_H5PLUGIN".
                TrackHelper.onPluginClick("PLUGIN_" + plugin.getClass().getSimpleName().toUpperCase());
            }
        });
    }

    @Override
    public int getItemCount() {
        return plugins.size();
    }

    /**
     * Looks up the icon and text views once per inflated row so binds can reuse them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView pluginIcon;
        private TextView pluginText;

        ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            pluginIcon = itemView.findViewById(R.id.plugin_menu_contain_item_img);
            pluginText = itemView.findViewById(R.id.plugin_menu_contain_item_text);
        }
    }
}
