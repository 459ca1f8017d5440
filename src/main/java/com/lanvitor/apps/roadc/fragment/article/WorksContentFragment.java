/*
 * Shows one of two article lists for the author, chosen by the type argument: drafts (1001) or
 * published works (1002). getData asks the presenter for the list, and the presenter answers
 * through setSuccessDataView, setEmptyView or showNetWorkFailedStatus. The page field holds the
 * next works page: 1 means a fresh load and 0 means the server reported no next page. Drafts offer
 * multi-select with a bottom bar for select-all and bulk delete, while works rows have their own
 * delete and edit actions. Both delete paths go through showDelPopup, and authorArticleDelSuccess
 * uses the type echoed back from it to update the list.
 */
package com.lanvitor.apps.roadc.fragment.article;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.article.DraftManagementActivity;
import com.lanvitor.apps.roadc.adapter.article.ItemSlideAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.article.WorksContentBean;
import com.lanvitor.apps.roadc.interfaces.contract.WorksContentContract;
import com.lanvitor.apps.roadc.interfaces.presenter.WorksContentPresenterImpl;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.html.HtmlUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.itemLine.RecycleViewItemLine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorksContentFragment
        extends BaseStateMVPFragment<WorksContentContract.IWorksContentView, WorksContentPresenterImpl>
        implements WorksContentContract.IWorksContentView<WorksContentBean> {
    private int type; // 1001草稿列表 1002作品列表
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private ItemSlideAdapter mAdapter;
    /**
     * Starts at 1, is reset to 1 on refresh and reload, and is replaced by the response's next
     * value, which is 0 when there is no next page.
     */
    private int page = 1;
    /**
     * Row index of the works item whose delete was last requested, used when the server confirms
     * the delete; -1 means none.
     */
    private int delPosition = -1;
    private LinearLayout llBottomView;
    private SuperTextView tvSelect;
    private SuperTextView tvDel;
    /**
     * The same list object is handed to the adapter, so every change here must be followed by an
     * adapter notify call.
     */
    private List<WorksContentBean.ListBean> list;

    /**
     * type should be 1001 or 1002, because getData, the load-more setup and setEmptyView only
     * switch on those two values.
     */
    public static WorksContentFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        WorksContentFragment fragment = new WorksContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments type stays 0, and getData then sends no request.
            type = bundle.getInt("type");
        }

    }

    @Override
    protected WorksContentPresenterImpl createPresenter() {
        return new WorksContentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_works_draft_view;
    }

    @Override
    protected void requestApi() {
        // A full load shows the loading state and always restarts from page 1.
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
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // Lazy init fetches the current page without resetting it.
        getData();
    }

    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        llBottomView = view.findViewById(R.id.ll_bottom_view);
        tvSelect = view.findViewById(R.id.tv_select);
        tvDel = view.findViewById(R.id.tv_del);

        // The works list hides the bottom bar; the drafts list keeps it and starts the delete
        // button in its inactive colors.
        if (type == 1002) {
            setBottomViewVisibility(false);
        } else {
            setTextColor(false);
        }
    }

    @Override
    public void initListener() {
        tvSelect.setOnClickListener(v -> {
            // The button's own label is the select state: while it reads "全选" (select all), a tap
            // selects every row and the delete button becomes active.
            if ("全选".equals(tvSelect.getText().toString())) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(true);
                }
                mAdapter.notifyDataSetChanged();
                tvSelect.setText("取消全选");

                setTextColor(true);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                mAdapter.notifyDataSetChanged();
                tvSelect.setText("全选");

                setTextColor(false);
            }
        });
        tvDel.setOnClickListener(v -> {
            /**
             * 1、判断是否都未选中 如果是提示请选择要删除的内容
             * 2、弹出提示是否确认删除
             * 3、删除请求删除接口用户请求
             *
             */
            if (mPresenter.isAllNoSelected(list)) {
                BaseToast.showRoundRectToast("请选择要删除的内容");
            } else {
                // Example: selected ids 5 and 9 build "5,9,", and the trailing comma is cut to
                // give "5,9".
                StringBuffer ids = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        ids.append(list.get(i).getId());
                        ids.append(",");
                    }
                }
                String delIds = ids.toString();
                if (delIds.length() > 1) {
                    // Passes 1001 so the success handler removes every selected row, and sends
                    // is_draft "0".
                    showDelPopup(1001, delIds.substring(0, delIds.length() - 1), "0");
                }
            }
        });
    }

    /**
     * The type parameter hides the field; it picks the cleanup branch in authorArticleDelSuccess,
     * not the list type. Cancel does nothing, and only confirm calls the presenter.
     */
    private void showDelPopup(int type, String id, String is_draft) {
        new XPopup.Builder(activity)
                .setPopupCallback(new SimpleCallback() {
                })
                .asConfirm("删除", "确定要删除作品吗?", "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Map<String, String> map = new HashMap<>();
                                map.put("id", id);
                                map.put("is_draft", is_draft);
                                mPresenter.authorArticleDel(type, map);
                            }
                        }, null, false)
                .bindLayout(R.layout.pop_article_del_image)
                .show();
    }

    private void initRefreshView() {
        // Online, a refresh goes back to page 1; offline, only the spinner is closed, after 500
        // ms.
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
                // The load-more spinner stays until the response, which sets the no-more-data
                // state from the next page.
                getData();
            } else {
                // Offline load-more closes after 500 ms and clears the no-more-data flag so the
                // user can try again.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
        // Only the works list can load more pages; load-more is turned off for drafts.
        switch (type) {
            //草稿
            case 1001:
                mSwipeRefreshLayout.setEnableLoadMore(false);
                break;
            //作品
            case 1002:
                mSwipeRefreshLayout.setEnableLoadMore(true);
                break;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given the same list instance that every handler here changes.
        mAdapter = new ItemSlideAdapter(activity, type, false, list);
        //初始化适配器数据
        mRecyclerView.setAdapter(mAdapter);
        //设置分割线
        RecycleViewItemLine itemLine = new RecycleViewItemLine(activity, LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(itemLine);
        mAdapter.setOnItemClickListener((view, position) -> {
            // Rejects stale or invalid positions before list.get is reached.
            if (list.size() <= position || position < 0) {
                return;
            }
            WorksContentBean.ListBean listBean = list.get(position);
            int status = list.get(position).getStatus();
            //类型 2已提交(预览文章,审核中) 3已审核(跳转到详情) 4已拒绝(编辑)
            if (activity instanceof DraftManagementActivity) {
                if (((DraftManagementActivity) activity).contentEdit) {
                    setCheckSelect(position);
                } else {
                    String articleId = listBean.getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", articleId);
                    bundle.putBoolean("isDraft", true);
                    ARouterUtils.navigation("/article/new", bundle);
                }
            } else {
                switch (status) {
                    case 2:
                        String articleId = listBean.getId();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", articleId);
                        ARouterUtils.navigation("/article/preview", bundle);
                        break;
                    case 3:
                        Bundle bundle_ = new Bundle();
                        Map<String, String> map = new HashMap<>();
                        map.put("newId", listBean.getNews_id() + "");
                        // The detail page is a bundled HTML page whose URL HtmlUtils builds with
                        // the newId parameter; the id is also passed on its own.
                        bundle_.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", map));
                        bundle_.putString("id", listBean.getNews_id() + "");
                        ARouterUtils.navigation("/index/activity_article", bundle_);
                        break;
                    case 4:
                        String articleId2 = listBean.getId();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("id", articleId2);
                        bundle2.putBoolean("isDraft", false);
                        ARouterUtils.navigation("/article/new", bundle2);
                        break;
                }
            }
        });
        // Only draft rows get the checkbox listener.
        if (type == 1001) {
            mAdapter.setOnSelectClickListener((view, position) -> {
                if (list.size() <= position || position < 0) {
                    return;
                }
                setCheckSelect(position);
            });
        }
        mAdapter.setOnChildClickListener(new ItemSlideAdapter.OnChildClickListener() {
            @Override
            public void onDelClick(View view, int position) {
                if (list.size() <= position || position < 0) {
                    return;
                }
                String articleId = list.get(position).getId();
                // The position is kept so the row can be removed once the server confirms; a
                // single delete sends is_draft "1".
                delPosition = position;
                showDelPopup(1002, articleId, "1");
            }

            @Override
            public void onEditClick(View view, int position) {
                if (list.size() <= position || position < 0) {
                    return;
                }
                String articleId = list.get(position).getId();
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", articleId);
                // The editor's isDraft flag follows the list type.
                if (type == 1002) {
                    bundle2.putBoolean("isDraft", false);
                } else {
                    bundle2.putBoolean("isDraft", true);
                }
                ARouterUtils.navigation("/article/new", bundle2);
            }

        });
    }

    /**
     * Toggles one row, then works out the label and the delete button's colors again from the
     * whole list. Example: with three rows where two are selected, selecting the third makes
     * isAllSelected true, so the label reads "取消全选" (deselect all) and the delete button turns
     * active.
     */
    private void setCheckSelect(int position) {
        WorksContentBean.ListBean listBean = list.get(position);
        listBean.setSelect(!listBean.isSelect());
        mAdapter.notifyItemChanged(position);

        if (mPresenter.isAllSelected(list)) {
            tvSelect.setText("取消全选");
        } else {
            tvSelect.setText("全选");
        }
        boolean isDel = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                isDel = true;
                break;
            }

        }
        if (isDel) {
            setTextColor(true);
        } else {
            setTextColor(false);
        }
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Ends every indicator, whichever request is finishing; the null checks cover calls made
        // before the views are bound.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    /**
     * 根据类型请求列表数据
     */
    private void getData() {
        // Without a presenter there is nothing to ask, so the fetch is skipped.
        if (mPresenter == null) {
            return;
        }
        Map<String, String> requestMap;
        switch (type) {
            //草稿
            case 1001:
                // The drafts request carries no page parameter.
                requestMap = new HashMap();
                requestMap.put("type", "1");
                mPresenter.getArticleDraftList(requestMap);
                break;
            //作品
            case 1002:
                requestMap = new HashMap();
                // The works request sends the current page, which the last response set.
                requestMap.put("page", page + "");
                requestMap.put("type", "1");
                mPresenter.getAuthorArticleList(requestMap);
                break;
        }
    }

    /**
     * 获取适配器
     */
    public ItemSlideAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 设置底部按钮是否显示
     */
    public void setBottomViewVisibility(boolean isVisibility) {
        // An empty list always hides the bar, whatever the argument is.
        if (list.size() > 0) {
            if (isVisibility) {
                llBottomView.setVisibility(View.VISIBLE);
            } else {
                llBottomView.setVisibility(View.GONE);
            }
        } else {
            llBottomView.setVisibility(View.GONE);
        }
    }


    /**
     * 接口返回
     */
    @Override
    public void setSuccessDataView(WorksContentBean data) {
        if (data != null) {
            List<WorksContentBean.ListBean> dataList = data.getList();

            // Page 1 or 0 counts as a fresh load, so old rows are cleared first. Example: at page
            // 2 with 10 rows, a response of 5 rows with next 0 keeps the rows, inserts positions
            // 10 to 14, sets page to 0 and marks no more data.
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            int beforeSize = this.list.size();

            if (dataList != null) {
                this.list.addAll(dataList);
            }
            int afterSize = this.list.size();
            if (beforeSize < afterSize) {
                mAdapter.notifyItemRangeInserted(beforeSize, afterSize - beforeSize);
            }
            if (this.list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }

            // A response without page info is treated as the last page.
            if (data.getPage() != null) {
                page = data.getPage().getNext();

                if (page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            } else {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // 显示是否显示空页面
            setEmptyView();
        }
    }

    /**
     * 显示空页面
     */
    @Override
    public void setEmptyView() {
        // The empty view only replaces the list on a fresh load or after the last page, so a
        // failed middle page leaves the rows in place.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                switch (type) {
                    case 1001:
                        // 草稿
                        statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无文章数据",
                                "暂时没找到您发布文章的内容");
                        break;
                    case 1002:
                        // 作品
                        statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无文章数据",
                                "暂时没找到您发布文章的内容");
                        break;
                }
            }
        }

    }

    /**
     * 处理网络失败的情况
     */
    @Override
    public void showNetWorkFailedStatus(String errMsg) {
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                // A connected device means the server failed, so it gets the general error view;
                // otherwise the offline view is shown.
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }

    @Override
    public void authorArticleDelSuccess(int type) {
        // This type is the value passed to showDelPopup, not the fragment's list type.
        switch (type) {
            case 1001:
                // Removing through the iterator avoids a ConcurrentModificationException while
                // deleting every selected draft.
                Iterator<WorksContentBean.ListBean> it = list.iterator();
                while (it.hasNext()) {
                    WorksContentBean.ListBean listBean = it.next();
                    if (listBean.isSelect()) {
                        it.remove();
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 1002:
                // -1 means no single-row delete was recorded.
                if (delPosition != -1) {
                    list.remove(delPosition);
                    mAdapter.notifyItemRemoved(delPosition);
                }
                // Tells other screens about the delete with code 40 and event 3; this fragment
                // only reloads on code 41, so its own post does not reload it.
                EventBusUtils.post(new EventMessage.Builder()
                        .setCode(40)
                        .setFlag("mes_success")
                        .setEvent(3)
                        .create());
                break;
        }
        // Deleting the last row shows the empty view, subject to the page check in setEmptyView.
        if (list.size() == 0) {
            setEmptyView();
        }
    }

    /**
     * true gives the delete button its active colors, false its muted ones.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage messageEvent) {
        if (messageEvent == null) {
            return;
        }
        // Code 41 with event 3 reloads the list from page 1.
        if (messageEvent.getCode() == 41) {
            if ((int) messageEvent.getEvent() == 3) {
                page = 1;
                getData();
            }
        }
    }
}
