/*
 * Requests the platform list with an empty parameter map and labels each platform as set or not
 * set, depending on whether its QR code URL is empty. The status layout switches between loading,
 * content, empty and error as the presenter calls back. A row tap passes the platform's id, name,
 * icon and current QR code URL to LiveUpImageActivity, and the event bus subscription reloads the
 * list when code 43 arrives.
 */
package com.lanvitor.apps.roadc.activity.live;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.live.LiveTabBean;
import com.lanvitor.apps.roadc.interfaces.contract.LiveTabActivityContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.LiveTabActivityPresenterImpl;
import com.lanvitor.apps.roadc.view.recyclerview.BaseAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.ViewHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description 直播平台连接管理 (/my/livetab): the live platforms and whether the anchor's home page QR
 * code is set for each; a platform opens LiveUpImageActivity with its extras, whose event 43 loads the
 * list again.
 */
public class LiveTabActivity extends BaseMVPActivity<LiveTabActivityContainer.ILiveTabActivityView, LiveTabActivityPresenterImpl>
        implements LiveTabActivityContainer.ILiveTabActivityView<LiveTabBean> {

    private final List<LiveTabBean.LiveTabDetailBean> mData = new ArrayList<>();
    private BaseAdapter<LiveTabBean.LiveTabDetailBean> mAdapter;

    @Override
    public LiveTabActivityPresenterImpl createPresenter() {
        return new LiveTabActivityPresenterImpl(new WeakReference<LiveTabActivityContainer.ILiveTabActivityView>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        // This page shares the check-brand layout, which holds the recycler_view it needs.
        return R.layout.activity_live_check_brand_layout;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("直播平台连接管理");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseAdapter<LiveTabBean.LiveTabDetailBean>(this, R.layout.area_item_list, mData) {
            @Override
            protected void convert(ViewHolder holder, LiveTabBean.LiveTabDetailBean platform) {
                ((TextView) holder.getView(R.id.myTitleTextView)).setText(platform.getPlatform_name()
                        + (TextUtils.isEmpty(platform.getLive_qrcode_url()) ? "  未设置" : "  已设置"));
            }
        };
        recyclerView.setAdapter(mAdapter);
        // The first load happens here, since initData is empty.
        reLoadNetWorkData();
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((holder, platform, position) -> {
            Intent intent = new Intent(this, LiveUpImageActivity.class);
            intent.putExtra("platform_id", platform.getPlatform_id());
            intent.putExtra("platform_name", platform.getPlatform_name());
            intent.putExtra("icon", platform.getIcon());
            // The same QR code URL goes under both path and pathUrl; it is empty for a platform
            // that is not yet set.
            intent.putExtra("path", platform.getLive_qrcode_url());
            intent.putExtra("pathUrl", platform.getLive_qrcode_url());
            startActivity(intent);
        });
    }

    @Override
    protected void reLoadNetWorkData() {
        // The request takes no parameters, so an empty map is sent.
        mPresenter.handleLiveTabParams(new HashMap<>());
    }

    @Override
    public void liveTabParamsSuc(LiveTabBean bean) {
        // A null bean or list empties the page and shows the empty state in place of the old rows.
        mData.clear();
        if (bean != null && bean.getList() != null) {
            mData.addAll(bean.getList());
        }
        mAdapter.notifyDataSetChanged();
        if (mData.isEmpty()) {
            statusLayoutManager.showEmptyData();
        } else {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        // Any failure swaps in the error state, and the message itself is not shown.
        statusLayoutManager.showError();
    }

    @Override
    public void dismissLoading() {
        statusLayoutManager.goneLoading();
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Opts into the event bus so that onPlatformSet can receive events.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlatformSet(EventMessage message) {
        // Only code 43 with the success flag reloads; other codes on the same bus are ignored.
        if (message.getCode() == 43 && TextUtils.equals(message.getFlag(), "mes_success")) {
            reLoadNetWorkData();
        }
    }
}
