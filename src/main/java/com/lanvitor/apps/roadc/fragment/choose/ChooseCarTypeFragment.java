/*
 * Shows the car models of one series as a grouped list, with a horizontal strip of filter tags
 * above it, inside a ChooseResultPsActivity host. Every request goes through getData, which builds
 * its parameters from the shared fields psid, page, on_sale and year and passes them to the
 * presenter. The presenter answers through setSuccessDataView, setEmptyView,
 * showNetWorkFailedStatus and dismissLoading. Tag taps and retries change those fields and set
 * page back to 1 before calling getData. Each response stores the next page number, so a
 * first-page response replaces the list and later pages append to it.
 */
package com.lanvitor.apps.roadc.fragment.choose;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.choose.ChooseResultPsActivity;
import com.lanvitor.apps.roadc.adapter.choose.ChooseCarTypeTagAdapter;
import com.lanvitor.apps.roadc.adapter.choose.ChooseTypeAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.choose.ChooseCarTypeBean;
import com.lanvitor.apps.roadc.bean.choose.ChooseGroupEntity;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseCarTypeContract;
import com.lanvitor.apps.roadc.interfaces.presenter.ChooseCarTypePresenterImpl;
import com.lanvitor.apps.roadc.utils.AskPriceActivityActionStartUtils;
import com.lanvitor.apps.roadc.utils.HostHelper;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.view.dialog.DialogLoading;
import com.lanvitor.apps.roadc.view.recyclerview.CenterLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own view in the MVP contract, and the presenter delivers ChooseCarTypeBean
 * responses back to it. The tag list and the grouped model list are backed by the two lists below,
 * which the adapters are built on.
 */
