/*
 * Shows the user's followed authors in a paged, pull-to-refresh list and lets each row be followed
 * or unfollowed. getData sends the current page to the presenter, and the reply arrives in
 * setAuthorSuccessDataView. That method replaces or appends rows in the shared list and stores the
 * next page number from the response, where 0 means nothing more to load. A follow tap records its
 * row in focusPositionId before calling the presenter, and attentionAttSellerComplete later writes
 * the returned follow state back to that same row.
 */
package com.lanvitor.apps.roadc.fragment.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.follow.FollowAuthorBean;
import com.lanvitor.apps.roadc.bean.follow.FollowSellerBean;
import com.lanvitor.apps.roadc.bean.index.IndexBigVBean;
import com.lanvitor.apps.roadc.bean.my.FocusBean;
import com.lanvitor.apps.roadc.interfaces.contract.FollowSellerContract;
import com.lanvitor.apps.roadc.interfaces.presenter.FollowSellerPresenterImpl;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;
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
 * Serves as the presenter's view; the presenter's callbacks drive every list and status-layout
 * change.
 */
public class FollowAuthorFragment extends BaseStateMVPFragment<FollowSellerContract.IFollowSellerView, FollowSellerPresenterImpl> implements FollowSellerContract.IFollowSellerView<FollowAuthorBean> {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private BaseQuickAdapter mAdapter;
    /**
     * Backing list shared with the adapter, which was constructed around this same instance, so it
     * must be changed in place and each change followed by a matching notify call.
     */
    private List<IndexBigVBean.BigVListBean> list;
    /**
     * Page to request next: set to 1 for a fresh load and replaced by the response's next page, so
     * 0 marks the end. Both 0 and 1 count as first-page state in the status checks below.
     */
    private int page = 1;
    /**
     * Index of the row whose follow button was last tapped, or -1 when none. It is reset to -1 on
     * each first-page reload so that a late reply cannot update a row that now holds a different
     * author.
     */
    private int focusPositionId = -1;//关注点击的位置

