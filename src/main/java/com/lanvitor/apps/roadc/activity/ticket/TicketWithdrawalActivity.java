/*
 * Loads a ticket's details through the presenter, shows them, and submits a withdrawal built from
 * the buyer's name, ID number and bank card. initData reads ticket_id from the Intent and requests
 * details. getTicketDetailSuc fills the views and wires the submit button. withdrawalExe validates
 * the fields before calling useTicket. useTicketSuc posts an event, opens the withdrawal detail
 * route with the same ticket_id and finishes. Every callback that ends a request dismisses the
 * loading dialog.
 */
package com.lanvitor.apps.roadc.activity.ticket;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.jakewharton.rxbinding.view.RxView;
import com.lanvitor.apps.databinding.LayoutTicketWithdrawalBinding;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseStateMVPViewBindingActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.ticket.TicketDetailBeanNew;
import com.lanvitor.apps.roadc.bean.ticket.TicketUseParamBean;
import com.lanvitor.apps.roadc.interfaces.contract.TicketDetailContract;
import com.lanvitor.apps.roadc.interfaces.presenter.TicketWithdrawalPresenterImpl;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.DialogLoading;

import java.util.concurrent.TimeUnit;

public class TicketWithdrawalActivity extends BaseStateMVPViewBindingActivity<LayoutTicketWithdrawalBinding,
                                        TicketDetailContract.ITicketDetailView<TicketDetailBeanNew>,
                                        TicketWithdrawalPresenterImpl>
                                    implements TicketDetailContract.ITicketDetailView<TicketDetailBeanNew>{

    /**
     * Ticket id from the Intent, reused for the submit request, the event and the detail
     * navigation.
     */
    private String mTicketId;

    @Override
    public void onViewBound() {
        StateAppBar.setStatusBarLightMode(this,Color.WHITE);
        createTitleLayout("申请提现");
    }

    @Override
    public TicketWithdrawalPresenterImpl createPresenter() {
        return new TicketWithdrawalPresenterImpl(this);
    }

    @Override
    public void initData() {
        mTicketId = getIntent().getStringExtra("ticket_id");
        mPresenter.getTicketDetail(mTicketId);
    }

    @Override
    public void getTicketDetailSuc(TicketDetailBeanNew tdbn) {
        // Content is shown before the null check; a null bean then switches to the error state
        // through showNetWorkFailedStatus.
        statusLayoutManager.showContent();
        if(tdbn != null){
            // The logo is loaded only when a URL is present.
            if(!TextUtils.isEmpty(tdbn.getPcLogo()))
                GlideImageUtils.loadImageRound(this,tdbn.getPcLogo(),viewBinding.idIcon);
            viewBinding.idTitle.setText(tdbn.getTitle());
            viewBinding.idShopname.setText(tdbn.getShopName());
            viewBinding.idReappearance.setText(tdbn.getFace()+"元");
            viewBinding.idBonus.setText(tdbn.getHelpAmt()+"元");
            viewBinding.idTotalNum.setText(tdbn.getCash_total()+"元");
            // throttleFirst lets only the first click in each 1000 ms window through, so a quick
            // double tap submits once.
            RxView.clicks(viewBinding.idSubmit)
                    .throttleFirst(1000,TimeUnit.MILLISECONDS)
                    .subscribe(aVoid -> {
                        withdrawalExe();
                    });
        }else{
            showNetWorkFailedStatus("");
        }
        DialogLoading.dismiss(this);
    }

    /**
     * Checks name, then ID number, then bank card, and shows only the first missing one. The
     * request is sent only when all three are non-empty. A field holding only spaces counts as
     * filled, since isEmpty does not trim.
     */
    private void withdrawalExe() {
        String name = viewBinding.idName.getText().toString();
        String idnum = viewBinding.idIdnum.getText().toString();
        String bank = viewBinding.idBank.getBankCardText();
        if(TextUtils.isEmpty(name)){
            showError("请填写购车人姓名!");
        }else if(TextUtils.isEmpty(idnum)){
            showError("请填写购车人身份证号!");
        }else if(TextUtils.isEmpty(bank)){
            showError("请填写购车人本人银行卡号!");
        }else{
            TicketUseParamBean ticketUseParamBean = new TicketUseParamBean();
            ticketUseParamBean.setCard_number(bank);
            ticketUseParamBean.setUser_name(name);
            ticketUseParamBean.setIdcard_number(idnum);
            ticketUseParamBean.setTicket_id(mTicketId);
            // Shown before the request; useTicketSuc, showNetWorkFailedStatus or setEmptyView
            // dismisses it.
            DialogLoading.show(this);
            mPresenter.useTicket(ticketUseParamBean);
        }
    }

    @Override
    public void useTicketSuc() {
        DialogLoading.dismiss(this);
        // Notifies EventBus subscribers with code 51, flag mes_success and the ticket id as the
        // event.
        EventBusUtils.post(new EventMessage.Builder().setCode(51).setFlag("mes_success").setEvent(mTicketId).create());
        Bundle bundle = new Bundle();
        bundle.putString("ticket_id", mTicketId);
        // Opens the detail screen with the same ticket_id before finishing, so it replaces this
        // form.
        ARouterUtils.navigation("/ticket/withdrawaldetail", bundle);
        finish();
    }

    @Override
    public void showNetWorkFailedStatus(String tipMessage) {
        // The error layout appears only when the state layout is enabled and exists. The loading
        // dialog is dismissed either way.
        if(isUserStateLayoutManager() && statusLayoutManager != null){
            statusLayoutManager.showError(0, tipMessage);
        }
        DialogLoading.dismiss(this);
    }

    @Override
    public void setEmptyView() {
        DialogLoading.dismiss(this);
    }

    @Override
    public void initListener() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_ticket_withdrawal;
    }

}
