/*
 * Lists the author's long videos, either drafts or published works depending on the "type"
 * argument, and lets the user delete or edit them. getData asks the presenter for rows, and the
 * presenter calls back setSuccessDataView, setEmptyView, showNetWorkFailedStatus or
 * dismissLoading. Each result goes into the single list field, and the adapter holds that same
 * list. The select-all label, the delete button colours and the row selection flags are kept in
 * step with each other on every toggle. A delete goes through a confirm popup and the presenter.
 * Rows are removed only once authorArticleDelSuccess reports the request code back.
 */
package com.lanvitor.apps.roadc.fragment.article;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.article.DraftManagementActivity;
import com.lanvitor.apps.roadc.adapter.article.ItemSlideAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.article.WorksContentBean;
import com.lanvitor.apps.roadc.interfaces.contract.WorksVideoContract;
import com.lanvitor.apps.roadc.interfaces.presenter.WorksVideoPresenterImpl;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An author's long videos, like WorksContentFragment for articles: 1001 drafts with multi-select
 * and batch delete, 1002 published works, paged, with delete and edit on each row.
 */
public class WorksVideoFragment
        extends BaseStateMVPFragment<WorksVideoContract.IWorksVideoView, WorksVideoPresenterImpl>
        implements WorksVideoContract.IWorksVideoView<WorksContentBean> {
    /**
     * Decides which presenter call getData makes, whether load-more is enabled, and whether the
     * row select icon gets a listener.
     */
    private int type; // 1001草稿列表 1002作品列表
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private ItemSlideAdapter mAdapter;
    /**
     * Next page to request: 1 for a fresh load, then whatever the server reports as next, with 0
     * meaning nothing more. The empty and error views act only when this is 0 or 1.
     */
    private int page = 1;
    /**
     * Row waiting on a single-row delete confirmation from the server; -1 when there is none.
     */
    private int delPosition = -1;
    private LinearLayout llBottomView;
    private SuperTextView tvSelect;
    private SuperTextView tvDel;
    /**
     * The adapter is built on this same instance, so every change here must be followed by a
     * notify call.
     */
    private final List<WorksContentBean.ListBean> list = new ArrayList<>();

    public static WorksVideoFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        WorksVideoFragment fragment = new WorksVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments type stays 0, so getData requests nothing.
            type = bundle.getInt("type");
        }
    }

    @Override
    protected WorksVideoPresenterImpl createPresenter() {
        return new WorksVideoPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_works_draft_view;
    }

    @Override
    protected void requestApi() {
        // Shows the loading overlay and restarts from the first page.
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
        // The published list never shows the select/delete bar, because
        // setBottomViewVisibility(false) always hides it. The draft list starts with the delete
        // button in its inactive colours, since nothing is selected yet.
        if (type == 1002) {
            setBottomViewVisibility(false);
        } else {
            setTextColor(false);
        }

        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                // When offline, no request is made and the refresh header is closed after 500 ms.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // Load-more keeps the current page value, which is the "next" from the last
                // response.
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
            }
        });
        // Drafts come as one unpaged list.
        mSwipeRefreshLayout.setEnableLoadMore(type == 1002);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new ItemSlideAdapter(activity, type, true, list);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First fetch when the fragment is first shown; page is still 1, so the list is replaced.
        getData();
    }

    @Override
    public void initListener() {
        tvSelect.setOnClickListener(v -> {
            // The label decides the direction. While it reads "全选" every row is selected and the
            // label flips to "取消全选"; otherwise every row is cleared and the label flips back.
            boolean selectAll = "全选".equals(tvSelect.getText().toString());
            for (WorksContentBean.ListBean bean : list) {
                bean.setSelect(selectAll);
            }
            mAdapter.notifyDataSetChanged();
            tvSelect.setText(selectAll ? "取消全选" : "全选");
            setTextColor(selectAll);
        });
        tvDel.setOnClickListener(v -> {
            if (mPresenter.isAllNoSelected(list)) {
                BaseToast.showRoundRectToast("请选择要删除的内容");
                return;
            }
            // Joins the ids of the selected rows in list order with commas, for example
            // "12,15,20".
            StringBuilder ids = new StringBuilder();
            for (WorksContentBean.ListBean bean : list) {
                if (bean.isSelect()) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(bean.getId());
                }
            }
            if (ids.length() > 0) {
                showDelPopup(1001, ids.toString(), "0");
            }
        });
        mAdapter.setOnItemClickListener((view, position) -> {
            if (list.size() <= position || position < 0) {
                return;
            }
            // While the host DraftManagementActivity has videoEdit set, a tap toggles selection
            // instead of opening the editor.
            if (activity instanceof DraftManagementActivity && ((DraftManagementActivity) activity).videoEdit) {
                setCheckSelect(position);
            } else {
                openEditor(list.get(position).getId());
            }
        });
        // Only drafts have a select icon that toggles selection.
        if (type == 1001) {
            mAdapter.setOnSelectClickListener((view, position) -> {
                if (list.size() > position && position >= 0) {
                    setCheckSelect(position);
                }
            });
        }
        mAdapter.setOnChildClickListener(new ItemSlideAdapter.OnChildClickListener() {
            @Override
            public void onDelClick(View view, int position) {
                if (list.size() <= position || position < 0) {
                    return;
                }
                // Remembered so that authorArticleDelSuccess can remove this row once the server
                // confirms.
                delPosition = position;
                showDelPopup(1002, list.get(position).getId(), "1");
            }

            @Override
            public void onEditClick(View view, int position) {
                if (list.size() > position && position >= 0) {
                    openEditor(list.get(position).getId());
                }
            }
        });
    }

    private void openEditor(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        // The editor is told whether the id belongs to a draft (type 1001) or a published work.
        bundle.putBoolean("isDraft", type == 1001);
        ARouterUtils.navigation("/upload/long_video", bundle);
    }

    /**
     * type is the request code handed back to authorArticleDelSuccess: 1001 removes the selected
     * rows, 1002 the one row picked.
     */
    private void showDelPopup(int type, String id, String is_draft) {
        new XPopup.Builder(activity)
                .asConfirm("删除", "确定要删除作品吗?", "取消", "确定", () -> {
                    // Runs only when the user confirms; the cancel listener is null, so cancelling
                    // sends nothing.
                    Map<String, String> map = new HashMap<>();
                    map.put("id", id);
                    map.put("is_draft", is_draft);
                    mPresenter.authorArticleDel(type, map);
                }, null, false)
                .bindLayout(R.layout.pop_article_del_image)
                .show();
    }

    /**
     * Toggles one row and redraws only that row. The label reads "取消全选" only when every row is
     * selected, and the delete button is active while at least one row is selected.
     */
    private void setCheckSelect(int position) {
        WorksContentBean.ListBean bean = list.get(position);
        bean.setSelect(!bean.isSelect());
        mAdapter.notifyItemChanged(position);
        tvSelect.setText(mPresenter.isAllSelected(list) ? "取消全选" : "全选");
        setTextColor(!mPresenter.isAllNoSelected(list));
    }

    private void getData() {
        if (mPresenter == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        // Both lists send type "2"; only the published list adds a page number.
        requestMap.put("type", "2");
        if (type == 1001) {
            mPresenter.getArticleDraftList(requestMap);
        } else if (type == 1002) {
            requestMap.put("page", page + "");
            mPresenter.getAuthorArticleList(requestMap);
        }
    }

    /**
     * Gives the host access to the adapter that shares this fragment's list.
     */
    public ItemSlideAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Shows the select-all and delete bar; it stays hidden while the list is empty.
     */
    public void setBottomViewVisibility(boolean isVisibility) {
        llBottomView.setVisibility(isVisibility && list.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSuccessDataView(WorksContentBean data) {
        if (data == null) {
            setEmptyView();
            return;
        }
        // Page 0 is treated like the first page, so a fetch made after the list has ended replaces
        // the rows rather than appending to them.
        if (page == 1 || page == 0) {
            list.clear();
        }
        if (data.getList() != null) {
            list.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        if (list.size() == 0) {
            setEmptyView();
        } else {
            statusLayoutManager.showContent();
        }
        // Takes the server's next page. For example, next 3 makes the following load-more ask for
        // page 3, while next 0, or no page info at all, shows the no-more-data footer.
        page = data.getPage() != null ? data.getPage().getNext() : 0;
        if (page == 0) {
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void setEmptyView() {
        // Limited to the first page, so that an empty later page does not cover rows already
        // shown.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无视频数据",
                    "暂时没找到您发布视频的内容");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errMsg) {
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            // Chooses between a server error and a no-network screen by checking connectivity now.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    @Override
    public void authorArticleDelSuccess(int type) {
        // Request code 1001 removes every selected row and resets the label and the delete button.
        // Code 1002 removes only the remembered row, and only if that index is still inside the
        // list.
        if (type == 1001) {
            Iterator<WorksContentBean.ListBean> it = list.iterator();
            while (it.hasNext()) {
                if (it.next().isSelect()) {
                    it.remove();
                }
            }
            mAdapter.notifyDataSetChanged();
            tvSelect.setText("全选");
            setTextColor(false);
        } else if (type == 1002 && delPosition >= 0 && delPosition < list.size()) {
            list.remove(delPosition);
            mAdapter.notifyItemRemoved(delPosition);
            delPosition = -1;
        }
        // When the last row is gone, the bar is hidden and the empty screen shown.
        if (list.size() == 0) {
            setBottomViewVisibility(false);
            setEmptyView();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        // Closes both the refresh header and the load-more footer, because either one may have
        // started the request.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    /**
     * True gives the delete button its active colours and false its greyed-out ones.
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
