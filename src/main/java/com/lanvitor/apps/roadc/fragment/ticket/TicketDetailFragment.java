/*
 * Loads one coupon by its id, shows it above a withdrawal form, and submits the form for that
 * coupon. getInstance stores the id in the arguments, initData reads it back, and initView
 * requests the detail once the views are bound. getTicketDetailSuc fills the coupon header. submit
 * trims the five fields, shows a toast and stops if any is blank, and otherwise sends them with
 * the id through the presenter. useTicketSuc then closes the activity, and isEditSomeThing lets
 * the host check for typed text before leaving.
 */
package com.lanvitor.apps.roadc.fragment.ticket;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.ticket.TicketDetailBean;
import com.lanvitor.apps.roadc.bean.ticket.TicketUseParamBean;
import com.lanvitor.apps.roadc.interfaces.contract.TicketDetailContract;
import com.lanvitor.apps.roadc.interfaces.presenter.TicketDetailPresenterImpl;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;

/**
 * The withdrawal form of one coupon ("ticket_id"): the coupon above the holder's name, bank card,
 * ID number, bank and phone. Every field is needed to submit.
 */
public class TicketDetailFragment extends BaseStateMVPFragment<TicketDetailContract.ITicketDetailView<TicketDetailBean>, TicketDetailPresenterImpl>
        implements TicketDetailContract.ITicketDetailView<TicketDetailBean> {

    /**
     * Null if the fragment was built without arguments; both the detail request and the submission
     * then carry null.
     */
    private String ticketId;
    private ImageView ivLogo;
    private TextView tvTitle;
    private TextView tvFace;
    private TextView tvShop;
    private EditText etName;
    private EditText etCard;
    private EditText etIdCard;
    private EditText etBank;
    private EditText etPhone;
    private TextView tvSubmit;

    public static TicketDetailFragment getInstance(String ticketId) {
        TicketDetailFragment fragment = new TicketDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ticket_id", ticketId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TicketDetailPresenterImpl createPresenter() {
        // The presenter is handed only a weak reference to this view.
        return new TicketDetailPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            ticketId = getArguments().getString("ticket_id");
        }
    }

    @Override
    protected void requestApi() {
        // The loading view stays until dismissLoading or a result callback replaces it.
        statusLayoutManager.showLoading();
        mPresenter.getTicketDetail(ticketId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ticket_detail;
    }

    @Override
    public void initView(View view) {
        ivLogo = view.findViewById(R.id.iv_ticket_logo);
        tvTitle = view.findViewById(R.id.tv_ticket_title);
        tvFace = view.findViewById(R.id.tv_ticket_face);
        tvShop = view.findViewById(R.id.tv_ticket_shop);
        etName = view.findViewById(R.id.et_ticket_name);
        etCard = view.findViewById(R.id.et_ticket_card);
        etIdCard = view.findViewById(R.id.et_ticket_idcard);
        etBank = view.findViewById(R.id.et_ticket_bank);
        etPhone = view.findViewById(R.id.et_ticket_phone);
        tvSubmit = view.findViewById(R.id.tv_ticket_submit);
        // The request goes out only after every view is found, because getTicketDetailSuc writes
        // straight into them.
        requestApi();
    }

    @Override
    public void initListener() {
        tvSubmit.setOnClickListener(v -> submit());
    }

    /**
     * Whether the user typed into the form, so that leaving asks first.
     */
    public boolean isEditSomeThing() {
        // Checks the five input fields in the form's order and stops at the first non-empty one.
        for (EditText field : new EditText[]{etName, etCard, etIdCard, etBank, etPhone}) {
            // Uses the raw length, not the trimmed text, so a field holding only spaces counts as
            // edited here. The null check covers a call made before initView.
            if (field != null && field.getText().length() > 0) {
                return true;
            }
        }
        return false;
    }

    private void submit() {
        // Each value is trimmed, so a field of only spaces counts as blank in the check below.
        String name = etName.getText().toString().trim();
        String card = etCard.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        String bank = etBank.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card) || TextUtils.isEmpty(idCard)
                || TextUtils.isEmpty(bank) || TextUtils.isEmpty(phone)) {
            BaseToast.showRoundRectToast("请填写完整的提现信息");
            return;
        }
        // The coupon id from the arguments goes with the five trimmed values as one parameter
        // object.
        TicketUseParamBean param = new TicketUseParamBean();
        param.setTicket_id(ticketId);
        param.setUser_name(name);
        param.setCard_number(card);
        param.setIdcard_number(idCard);
        param.setBank_name(bank);
        param.setPhone(phone);
        mPresenter.useTicket(param);
    }

    @Override
    public void getTicketDetailSuc(TicketDetailBean bean) {
        statusLayoutManager.showContent();
        // The content view is shown even when the bean is null, which leaves the header blank.
        if (bean == null) {
            return;
        }
        GlideImageUtils.loadImageNet(getContext(), bean.getPcLogo(), ivLogo);
        tvTitle.setText(bean.getTitle() == null ? "" : bean.getTitle());
        // A face of "50" shows "¥50"; a null face shows nothing instead of a bare "¥".
        tvFace.setText(bean.getFace() == null ? "" : "¥" + bean.getFace());
        tvShop.setText(bean.getShopName() == null ? "" : bean.getShopName());
    }

    @Override
    public void useTicketSuc() {
        BaseToast.showRoundRectToast("提交成功");
        // With no activity attached, only the toast is shown and the form stays open.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void setEmptyView() {
        statusLayoutManager.showEmptyData();
    }

    @Override
    public void showNetWorkFailedStatus(String hideViewFlag) {
        statusLayoutManager.showError();
    }

    @Override
    public void dismissLoading() {
        // Null-checked, unlike the other status callbacks in this class.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }
}
