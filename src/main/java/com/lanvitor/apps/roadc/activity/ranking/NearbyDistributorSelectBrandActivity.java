/*
 * Lets the user pick a brand from an indexed list and returns it to the caller as "pbid" and
 * "pbName" extras in a RESULT_OK intent. Besides the list, a separate visible row returns an empty
 * "pbid" with a fixed name. initView wires these rows, builds the adapter, shows loading and asks
 * the presenter for brand data; setSuccessDataView flattens the array of groups into brandList,
 * skipping entries with one fixed name. Every call to finish also plays a slide-out animation.
 */
package com.lanvitor.apps.roadc.activity.ranking;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.select.SelectBrandOnlyOneAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.select.SelectAllPbrand;
import com.lanvitor.apps.roadc.interfaces.contract.NearbyDistributorSelectBrandContract;
import com.lanvitor.apps.roadc.interfaces.presenter.NearbyDistributorSelectPrandPresenterImpl;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NearbyDistributorSelectBrandActivity extends BaseMVPActivity<NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandView, NearbyDistributorSelectPrandPresenterImpl>
        implements NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandView<SelectAllPbrand[]> {

    private IndexableLayout indexableLayout;
    private SelectBrandOnlyOneAdapter mAdapter;
    /**
     * Brand entries from all groups of the last response, minus the skipped name; cleared and
     * refilled only when a non-empty array arrives.
     */
    private List<SelectAllPbrand.LBean> brandList;

    @Override
    public NearbyDistributorSelectPrandPresenterImpl createPresenter() {
        return new NearbyDistributorSelectPrandPresenterImpl(new WeakReference(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_brand;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        statusLayoutManager.showLoading();
        mPresenter.getBrandData();
    }

    @Override
    public void initData() {
        brandList = new ArrayList<>();
    }

    @Override
    public void initView(View view) {

        StateAppBar.setStatusBarLightMode(this, Color.WHITE);

        LinearLayout layoutAll = (LinearLayout) findViewById(R.id.layoutAll);
        // This row is hidden by default in the shared layout, so it is made visible here; tapping
        // it returns an empty "pbid" instead of a list entry.
        layoutAll.setVisibility(View.VISIBLE);
        layoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("pbid", "");
                bundle.putString("pbName", "品牌");
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        GlideImageUtils.loadImageNet(this, "https://img.example/icon/fjjxs_allbrand.png",
                (ImageView) findViewById(R.id.img_avatar));

        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);

        FrameLayout mFooterLayout = ((FrameLayout) findViewById(R.id.mFooterLayout));
        mFooterLayout.setVisibility(View.GONE);
        TextView closeTextView = ((TextView) findViewById(R.id.closeTextView));
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapter is created before the request so setSuccessDataView has a target when data
        // comes back.
        initIndexView();

        statusLayoutManager.showLoading();

        mPresenter.getBrandData();
    }

    @Override
    public void initListener() {
        findViewById(R.id.leftButton).setOnClickListener(view -> {
            finish();
        });
    }

    private void initIndexView() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        mAdapter = new SelectBrandOnlyOneAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        // A picked entry returns its pbid and name under the same keys as the fixed row above.
        mAdapter.setOnItemContentClickListener((view, originalPosition, currentPosition, entity) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("pbid", entity.getPbid());
            bundle.putString("pbName", entity.getName());
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void setSuccessDataView(SelectAllPbrand[] selectAllPbrand) {
        // A null or zero-length array goes straight to the empty state without touching brandList
        // or the adapter.
        if (selectAllPbrand != null && selectAllPbrand.length > 0) {
            brandList.clear();
            // Flattens groups in order; for groups [A, entry named "所有品牌"] and [B], brandList
            // becomes [A, B].
            for (int i = 0; i < selectAllPbrand.length; i++) {
                List<SelectAllPbrand.LBean> lBeans = selectAllPbrand[i].getL();
                for (int j = 0; j < lBeans.size(); j++) {
                    SelectAllPbrand.LBean lBean = lBeans.get(j);
                    // Entries whose name equals this exact string are left out of the list.
                    if (lBean.getName().equals("所有品牌")) {
                        continue;
                    }
                    brandList.add(lBean);
                }
            }
            // Every entry was skipped, so the empty state is shown instead of an empty list.
            if (brandList.size() == 0){
                statusLayoutManager.showEmptyData();
            }else {
                if (statusLayoutManager != null){
                    statusLayoutManager.showContent();
                }
                if (mAdapter != null){
                    mAdapter.setDatas(brandList);
                }
            }
        }else {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String title) {
        if (isUserStateLayoutManager()){
            if (statusLayoutManager != null){
                statusLayoutManager.showError();
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null){
            statusLayoutManager.goneLoading();
        }
    }

    /**
     * Overriding finish means the close button, the left button and both result paths all leave
     * with the same hold/slide-out-top transition.
     */
    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition is called right after super.finish so the exit uses these
        // animations instead of the default.
        overridePendingTransition(R.anim.hold_out, R.anim.slide_out_top);
    }
}
