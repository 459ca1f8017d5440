/*
 * Shows an imported series' header and a paged list of dealer quotes. initView fires two
 * independent requests: getPserBaseInfo, answered by setSuccessInfoData, and getPrices, answered
 * by setSuccessDataView. page holds the next page to fetch: 1 at start, then the server's next
 * page, with 0 meaning there are no more. Both the load-more listener and the result handler read
 * it. quotes is shared with the adapter and is cleared only when a first-page answer arrives.
 */
package com.lanvitor.apps.roadc.activity.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.choose.ImportDetailAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.choose.ChooseQuotationBean;
import com.lanvitor.apps.roadc.bean.choose.ChooseResultBean;
import com.lanvitor.apps.roadc.interfaces.contract.ImportDetailContract;
import com.lanvitor.apps.roadc.interfaces.presenter.ImportDetailPresenterImpl;
import com.lanvitor.apps.roadc.utils.AskPriceActivityActionStartUtils;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The imported-car page (/index/activity_import_detail, "psid"): the series' head and the dealers'
 * quotes of its models, a page at a time; a quote's 询底价 opens the ask-price form of the series.
 */
public class ImportDetailActivity extends BaseMVPActivity<ImportDetailContract.IImportDetailView, ImportDetailPresenterImpl>
        implements ImportDetailContract.IImportDetailView<ChooseResultBean> {

    /**
     * This is read in initData and used by both requests and by every ask-price tap.
     */
    private String psid;
    /**
     * For example, it starts at 1, and a response with nextPage 2 makes the next load ask for page
     * 2. A nextPage of 0 stops loading.
     */
    private int page = 1;
    private final List<ChooseQuotationBean.ListBean> quotes = new ArrayList<>();
    private ImportDetailAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_import_detail;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public ImportDetailPresenterImpl createPresenter() {
        return new ImportDetailPresenterImpl(new WeakReference<ImportDetailContract.IImportDetailView>(this));
    }

    @Override
    public void initData() {
        psid = getIntent().getStringExtra("psid");
    }

    @Override
    public void initView(View view) {
        createTitleLayout("进口车报价");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ImportDetailAdapter(R.layout.item_import_detail, quotes);
        // A tap on any child of any row opens the ask-price form for the whole series; the row
        // position is ignored.
        adapter.setOnItemChildClickListener((quickAdapter, child, position) -> AskPriceActivityActionStartUtils.fromPseriesPage(psid));
        adapter.setOnLoadMoreListener(() -> {
            // A page of 0 means the last response reported no more pages, so the list ends instead
            // of sending a request.
            if (page > 0) {
                getPrices();
            } else {
                adapter.loadMoreEnd();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        // Loading is shown before both requests go out.
        statusLayoutManager.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("psid", psid);
        mPresenter.getPserBaseInfo(params);
        // The first quote page is requested with page 1.
        getPrices();
    }

    private void getPrices() {
        Map<String, String> params = new HashMap<>();
        params.put("psid", psid);
        params.put("page", page + "");
        mPresenter.getGetPrices(params);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void setSuccessInfoData(ChooseResultBean data) {
        // Null header data leaves the header views as the layout defines them.
        if (data == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_car_name)).setText(StringNullUtils.getString(data.getPsname()));
        ((TextView) findViewById(R.id.tv_car_type)).setText(StringNullUtils.getString(data.getImport_des()) + "/" + StringNullUtils.getString(data.getLevel_des()));
        ((TextView) findViewById(R.id.tv_car_price)).setText("指导价：" + StringNullUtils.getString(data.getGuide_price_text()) + "万");
        GlideImageUtils.loadImageNet(this, data.getLeadPic(), (ImageView) findViewById(R.id.iv_ps_image));
    }

    @Override
    public void setSuccessDataView(ChooseQuotationBean data) {
        // If page is still 1, this is the first page's answer, so old rows are dropped; later
        // pages append.
        if (page == 1) {
            quotes.clear();
        }
        if (data != null && data.getList() != null) {
            quotes.addAll(data.getList());
        }
        adapter.notifyDataSetChanged();
        // A null response is treated as the end of the list.
        page = data == null ? 0 : data.getNextPage();
        if (page == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // The empty view appears only when no rows remain after the merge.
        if (quotes.isEmpty()) {
            setEmptyView();
        } else {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void setEmptyView() {
        statusLayoutManager.showEmptyData(-1, "暂无报价");
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        statusLayoutManager.showError();
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }
}
