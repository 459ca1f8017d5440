/*
 * Drives a paged three-column grid of short videos through WorksSmallVideoPresenterImpl: getData
 * sends page and is_draft, the presenter answers through getDataSuccessfully, setEmptyView or
 * showNetWorkFailedStatus, and dismissLoading ends the loading and swipe indicators. The page
 * field holds the next page to fetch: 1 means start over and 0 means the server reported no
 * further page, which blocks load-more. The list is shared with the adapter, so every change to it
 * is followed by a notify call. Selection lives on the beans, and edit mode is read from
 * DraftManagementActivity.
 */
package com.lanvitor.apps.roadc.fragment.article;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.article.DraftManagementActivity;
import com.lanvitor.apps.roadc.adapter.article.WorksSmallVideoAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.interfaces.contract.WorksSmallVideoContract;
import com.lanvitor.apps.roadc.interfaces.presenter.WorksSmallVideoPresenterImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * An author's short videos, drafts (1001) or published (1002), as a paged grid. In edit mode the
 * covers are selected for a batch delete; otherwise a tap opens the video.
 */
public class WorksSmallVideoFragment
        extends BaseStateMVPFragment<WorksSmallVideoContract.IWorksSmallVideoView, WorksSmallVideoPresenterImpl>
        implements WorksSmallVideoContract.IWorksSmallVideoView<ShortVideoDetailBean> {
    /**
     * Read from the arguments in onCreate; any value other than 1001 is treated as published, both
     * in requests and on taps.
     */
    private int type; // 1001草稿列表 1002作品列表
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private WorksSmallVideoAdapter mAdapter;
    /**
     * Next page to request: reset to 1 for a fresh load, replaced by the server's nextPage after
     * each success, and 0 once there is none.
     */
    private int page = 1;
    private LinearLayout llBottomView;
    private SuperTextView tvSelect;
    private SuperTextView tvDel;
    /**
     * The same instance is handed to the adapter, so it must be changed in place, never replaced.
     */
    private final ArrayList<ShortVideoDetailBean.ListBean> list = new ArrayList<>();

    /**
     * Stores type in the arguments bundle, which Android keeps across recreation; onCreate reads
     * it back.
     */
    public static WorksSmallVideoFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        WorksSmallVideoFragment fragment = new WorksSmallVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type stays 0, which behaves like the published list.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    protected WorksSmallVideoPresenterImpl createPresenter() {
        // The presenter receives the view only through a WeakReference, so that reference alone
        // does not keep the fragment reachable.
        return new WorksSmallVideoPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_works_draft_view;
    }

    @Override
    protected void requestApi() {
        // Shows the full-screen loading state and restarts at page 1; getDataSuccessfully then
        // clears the old list before adding the new one.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        llBottomView = view.findViewById(R.id.ll_bottom_view);
        tvSelect = view.findViewById(R.id.tv_select);
        tvDel = view.findViewById(R.id.tv_del);
        // The bar starts hidden and the delete button uses its inactive colors until something is
        // selected.
        setBottomViewVisibility(false);
        setTextColor(false);

        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Offline, the refresh spinner just stops after 500 ms and no request is sent.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page 0 means the last response had no next page, so load-more only stops its
            // spinner.
            if (NetworkUtils.isConnected() && page != 0) {
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        mAdapter = new WorksSmallVideoAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Fetches with whatever page holds, 1 on first display.
        getData();
    }

    @Override
    public void initListener() {
        tvSelect.setOnClickListener(v -> {
            // The button's own text holds the toggle state: while it reads 全选 a tap selects every
            // item, otherwise it clears them all; the label then flips and the delete colors
            // follow.
            boolean selectAll = "全选".equals(tvSelect.getText().toString());
            for (ShortVideoDetailBean.ListBean bean : list) {
                bean.setSelect(selectAll);
            }
            mAdapter.notifyDataSetChanged();
            tvSelect.setText(selectAll ? "取消全选" : "全选");
            setTextColor(selectAll);
        });
        tvDel.setOnClickListener(v -> {
            // Nothing selected: a toast asks for a selection and no dialog opens.
            if (mPresenter.isAllNoSelected(list)) {
                BaseToast.showRoundRectToast("请选择要删除的内容");
                return;
            }
            // Joins the selected ids with commas; for example ids 7 and 9 give "7,9".
            StringBuilder ids = new StringBuilder();
            for (ShortVideoDetailBean.ListBean bean : list) {
                if (bean.isSelect()) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(bean.getId());
                }
            }
            // Keeps the dialog from opening with an empty id list even if the presenter check
            // passed.
            if (ids.length() == 0) {
                return;
            }
            new XPopup.Builder(activity)
                    .asConfirm("删除", "确定要删除作品吗?", "取消", "确定", () -> {
                        Map<String, String> map = new HashMap<>();
                        map.put("id", ids.toString());
                        map.put("is_draft", type == 1001 ? "1" : "0");
                        // Runs only on confirm. -1 lies outside every list index, so
                        // delVideoSuccess's bounds check would remove nothing for it; the selected
                        // items are removed by delBatchVideoSuccess.
                        mPresenter.authorVideoDel(-1, map);
                    }, null, false)
                    .bindLayout(R.layout.pop_article_del_image)
                    .show();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a stale position that no longer falls inside the list.
            if (list.size() <= position || position < 0) {
                return;
            }
            ShortVideoDetailBean.ListBean bean = list.get(position);
            // In edit mode a tap toggles this item and redraws only its cell, then the select-all
            // label and delete colors are recomputed from the whole list.
            if (activity instanceof DraftManagementActivity && ((DraftManagementActivity) activity).smallVideoEdit) {
                bean.setSelect(!bean.isSelect());
                mAdapter.notifyItemChanged(position);
                tvSelect.setText(mPresenter.isAllSelected(list) ? "取消全选" : "全选");
                setTextColor(!mPresenter.isAllNoSelected(list));
            } else if (type == 1001) {
                // A draft reopens in the upload screen with its bean and isDraft true; a published
                // video opens the preview screen instead.
                ARouter.getInstance().build("/upload/short_video")
                        .withSerializable("videoBean", bean)
                        .withBoolean("isDraft", true)
                        .navigation();
            } else {
                ARouter.getInstance().build("/preview/short_video")
                        .withSerializable("bean", bean)
                        .navigation();
            }
        });
    }

    private void getData() {
        // Skipped until the presenter exists, so an early refresh sends nothing.
        if (mPresenter == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // is_draft is "1" only for type 1001.
        map.put("is_draft", type == 1001 ? "1" : "0");
        mPresenter.getVideoList(map);
    }

    public WorksSmallVideoAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Shows the select-all and delete bar; it stays hidden while the list is empty.
     */
    public void setBottomViewVisibility(boolean isVisibility) {
        llBottomView.setVisibility(isVisibility && list.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getDataSuccessfully(ShortVideoDetailBean data) {
        // A null response counts as empty: the list and page stay unchanged.
        if (data == null) {
            setEmptyView();
            return;
        }
        // page still holds the requested number here, so page 1 replaces the list and any later
        // page appends to it.
        if (page == 1) {
            list.clear();
        }
        if (data.getList() != null) {
            list.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            setEmptyView();
        } else {
            statusLayoutManager.showContent();
        }
        // Missing paging data counts as no more pages; for example nextPage 3 makes the next
        // load-more request page 3, while nextPage 0 shows the no-more-data footer.
        page = data.getPage() != null ? data.getPage().getNextPage() : 0;
        if (page == 0) {
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSwipeRefreshLayout.finishLoadMore();
            // Clears a no-more-data flag left from an earlier last page, since a refresh resets
            // page to 1.
            mSwipeRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void setEmptyView() {
        // An empty list past page 1, as after deletes, reloads from page 1 instead of showing the
        // empty state.
        if (page > 1 && list.isEmpty()) {
            page = 1;
            getData();
            return;
        }
        // With page above 1 and items present, the screen is left as it is.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无小视频数据",
                    "暂时没找到您发布小视频的内容");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errMsg) {
        // Errors replace the screen only on a first or last page, so a failed later page keeps the
        // loaded items; a connected device gets the general error, an offline one the network
        // error.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    @Override
    public void delVideoSuccess(int position) {
        // The bounds check makes -1 or a stale index remove nothing.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
        if (list.isEmpty()) {
            setEmptyView();
        }
    }

    @Override
    public void delBatchVideoSuccess() {
        // Removes every selected bean through the iterator, since removing inside a for-each loop
        // throws ConcurrentModificationException.
        Iterator<ShortVideoDetailBean.ListBean> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().isSelect()) {
                it.remove();
            }
        }
        mAdapter.notifyDataSetChanged();
        // Resets the select-all label and delete colors because nothing selected remains.
        tvSelect.setText("全选");
        setTextColor(false);
        if (list.isEmpty()) {
            setBottomViewVisibility(false);
            setEmptyView();
        }
    }

    @Override
    public void dismissLoading() {
        // The null checks cover calls that arrive before the views or the status layout exist.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        // Stops both spinners, whichever one started the request.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    /**
     * true gives the active fill with white text, false the inactive fill and text color.
     */
    private void setTextColor(boolean isDel) {
        if (isDel) {
            tvDel.setSolid(getResources().getColor(R.color.base_btn_bg));
            tvDel.setTextColor(getResources().getColor(R.color.base_font_white));
        } else {
            tvDel.setSolid(getResources().getColor(R.color.base_btn_bg_un));
            tvDel.setTextColor(getResources().getColor(R.color.base_tab_indicator1));
        }
    }
}