    /**
     * 申请Fragment实例
     *
     * @return return a Object
     */
    public static FollowAuthorFragment newInstance() {
        Bundle args = new Bundle();
        FollowAuthorFragment fragment = new FollowAuthorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    protected FollowSellerPresenterImpl createPresenter() {
        // The presenter holds this view only through a WeakReference, so it does not keep the
        // fragment reachable.
        return new FollowSellerPresenterImpl(new WeakReference<FollowSellerContract.IFollowSellerView>(this));
    }

    @Override
    protected void requestApi() {
        // Shows the full-screen loading state, restarts at page 1 and fetches; dismissLoading
        // hides that state again.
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
        initGlideOptimize();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // The first fetch happens here, when the fragment first becomes visible, using the initial
        // page value of 1.
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        getData();
    }

    @Override
    public void initListener() {

    }


    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        // Pull-to-refresh reloads from page 1. When offline, it only closes the header after 500
        // ms so the spinner does not hang.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The footer stays until the response arrives. The final footer state is set by
                // setAuthorSuccessDataView.
                getData();

            } else {
                // When offline, the footer closes after 500 ms, and setNoMoreData(false) keeps
                // load-more enabled so the user can pull again once connected.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }

        });

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        // Each row layout holds both a follow and a followed button, and only one of them is
        // visible per row.
        mAdapter = new BaseQuickAdapter<IndexBigVBean.BigVListBean, BaseViewHolder>(R.layout.layout_item_focus_list, list) {
            @Override
            protected void convert(BaseViewHolder helper, IndexBigVBean.BigVListBean item) {
                ImageView imageView = helper.getView(R.id.avatar);
                TextView title = helper.getView(R.id.title);
                title.setText(StringNullUtils.getString(item.getName()));
                TextView content = helper.getView(R.id.content);
                content.setText(item.getFans_desc());
                // An isFollow of 1 shows the followed button; any other value shows the follow
                // button.
                if (item.getIsFollow() == 1) {
                    helper.getView(R.id.add_focused).setVisibility(View.VISIBLE);
                    helper.getView(R.id.add_focus).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.add_focus).setVisibility(View.VISIBLE);
                    helper.getView(R.id.add_focused).setVisibility(View.GONE);
                }
                // Registers both buttons for child clicks, so their taps reach
                // setOnItemChildClickListener below instead of the row click.
                helper.addOnClickListener(R.id.add_focused, R.id.add_focus);

                if (item.getIsV() == 1) {
                    helper.getView(R.id.tagv).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tagv).setVisibility(View.GONE);
                }
                // Authors with a null or empty avatar get a local placeholder drawable instead of
                // a network load.
                if (item.getAvatar() != null && item.getAvatar().length() != 0) {
                    GlideImageUtils.loadImageNet(mContext, item.getAvatar(), imageView, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
                } else {
                    GlideImageUtils.loadImageLocal(mContext, R.drawable.icon_place_sale, imageView);
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine itemDecoration = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // The bounds check skips clicks whose position no longer matches an entry in the list.
            if (list.size() > position && position >= 0) {
                Bundle bundle = new Bundle();
                // The author page receives both ids as strings, under "uid" and "authorId".
                bundle.putString("uid", String.valueOf(list.get(position).getCuid()));
                bundle.putString("authorId", String.valueOf(list.get(position).getAuthor_id()));
                ARouterUtils.navigation("/my/mainpage", bundle);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (list.size() > position && position >= 0) {
                //添加关注取消关注
                if (view.getId() == R.id.add_focused || view.getId() == R.id.add_focus) {
                    // Remembered so that attentionAttSellerComplete knows which row to update when
                    // the reply arrives.
                    focusPositionId = position;
                    // Unfollowing needs confirmation in a dialog, while following sends the
                    // request at once.
                    if (list.get(position).getIsFollow() == 1) {
                        DialogUtils.showNormalDialog(requireContext(), "提示", "确认不再关注？", "取消", "确定", () -> {
                            Map<String, String> mapattention = new HashMap<>();
                            // The target id is cuid when present and author_id otherwise; type is
                            // 1 for an author_id request and 3 for a cuid request. Example: a row
                            // with an empty cuid and author_id 42 sends smid "42" and type "1".
                            mapattention.put("smid", (TextUtils.isEmpty(list.get(position).getCuid()) ? list.get(position).getAuthor_id() : list.get(position).getCuid()) + "");
                            mapattention.put("type", (TextUtils.isEmpty(list.get(position).getCuid()) ? 1 : 3) + "");
                            mPresenter.attentionAttSellerNew(mapattention);

                        }, null, false);
                    } else {
                        Map<String, String> mapattention = new HashMap<>();
                        mapattention.put("smid", (TextUtils.isEmpty(list.get(position).getCuid()) ? list.get(position).getAuthor_id() : list.get(position).getCuid()) + "");
                        mapattention.put("type", (TextUtils.isEmpty(list.get(position).getCuid()) ? 1 : 3) + "");
                        mPresenter.attentionAttSellerNew(mapattention);
                    }
                }
            }

        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // The null checks let this run before the views are set. Both header and footer are
        // finished because either one may be active.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // No request is sent while the presenter does not exist yet.
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            mPresenter.getAttAuthorList(map);
        }
    }

    @Override
    public void setSuccessDataView(FollowSellerBean followSellerBean) {

    }


    @Override
    public void setAuthorSuccessDataView(IndexBigVBean followAuthorBean) {
        if (followAuthorBean != null) {
            List<IndexBigVBean.BigVListBean> dataItems = followAuthorBean.getList();
            // A first-page response replaces the list: the list is cleared and the adapter is told
            // at once, so the range insert below starts at position 0.
            if (page == 1 || page == 0) {
                list.clear();
                focusPositionId = -1;
                mAdapter.notifyDataSetChanged();
            }
            // Only the rows actually added are announced. For example, 20 existing rows plus a
            // page of 10 gives notifyItemRangeInserted(20, 10), and an empty page notifies
            // nothing.
            int beforeNub = list.size();
            if (dataItems != null) {
                list.addAll(dataItems);
            }
            int afterNub = list.size();
            if (beforeNub < afterNub) {
                mAdapter.notifyItemRangeInserted(beforeNub, afterNub - beforeNub);
            }
            // An empty list after merging requests the empty state, which setEmptyView shows only
            // while page is still 0 or 1 at this point.
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            // Without page info the counter stays unchanged, so the next load-more asks for the
            // same page again.
            if (followAuthorBean.getPage() != null) {
                // The server's next page replaces the counter. A value of 0 ends paging with the
                // no-more-data footer; any other value closes the footer and keeps load-more
                // enabled.
                page = followAuthorBean.getPage().getNextPage();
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
        // The empty state is shown only for first-page loads, so an empty later page leaves the
        // rows already on screen.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无关注");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String result) {
        // Failures after the first page leave the list as it is. A first-page failure shows the
        // network error screen when offline and the general error screen otherwise.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    @Override
    public void setAttSellerSuccess(int position) {
        // Removes the row at the given position only when it exists, and animates its removal.
        if (list.size() > 0 && list.size() > position) {
            list.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void attentionAttSellerComplete(FocusBean focusBean) {
        // Does nothing when no follow tap is pending. Otherwise it copies is_att from the reply
        // into the tapped row's isFollow and rebinds that row, which swaps the visible button.
        if (focusPositionId >= 0) {
            list.get(focusPositionId).setIsFollow(focusBean.getIs_att());
            mAdapter.notifyItemChanged(focusPositionId);
        }
    }

    private void initGlideOptimize() {

    }
}
