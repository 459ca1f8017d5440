package com.lanvitor.apps.roadc.onlineStore.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.homepage.HomePageChoosePbPsActivity;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.ComparePbBean;
import com.lanvitor.apps.roadc.bean.ComparePsBean;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.HomePageMajorBean;
import com.lanvitor.apps.roadc.onlineStore.bean.QuoteChooseResultBean;
import com.lanvitor.apps.roadc.onlineStore.bean.QuoteResultBean;
import com.lanvitor.apps.roadc.onlineStore.mvp.QuotedPriceContainer;
import com.lanvitor.apps.roadc.onlineStore.mvp.QuotedPricePresenterImpl;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.popup.ShopConsultationPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The cars a store quotes (uid), paged, filtered by the brand chips, a series chosen on
 * HomePageChoosePbPsActivity (event 4), the brand or series name that the home page sends (event 9,
 * "全部品牌" for none) or it opened with, a price limit and an order. A tap opens the car's price;
 * "询底价" leaves a phone number for the store. The share button goes to the OnCallBackListener.
 */
public class QuotedPriceFragment extends BaseStateMVPFragment<QuotedPriceContainer.IQuotedPriceView, QuotedPricePresenterImpl>
        implements QuotedPriceContainer.IQuotedPriceView<Object> {

    private static final int PAGE_SIZE = 10;
    private static final String[] SORTS = {"", "1", "2"};
    private static final String[] SORT_NAMES = {"默认排序", "价格从低到高", "价格从高到低"};
    private static final int[] PRICES = {0, 15, 20, 30};

    public interface OnCallBackListener {
        void onCallBack();
    }

    private String uid;
    private String keyword = "";
    private String pbid = "";
    private String psid = "";
    private int price;
    private String sort = "";
    private int page = 1;
    private OnCallBackListener onCallBackListener;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView brandRecyclerView;
    private BaseQuickAdapter<QuoteChooseResultBean.PbrandBean, BaseViewHolder> brandAdapter;
    private BaseQuickAdapter<QuoteResultBean.ListBean, BaseViewHolder> mAdapter;
    private final List<QuoteChooseResultBean.PbrandBean> brands = new ArrayList<>();
    private final List<QuoteResultBean.ListBean> list = new ArrayList<>();
    private BasePopupView consultationPopup;

    public static QuotedPriceFragment getInstance(String uid, String keyword) {
        QuotedPriceFragment fragment = new QuotedPriceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            uid = bundle.getString("uid");
            keyword = bundle.getString("keyword") == null ? "" : bundle.getString("keyword");
        }
    }

    @Override
    protected QuotedPricePresenterImpl createPresenter() {
        return new QuotedPricePresenterImpl(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quoted_price;
    }

    @Override
    public void initView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        view.findViewById(R.id.iv_quote_share).setOnClickListener(v -> {
            if (onCallBackListener != null) {
                onCallBackListener.onCallBack();
            }
        });

        view.findViewById(R.id.tv_quote_series).setOnClickListener(v -> startActivity(new Intent(getActivity(), HomePageChoosePbPsActivity.class)
                .putExtra("uid", uid)
                .putExtra("fromType", HomePageChoosePbPsActivity.FROM_BUSINESS)
                .putExtra("pbrand", new ArrayList<ComparePbBean>(brands))));
        TextView sortView = view.findViewById(R.id.tv_quote_sort);
        sortView.setOnClickListener(v -> {
            int next = (Arrays.asList(SORTS).indexOf(sort) + 1) % SORTS.length;
            sort = SORTS[next];
            sortView.setText(SORT_NAMES[next]);
            reload();
        });
        TextView priceView = view.findViewById(R.id.tv_quote_price);
        priceView.setOnClickListener(v -> {
            int next = 0;
            while (PRICES[next] != price) {
                next++;
            }
            price = PRICES[(next + 1) % PRICES.length];
            priceView.setText(price == 0 ? "价格不限" : price + "万以内");
            reload();
        });
        brandRecyclerView = view.findViewById(R.id.rv_quote_brand);
        brandRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        brandAdapter = new BaseQuickAdapter<QuoteChooseResultBean.PbrandBean, BaseViewHolder>(R.layout.item_help_select_car_tag, brands) {
            @Override
            protected void convert(BaseViewHolder helper, QuoteChooseResultBean.PbrandBean item) {
                TextView tag = helper.getView(R.id.tv_tag);
                tag.setText(item.getName());
                boolean selected = pbid.equals(item.getPbid());
                tag.setSelected(selected);
                tag.setTextColor(selected ? Color.parseColor("#FF434F") : Color.parseColor("#333333"));
            }
        };
        brandRecyclerView.setAdapter(brandAdapter);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = carAdapter(list);
        recyclerView.setAdapter(mAdapter);
    }

    /** The rows of quoted cars with their prices and a "询底价" button; the dealer page's quote tab shows them too. */
    public static BaseQuickAdapter<QuoteResultBean.ListBean, BaseViewHolder> carAdapter(List<QuoteResultBean.ListBean> list) {
        return new BaseQuickAdapter<QuoteResultBean.ListBean, BaseViewHolder>(R.layout.item_quoted_price_car, list) {
            @Override
            protected void convert(BaseViewHolder helper, QuoteResultBean.ListBean item) {
                GlideImageUtils.loadImageCorner(mContext, item.getPic(), (ImageView) helper.getView(R.id.iv_quote_pic), 4);
                helper.setText(R.id.tv_quote_name, item.getName() == null ? "" : item.getName());
                helper.setText(R.id.tv_quote_price, item.getPrice() == null ? "" : item.getPrice() + "万");
                helper.setText(R.id.tv_quote_guide_price, item.getGuide_price() == null ? "" : "指导价" + item.getGuide_price() + "万");
                helper.addOnClickListener(R.id.tv_quote_ask);
            }
        };
    }

    @Override
    public void initListener() {
        brandAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < 0 || position >= brands.size()) {
                return;
            }
            String chosen = brands.get(position).getPbid();
            // A second tap on the chosen brand drops the filter.
            pbid = pbid.equals(chosen) ? "" : chosen;
            psid = "";
            brandAdapter.notifyDataSetChanged();
            reload();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position >= 0 && position < list.size()) {
                ARouter.getInstance().build("/baojia/carpricedetail")
                        .withString("id", list.get(position).getMid())
                        .withInt("fromType", 1)
                        .navigation();
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (position >= 0 && position < list.size() && view.getId() == R.id.tv_quote_ask) {
                QuoteResultBean.ListBean car = list.get(position);
                consultationPopup = new XPopup.Builder(getActivity())
                        .asCustom(new ShopConsultationPopup(getActivity(), car.getName(), car.getPic(),
                                phone -> mPresenter.leadAdd(uid, "yilu_broker_vip_quote_list", phone)))
                        .show();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            mPresenter.handDealerShowCarList();
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (page != 0) {
                mPresenter.handDealerShowCarList();
            } else {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    private void reload() {
        statusLayoutManager.showLoading();
        page = 1;
        mPresenter.handDealerShowCarList();
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadChooseSuccess(EventMessage message) {
        if (message.getCode() == 9 && message.getEvent() instanceof HomePageMajorBean.DataBean) {
            String name = ((HomePageMajorBean.DataBean) message.getEvent()).getName();
            keyword = "全部品牌".equals(name) ? "" : name;
            pbid = "";
            psid = "";
        } else if (message.getCode() == 4 && message.getEvent() instanceof ComparePsBean.PseriesBean) {
            ComparePsBean.PseriesBean series = (ComparePsBean.PseriesBean) message.getEvent();
            keyword = "";
            pbid = series.getPbid();
            psid = series.getPsid();
        } else {
            return;
        }
        if (brandAdapter != null) {
            brandAdapter.notifyDataSetChanged();
            reload();
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    @Override
    protected void requestApi() {
        statusLayoutManager.showLoading();
        page = 1;
        mPresenter.quoteChooseList();
        mPresenter.handDealerShowCarList();
    }

    @Override
    public void quoteChooseListSuc(Object result) {
        if (!(result instanceof QuoteChooseResultBean) || ((QuoteChooseResultBean) result).getPbrand() == null) {
            return;
        }
        brands.clear();
        brands.addAll(((QuoteChooseResultBean) result).getPbrand());
        brandAdapter.notifyDataSetChanged();
        brandRecyclerView.setVisibility(brands.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void dealerShowCarListSuc(Object result) {
        QuoteResultBean bean = result instanceof QuoteResultBean ? (QuoteResultBean) result : null;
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
        page = bean == null ? 0 : bean.getNextPage();
        if (page == 0) {
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void leadAddSuc() {
        if (consultationPopup != null && consultationPopup.isShow()) {
            consultationPopup.dismiss();
        }
        BaseToast.showRoundRectToast("操作成功");
    }

    @Override
    public String getUid() {
        return uid;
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
    public String getPbid() {
        return pbid;
    }

    @Override
    public String getPsid() {
        return psid;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public String getSort() {
        return sort;
    }

    @Override
    public void showNetWorkFailedStatus(String error) {
        if (page == 1) {
            statusLayoutManager.showError();
        } else {
            BaseToast.showRoundRectToast(error);
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
            mSwipeRefreshLayout.finishLoadMore();
        }
    }
}
