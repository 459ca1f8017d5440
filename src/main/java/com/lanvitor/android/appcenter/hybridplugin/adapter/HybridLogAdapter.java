/*
 * Renders a two-level list of hybrid call records: top-level rows wrap a call and child rows wrap
 * one of its sub calls, each row kind mapped to its own card layout by item type. convert fills
 * the time, protocol, params, callback params and extra of whichever call the row holds, and hides
 * any section whose data is empty. Only a top-level row whose call has sub calls shows the "more"
 * row, with a count and an arrow. Clicking such a row asks the base adapter to expand or collapse
 * its children.
 */
package com.lanvitor.android.appcenter.hybridplugin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvitor.android.appcenter.hybridplugin.R;
import com.lanvitor.android.appcenter.hybridplugin.data.HybridLogCall;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class HybridLogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Item type values returned by HybridLogItem0 and HybridLogItem1 from getItemType; the
     * constructor maps each one to a layout.
     */
    public static final int CONTAINER_CALL_TYPE=1;
    public static final int SUB_CALL_TYPE=2;
    private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The data list mixes both row kinds; addItemType ties each type value to the layout that is
     * inflated for it.
     */
    public HybridLogAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(CONTAINER_CALL_TYPE, R.layout.item_hybrid_card0);
        addItemType(SUB_CALL_TYPE,R.layout.item_hybrid_card1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // Both HybridLogItem0 and HybridLogItem1 extend AbstractExpandableItem, so this cast holds
        // for every row; the click handler needs it for isExpanded.
        final AbstractExpandableItem expandableItem = (AbstractExpandableItem) item;

        final HybridLogCall call;
        // Holders are recycled, so the "more" row is hidden first and only a parent with sub calls
        // turns it back on; its visibility is later read as the flag for wiring the click handler.
        helper.getView(R.id.hybrid_item_more_layout).setVisibility(View.GONE);
        if(helper.getItemViewType()==SUB_CALL_TYPE){
            HybridLogItem1 item1= (HybridLogItem1) item;
            call=item1.getCall();
            // Child rows hide the card holding the source text, so only top-level rows show where
            // the call came from.
            View cardV=(View) helper.getView(R.id.hybrid_item_source_tv).getParent();
            cardV.setVisibility(View.GONE);
        }else {
            HybridLogItem0 item0= (HybridLogItem0) item;
            call=item0.getCall();
            if(null!=call.getSubCalls()&&!call.getSubCalls().isEmpty()){
                helper.getView(R.id.hybrid_item_more_layout).setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.hybrid_item_source_tv,call.getFrom().toString());
            View cardV=(View) helper.getView(R.id.hybrid_item_source_tv).getParent();
            cardV.setVisibility(View.VISIBLE);
        }

        // Shows the formatted wall time, then a space, then the raw millisecond value.
        helper.setText(R.id.hybrid_item_time_tv,sdf.format(new Date(call.getTimeStamp()))+" "+call.getTimeStamp());

        helper.setText(R.id.hybrid_item_protocol_tv,call.getProtocol());

        // The params section (the parent of its layout) is shown only for a non-null, non-empty
        // map and is hidden otherwise, so a recycled holder never keeps stale params.
        if(null!=call.getParams()&&!call.getParams().isEmpty()){
            ViewGroup layout=(ViewGroup) helper.getView(R.id.hybrid_item_params_layout);
            ((View)layout.getParent()).setVisibility(View.VISIBLE);
            helper.setText(R.id.hybrid_item_params_tv,buildParamsString(call.getParams()));
        }else {
            ((View)helper.getView(R.id.hybrid_item_params_layout).getParent()).setVisibility(View.GONE);
        }

        if(null!=call.getCallbackParams()&&!call.getCallbackParams().isEmpty()){
            ViewGroup layout=(ViewGroup) helper.getView(R.id.hybrid_item_params_callback_layout);
            ((View)layout.getParent()).setVisibility(View.VISIBLE);
            helper.setText(R.id.hybrid_item_params_callback_tv,buildParamsString(call.getCallbackParams()));
        }else {
            ((View)helper.getView(R.id.hybrid_item_params_callback_layout).getParent()).setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either hides the extra block.
        if(!TextUtils.isEmpty(call.getExtra())){
            helper.getView(R.id.hybrid_item_extra_outer_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.hybrid_item_extra_tv,call.getExtra());
        }else {
            helper.getView(R.id.hybrid_item_extra_outer_layout).setVisibility(View.GONE);
        }

        // True only for a top-level row whose call has at least one sub call, as set earlier in
        // this method.
        if(helper.getView(R.id.hybrid_item_more_layout).getVisibility()==View.VISIBLE){
            helper.setText(R.id.hybrid_item_more_num,""+call.getSubCalls().size());
            final ImageView arrow= (ImageView) helper.getView(R.id.hybrid_item_more);
            // Arrow down means the children are shown and arrow up means they are hidden.
            if(expandableItem.isExpanded()){
                arrow.setImageResource(R.drawable.hybrid_arrow_down);
            }else{
                arrow.setImageResource(R.drawable.hybrid_arrow_up);
            }
            // The position is read when the click happens, because expanding or collapsing inserts
            // or removes child rows and shifts later positions; the arrow is swapped right away
            // rather than waiting for a rebind.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// toggle the sub calls
                    int pos=helper.getAdapterPosition();
                    if (expandableItem.isExpanded()) {
                        HybridLogAdapter.this.collapse(pos);
                        arrow.setImageResource(R.drawable.hybrid_arrow_up);
                    } else {
                        HybridLogAdapter.this.expand(pos);
                        arrow.setImageResource(R.drawable.hybrid_arrow_down);
                    }
                }
            });
        }else{
            helper.itemView.setClickable(false);
        }

    }
    /**
     * Builds one "key : value" line per entry in the map's iteration order, then trims the
     * trailing newline; for a map of a=1 and b=x in that order the result is "a : 1\nb : x". Every
     * value must be non-null because toString is called on it.
     */
    private String buildParamsString(Map<String,Object> map){
        StringBuilder mStringBuilder=new StringBuilder();
        for(String key:map.keySet()){
            mStringBuilder.append(key);
            mStringBuilder.append(" : ");
            mStringBuilder.append(map.get(key).toString());
            mStringBuilder.append("\n");
        }
        String mString=mStringBuilder.toString().trim();
        return mString;
    }
}
