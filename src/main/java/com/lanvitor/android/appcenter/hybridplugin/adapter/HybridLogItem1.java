/*
 * Child row holding one sub call along with the top-level row it sits under; it reports level 1
 * and the sub call item type.
 */
package com.lanvitor.android.appcenter.hybridplugin.adapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvitor.android.appcenter.hybridplugin.data.HybridLogCall;

public class HybridLogItem1 extends AbstractExpandableItem<HybridLogCall> implements MultiItemEntity {

    private HybridLogCall call;
    /**
     * Back reference to the top-level row this child was created under.
     */
    private HybridLogItem0 parentItem;
    @Override
    public int getLevel() {
        // Level 1 places this row one step below a HybridLogItem0.
        return 1;
    }

    @Override
    public int getItemType() {
        return HybridLogAdapter.SUB_CALL_TYPE;
    }

    public HybridLogItem1(HybridLogCall call ,HybridLogItem0 parentItem) {
        this.call = call;
        this.parentItem=parentItem;
    }

    public HybridLogCall getCall() {
        return call;
    }
    public HybridLogItem0 getParentItem(){
        return parentItem;
    }
}
