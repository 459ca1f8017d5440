/*
 * Lets the user pick one car model of a series to add to a comparison, filtered by a year tag. On
 * start it reads the already-chosen mids, builds a horizontal year-tag strip and a grouped model
 * list, then asks the presenter to load models; the presenter reads the series and year back
 * through getPsid and getYear. The success callback fills the tags on the first response only,
 * flattens each group into a heading row followed by its model rows, and greys out models already
 * chosen. Tapping an enabled model row calls the add-compare API, then posts an EventBus message
 * and returns the row's bean as an RESULT_OK result before finishing.
 */
package com.lanvitor.apps.roadc.activity.compare;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.CommonPseriesModelListBean;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.interfaces.contract.CompareSelectMidContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.CompareSelectMidPresenterImpl;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;
import com.lanvitor.apps.roadc.view.recyclerview.CenterLayoutManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompareSelectMidActivity extends BaseMVPActivity<CompareSelectMidContainer.ICompareSelectView,
        CompareSelectMidPresenterImpl> implements
        CompareSelectMidContainer.ICompareSelectView<CommonPseriesModelListBean> {
    /**
     * Filled from the "psid" extra by the ARouter injector; getPsid hands it to the presenter for
     * each load.
     */
    String psid = "";//车系ID
    String psName = "";//车系名称

    private BoCaiRecyclerView mBocaiRecyclerView;
    private RecyclerView tagRecyclerView;
    /**
     * Flattened rows shared with mSelectMidAdapter: one "title" row per group, then that group's
     * "list" rows, so adapter positions index straight into this list.
     */
    private List<CommonPseriesModelListBean.ListBean.GroupItemBean> dataList;
    private BaseQuickAdapter<CommonPseriesModelListBean.ListBean.GroupItemBean, BaseViewHolder> mSelectMidAdapter;

    private BaseQuickAdapter<CommonPseriesModelListBean.TopParamsBean, BaseViewHolder> tagAdapter;
    private List<CommonPseriesModelListBean.TopParamsBean> tagList;
    /**
     * Empty until the first response picks the first tag; afterwards holds the selected tag's
     * value, which getYear passes to the presenter so every reload is filtered by it.
     */
    private String year = "";//年款筛选项

    /**
     * Mids already in the comparison; matching rows are disabled after each load.
     */
    private List<String> selectedList;

    @Override
    public int getLayoutId() {
        return R.layout.compare_select_mid;
    }

    @Override
    public void initView(View rootView) {
        Bundle bundle = getIntent().getExtras();
        // The caller must supply extras holding "selectedList", because
        // offerConditionCarModelsSuccessfully iterates this list on every response.
        selectedList = (List<String>) bundle.getSerializable("selectedList");
        StateAppBar.setStatusBarLightMode(this, -1);
        createTitleLayout(psName);
        tagRecyclerView = findViewById(R.id.tag_recycler_view);
        initTagRecyclerView();
        mBocaiRecyclerView = findViewById(R.id.mBoCaiRecyclerView);
        mBocaiRecyclerView.setLinearLayout();
        mBocaiRecyclerView.getmBaseRefreshLayout().setEnableLoadMore(false);
        mBocaiRecyclerView.getmBaseRefreshLayout().setEnableRefresh(false);
        mSelectMidAdapter = new BaseQuickAdapter<CommonPseriesModelListBean.ListBean.GroupItemBean, BaseViewHolder>(R.layout.compare_select_mid_item, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, CommonPseriesModelListBean.ListBean.GroupItemBean item) {
                TextView tvTitle = helper.getView(R.id.myTitleTextView);
                View line = helper.getView(R.id.sepLine);
                LinearLayout contentView = helper.getView(R.id.item_content_ll);
                // Heading rows show only the group name; model rows hide the heading and show
                // name, guide price and separator line.
                if (item.getListType().equals("title")) {
                    tvTitle.setText(item.getName());
                    tvTitle.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    TextView itemName = helper.getView(R.id.itemName);
                    itemName.setText(item.getName());
                    TextView itemPrice = helper.getView(R.id.itemGuidePrice);
                    // Price text is only written when the row has one.
                    if (!TextUtils.isEmpty(item.getGuide_price_text())) {
                        itemPrice.setText(item.getGuide_price_text());
                    }
                    // Disabled rows (mids already chosen) draw both name and price in the hint
                    // colour.
                    if (item.geteAble()) {
                        itemName.setTextColor(getResources().getColor(R.color.base_text_title));
                        itemPrice.setTextColor(getResources().getColor(R.color.base_text_body));
                    } else {
                        itemName.setTextColor(getResources().getColor(R.color.base_text_hint));
                        itemPrice.setTextColor(getResources().getColor(R.color.base_text_hint));
                    }
                }
            }
        };
        mBocaiRecyclerView.setAdapter(mSelectMidAdapter);
        mSelectMidAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // After a bounds check, only enabled "list" rows start an add; taps on headings or
                // disabled rows do nothing.
                if (dataList.size() > position && position >= 0) {
                    if (dataList.get(position).getListType().equals("list") && dataList.get(position).geteAble()) {
                        addCompareModels(dataList.get(position).getMid(), position);
                    }
                }
            }
        });
        // First load; year is still empty here, so the response decides the initial year.
        mPresenter.handleOfferConditionCarModels();
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected void reLoadNetWorkData() {
        // Retry from the error state: show the loading view again and repeat the same request.
        statusLayoutManager.showLoading();
        mPresenter.handleOfferConditionCarModels();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The adapters are built around these same list objects, so the lists are only ever
        // cleared and refilled, never reassigned.
        dataList = new ArrayList<>();
        tagList = new ArrayList<>();
    }

    /**
     * --------------------------年款tag--------------------------
     */

    private void initTagRecyclerView() {
        // The same layoutManager is used by the tag click handler to scroll the tapped tag.
        final CenterLayoutManager layoutManager = new CenterLayoutManager(this,CenterLayoutManager.HORIZONTAL, false);
        tagRecyclerView.setLayoutManager(layoutManager);
        tagAdapter = new BaseQuickAdapter<CommonPseriesModelListBean.TopParamsBean, BaseViewHolder>(R.layout.view_index_tag, tagList) {
            @Override
            protected void convert(BaseViewHolder helper, CommonPseriesModelListBean.TopParamsBean item) {
                TextView tv = helper.getView(R.id.tv_tag);
                String value = item.getText();
                if (value != null && value.length() > 0) {
                    tv.setText(value);
                }
                // The tag's select flag decides the selected or unselected background and text
                // colour.
                setCheckedBackground(tv, item.isSelect());
                tv.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);
            }

            public void setCheckedBackground(TextView tv, boolean isChecked) {
                if (isChecked) {
                    tv.setBackgroundResource(R.drawable.shape_sales_rank_tag_selected);
                    tv.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
                } else {
                    tv.setBackgroundResource(R.drawable.shape_sales_rank_tag_unselected);
                    tv.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
                }
            }
        };
        // Offsets in pixels converted from dp: 16dp at the strip's outer edges, 6dp between tags,
        // 10dp above and below.
        final int rightAndLeft = SizeUtils.dp2px(16);
        final int space = SizeUtils.dp2px(6);
        final int top = SizeUtils.dp2px(10);
        tagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                final int position = parent.getChildAdapterPosition(view);
                final RecyclerView.Adapter adapter = parent.getAdapter();
                final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (adapter != null && layoutManager != null) {
                    // Example with three tags: position 0 gets left 16dp and right 6dp, position 1
                    // gets 6dp on both sides, position 2 gets 6dp and 16dp. A lone tag takes the
                    // position 0 branch, so its right edge is 6dp; any position outside the data
                    // gets 6dp on both sides.
                    if (position == 0) {
                        outRect.left = rightAndLeft;
                        outRect.right = space;
                    } else if (tagAdapter.getData().size() > position) {
                        if (position == (tagAdapter.getData().size() - 1)) {
                            outRect.left = space;
                            outRect.right = rightAndLeft;
                        } else {
                            outRect.left = space;
                            outRect.right = space;
                        }
                    } else {
                        outRect.left = space;
                        outRect.right = space;
                    }
                    outRect.top = top;
                    outRect.bottom = top;
                }
            }
        });
        tagRecyclerView.setAdapter(tagAdapter);
        // Only tags keyed "year" change selection: the tapped one becomes selected and stores its
        // value in year, other year tags are cleared. Every valid tap, whatever its key, then
        // refreshes the strip, reloads the models and scrolls to the tag.
        tagAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (tagAdapter.getData().size() > position && position >= 0) {
                CommonPseriesModelListBean.TopParamsBean item = tagList.get(position);
                String key = item.getKey();
                boolean select = item.isSelect();
                switch (key) {
                    case "year"://年份
                        for (int i = 0; i < tagList.size(); i++) {
                            if ("year".equals(tagList.get(i).getKey())) {
                                if (i == position) {
                                    // Tapping the already-selected tag sets the same year again
                                    // and still reloads.
                                    year = item.getValue();
                                    item.setSelect(true);
                                } else {
                                    tagList.get(i).setSelect(false);
                                }
                            }
                        }
                        break;
                }
                tagAdapter.notifyDataSetChanged();
                mPresenter.handleOfferConditionCarModels();
                layoutManager.smoothScrollToPosition(tagRecyclerView, new RecyclerView.State(), position);
            }
        });
    }

    @Override
    public void offerConditionCarModelsSuccessfully(CommonPseriesModelListBean bean) {
        // Each response replaces all rows rather than appending.
        dataList.clear();
        // Tags are taken only from the first response; later reloads after a year change keep the
        // existing tags and their selection.
        if (tagList.size() == 0) {
            tagList.addAll(bean.getTopParams());
            if (tagList != null && tagList.size() > 0) {
                // With no year chosen yet, the first tag becomes selected and its value becomes
                // the filter.
                if (year.equals("")) {
                    tagList.get(0).setSelect(true);
                    year = tagList.get(0).getValue();
                }
                tagRecyclerView.setVisibility(View.VISIBLE);
            }
        }
        tagAdapter.notifyDataSetChanged();

        // Example: groups A with two models and B with one give [title A, A1, A2, title B, B1],
        // five rows whose indexes match the positions the click handler receives.
        for (int i = 0; i < bean.getList().size(); i++) {
            CommonPseriesModelListBean.ListBean listBean = bean.getList().get(i);
            CommonPseriesModelListBean.ListBean.GroupItemBean groupItemTitle = new CommonPseriesModelListBean.ListBean.GroupItemBean();
            groupItemTitle.setListType("title");
            groupItemTitle.setName(listBean.getGroupTitle());
            dataList.add(groupItemTitle);
            for (int j = 0; j < listBean.getGroupItem().size(); j++) {
                CommonPseriesModelListBean.ListBean.GroupItemBean itemBean = listBean.getGroupItem().get(j);
                itemBean.setListType("list");
                dataList.add(itemBean);
            }
        }
        // Every model row whose mid appears in selectedList is disabled, so it renders in hint
        // colours and ignores taps.
        for (int i = 0; i < selectedList.size(); i++) {
            for (int j = 0; j < dataList.size(); j++) {
                if (dataList.get(j).getListType().equals("list") && dataList.get(j).getMid().equals(selectedList.get(i))) {
                    dataList.get(j).seteAble(false);
                }
            }
        }
        // Setting the adapter again makes the list redraw with the rebuilt rows.
        mBocaiRecyclerView.setAdapter(mSelectMidAdapter);
        // Any group adds a heading row, so the empty view appears only when the response has no
        // groups at all.
        if (dataList.size() > 0) {
            statusLayoutManager.showContent();
        } else {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public String getPsid() {
        return psid;
    }

    @Override
    public String getYear() {
        return year;
    }

    @Override
    public CompareSelectMidPresenterImpl createPresenter() {
        // The presenter is given the view through a WeakReference.
        return new CompareSelectMidPresenterImpl(new WeakReference<CompareSelectMidContainer.ICompareSelectView>(this));
    }

    /**
     * mids is sent as the "mids" form value; position indexes dataList so the tapped bean can be
     * returned on success.
     */
    private void addCompareModels(final String mids, final int position) {
        Map<String,String> map = new HashMap<>();
        map.put("mids",mids);
        showLoading("添加ing...");
        NetWorkUtils.getInstance().requestApi().addCompareModels(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(CompareSelectMidActivity.this) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        // Reports one added model with edit type 0 before the screen closes.
                        setEvent(1,0,mids);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The tapped row's bean is returned under "selectMidBean", which
                        // CompareSelectSeriesActivity forwards to its own caller; the cast
                        // requires the bean to be Serializable.
                        bundle.putSerializable("selectMidBean", (Serializable) dataList.get(position));
                        intent.putExtras(bundle);
                        CompareSelectMidActivity.this.setResult(RESULT_OK, intent);
                        CompareSelectMidActivity.this.finish();
                    }

                    @Override
                    protected void dismissLoading() {
                        CompareSelectMidActivity.this.dismissLoading();
                    }
                });
    }

    private void setEvent(int num,int editType,String mids) {

        List<String> lists = new ArrayList<>();
        // mids is split on commas: "12,34" gives ["12", "34"], a single mid gives a one-element
        // list.
        String[] midStrings = mids.split(",");
        for (int i = 0; i < midStrings.length; i++) {
            lists.add(midStrings[i]);
        }

        Map<String,Object> compareNumMap = new HashMap<>();
        compareNumMap.put("editType",editType);
        compareNumMap.put("num",num);//数量
        compareNumMap.put("midList",lists);//mid集合
        // Subscribers for code 16 with flag "mes_success" receive the map with keys editType, num
        // and midList.
        EventBusUtils.post(new EventMessage.Builder().setCode(16)
                .setFlag("mes_success").setEvent(compareNumMap).create());
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // The error layout is shown only when the state layout manager is in use; msg is not
        // displayed.
        if (isUserStateLayoutManager() && statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        // Also reached from the add request's subscriber, so the loading view is hidden whether
        // the request succeeds or fails.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }
}
