/*
 * Shows an icon for each shop label in item_me_tag cells. The label's string value "1", "2" or "3"
 * chooses one of three drawables.
 */
package com.lanvitor.apps.roadc.adapter.my;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.business.mine.bean.ShopLabels;

import java.util.List;

public class MyTagAdapter extends BaseQuickAdapter<ShopLabels, BaseViewHolder> {

    public MyTagAdapter(List<ShopLabels> items) {
        super(R.layout.item_me_tag, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopLabels item) {
        ImageView image = helper.getView(R.id.img);
        // Values are compared as strings, so only exactly "1", "2" or "3" match. Any other value,
        // including null, sets no drawable and leaves whatever the reused image view already
        // shows.
        if ("1".equals(item.getVal())) {
            image.setImageDrawable(image.getContext().getResources().getDrawable(R.drawable.ic_me_source));
        } else if ("2".equals(item.getVal())) {
            image.setImageDrawable(image.getContext().getResources().getDrawable(R.drawable.ic_me_activity));
        } else if ("3".equals(item.getVal())) {
            image.setImageDrawable(image.getContext().getResources().getDrawable(R.drawable.ic_me_elite));
        }

    }
}