public class ChooseCarTypeFragment extends BaseStateMVPFragment<ChooseCarTypeContract.IChooseCarTypeView, ChooseCarTypePresenterImpl>
        implements ChooseCarTypeContract.IChooseCarTypeView<ChooseCarTypeBean> {
    // View
    private RecyclerView mRecyclerView;
    private RecyclerView tagRecyclerView;
    private ChooseTypeAdapter mAdapter;
    private ChooseCarTypeTagAdapter tagAdapter;
    private SmartRefreshLayout mSwipeRefreshLayout;

    private List<ChooseGroupEntity> groupList; //车系数据
    private List<ChooseCarTypeBean.ParamsBean> tagList; //标签数据
    /**
     * Series id read from the arguments; it is sent with every list request and with price
     * inquiries.
     */
    private String psid;
    private int pkCount;
    /**
     * Number of the next page to request. Both 1 and 0 count as the first page in the callbacks
     * below, and after a response it holds the server's next value, which is 0 once no page is
     * left.
     */
    private int page = 1;
    /**
     * Optional year filter. When it is null or empty, getData leaves it out of the request.
     */
    private String year;
    /**
     * Sale-status flag sent with every request. A tag with key "on_sale" sets it to "1", while a
     * year tag or requestApi sets it to "0".
     */
    private String on_sale = "1";
    private ChooseResultPsActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ChooseResultPsActivity, or this cast throws ClassCastException. The
        // reference is used for layout managers, routing and adding models to the comparison.
        activity = (ChooseResultPsActivity) context;
    }

    @Override
    public void setCompareEvent(int type, int pkCount, String title) {

    }

    @Override
    public void setAttPserisSuccess(int refresh) {

    }

    /**
     * Factory that stores the series id under "psid", so onCreate can read it back and it is kept
     * with the fragment's arguments.
     */
    public static ChooseCarTypeFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("psid", param1);
        ChooseCarTypeFragment fragment = new ChooseCarTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            psid = getArguments().getString("psid");
        }
        //全部车型曝光量
        MobUtils.getInstance().onEvent(getActivity(), "NEWCAR_SERIES_CAR_CLICK");
    }

    @Override
    protected ChooseCarTypePresenterImpl createPresenter() {
        // The presenter gets only a weak reference, so it does not keep the fragment from being
        // garbage collected.
        return new ChooseCarTypePresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Full reload used by the retry taps on the empty and error views. It clears the year,
        // sets on_sale to "0" and starts again from page 1.
        statusLayoutManager.showLoading();
        year = "";
        on_sale = "0";
        page = 1;
        getData();
    }

    @Override
    public void initData() {
        // Both lists must exist before initView, because the adapters are constructed on these
        // same list objects.
        groupList = new ArrayList<>();
        tagList = new ArrayList<>();
    }

    @Override
    public void initView(View rootView) {
        // Views must be found before the other init steps, which all use the fields set here.
        initFindViewById(rootView);
        initHeaderView();
        initRefreshView();
        initRecyclerView();
        initTagRecyclerView();
        initGlideOptimize();
    }


    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_car_type;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // First load, run lazily when the fragment is first shown. It uses the field defaults:
        // page 1, on_sale "1" and no year.
        statusLayoutManager.showLoading();
        getData();
    }

    private void initFindViewById(View v) {
        tagRecyclerView = v.findViewById(R.id.tag_recycler_view);
        mRecyclerView = v.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout);
    }

    private void initGlideOptimize() {
    }

    private void initHeaderView() {

    }

    private void initRefreshView() {
        // Pull-to-refresh is switched off here, so only load-more is reachable from the gesture
        // unless refresh is enabled elsewhere.
        mSwipeRefreshLayout.setEnableRefresh(false);
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                year = "";
                on_sale = "0";
                page = 1;
                getData();
            } else {
                // Offline, the refresh indicator is closed after 500 ms and no request is made.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // Load-more sends the page stored from the last response, with the current filters
                // unchanged.
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                // When offline, the footer stays open, so the page is asked for again once the
                // connection is back.
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new ChooseTypeAdapter(groupList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The position is checked against the list size before get, so a stale click position
            // cannot throw.
            if (mAdapter.getData().size() > position && position >= 0) {
                ChooseGroupEntity entity = mAdapter.getData().get(position);
                switch (entity.getItemType()) {
                    // car model item; group headers are not clickable
                    case 2:
                        YiLuEvent.onEvent("YILU_APP_CXZS_CX_C");
                        // Only type-2 entries carry a GroupItemBean; type-1 headers are built with
                        // null children and would fail here.
                        SkipToActivityUitls.skipToCarType(entity.getChildren().getMid(), entity.getChildren().getPseries_type());
                        break;
                }
            }
        });
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (groupList.size() > position && position >= 0) {
                // Child-view clicks are handled only on model rows, because header rows have no
                // children bean to read the mid from.
                if (groupList.get(position).getItemType() == 2) {
                    String mid = groupList.get(position).getChildren().getMid();
                    int id = view.getId();
                    //询底价
                    if (id == R.id.btn_price) {
                        MobUtils.getInstance().onEvent(getContext(), "NEWCAR_SERIES_CARINQUIRY_CLICK");
                        AskPriceActivityActionStartUtils.fromPseriesModelPage(psid, mid);
                    } else if (id == R.id.tv_comparison) {
                        //计算器
                        HashMap<String, String> map1 = new HashMap<>();
                        map1.put("mid", mid);
                        Bundle bundle = new Bundle();
                        MobUtils.getInstance().onEvent(getContext(), "NEWCAR_SERIES_CALCULATOR_CLICK");
                        // The calculator page URL is the H5 host plus a fixed path, with the model
                        // id as the mid query value. It is opened through the router's
                        // "webv"/"open" call, with the host activity as context.
                        String h5Host = HostHelper.INSTANCE.getH5Host() + "/pages/car-calc/index?mid=" + mid;
                        IntellijCall.create("webv", "open")
                                .put("url", h5Host)
                                .call(activity);
                    } else if (id == R.id.tv_calculate) {
                        //对比
                        groupList.get(position).getChildren().setPkSelect(1);
                        // Only this row is redrawn, so the new compare mark shows without
                        // rebinding the whole list.
                        mAdapter.notifyItemChanged(position);

                        MobUtils.getInstance().onEvent(getContext(), "NEWCAR_SERIES_PK_CLICK");
                        // The model id is handed to the host activity, which owns the comparison
                        // selection.
                        activity.addCompareModels(groupList.get(position).getChildren().getMid());
                    }
                }
            }

        });
    }

    private void initTagRecyclerView() {
        // Initialize RecyclerView
        CenterLayoutManager manager = new CenterLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        tagRecyclerView.setLayoutManager(manager);
        tagAdapter = new ChooseCarTypeTagAdapter(R.layout.view_index_tag, tagList);
        // Gaps are converted from dp to pixels once, and the decoration below reuses them for
        // every tag.
        int rightAndLeft = SizeUtils.dp2px(16);
        int space = SizeUtils.dp2px(6);
        int top = SizeUtils.dp2px(12);
        //设置间距
        tagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (null != adapter && layoutManager != null) {
                    // Outer tags get a 16 dp gap at the screen edge and 6 dp toward their
                    // neighbour. For example, with 4 tags, tag 0 gets left 16/right 6, tag 3 gets
                    // left 6/right 16, and tags 1 and 2 get 6 on both sides. With a single tag,
                    // only the first branch applies.
                    if (position == 0) {
                        outRect.left = rightAndLeft;
                        outRect.right = space;
                    } else if (tagAdapter.getData().size() > position && position == tagAdapter.getData().size() - 1) {
                        outRect.left = space;
                        outRect.right = rightAndLeft;
                    } else {
                        outRect.left = space;
                        outRect.right = space;
                    }
                    // Every tag gets 12 dp above and below, whatever its position.
                    outRect.top = top;
                    outRect.bottom = top;
                }

            }
        });
        tagRecyclerView.setAdapter(tagAdapter);

        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (tagAdapter.getData().size() > position && position >= 0) {
                ChooseCarTypeBean.ParamsBean paramsBean = tagList.get(position);
                String key = paramsBean.getKey();
                // Keys other than "on_sale" and "year" leave both filters unchanged, but they
                // still select the tag and reload page 1.
                switch (key) {
                    case "on_sale":
                        // The loop below marks the tapped tag selected, so the list shows the
                        // models on sale.
                        on_sale = "1";
                        year = "";
                        break;
                    case "year":
                        year = paramsBean.getValue();
                        on_sale = "0";
                        break;
                }
                // Exactly one tag stays selected: the tapped one is set and every other one is
                // cleared.
                for (int i = 0; i < tagList.size(); i++) {
                    if (i == position) {
                        tagList.get(i).setSelect(true);
                    } else {
                        tagList.get(i).setSelect(false);
                    }
                }
                // Any filter change restarts from the first page, so the response replaces the
                // list instead of appending to it.
                page = 1;
                tagAdapter.notifyDataSetChanged();
                getData();
                // Scrolls the tag strip so the tapped tag comes into view, passing a fresh
                // RecyclerView.State.
                manager.smoothScrollToPosition(tagRecyclerView, new RecyclerView.State(), position);
                // This blocking dialog stays up until the presenter calls dismissLoading.
                DialogLoading.show(getContext());
            }
        });
    }

    @Override
    public void dismissLoading() {
        // Called when a request ends. It closes every loading indicator this screen uses: both
        // footer/header animations, the status layout's loading view and the dialog. The null
        // checks cover a call before the views exist.
        super.dismissLoading();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        DialogLoading.dismiss(getContext());
    }

    private void getData() {
        if (mPresenter != null) {
            //车系列表接口
            Map<String, String> param = new HashMap<>();
            // Example: psid "P", page 2, on_sale "0" and empty year send {psid=P, page=2,
            // on_sale=0}; a non-empty year adds a fourth "year" entry.
            param.put("psid", psid);
            param.put("page", page + "");
            param.put("on_sale", on_sale);
            if (year != null && year.length() > 0) {
                param.put("year", year);
            }
            LogUtils.d("-----getPserBaseInfo-psid--" + psid);
            mPresenter.getPserModelList(param);
        }
    }


    @Override
    public void setSuccessDataView(@Nullable ChooseCarTypeBean data) {
        if (data != null) {
            List<ChooseCarTypeBean.ParamsBean> params = data.getParams(); //标签
            ChooseCarTypeBean.ListBeanX listBeanX = data.getList();
            List<ChooseCarTypeBean.ListBeanX.ListBean> listBeans = listBeanX.getList(); //列表
            //第一页，重置数据
            if (page == 0 || page == 1) {
                //tag标签
                if (tagList.size() == 0) {
                    if (params != null && params.size() > 0) {
                        tagRecyclerView.setVisibility(View.VISIBLE);
                        tagList.clear();
                        tagList.addAll(params);
                        tagList.get(0).setSelect(true);
                        tagAdapter.notifyDataSetChanged();
                    } else {
                        tagRecyclerView.setVisibility(View.GONE);
                    }
                }
                groupList.clear();
                if (listBeans != null && listBeans.size() > 0) {
                    for (int i = 0; i < listBeans.size(); i++) {
                        ChooseCarTypeBean.ListBeanX.ListBean groupListBean = listBeans.get(i);
                        List<ChooseCarTypeBean.ListBeanX.ListBean.GroupItemBean> groupItem = groupListBean.getGroupItem();
                        String groupTitle = groupListBean.getGroupTitle();
                        // The list is flattened into one type-1 header entry per group, followed
                        // by one type-2 entry per model. For example, groups of 2 and 3 models
                        // give 7 entries.
                        groupList.add(new ChooseGroupEntity(groupTitle, 1, null));
                        for (int j = 0; j < groupItem.size(); j++) {
                            ChooseCarTypeBean.ListBeanX.ListBean.GroupItemBean group = groupItem.get(j);
                            groupList.add(new ChooseGroupEntity(groupTitle, 2, group));
                        }
                    }
                    statusLayoutManager.showContent();
                    mAdapter.notifyDataSetChanged();
                    // A first page with data shows the content layer, and any earlier adapter
                    // headers are removed.
                    mAdapter.removeAllHeaderView();
                } else {
                    mAdapter.notifyDataSetChanged();
                    mAdapter.removeAllHeaderView();
                    // An empty first page falls through to the empty view with its retry tap.
                    setEmptyView();
                }
            } else {
                //加载更多
                int sizeBegin = groupList.size();
                if (listBeans != null && listBeans.size() > 0) {
                    for (int i = 0; i < listBeans.size(); i++) {
                        ChooseCarTypeBean.ListBeanX.ListBean groupListBean = listBeans.get(i);
                        List<ChooseCarTypeBean.ListBeanX.ListBean.GroupItemBean> groupItem = groupListBean.getGroupItem();
                        String groupTitle = groupListBean.getGroupTitle();
                        groupList.add(new ChooseGroupEntity(groupTitle, 1, null));
                        for (int j = 0; j < groupItem.size(); j++) {
                            ChooseCarTypeBean.ListBeanX.ListBean.GroupItemBean group = groupItem.get(j);
                            groupList.add(new ChooseGroupEntity(groupTitle, 2, group));
                        }
                    }
                    int sizeEnd = groupList.size();
                    mAdapter.notifyItemRangeInserted(sizeBegin, sizeEnd - sizeBegin);
                }
            }
            //下一页参数
            page = listBeanX.getPage().getNext();
            if (page == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        }
    }


    @Override
    public void setEmptyView() {
        // The empty view is shown only for a first-page request; an empty later page leaves the
        // list as it is.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            View dataView = mAdapter.getEmptyView();
            View rl_no_data = dataView.findViewById(R.id.rl_no_data);
            // Tapping the empty view reloads through requestApi, which resets the filters and the
            // page.
            rl_no_data.setOnClickListener(v -> requestApi());
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMessage) {
        // Failures are shown only for first-page requests. The layout depends on connectivity: a
        // data-error view when connected, a network-error view when not. Both retry through
        // requestApi.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            if (NetworkUtils.isConnected()) {
                mAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
                View dataView = mAdapter.getEmptyView();
                View rl_error_data = dataView.findViewById(R.id.rl_error_data);
                rl_error_data.setOnClickListener(v -> requestApi());
            } else {
                mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
                View networkView = mAdapter.getEmptyView();
                View rlSetNetwork = networkView.findViewById(R.id.rl_set_network);
                rlSetNetwork.setOnClickListener(v -> requestApi());
            }
        }
    }


}
