/*
 * Lists the user's interaction messages with pull to refresh and paging. Tapping an element inside
 * a row opens the linked article or video. getData sends only the current page to
 * getMyPushMessage, and the presenter reports back through setSuccessDataView,
 * showNetWorkFailedStatus and dismissLoading. The page field is reset to 1 by requestApi, pull to
 * refresh and reshLayout. After each response it is replaced by the next page from the response's
 * page object, and the empty and error handlers read it. Pull to refresh stays enabled while a
 * load-more request runs.
 */
package com.lanvitor.apps.roadc.fragment.history;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.homepage.MyPushMessageAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.MyPushMessageBean;
import com.lanvitor.apps.roadc.bean.MyPushNotifyBean;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.interfaces.contract.MyPushMessageContract;
import com.lanvitor.apps.roadc.interfaces.presenter.MyPushMessagePresenterImpl;
import com.lanvitor.apps.roadc.networklib.utils.LogUtils;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyPushMessageFragment extends BaseStateMVPFragment<MyPushMessageContract.IMyPushMessageView,
        MyPushMessagePresenterImpl> implements MyPushMessageContract.IMyPushMessageView<MyPushMessageBean, MyPushNotifyBean> {
    private RecyclerView mRecyclerView;
    /**
     * Message rows shown by mAdapter, which is built on this same instance.
     */
    private List<MyPushMessageBean.ListBean> list;
    private MyPushMessageAdapter mAdapter;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Next page to request. 1 starts over, 0 after a response means no more pages, and both count
     * as the first page.
     */
    private int page = 1;


    public static MyPushMessageFragment newInstance() {

        Bundle args = new Bundle();
        MyPushMessageFragment fragment = new MyPushMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

    }


    @Override
    protected MyPushMessagePresenterImpl createPresenter() {
        return new MyPushMessagePresenterImpl(new WeakReference<MyPushMessageContract.IMyPushMessageView>(this));
    }


    @Override
    protected void requestApi() {
        // Shows the loading state and resets to page 1, so the response replaces the list.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
        initRecyclerView();
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    private void initFindViewById(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull to refresh restarts at page 1. When offline, no request is sent and the
                // header closes after 500 ms.
                if (NetworkUtils.isConnected()) {
                    page = 1;
                    getData();
                } else {
                    mSwipeRefreshLayout.finishRefresh(500);
                }
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected()) {
                    // The footer stays until the response arrives, which sets the no-more-data
                    // state again.
                    getData();
                } else {
                    // Offline: closes the footer after 500 ms and clears the no-more-data flag, so
                    // another pull can retry.
                    mSwipeRefreshLayout.finishLoadMore(500);
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        });
    }

    @Override
    public void initListener() {
    }

    private void initRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // Must run after initData, because the adapter is given the list created there.
        mAdapter = new MyPushMessageAdapter(R.layout.item_my_pushmessage, list);
        mRecyclerView.setAdapter(mAdapter);
        // BaseQuickAdapter's child-click listener fires for clicks on child views inside a row,
        // not on the row itself.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (list.size() > i && i >= 0) {
                    // content_type picks the target by string comparison. Values other than "1" to
                    // "4" do nothing.
                    if ("1".equals(list.get(i).getContent_type())) {//文章
                        String id = list.get(i).getNews().getId();
                        Bundle bundle = new Bundle();
                        // The article screen gets an empty url and only the news id.
                        bundle.putString("url", "");
                        bundle.putString("id", id);
                        ARouterUtils.navigation("/index/activity_article", bundle);
                    } else if ("2".equals(list.get(i).getContent_type())) {//长视频
                        MyPushMessageBean.ListBean.LongVideoBean longVideoBean = list.get(i).getLong_video();
                        SkipToActivityUitls.skipToVideo(longVideoBean.getId(), longVideoBean.getWifi_rel_video(), longVideoBean.getRel_video(), longVideoBean.getCover(), longVideoBean.getTitle(), longVideoBean.getSize_msg());
                    } else if ("3".equals(list.get(i).getContent_type())
                            || "4".equals(list.get(i).getContent_type())) {//短视频
                        String id = list.get(i).getShort_video().getId();
                        // The detail screen takes a list, so the single short video is wrapped in
                        // a one-item list. It is opened at index 0 with page 0 and the endpoint
                        // path string.
                        ArrayList<ShortVideoDetailBean.ListBean> source = new ArrayList<>();
                        source.add(list.get(i).getShort_video());
                        SkipToActivityUitls.skipToVideoDetail(id, "my_message", "", source, 0, 0, "yiluAuthor/index");
                    }
                }
            }
        });
    }

    /**
     * Ends any running load: hides the loading state and closes the header and footer. The
     * refresh-enabled setting is left unchanged.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    private void getData() {
        // Does nothing until the presenter exists. Otherwise it sends only the page number, with
        // no type parameter.
        if (mPresenter != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", "" + page);

            mPresenter.getMyPushMessage(params);
        }
    }

    /**
     * Public reload from page 1 without the loading state that requestApi shows. The response
     * replaces the list.
     */
    public void reshLayout() {
        page = 1;
        getData();
    }

    /**
     * Merges one page. Example: page 1 returns 12 messages, so the list is cleared and redrawn,
     * positionStart is 0, positionEnd is 12, and rows 0 to 11 are inserted. A later page with 12
     * held and 10 received inserts rows 12 to 21. A null list in the bean adds nothing.
     */
    @Override
    public void setSuccessDataView(MyPushMessageBean myPushMessageBean) {
        if (myPushMessageBean != null) {
            List<MyPushMessageBean.ListBean> temp = myPushMessageBean.getList();
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            int positionStart = list.size();
            if (temp != null) {
                list.addAll(temp);
            }
            int positionEnd = list.size();
            if (positionStart < positionEnd) {
                mAdapter.notifyItemRangeInserted(positionStart, positionEnd - positionStart);
            }

            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            // The next page comes from the nested page object. A value of 0 sets the footer to
            // no-more-data, and any other value reopens it.
            page = myPushMessageBean.getPage().getNextPage();
            if (page == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        } else {
            // A null bean counts as empty. On a later page setEmptyView does nothing, so the shown
            // rows stay.
            setEmptyView();
        }
    }

    @Override
    public void setSuccessDataView2(MyPushNotifyBean myPushNotifyBean) {

    }

    @Override
    public void setEmptyView() {
        // The first-page empty state shows an icon, a title and a subtitle.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无互动", "暂时没有您的互动消息哦");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMessage) {
        // Failures on later pages keep the list. On the first page, connected devices get the
        // general error view and offline ones get the network error view.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

}
