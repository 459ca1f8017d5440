/*
 * Shows a paged list of nearby dealer shops filtered by a province (proid) and a brand (pbid), and
 * opens a shop's page when the user taps it. The province starts from LocationPrefrencesUtlis,
 * falling back to an empty id and the "全国" label when reading it throws. Each filter is picked in
 * another screen started for a result; onActivityResult stores the returned id, resets page to 1
 * and refetches. Every request passes the current proid, pbid and page to the presenter, which
 * answers through getPriceReduceNearbyShopSuccessfully, showNetWorkFailedStatus and
 * dismissLoading.
 */
package com.lanvitor.apps.roadc.activity.ranking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.ranking.NearByShopBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.interfaces.contract.NearByDistributorListContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.NearByDistributorListPresenterImpl;
import com.lanvitor.apps.roadc.utils.click.NoDoubleClickListener;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 附近车商
 */
public class NearbyDistributorActivity extends BaseMVPActivity<NearByDistributorListContainer.INearByDistributorListView, NearByDistributorListPresenterImpl> implements NearByDistributorListContainer.INearByDistributorListView<NearByShopBean> {
    /**
     * Request codes for the brand and area pickers; onActivityResult uses them to tell which
     * filter came back.
     */
    public static final int TO_BRAND_CODE = 116;
    public static final int TO_AREA_CODE = 117;
    private BoCaiRecyclerView mBocaiRecyclerView;
    private BaseQuickAdapter<NearByShopBean.ListBean, BaseViewHolder> mAdapter; //适配器
    private List<NearByShopBean.ListBean> dataList; //数据源
    /**
     * Current filters, sent with every request. Both start empty, and initView replaces proid with
     * the value from location preferences.
     */
    private  String proid = "", pbid = "" ;
    /**
     * Page to request next. It is reset to 1 on refresh, retry or a filter change, set from the
     * response after each success, and 0 once no pages remain. The success and failure callbacks
     * treat both 0 and 1 as a first-page load.
     */
    private int page = 1;
    private TextView mTvTagArea;
    private TextView mTvTagBrand;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearbydistributor;
    }

    @Override
    public void initData() {
        // Must run before initView, because the adapter is built on this list.
        dataList = new ArrayList<> ();
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("附近车商");
        FrameLayout fl_areatag = (FrameLayout) findViewById(R.id.fl_tag_area);
        mTvTagArea = (TextView) findViewById(R.id.tv_tag_area);
        FrameLayout fl_brandtag = (FrameLayout) findViewById(R.id.fl_tag_brand);
        mTvTagBrand = (TextView) findViewById(R.id.tv_tag_brand);
        //默认选择
        YiLuEvent.onEvent("YILU_APP_SY_FJCS_P");
        // If either preference read throws, the area falls back to an empty proid and the "全国"
        // label, so the first request still goes out.
        try {
            proid = LocationPrefrencesUtlis.getProId(this);
            mTvTagArea.setText(LocationPrefrencesUtlis.getProName(this));
        } catch (Exception e) {
            proid = "";
            mTvTagArea.setText("全国");
        }
        fl_areatag.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the area picker for a result under TO_AREA_CODE; the chosen area is
                // handled in onActivityResult.
                ARouterUtils.navigation("/nearby/distributorselectarea", null, NearbyDistributorActivity.this, TO_AREA_CODE, R.anim.slide_in_bottom, R.anim.hold);
            }
        });

        fl_brandtag.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Reports the brand-tag event key, then opens the brand picker for a result under
                // TO_BRAND_CODE.
                YiLuEvent.onEvent("YILU_APP_SY_FJCS_PP_C");
                ARouterUtils.navigation("/nearby/distributorselectbrand", null, NearbyDistributorActivity.this, TO_BRAND_CODE, R.anim.slide_in_bottom, R.anim.hold);
            }
        });
        mBocaiRecyclerView=(BoCaiRecyclerView)findViewById(R.id.mBoCaiRecyclerView);
        mBocaiRecyclerView.setLinearLayout();
        // Pull-down resets the cursor to 1 so the list is replaced; the current proid and pbid
        // filters are kept.
        mBocaiRecyclerView.getmBaseRefreshLayout().setOnRefreshListener(refreshlayout -> {
            page=1;
            mPresenter.handleGetPriceReduceNearbyShop(proid, pbid, page);
        });
        // Load-more sends the cursor that the last successful response set to its next page.
        mBocaiRecyclerView.getmBaseRefreshLayout().setOnLoadMoreListener(refreshlayout -> {
            mPresenter.handleGetPriceReduceNearbyShop(proid, pbid, page);
        });
        // Built on dataList itself, so items appended there show once the success handler's notify
        // calls run.
        mAdapter=new BaseQuickAdapter<NearByShopBean.ListBean, BaseViewHolder>(R.layout.nearbydistributor_list_item,dataList) {
            @Override
            protected void convert(BaseViewHolder helper, NearByShopBean.ListBean item) {
                ImageView mBgImageView=(ImageView) helper.getView(R.id.mBgImageView);
                GlideImageUtils.loadImageCorner(mContext, item.getPic(), mBgImageView, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(),4);
                ImageView m4sImageView=(ImageView) helper.getView(R.id.m4sView);
                TextView nameTextView = (TextView) helper.getView(R.id.tv_name);
                nameTextView.setText(item.getTitle());
                ImageView zuanshiImage = (ImageView) helper.getView(R.id.ivZuanshi);
                ImageView ivTag = (ImageView) helper.getView(R.id.ivTag);
                // Each optional view's visibility is set in both directions, because rows are
                // recycled and would otherwise keep the previous item's state.
                ivTag.setVisibility(item.getIsTop() == 1 ? View.VISIBLE : View.GONE);
                showImage(item,zuanshiImage);
                TextView mAddressTextView =(TextView) helper.getView(R.id.mAddressTextView);
                mAddressTextView.setText(item.getAddress());
                TextView mJuLiTextView =(TextView) helper.getView(R.id.mJuLiTextView);
                // The distance text is shown only when it is non-empty; the brand list below
                // follows the same rule.
                if(!TextUtils.isEmpty(item.getDistance())){
                    mJuLiTextView.setText(item.getDistance());
                    mJuLiTextView.setVisibility(View.VISIBLE);
                }else {
                    mJuLiTextView.setVisibility(View.GONE);
                }
                TextView store_title_2 = (TextView)helper.getView(R.id.mTitle2TextView); //包含品牌
                store_title_2.setVisibility(TextUtils.isEmpty(item.getBrandlist()) ? View.GONE : View.VISIBLE);
                store_title_2.setText(item.getBrandlist());
            }
        };
        mBocaiRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Shops with is_yilu_vip 1 open the store home, passing buid as uid. All other
                // shops open the business page with the uid field. Both routes navigate from this
                // activity with the slide-in transition.
                if(dataList.get(position).getIs_yilu_vip() == 1){
                    ARouter.getInstance()
                            .build("/online/store/home")
                            .withString("uid", dataList.get(position).getBuid())
                            .withTransition(R.anim.slide_in_bottom,R.anim.hold)
                            .navigation(NearbyDistributorActivity.this);
                }else{
                    ARouter.getInstance()
                            .build("/baojia/business")
                            .withString("uid", dataList.get(position).getUid())
                            .withTransition(R.anim.slide_in_bottom,R.anim.hold)
                            .navigation(NearbyDistributorActivity.this);
                }
            }
        });
        //默认获取车商
        mPresenter.handleGetPriceReduceNearbyShop(proid, pbid, page);
    }

    /**
     * Chooses the badge from yilu_vip_type: 9, 10 and 11 each have their own icon, and any other
     * value hides the view. The view is made visible first because a recycled view may have been
     * hidden for the previous item.
     */
    public void showImage(NearByShopBean.ListBean shopBean, ImageView tag) {
        tag.setVisibility(View.VISIBLE);
        switch (shopBean.getYilu_vip_type()) {
            case 9:
                tag.setImageDrawable(getResources().getDrawable(R.drawable.icon_online_vip_9));
                break;
            case 10:
                tag.setImageDrawable(getResources().getDrawable(R.drawable.icon_online_vip_10));
                break;
            case 11:
                tag.setImageDrawable(getResources().getDrawable(R.drawable.icon_online_vip_11));
                break;
            default:
                tag.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public NearByDistributorListPresenterImpl createPresenter() {
        // The presenter holds only a WeakReference to this activity, so it does not keep the
        // activity alive on its own.
        return new NearByDistributorListPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        // Returning true lets showNetWorkFailedStatus pass its isUserStateLayoutManager() check
        // and show the error view.
        return true;
    }

    @Override
    protected void reLoadNetWorkData() {
        // A retry starts over from page 1 with the current filters.
        page = 1;
        mPresenter.handleGetPriceReduceNearbyShop(proid, pbid, page);
    }

    /***
     分页：
     next非0有下一页
     最后页没有下一页
     根据next的值，请求下一页
     */

    @Override
    public void getPriceReduceNearbyShopSuccessfully(NearByShopBean data) {
        // Page 0 or 1 means a first load. The list is replaced and the adapter reattached so every
        // row is rebuilt, and the status layout shows the list.
        if(page==0 || page==1){
            dataList.clear();
            dataList.addAll(data.getList());
            mBocaiRecyclerView.setAdapter(mAdapter);
            statusLayoutManager.showContent();
        }else {
            // Append path: 20 items held and 5 returned give notifyItemRangeInserted(20, 5). An
            // empty page leaves the indices equal and falls back to notifyDataSetChanged.
            int startIndex = dataList.size();
            dataList.addAll(data.getList());
            int endIndex = dataList.size();
            if (startIndex < endIndex) {
                Log.d("刷新数据","----"+startIndex+"------"+endIndex);
                mAdapter.notifyItemRangeInserted(startIndex,endIndex - startIndex);
            }else {
                mAdapter.notifyDataSetChanged();
            }
        }
        // Without a page object the cursor is left unchanged, so the next load-more asks for the
        // same page again.
        if(data.getPage()!=null){
            // next 3 makes the next load-more fetch page 3, while next 0 turns load-more off until
            // a later response has more. The refresh spinner is stopped in dismissLoading, not
            // here.
            page=data.getPage().getNext();
            if(page==0){
                mBocaiRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData(); //第一页也执行了无更多操作？？？
            }else{
                mBocaiRecyclerView.getmBaseRefreshLayout().finishLoadMore();
                mBocaiRecyclerView.getmBaseRefreshLayout().setNoMoreData(false); //恢复上拉状态
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        // Only a RESULT_OK with extras changes a filter. A cancelled or empty result leaves the
        // filters, the list and the cursor as they were.
        if(TO_BRAND_CODE == requestCode){
            if (data != null && data.getExtras() != null && resultCode == Activity.RESULT_OK) {
                page = 1;
                // The brand id and label come back as the pbid and pbName extras. The current
                // proid is kept, so both filters apply to the reloaded first page.
                pbid = data.getExtras().getString("pbid");
                String pbName = data.getExtras().getString("pbName");
                mTvTagBrand.setText(pbName);
                mPresenter.handleGetPriceReduceNearbyShop(proid, pbid, page);
            }
        }
        else if(TO_AREA_CODE == requestCode){
            if (data != null && data.getExtras() != null && resultCode == Activity.RESULT_OK) {
                page = 1;
                // The area id and label come back as the proid and areaName extras. pbid is kept,
                // so the reload uses both filters.
                proid = data.getExtras().getString("proid");
                String areaName = data.getExtras().getString("areaName");
                mTvTagArea.setText(areaName);
                mPresenter.handleGetPriceReduceNearbyShop(proid, pbid, page);
            }
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void showNetWorkFailedStatus(String error) {
        // A failure with the cursor at 1, or at 0 after the last page, switches to the error view.
        // A failure on a later page keeps the list on screen and shows a toast.
        if (page == 0 || page == 1) {
            //初始化或刷新失败
            if (isUserStateLayoutManager() && statusLayoutManager != null) {
                statusLayoutManager.showError(); //无数据加载失败
            }
        } else {
            BaseToast.showRoundRectToast("网络加载错误~");
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading(); //清除加载框
        }
        // Ends both the refresh and the load-more animation, since this can follow either kind of
        // request.
        mBocaiRecyclerView.getmBaseRefreshLayout().finishRefresh();
        mBocaiRecyclerView.getmBaseRefreshLayout().finishLoadMore();
    }



}
