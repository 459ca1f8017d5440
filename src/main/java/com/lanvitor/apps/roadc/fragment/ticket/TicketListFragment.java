/*
 * Pages through the user's coupons into a list and routes each tap by coupon type. The page field
 * holds both the next page to request and the end of paging. Requests read it, getTicketListSuc
 * replaces it with the server's nextPage, and 0 means no more pages. Loading starts lazily in
 * onLazyInitView; pull-to-refresh resets to page 1, and load-more asks for the stored page. A
 * type-9 coupon goes straight to its detail form, and any other goes to the presenter's check,
 * whose answer arrives in checkCouponResult.
 */
package com.lanvitor.apps.roadc.fragment.ticket;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.databinding.TicketListItemContentLayoutBinding;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.CouponCheckBean;
import com.lanvitor.apps.roadc.bean.ticket.TicketListBean;
import com.lanvitor.apps.roadc.interfaces.contract.TicketListContract;
import com.lanvitor.apps.roadc.interfaces.presenter.TicketListPresenterImpl;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.popup.web.WithdrawUnablePopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's coupons, paged by the server's nextPage. A fuel coupon (type 9) opens its withdrawal
 * form; any other is checked first: an expired one opens the withdrawal page, a valid one shows
 * its code.
 */
public class TicketListFragment extends BaseStateMVPFragment<TicketListContract.ITicketListView, TicketListPresenterImpl>
        implements TicketListContract.ITicketListView {

    /**
     * Next page to request. 1 marks a first-page load whose result replaces the list, and 0 marks
     * the end. For example, if the server answers page 2 with nextPage 3, the next load-more asks
     * for 3.
     */
    private int page = 1;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private BaseQuickAdapter<TicketListBean.ListBean, BaseViewHolder> mAdapter;
    /**
     * The adapter is built on this same list, so changes appear after notifyDataSetChanged.
     */
    private final List<TicketListBean.ListBean> list = new ArrayList<>();

    public static TicketListFragment getInstance() {
        return new TicketListFragment();
    }

    @Override
    protected TicketListPresenterImpl createPresenter() {
        return new TicketListPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        statusLayoutManager.showLoading();
        // Reset before the request, so getTicketListSuc sees page 1 and clears the old list.
        page = 1;
        mPresenter.getTicketList(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<TicketListBean.ListBean, BaseViewHolder>(R.layout.ticket_list_item_content_layout, list) {
            @Override
            protected void convert(BaseViewHolder helper, TicketListBean.ListBean item) {
                bindTicket(TicketListItemContentLayoutBinding.bind(helper.itemView), item);
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    private void bindTicket(TicketListItemContentLayoutBinding binding, TicketListBean.ListBean ticket) {
        // An empty logo URL hides the image, but the load is still issued.
        binding.logoIv.setVisibility(TextUtils.isEmpty(ticket.getPcLogo()) ? View.GONE : View.VISIBLE);
        GlideImageUtils.loadImageNet(getContext(), ticket.getPcLogo(), binding.logoIv);
        binding.ticketTitle.setText(ticket.getTitle());
        binding.ticketInstruction.setText(ticket.getInstruction());
        binding.ticketExpiredDate.setText("有效期至" + ticket.getValid());
        // Only the first character, the ¥ sign, gets the 16dp size. A face of "30" gives "¥30"
        // with a 16dp ¥, and a null face leaves just the sign.
        SpannableStringBuilder amount = new SpannableStringBuilder("¥" + (ticket.getFace() == null ? "" : ticket.getFace()));
        amount.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.ticketAmount.setText(amount);
        // Null, empty or "0" hides the bonus line; "5" shows "已膨胀5元".
        if (TextUtils.isEmpty(ticket.getHelpAmt()) || "0".equals(ticket.getHelpAmt())) {
            binding.ticketHelpAmount.setVisibility(View.GONE);
        } else {
            binding.ticketHelpAmount.setVisibility(View.VISIBLE);
            binding.ticketHelpAmount.setText("已膨胀" + ticket.getHelpAmt() + "元");
        }
        // Type-9 coupons take their status text from a separate field. Coupons whose isFailed is
        // true get the primary colour instead of the caption colour.
        binding.ticketStatusDesc.setText(ticket.getType() == 9 ? ticket.getYlticket_status_desc() : ticket.getStatus_desc());
        binding.ticketStatusDesc.setTextColor(ContextCompat.getColor(getContext(),
                ticket.isFailed() ? R.color.base_primary : R.color.base_text_caption));
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a position outside the current list, such as a click that lands after the
            // list changed.
            if (position < 0 || position >= list.size()) {
                return;
            }
            TicketListBean.ListBean ticket = list.get(position);
            // Type 9 skips the server check and opens its detail form at once.
            if (ticket.getType() == 9) {
                Bundle bundle = new Bundle();
                bundle.putString("ticket_id", ticket.getId());
                ARouterUtils.navigation("/ticket/detail", bundle);
            } else {
                mPresenter.checkCoupon(ticket.getId());
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            mPresenter.getTicketList(page);
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Page 0 means the last response had no next page, so the footer closes without a
            // request.
            if (page != 0) {
                mPresenter.getTicketList(page);
            } else {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    @Override
    public void getTicketListSuc(TicketListBean bean) {
        // Only a first-page result clears the list, and later pages append. Because page is set
        // before each request, this separates a refresh from a load-more.
        if (page == 1) {
            list.clear();
        }
        if (bean != null && bean.getList() != null) {
            list.addAll(bean.getList());
        }
        mAdapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            setEmptyView();
        } else {
            statusLayoutManager.showContent();
        }
        // A null response ends paging, and so does a nextPage of 0 from the server.
        page = bean == null ? 0 : bean.getNextPage();
        if (page == 0) {
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSwipeRefreshLayout.finishLoadMore();
            // Turns load-more back on after an earlier end, as when a refresh follows the last
            // page.
            mSwipeRefreshLayout.setNoMoreData(false);
        }
    }

    /**
     * 1 is expired: the withdrawal page opens. Otherwise the coupon's code is shown.
     */
    @Override
    public void checkCouponResult(CouponCheckBean checkBean) {
        // A null answer, or one without info, is dropped with no message.
        if (checkBean == null || checkBean.getInfo() == null) {
            return;
        }
        CouponCheckBean.InfoBean info = checkBean.getInfo();
        // Type 1 opens the withdrawal page for the id the check returned.
        if (checkBean.getType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("ticket_id", info.getId());
            ARouterUtils.navigation("/ticket/withdrawal", bundle);
        } else if (TextUtils.isEmpty(info.getPic_coupon_no())) {
            BaseToast.showRoundRectToast("券码错误！！！");
        } else {
            // The popup gets the code picture, logo, user's phone, coupon code and title.
            WithdrawUnablePopup.ShareDataBean shareDataBean = new WithdrawUnablePopup.ShareDataBean(info.getPic_coupon_no(),
                    info.getPcLogo(), info.getUser_phone(), info.getCoupon_no(), info.getTitle());
            new XPopup.Builder(getActivity()).asCustom(new WithdrawUnablePopup(getActivity(), shareDataBean)).show();
        }
    }

    @Override
    public void setEmptyView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无卡券");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String hideViewFlag) {
        // A failed later page keeps the loaded list, and only a failed first page swaps in the
        // error view.
        if (page == 1 && statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            // Both refresh and load-more are finished whichever request just ended, so neither
            // indicator keeps running.
            mSwipeRefreshLayout.finishRefresh();
            mSwipeRefreshLayout.finishLoadMore();
        }
    }
}
