/*
 * Presents the withdrawal variant of the ticket detail screen. It uses the same
 * TicketDetailContract and TicketDetailModelImpl as the plain detail presenter, but calls the
 * model's getTicketDetailNew and useTicketNew and works with TicketDetailBeanNew. Results reach
 * the view the same way: failures and errors show the network-failed state, a non-null response
 * goes to the success callback, and a null one goes to the empty state. Other failures are handled
 * differently: on the detail request they also show the network-failed state, and on the use
 * request they show a toast followed by the empty state.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ticket.TicketDetailBeanNew;
import com.lanvitor.apps.roadc.bean.ticket.TicketUseParamBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.TicketDetailContract;
import com.lanvitor.apps.roadc.interfaces.model.TicketDetailModelImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

public class TicketWithdrawalPresenterImpl extends BasePresenter<TicketDetailContract.ITicketDetailView<TicketDetailBeanNew>>
        implements TicketDetailContract.ITicketDetailPresenter {
    private TicketDetailContract.ITicketDetailView<TicketDetailBeanNew> view;
    private TicketDetailContract.ITicketDetailModel model;

    /**
     * Takes the view itself rather than a WeakReference, and passes it straight to the base
     * constructor.
     */
    public TicketWithdrawalPresenterImpl(TicketDetailContract.ITicketDetailView<TicketDetailBeanNew> view) {
        super(view);
        this.view = getView();
        model = new TicketDetailModelImpl();
    }

    @Override
    public void getTicketDetail(String couponCode) {
        // Nothing is requested or reported while the view captured in the constructor is null.
        if (view != null) {
            model.getTicketDetailNew(couponCode, new DefaultModelListener<TicketDetailContract.ITicketDetailView<TicketDetailBeanNew>,
                    BaseResponse<TicketDetailBeanNew>>(view) {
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
                public void onSuccess(BaseResponse<TicketDetailBeanNew> baseResponse) {
                    if (baseResponse != null) {
                        TicketDetailBeanNew ticketDetailBean = baseResponse.getData();
                        view.getTicketDetailSuc(ticketDetailBean);
                    } else {
                        view.setEmptyView();//显示暂无数据状态
                    }
                }

                @Override
                public void onAnOtherFailure(String error) {
                    // Here other failures are treated like a network failure instead of raising a
                    // toast, so the detail screen ends in its failed state.
                    view.showNetWorkFailedStatus(error);
                }
            });
        }
    }

    @Override
    public void useTicket(TicketUseParamBean ticketUseParamBean) {
        if (view != null) {
            model.useTicketNew(ticketUseParamBean, new DefaultModelListener<TicketDetailContract.ITicketDetailView<TicketDetailBeanNew>,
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
                    // Only the envelope is checked; its Object body is never read.
                    if (baseResponse != null) {
                        view.useTicketSuc();
                    } else {
                        view.setEmptyView();//显示暂无数据状态
                    }
                }

                @Override
                public void onAnOtherFailure(String error) {
                    BaseToast.showRoundRectToast(error);
                    // After the toast, the view is also put into its empty state.
                    view.setEmptyView();
                }
            });
        }
    }
}
