/*
 * Top-level row holding one call; its expandable children are HybridLogItem1 rows for that call's
 * sub calls.
 */
package com.lanvitor.android.appcenter.hybridplugin.adapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvitor.android.appcenter.hybridplugin.data.HybridLogCall;

public class HybridLogItem0 extends AbstractExpandableItem<HybridLogItem1> implements MultiItemEntity {

    private HybridLogCall call;

    @Override
    public int getLevel() {
        // Level 0 marks this as the outermost row for the base adapter's expand and collapse.
        return 0;
    }

    @Override
    public int getItemType() {
        return HybridLogAdapter.CONTAINER_CALL_TYPE;
    }

    public HybridLogItem0(HybridLogCall call ) {
        this.call = call;
    }

    public HybridLogCall getCall() {
        return call;
    }
    @Override
    public boolean equals(Object anObject) {
        // Two top-level rows are equal when their calls are equal under HybridLogCall.equals; any
        // other object falls back to identity.
        if(null!=anObject&&anObject instanceof HybridLogItem0){
            return this.call.equals(((HybridLogItem0)anObject).getCall());
        }
        return super.equals(anObject);
    }
}
