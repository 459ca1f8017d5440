/*
 * Drives the ticket detail screen: it loads a ticket's details by coupon code and submits a ticket
 * use, and each time it gives a TicketDetailModelImpl request a listener that sends the result
 * back to the view. Both requests follow one pattern: network failures and errors put the view
 * into its network-failed state, a non-null response goes to the matching success callback, and a
 * null response shows the empty state. The other-failure path only raises a round-rect toast. The
 * view is read once in the constructor, and every request is skipped while it is null.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ticket.TicketDetailBean;
import com.lanvitor.apps.roadc.bean.ticket.TicketUseParamBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.TicketDetailContract;
import com.lanvitor.apps.roadc.interfaces.model.TicketDetailModelImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;

public class TicketDetailPresenterImpl extends BasePresenter<TicketDetailContract.ITicketDetailView<TicketDetailBean>>
        implements TicketDetailContract.ITicketDetailPresenter {
    /**
     * Set once from getView() after super(view) has received the weak reference; the null checks
     * below test this captured value, not a fresh lookup.
     */
    private TicketDetailContract.ITicketDetailView<TicketDetailBean> view;
    private TicketDetailContract.ITicketDetailModel model;

    public TicketDetailPresenterImpl(WeakReference<TicketDetailContract.ITicketDetailView<TicketDetailBean>> view) {
        super(view);
        this.view = getView();
        model = new TicketDetailModelImpl();
    }

    @Override
    public void getTicketDetail(String couponCode) {
        // With no view there is nowhere to report to, so no request is sent at all.
        if (view != null) {
            model.getTicketDetail(couponCode, new DefaultModelListener<TicketDetailContract.ITicketDetailView<TicketDetailBean>,
                    BaseResponse<TicketDetailBean>>(view) {
                @Override
                public void onFailure(String errorMsg) {
                    view.showNetWorkFailedStatus(errorMsg);//显示网络异常状态
                }

                @Override
                public void showError(String error) {
                    // The inherited error handling runs first, and then the screen switches to its
                    // network-failed state.
                    super.showError(error);
                    view.showNetWorkFailedStatus(error);//显示网络异常状态
                }

                @Override
                public void onSuccess(BaseResponse<TicketDetailBean> baseResponse) {
                    // Only the envelope is checked here; its data is handed to getTicketDetailSuc
                    // as it is, without a null check of its own.
                    if (baseResponse != null) {
                        TicketDetailBean ticketDetailBean = baseResponse.getData();
                        view.getTicketDetailSuc(ticketDetailBean);
                    } else {
                        view.setEmptyView();//显示暂无数据状态
                    }
                }

                @Override
                public void onAnOtherFailure(String error) {
                    // Other failures leave the screen as it is and only show a toast with the
                    // message.
                    BaseToast.showRoundRectToast(error);
                }
            });
        }
    }

    @Override
    public void useTicket(TicketUseParamBean ticketUseParamBean) {
        if (view != null) {
            model.useTicket(ticketUseParamBean, new DefaultModelListener<TicketDetailContract.ITicketDetailView<TicketDetailBean>,
                    BaseResponse<Object>>(view) {
                @Override
                public void onFailure(String errorMsg) {
                    view.showNetWorkFailedStatus(errorMsg);//显示网络异常状态
                }

                @Override
                public void showError(String error) {
                    super.showError(error);
                    view.showNetWorkFailedStatus(error);//显示网络异常状态
                }

                @Override
                public void onSuccess(BaseResponse<Object> baseResponse) {
                    // The body is typed Object and is never read, so a non-null envelope alone
                    // counts as a successful use.
                    if (baseResponse != null) {
                        view.useTicketSuc();
                    } else {
                        view.setEmptyView();//显示暂无数据状态
                    }
                }

                @Override
                public void onAnOtherFailure(String error) {
                    BaseToast.showRoundRectToast(error);
                }
            });
        }
    }
}
