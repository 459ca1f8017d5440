/*
 * Lists message categories and opens MsgActivity for the one that is tapped. initData fetches the
 * list each time the fragment becomes visible, on pull-to-refresh, on retry, and whenever a
 * RefreshMsgTypeEvent arrives, such as the one MsgFragment posts after marking a channel read. The
 * fragment registers with EventBus when its view is created and unregisters when the view is
 * destroyed, so the subscription lasts as long as the view.
 */
package com.lanvitor.apps.roadc.msg.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library2.adapter.base2.listener.OnItemClickListener;
import com.lanvitor.android.rxvm2.DataCallback;
import com.lanvitor.android.rxvm2.RxStreamHelper;
import com.lanvitor.android.supportfragment.SupportFragment;
import com.lanvitor.apps.destiny.msg_core.data.spf.SpfMsg;
import com.lanvitor.apps.destiny.msg_core.data.vo.TypeVO;
import com.lanvitor.apps.destiny.msg_core.vm.MsgVM;
import com.lanvitor.apps.destiny.utils.DensityUtil;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.msg.MsgRouteReceiver;
import com.lanvitor.apps.roadc.msg.data.event.RefreshMsgTypeEvent;
import com.lanvitor.apps.roadc.msg.ui.adapter.MsgTypeAdapter;
import com.lanvitor.apps.roadc.msg.ui.helper.RecyclerViewDivider;
import com.lanvitor.segment.DestinyRefreshLayout;
import com.lanvitor.segment.LoadDataView;
import com.lanvitor.segment.titlebar.TitleBar;

import in.srain.cube.views.ptr2.PtrDefaultHandler;
import in.srain.cube.views.ptr2.PtrFrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MsgTypeFragment extends SupportFragment{
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.recy)
    RecyclerView mRecy;
    @BindView(R.id.refresh_layout)
    DestinyRefreshLayout mRefreshLayout;
    @BindView(R.id.load_view)
    LoadDataView mLoadView;

    private MsgVM mMsgVM;
    private MsgTypeAdapter mAdapter;
    private Disposable mMsgDisposable;

    public static MsgTypeFragment newInstance() {
        return new MsgTypeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.msg_fragment_msg_type, container, false);
        ButterKnife.bind(this, v);
        // Paired with the unregister in onDestroyView. Registering the same object twice makes
        // EventBus throw.
        EventBus.getDefault().register(this);
        initView();
        return v;
    }

    private void initView() {
        mTitlebar.setTitle(R.string.msg_msg);
        mTitlebar.setNavigationIcon();
        mRecy.setHasFixedSize(true);
        mRecy.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new MsgTypeAdapter(_mActivity, R.layout.msg_item_type);
        mRecy.setAdapter(mAdapter);
        mRecy.addItemDecoration(new RecyclerViewDivider(_mActivity,DensityUtil.dip2px(_mActivity,0.5f)));
        initListener();

        // Nothing is fetched here. Loading is left to onSupportVisible, refresh, retry and the
        // event handler.
        mMsgVM = new MsgVM();
    }


    private void initData() {
        // Cancels the previous fetch, so overlapping triggers such as the event and visibility
        // deliver only the latest result.
        RxStreamHelper.unsubscribe(mMsgDisposable);
        mMsgDisposable = mMsgVM.getMsgType(new DataCallback<List<TypeVO>>(_mActivity) {
            @Override
            public void onNext(List<TypeVO> list) {
                // Refreshes the unread count on every successful response, before the list is
                // updated.
                MsgRouteReceiver.getUnreadMsgCount();
                // An empty list shows the no-data view with its retry button hidden, while the
                // adapter keeps whatever it held before.
                if(list.size() == 0){
                    //无消息状态
                    mLoadView.showNoData(getString(R.string.msg_no_msg),R.drawable.msg_ic_no_data_msg);
                    mLoadView.getButton().setVisibility(View.GONE);
                }else {
                    if (list.size() > 0) {
                        mLoadView.hide();
                        mAdapter.setNewData(list);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onError(String msg, Throwable tr) {
                mLoadView.showError(msg);
            }
            @Override
            public void onTerminate() {
                mRefreshLayout.refreshComplete();
            }
        });
    }

    private void initListener() {
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
        mLoadView.setOnRetryListener(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TypeVO item = mAdapter.getItem(position);
                // Clears the stored common-message flag for this category and redraws the list. It
                // then opens the category's messages, and a type of "public" marks the channel as
                // public for MsgActivity.
                SpfMsg.getInstance().putCommonMsgFlag(item.code,false);
                mAdapter.notifyDataSetChanged();
                startActivity(MsgActivity.newIntent(_mActivity,item.name,item.code,item.type.equals("public")));
            }
        });
    }
    /**
     * Delivered by EventBus, for example after MsgFragment marks a channel read, so that the
     * categories reload.
     */
    @Subscribe
    public void onEvent(RefreshMsgTypeEvent event) {
        initData();
    }
    @Override
    public void onDestroyView() {
        RxStreamHelper.unsubscribe(mMsgDisposable);
        mMsgVM.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Reloads every time this screen becomes visible again, so changes made in a message list show
     * up on return.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        initData();
    }
}
