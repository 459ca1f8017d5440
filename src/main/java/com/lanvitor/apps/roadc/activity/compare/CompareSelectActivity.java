/*
 * Shows the models on the comparison list and lets the user untick some before comparing. The
 * presenter loads the list when the view is built and again whenever event 16 arrives. Its answer
 * replaces models and refreshes the adapter. Tick state lives apart from the models, in unticked,
 * keyed by mid, so a model is ticked unless its mid was tapped off, and a reload does not reset
 * that. Both buttons read the list through mids: the add button takes every mid, the start button
 * only the ticked ones.
 */
package com.lanvitor.apps.roadc.activity.compare;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.CompareModelsListBean;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.interfaces.contract.CompareSelectContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.CompareSelectPresenterImpl;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


/**
 * The comparison picker (/compare/select): the models on the comparison list, each ticked for the
 * comparison. "添加车型" adds one through the brand list; "开始对比" opens the configuration table
 * of the ticked models.
 */
public class CompareSelectActivity extends BaseMVPActivity<CompareSelectContainer.ICompareSelectView, CompareSelectPresenterImpl>
        implements CompareSelectContainer.ICompareSelectView<CompareModelsListBean> {

    /**
     * Request code for the brand-list screen opened by the add button.
     */
    private static final int TO_BRAND_CODE = 111;

    /**
     * Backs the adapter directly, so it is changed in place and followed by a notify call, never
     * replaced.
     */
    private final List<CompareModelsListBean.ListBean> models = new ArrayList<>();
    /**
     * Mids the user has unticked; empty means every model is ticked. It is not cleared on reload,
     * so a mid unticked before a reload stays unticked if it comes back.
     */
    private final Set<String> unticked = new HashSet<>();
    private BaseQuickAdapter<CompareModelsListBean.ListBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_compare_select;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public CompareSelectPresenterImpl createPresenter() {
        return new CompareSelectPresenterImpl(new WeakReference<CompareSelectContainer.ICompareSelectView>(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        createTitleLayout("车型对比");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<CompareModelsListBean.ListBean, BaseViewHolder>(R.layout.item_compare_select, models) {
            @Override
            protected void convert(BaseViewHolder helper, CompareModelsListBean.ListBean item) {
                helper.setText(R.id.tv_name, item.getPsname() + " " + item.getMname());
                helper.setText(R.id.tv_price, item.getPrice_text());
                ((CheckBox) helper.getView(R.id.cb_select)).setChecked(!unticked.contains(item.getMid()));
            }
        };
        // A tap flips the model's tick: remove succeeds for an unticked mid, otherwise the mid is
        // added. Only that row is redrawn, so convert reads the new state.
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            String mid = models.get(position).getMid();
            if (!unticked.remove(mid)) {
                unticked.add(mid);
            }
            adapter.notifyItemChanged(position);
        });
        recyclerView.setAdapter(adapter);
        // Loading shows until the presenter answers; the success callback replaces it with the
        // list or the empty state.
        statusLayoutManager.showLoading();
        mPresenter.handlePricePseriesCompareModelsList();
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_add).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Every model on the list is passed, ticked or not, so the brand list receives all
            // models already compared.
            bundle.putSerializable("selectedList", mids(false));
            ARouterUtils.navigation("/compare/selectbrandonlyone", bundle, this, TO_BRAND_CODE);
        });
        findViewById(R.id.tv_start).setOnClickListener(v -> {
            ArrayList<String> ticked = mids(true);
            // Comparing needs two ticked models. With three on the list and two unticked, only one
            // mid remains, so the toast shows and nothing opens.
            if (ticked.size() < 2) {
                BaseToast.showRoundRectToast("请至少选择两种车型");
                return;
            }
            ARouter.getInstance().build("/baojia/comparedetail")
                    .withSerializable("midList", ticked)
                    .withInt("from", CompareDetailActivity.FROM_PK)
                    .navigation();
        });
    }

    /** The mids of the list, only the ticked ones when onlyTicked. */
    private ArrayList<String> mids(boolean onlyTicked) {
        // With models m1, m2, m3 and unticked {m2}, onlyTicked true gives [m1, m3] and false gives
        // [m1, m2, m3], always in list order.
        ArrayList<String> mids = new ArrayList<>();
        for (CompareModelsListBean.ListBean model : models) {
            if (!onlyTicked || !unticked.contains(model.getMid())) {
                mids.add(model.getMid());
            }
        }
        return mids;
    }

    @Override
    public String getPsid() {
        // The "psid" extra this screen was started with, null when absent.
        return getIntent().getStringExtra("psid");
    }

    @Override
    public void pricePseriesCompareModelsListSuccessfully(CompareModelsListBean bean) {
        models.clear();
        // A null bean or a null list leaves models empty, which leads to the empty-data state
        // below.
        if (bean != null && bean.getList() != null) {
            models.addAll(bean.getList());
        }
        adapter.notifyDataSetChanged();
        if (models.isEmpty()) {
            statusLayoutManager.showEmptyData(-1, "还没有加入对比的车型");
        } else {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    /** Code 16: a model was added to or removed from the comparison list elsewhere. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompareChanged(EventMessage message) {
        // Other codes are ignored; a change reloads the list without showing the loading state
        // again.
        if (message != null && message.getCode() == 16) {
            mPresenter.handlePricePseriesCompareModelsList();
        }
    }
}
