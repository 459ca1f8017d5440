/*
 * Shows a paged list of the user's fans and lets each one be followed or unfollowed in place.
 * initView wires the refresh and load-more callbacks and the adapter, then getData asks the
 * presenter for the page held in page. The presenter answers through setSuccessDataView,
 * setEmptyView or showNetWorkFailedStatus, and dismissLoading stops the spinners. The list is
 * shared with the adapter, so each change to it is followed by a notify call. page is both the
 * request cursor and the first-page test: it is set to 1 on refresh, then overwritten by the
 * server's next page, where 0 means no more data.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.index.IndexBigVBean;
import com.lanvitor.apps.roadc.bean.my.FocusBean;
import com.lanvitor.apps.roadc.interfaces.contract.FansListContract;
import com.lanvitor.apps.roadc.interfaces.presenter.FansListPresenterImpl;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.itemLine.RecycleViewItemLine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the fans list view contract with IndexBigVBean as its payload, so the presenter
 * created below delivers that bean to setSuccessDataView.
 */
public class FansListActivity extends BaseMVPActivity<FansListContract.IFansListView, FansListPresenterImpl> implements FansListContract.IFansListView<IndexBigVBean> {
    /**
     * Page to request next. It starts at 1, is set back to 1 on refresh or reload, and after each
     * success takes the server's next page, with 0 meaning the last page was reached.
     */
    private int page = 1;
    private BaseQuickAdapter mAdapter;
    /**
     * Position of the last tapped follow button, read when the follow request completes; -1 until
     * a button is tapped, and again after a first-page load replaces the list.
     */
    private int focusPositionId = -1;
    /**
     * Rows shown by the adapter, which is built over this list in initRecyclerView. The list is
     * cleared and appended to rather than replaced, and the notify calls that follow each change
     * redraw the rows.
     */
    private List<IndexBigVBean.BigVListBean> list;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;

