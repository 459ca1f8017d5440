/*
 * Shows one flat list that first holds every brand from all groups and, after a brand is tapped,
 * holds that brand followed by its series. The mBrand field switches between the two stages: it
 * decides what getBrandListParams sends, how convert labels a row and what a tap does. A tap in
 * the first stage fetches series through a second presenter bound to this same view, and its
 * result comes back through getBrandListSuc just as the brand list did.
 */
package com.lanvitor.apps.roadc.activity.live;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.LiveUserBrandListBean;
import com.lanvitor.apps.roadc.bean.LiveUserBrandSeriesListBean;
import com.lanvitor.apps.roadc.interfaces.contract.LiveCheckBrandContact;
import com.lanvitor.apps.roadc.interfaces.presenter.LiveCheckBrandPresenterImpl;
import com.lanvitor.apps.roadc.interfaces.presenter.LiveCheckBrandSeriesPresenterImpl;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.view.recyclerview.BaseAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description 直播选择品牌车系 (/live/check_brand): the brands that have shows, then the chosen brand's
 * series. Both presenters serve this one view, so it takes either list. The choice is posted as
 * event 27 (the whole brand) or 26 (a series) and the page closes.
 */
public class LiveCheckBrandActivity extends BaseMVPActivity<LiveCheckBrandContact.ILiveCheckBrandView, LiveCheckBrandPresenterImpl>
        implements LiveCheckBrandContact.ILiveCheckBrandView {

    /**
     * Holds either LBean brands or series ListBean items, so convert and the click handler tell
     * them apart by instanceof and by identity with mBrand.
     */
    private final List<Object> mData = new ArrayList<>();
    private BaseAdapter<Object> mAdapter;
    /** The brand whose series show; null while the brands show. */
    private LiveUserBrandListBean.ListBean.LBean mBrand;

    @Override
    public LiveCheckBrandPresenterImpl createPresenter() {
        return new LiveCheckBrandPresenterImpl(new WeakReference<LiveCheckBrandContact.ILiveCheckBrandView>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initData() {
        mPresenter.handleGetBrandList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_check_brand_layout;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("选择品牌");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both kinds of item use the single-text row layout area_item_list.
        mAdapter = new BaseAdapter<Object>(this, R.layout.area_item_list, mData) {
            @Override
            protected void convert(ViewHolder holder, Object item) {
                TextView name = holder.getView(R.id.myTitleTextView);
                if (item instanceof LiveUserBrandListBean.ListBean.LBean) {
                    String brand = ((LiveUserBrandListBean.ListBean.LBean) item).getName();
                    // Only the selected brand, which heads the series list, is labelled as all its
                    // series, so brand X reads "X 全部车系".
                    name.setText(item == mBrand ? brand + " 全部车系" : brand);
                } else {
                    name.setText(((LiveUserBrandSeriesListBean.ListBeanX.ListBean) item).getPsname());
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((holder, item, position) -> {
            // A tap loads series when no brand is chosen yet. The second clause would switch to
            // another brand, but the series stage lists only mBrand as a brand.
            if (mBrand == null || (item instanceof LiveUserBrandListBean.ListBean.LBean && item != mBrand)) {
                mBrand = (LiveUserBrandListBean.ListBean.LBean) item;
                createTitleLayout(mBrand.getName());
                // mBrand is set before this request, so getBrandListParams already returns its
                // pbid.
                new LiveCheckBrandSeriesPresenterImpl(new WeakReference<LiveCheckBrandContact.ILiveCheckBrandView>(this)).handleGetBrandList();
                return;
            }
            // The header row, which is mBrand itself, posts 27 with the brand as the event; any
            // series row posts 26 with that series.
            EventBusUtils.post(new EventMessage.Builder().setCode(item == mBrand ? 27 : 26)
                    .setFlag("mes_success").setEvent(item).create());
            finish();
        });
    }

    @Override
    public Map<String, String> getBrandListParams() {
        Map<String, String> params = new HashMap<>();
        // The map is empty while no brand is chosen and carries pbid once one is.
        if (mBrand != null) {
            params.put("pbid", mBrand.getPbid());
        }
        return params;
    }

    @Override
    public void getBrandListSuc(Object bean) {
        // Either list replaces the old rows, and a null bean or list leaves the list empty and
        // shows the empty state.
        mData.clear();
        if (bean instanceof LiveUserBrandListBean && ((LiveUserBrandListBean) bean).getList() != null) {
            for (LiveUserBrandListBean.ListBean group : ((LiveUserBrandListBean) bean).getList()) {
                mData.addAll(group.getList());
            }
        } else if (bean instanceof LiveUserBrandSeriesListBean && ((LiveUserBrandSeriesListBean) bean).getList() != null) {
            // The chosen brand goes first as the all-series row.
            mData.add(mBrand);
            for (LiveUserBrandSeriesListBean.ListBeanX group : ((LiveUserBrandSeriesListBean) bean).getList()) {
                mData.addAll(group.getList());
            }
        }
        mAdapter.notifyDataSetChanged();
        if (statusLayoutManager != null) {
            if (mData.isEmpty()) {
                statusLayoutManager.showEmptyData();
            } else {
                statusLayoutManager.showContent();
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }
}
