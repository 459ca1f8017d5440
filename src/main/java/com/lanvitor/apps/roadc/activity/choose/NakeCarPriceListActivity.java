/*
 * Shows what owners paid for a series, optionally narrowed to one model, a page at a time. getData
 * requests the page held in page, and the presenter answers through showList. showList appends
 * rows and stores the server's next page, with 0 meaning there are no more. The adapter draws rows
 * straight from prices, which showList and setEmptyView change in place.
 */
package com.lanvitor.apps.roadc.activity.choose;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.choose.NakeCarPriceBean;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseResultContract;
import com.lanvitor.apps.roadc.interfaces.presenter.NakeCarPricePresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The naked-price list (/baojia/nake_car_price_list, "psid", "mid", "psname"): what owners paid for
 * the series' models, a page at a time.
 */
public class NakeCarPriceListActivity extends BaseMVPActivity<ChooseResultContract.iNakeCarPriceListView, NakeCarPricePresenterImpl>
        implements ChooseResultContract.iNakeCarPriceListView {

    /**
     * This is the next page to request: 1 at start, then the server's next page, with 0 meaning
     * the end.
     */
    private int page = 1;
    private final List<NakeCarPriceBean.NakeCarPriceListBean> prices = new ArrayList<>();
    private BaseQuickAdapter<NakeCarPriceBean.NakeCarPriceListBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public NakeCarPricePresenterImpl createPresenter() {
        // The presenter receives the activity itself as its view.
        return new NakeCarPricePresenterImpl(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        // The title is the "psname" extra followed by the label. A missing extra would read as
        // "null".
        createTitleLayout(getIntent().getStringExtra("psname") + " 裸车价");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<NakeCarPriceBean.NakeCarPriceListBean, BaseViewHolder>(R.layout.item_nake_car_price, prices) {
            @Override
            protected void convert(BaseViewHolder helper, NakeCarPriceBean.NakeCarPriceListBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_owner, item.getOwner() + "  " + item.getInvoiceDate());
                // For example, a price of 12.5 and a preferential of 1.2 read "裸车价 12.5万  优惠
                // 1.2万".
                helper.setText(R.id.tv_price, "裸车价 " + item.getPrice() + "万  优惠 " + item.getPreferential() + "万");
            }
        };
        // Load-more reuses getData, which checks for the end itself.
        adapter.setOnLoadMoreListener(this::getData, recyclerView);
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        // A page of 0 means the previous answer reported no more pages.
        if (page == 0) {
            adapter.loadMoreEnd();
            return;
        }
        String mid = getIntent().getStringExtra("mid");
        // A missing "mid" is sent as an empty string, so the request always carries a mid value.
        mPresenter.getData(getIntent().getStringExtra("psid"), page, mid == null ? "" : mid);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void showList(NakeCarPriceBean model) {
        // If page is still 1, this is the first page's answer, so earlier rows are replaced.
        if (page == 1) {
            prices.clear();
        }
        if (model != null && model.getList() != null) {
            prices.addAll(model.getList());
        }
        adapter.notifyDataSetChanged();
        // A null response ends paging, the same as a nextPage of 0.
        page = model == null ? 0 : model.getNextPage();
        if (page == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void setEmptyView() {
        // Empties the rows; page is left unchanged.
        prices.clear();
        adapter.notifyDataSetChanged();
    }
}
