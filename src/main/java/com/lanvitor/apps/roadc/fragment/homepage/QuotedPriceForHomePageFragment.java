/*
 * Lists the car models quoted by one dealer (uid), narrowed to names that contain the keyword when
 * one is set, with load-more paging. handDealerShowCarList takes no arguments. The fragment
 * exposes its request state through the getters at the end: page, a page size of 10, keyword, uid
 * and smid, plus fixed zero or empty values for price, series, sort and brand. page and keyword
 * are therefore updated on the fragment before each call. dealerShowCarListSuc stores the answer's
 * nextPage and switches load-more off when it is 0. The consultation popup sends a phone number
 * through leadAdd, and leadAddSuc closes the popup.
 */
package com.lanvitor.apps.roadc.fragment.homepage;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.QuotedPriceForHomePageBean;
import com.lanvitor.apps.roadc.interfaces.contract.QuotedPriceForHomePageFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.QuotedPriceForHomePageFragmentPresenterImpl;
import com.lanvitor.apps.roadc.onlineStore.bean.QuoteResultBean;
import com.lanvitor.apps.roadc.onlineStore.ui.QuotedPriceFragment;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.popup.ShopConsultationPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The dealer page's quote tab: the models that the dealer (uid) quotes, paged, those whose names
 * hold the keyword when one is set. A tap opens the model's price; "询底价" leaves a phone number
 * for the dealer or its salesperson (smid).
 */
public class QuotedPriceForHomePageFragment extends BaseStateMVPFragment<QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentView, QuotedPriceForHomePageFragmentPresenterImpl>
        implements QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentView<QuotedPriceForHomePageBean> {

    /**
     * The number of rows asked for per page, as returned by getPageSize.
     */
    private static final int PAGE_SIZE = 10;

    public interface OnCallBackListener {
        void onCallBack();
    }

    private String uid;
    private String smid;
    /**
     * Passed unchanged to the price detail screen when a row is tapped.
     */
    private int fromType;
    private String keyword = "";
    /**
     * The page getPage reports for the next request. It is 1 for a first load and 0 after the last
     * page.
     */
    private int page = 1;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private BaseQuickAdapter<QuoteResultBean.ListBean, BaseViewHolder> mAdapter;
    private final List<QuoteResultBean.ListBean> list = new ArrayList<>();
    /**
     * Kept so that leadAddSuc can close the popup once the phone number has been accepted.
     */
    private BasePopupView consultationPopup;

    public static QuotedPriceForHomePageFragment getInstance(int fromType, String uid, String smid) {
        QuotedPriceForHomePageFragment fragment = new QuotedPriceForHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        bundle.putString("uid", uid);
        bundle.putString("smid", smid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Shows the quotes whose names hold the keyword, "" for all. */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // mAdapter is set only in initView. Before the view exists the keyword is just stored, and
        // the first load in onLazyInitView uses it.
        if (mAdapter != null) {
            requestApi();
        }
    }

    @Override
    public void initData() {
        // Without arguments, uid and smid stay null and fromType stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromType = bundle.getInt("fromType");
            uid = bundle.getString("uid");
            smid = bundle.getString("smid");
        }
    }

    @Override
    protected QuotedPriceForHomePageFragmentPresenterImpl createPresenter() {
        return new QuotedPriceForHomePageFragmentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // QuotedPriceFragment.carAdapter builds the adapter over this same list, so changes to
        // list plus a notify update the screen.
        mAdapter = QuotedPriceFragment.carAdapter(list);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        // Opens the model's price detail with its mid as id, the salesperson smid as sellerId, and
        // fromType.
        mAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance()
                .build("/baojia/carpricedetail")
                .withString("id", list.get(position).getMid())
                .withString("sellerId", smid)
                .withInt("fromType", fromType)
                .navigation());
        // A child view tapped in a row opens the consultation popup with that model's name and
        // picture. The phone number entered there goes to leadAdd together with uid and smid.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            QuoteResultBean.ListBean car = list.get(position);
            consultationPopup = new XPopup.Builder(getActivity())
                    .asCustom(new ShopConsultationPopup(getActivity(), car.getName(), car.getPic(),
                            phone -> mPresenter.leadAdd(uid, smid, phone)))
                    .show();
        });
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-to-refresh restarts at page 1 without showing the loading screen.
            page = 1;
            mPresenter.handDealerShowCarList();
        });
        // Load-more asks for the stored page, which is the nextPage of the previous answer.
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.handDealerShowCarList());
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // On first display it loads page 1 with the loading screen.
        requestApi();
    }

    @Override
    protected void requestApi() {
        statusLayoutManager.showLoading();
        page = 1;
        mPresenter.handDealerShowCarList();
    }

    @Override
    public void dealerShowCarListSuc(QuotedPriceForHomePageBean bean) {
        // Page 1 replaces the rows; any later page appends to them.
        if (page == 1) {
            list.clear();
        }
        if (bean != null && bean.getList() != null) {
            list.addAll(bean.getList());
        }
        mAdapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            statusLayoutManager.showEmptyData();
        } else {
            statusLayoutManager.showContent();
        }
        // For example, nextPage 2 keeps load-more on and the next load-more asks for page 2. A
        // null answer or nextPage 0 stores 0 and turns load-more off.
        page = bean == null ? 0 : bean.getNextPage();
        mSwipeRefreshLayout.setEnableLoadMore(page != 0);
    }

    @Override
    public void leadAddSuc() {
        // The popup is dismissed only if it is still on screen.
        if (consultationPopup != null && consultationPopup.isShow()) {
            consultationPopup.dismiss();
        }
        BaseToast.showRoundRectToast("操作成功");
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        // A failed first page shows the error screen. A failed later page keeps the rows and shows
        // the message as a toast.
        if (page == 1) {
            statusLayoutManager.showError();
        } else {
            BaseToast.showRoundRectToast(message);
        }
    }

    @Override
    public void dismissLoading() {
        // Closes both the header and the footer, because either one may have started the request.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
            mSwipeRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public int getMin_price() {
        return 0;
    }

    @Override
    public int getMax_price() {
        return 0;
    }

    @Override
    public String getPsid() {
        return "";
    }

    @Override
    public String getSort() {
        return "";
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public String getSmid() {
        return smid;
    }

    @Override
    public String getPbid() {
        return "";
    }

    @Override
    public String getUid() {
        return uid;
    }
}
