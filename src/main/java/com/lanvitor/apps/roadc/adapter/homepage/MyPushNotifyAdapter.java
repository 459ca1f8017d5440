/*
 * Binds one notice per row, writing title, content and creation time into their text views; a null
 * field is shown as empty text, so a recycled row does not keep an earlier notice's value.
 */
package com.lanvitor.apps.roadc.adapter.homepage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.MyPushNotifyBean;

import java.util.List;

/**
 * Notices sent to the user: title, text and time.
 */
public class MyPushNotifyAdapter extends BaseQuickAdapter<MyPushNotifyBean.ListBean, BaseViewHolder> {

    public MyPushNotifyAdapter(int layoutResId, List<MyPushNotifyBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPushNotifyBean.ListBean item) {
        helper.setText(R.id.tv_notify_title, item.getTitle() == null ? "" : item.getTitle());
        helper.setText(R.id.tv_notify_content, item.getContent() == null ? "" : item.getContent());
        helper.setText(R.id.tv_notify_time, item.getCreate_time() == null ? "" : item.getCreate_time());
    }
}