    @Override
    public FansListPresenterImpl createPresenter() {
        // The view is passed inside a WeakReference, so the presenter does not hold the activity
        // strongly.
        return new FansListPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }
    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("我的粉丝");
        MobUtils.getInstance().onEvent(this, "MINE_FANS_CLICK");
        mRecyclerView = findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        initRefreshView();
        initRecyclerView();
        // Listeners and the adapter are set up before the first request, so the response has an
        // adapter to fill.
        getData();
    }


    /**
     * Refresh resets page to 1 and reloads, while load more asks for whatever page the last
     * response named. Offline, both only stop their spinner after 500 ms without sending anything,
     * and load more also clears the no-more-data flag so it can be tried again.
     */
    private void initRefreshView() {
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });

        //加载更多
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    @Override
    public void initListener() {

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Each row binds name, fans description and avatar. Exactly one of add_focused and
        // add_focus is visible, chosen by isFollow == 1. Both are registered as child-click
        // targets so the child click listener below receives a tap on either one.
        mAdapter = new BaseQuickAdapter<IndexBigVBean.BigVListBean, BaseViewHolder>(R.layout.layout_item_focus_list, list) {
            @Override
            protected void convert(BaseViewHolder helper, IndexBigVBean.BigVListBean item) {
                ImageView imageView = helper.getView(R.id.avatar);
                ((TextView) helper.getView(R.id.title)).setText(StringNullUtils.getString(item.getName()));
                ((TextView) helper.getView(R.id.content)).setText(item.getFans_desc());
                if(item.getIsFollow() == 1){
                    helper.getView(R.id.add_focused).setVisibility(View.VISIBLE);
                    helper.getView(R.id.add_focus).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.add_focus).setVisibility(View.VISIBLE);
                    helper.getView(R.id.add_focused).setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.add_focused, R.id.add_focus);
                if(item.getIsV() == 1){
                    helper.getView(R.id.tagv).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.tagv).setVisibility(View.GONE);
                }
                // A null or empty avatar URL falls back to a local drawable instead of a network
                // load.
                if (item.getAvatar() !=null && item.getAvatar().length() != 0) {
                    GlideImageUtils.loadImageNet(mContext, item.getAvatar(), imageView,
                            GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
                } else {
                    GlideImageUtils.loadImageLocal(mContext, R.drawable.icon_place_sale, imageView);
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine itemLine = new RecycleViewItemLine(this, 0, 1, getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(itemLine);
        //添加item的点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (list.size() > position && position >= 0) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", String.valueOf(list.get(position).getCuid()));
                bundle.putString("authorId", String.valueOf(list.get(position).getAuthor_id()));
                ARouterUtils.navigation("/my/mainpage", bundle);
            }
        });
        // Follow buttons: the tapped position is stored so attentionAttSellerComplete can update
        // that row. An already followed user gets a confirm dialog before the request, while any
        // other user is sent at once. Both branches pick the key the same way: with an empty cuid,
        // smid is author_id and type is 1; otherwise smid is cuid and type is 3.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (list.size() > position && position >= 0) {
                    if (view.getId() == R.id.add_focused || view.getId() == R.id.add_focus) {
                        //记录点击关注的位置
                        focusPositionId = position;
                        if(list.get(position).getIsFollow() == 1){
                            DialogUtils.showNormalDialog(FansListActivity.this,"提示","确认不再关注？","取消","确定", () -> {
                                Map<String, String> map1 = new HashMap<>();
                                // Example: with cuid empty and author_id "42", the request carries
                                // smid 42 and type 1. With cuid "7", it carries smid 7 and type 3.
                                map1.put("smid", TextUtils.isEmpty(list.get(position).getCuid())? list.get(position).getAuthor_id() :list.get(position).getCuid());
                                map1.put("type", TextUtils.isEmpty(list.get(position).getCuid())? "1" :"3");
                                mPresenter.attentionAttSellerNew(map1);
                            }, null,false);
                        }else {
                            Map<String, String> map = new HashMap<>();
                            // Same mapping as the dialog branch, with each value turned into a
                            // string by concatenation.
                            map.put("smid", (TextUtils.isEmpty(list.get(position).getCuid())? list.get(position).getAuthor_id() :list.get(position).getCuid())+"");
                            map.put("type", (TextUtils.isEmpty(list.get(position).getCuid())? 1 :3)+"");
                            mPresenter.attentionAttSellerNew(map);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if(mSwipeRefreshLayout !=null){
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    /**
     * Sends the current page to the presenter. Nothing is sent while the presenter is not set.
     */
    private void getData() {
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            mPresenter.getFansList(map);
        }
    }

    @Override
    public void setSuccessDataView(IndexBigVBean bigVBean) {
        if (bigVBean != null) {
            List<IndexBigVBean.BigVListBean> listBigV = bigVBean.getList();
            if (page == 1 || page == 0) {
                list.clear();
                focusPositionId = -1;
                mAdapter.notifyDataSetChanged();
            }
            int oldSize = list.size();
            if (listBigV != null) {
                list.addAll(listBigV);
            }
            int newSize = list.size();
            if (oldSize < newSize) {
                mAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
            }
            // The empty state depends on the whole list being empty, and setEmptyView only acts on
            // the first page.
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            // The server's next page becomes the next request. 0 marks the end and shows
            // no-more-data, and any other value re-enables load more. Without page info, page
            // keeps its value and the next load more repeats the same request.
            if (bigVBean.getPage() != null) {
                page = bigVBean.getPage().getNextPage();
                if (page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        } else {
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        if (page == 0 || page == 1) {
            //只有当为空的时候或者为第一页的时候
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无粉丝内容", "");
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String content) {
        if (page == 0 || page == 1) {
            //只有当为空的时候或者为第一页的时候
            if (statusLayoutManager != null) {
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }

    //关注或取消关注
    @Override
    public void attentionAttSellerComplete(FocusBean response) {
        // Writes the server's follow state into the stored row and redraws it. -1 means no row is
        // pending, so nothing is touched.
        if (focusPositionId >= 0) {
            list.get(focusPositionId).setIsFollow(response.getIs_att());
            mAdapter.notifyItemChanged(focusPositionId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }
}
