/*
 * Shows the result of a withdrawal for the Intent's ticket_id. initData shows a loading dialog and
 * asks the presenter for details. getTicketDetailSuc then fills the status icon, text and tip plus
 * the stored amounts and applicant data. Audit status "2" selects the completed icon and messages,
 * and any other value selects the in-progress ones. useTicketSuc does nothing here.
 */
package com.lanvitor.apps.roadc.activity.ticket;

import android.graphics.Color;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.databinding.LayoutTicketWithdrawalDetailBinding;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseStateMVPViewBindingActivity;
import com.lanvitor.apps.roadc.bean.ticket.TicketDetailBeanNew;
import com.lanvitor.apps.roadc.interfaces.contract.TicketDetailContract;
import com.lanvitor.apps.roadc.interfaces.presenter.TicketWithdrawalPresenterImpl;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.dialog.DialogLoading;

public class TicketWithdrawalDetailActivity extends BaseStateMVPViewBindingActivity<LayoutTicketWithdrawalDetailBinding,
                                                TicketDetailContract.ITicketDetailView<TicketDetailBeanNew>,
                                                        TicketWithdrawalPresenterImpl>
        implements TicketDetailContract.ITicketDetailView<TicketDetailBeanNew> {

    @Override
    public void onViewBound() {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout(" ");
    }

    @Override
    public TicketWithdrawalPresenterImpl createPresenter() {
        return new TicketWithdrawalPresenterImpl(this);
    }

    @Override
    public void initData() {
        DialogLoading.show(this);
        // The dialog shown just before is dismissed by getTicketDetailSuc, showNetWorkFailedStatus
        // or setEmptyView.
        mPresenter.getTicketDetail(getIntent().getStringExtra("ticket_id"));
    }

    @Override
    public void getTicketDetailSuc(TicketDetailBeanNew tdbn) {
        DialogLoading.dismiss(this);
        // Content is shown first; a null bean then replaces it with the error state.
        statusLayoutManager.showContent();
        if(tdbn != null){
            // Audit status must be non-null here. "2" picks the complete icon, while any other
            // value, for example "1", picks the in-progress icon.
            GlideImageUtils.loadImageRound(this,tdbn.getAudit_status().equals("2")?R.mipmap.icon_ticket_withdrawal_detail_complete:
                    R.mipmap.icon_ticket_withdrawal_detail_ing,viewBinding.statusIcon);
            viewBinding.statusText.setText(tdbn.getAudit_status().equals("2") ? "提现成功!" : "提现中!");
            // The in-progress tip promises arrival within 3 to 5 working days.
            viewBinding.statusTip.setText(tdbn.getAudit_status().equals("2") ? "恭喜您，提现金额已到账!" : "提现金额预计将于3-5个工作日内到账");
            // The total is shown as returned, without the 元 suffix added to the face and bonus
            // amounts below.
            viewBinding.statusAmount.setText(tdbn.getCash_total());
            viewBinding.fieldShop.setText(tdbn.getShopName());
            viewBinding.fieldReappearanceAmount.setText(tdbn.getFace()+"元");
            viewBinding.fieldBonus.setText(tdbn.getHelpAmt()+"元");
            viewBinding.fieldName.setText(tdbn.getUser_name());
            viewBinding.fieldIdnum.setText(tdbn.getIdcard_number());
            viewBinding.fieldBank.setText(tdbn.getCard_number());
            viewBinding.fieldTime.setText(tdbn.getApply_time());
        }else{
            showNetWorkFailedStatus("");
        }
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
    public void useTicketSuc() {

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
        return R.layout.layout_ticket_withdrawal_detail;
    }
}
