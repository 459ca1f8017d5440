/*
 * One list shows two stages. First come the dealer's brands from the main presenter. After a brand
 * is tapped, that brand's series come from a second presenter, which gets the uid and the chosen
 * pbid through this activity's getters. Tapping a series opens the dealer's models for it and
 * closes this screen.
 */
package com.lanvitor.apps.roadc.activity.askprice;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.AskPricePrivateOrderChooseBrandBean;
import com.lanvitor.apps.roadc.bean.AskPricePrivateOrderChoosePseriesBean;
import com.lanvitor.apps.roadc.interfaces.contract.AskPricePrivateOrderChooseBrandContainer;
import com.lanvitor.apps.roadc.interfaces.contract.AskPricePrivateOrderChoosePseriesContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.AskPricePrivateOrderChooseBrandPresenterImpl;
import com.lanvitor.apps.roadc.interfaces.presenter.AskPricePrivateOrderChoosePseriesPresenterImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The ask-price form's brand choice at one dealer
 * (/dialog/short_video_bao_jia_private_order_choose_pbrand, "uid"): the brands the dealer quotes,
 * then a brand's series; a series opens the dealer's models of it.
 */
public class AskPricePrivateOrderChooseBrandActivity extends BaseMVPActivity<AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandView, AskPricePrivateOrderChooseBrandPresenterImpl>
        implements AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandView<AskPricePrivateOrderChooseBrandBean>,
        AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesView<AskPricePrivateOrderChoosePseriesBean> {

    /**
     * Created in initView with its own weak reference to this activity, next to the presenter from
     * createPresenter.
     */
    private AskPricePrivateOrderChoosePseriesPresenterImpl pseriesPresenter;
    private String pbid;
    /**
     * False while the rows hold brands. Set when the series arrive and never reset, so every tap
     * after that is treated as a series.
     */
    private boolean showingSeries;
    /** The brands, then once one is picked its series: each row's id and name. */
    private final List<String[]> rows = new ArrayList<>();
    private BaseQuickAdapter<String[], BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public AskPricePrivateOrderChooseBrandPresenterImpl createPresenter() {
        return new AskPricePrivateOrderChooseBrandPresenterImpl(new WeakReference<AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandView>(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        createTitleLayout("选择品牌");
        pseriesPresenter = new AskPricePrivateOrderChoosePseriesPresenterImpl(new WeakReference<AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesView>(this));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<String[], BaseViewHolder>(R.layout.item_compare_brand, rows) {
            @Override
            protected void convert(BaseViewHolder helper, String[] item) {
                // The letter header is always hidden, since these rows are not grouped.
                helper.setGone(R.id.tv_letter, false);
                helper.setText(R.id.tv_name, item[1]);
            }
        };
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            String[] row = rows.get(position);
            if (!showingSeries) {
                // The brand id is kept for getPbid(), which the series presenter reads when the
                // request starts.
                pbid = row[0];
                pseriesPresenter.handleLeadGetPrivatePseries();
                return;
            }
            ARouter.getInstance()
                    .build("/dialog/short_video_bao_jia_private_order_choose_pbrand_series_model")
                    .withString("uid", getUid())
                    .withString("psid", row[0])
                    .withString("psName", row[1])
                    .navigation();
            // Closed after navigating, so back from the model list skips this screen.
            finish();
        });
        recyclerView.setAdapter(adapter);
        // Brands are requested only after the adapter is attached, so the answer's
        // notifyDataSetChanged has a list to refresh.
        mPresenter.handleLeadGetPriceBrand();
    }

    @Override
    public void initListener() {
    }

    @Override
    public String getUid() {
        String uid = getIntent().getStringExtra("uid");
        // A missing "uid" extra becomes "", so the presenters and the next route always get a
        // string.
        return uid == null ? "" : uid;
    }

    @Override
    public String getPbid() {
        // Null until a brand is tapped.
        return pbid;
    }

    @Override
    public void leadGetPriceBrandSuc(AskPricePrivateOrderChooseBrandBean bean) {
        rows.clear();
        if (bean != null && bean.getList() != null) {
            for (AskPricePrivateOrderChooseBrandBean.ListBean brand : bean.getList()) {
                rows.add(new String[]{brand.getPbid(), brand.getName()});
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void leadGetPrivatePseriesSuc(AskPricePrivateOrderChoosePseriesBean bean) {
        // The title switches to the series choice before the brand rows are replaced.
        createTitleLayout("选择车系");
        showingSeries = true;
        // The series replace the brands in the same list. An empty or null answer leaves the list
        // empty.
        rows.clear();
        if (bean != null && bean.getList() != null) {
            for (AskPricePrivateOrderChoosePseriesBean.ListBean series : bean.getList()) {
                rows.add(new String[]{series.getPsid(), series.getPsname()});
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        showError(msg);
    }
}
