/*
 * Backs the ticket list screen with two requests through TicketListModelImpl: fetching one page of
 * tickets, and checking a coupon by a source string. Each call builds a listener bound to the
 * view. Failures and errors switch the view to its network-failed state, other failures only show
 * a toast, and a non-null response's data goes to the view's success callback. The view and model
 * fields are final and set in the constructor, and both requests are skipped when the view is
 * null.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.CouponCheckBean;
import com.lanvitor.apps.roadc.bean.ticket.TicketListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.TicketListContract;
import com.lanvitor.apps.roadc.interfaces.model.TicketListModelImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;

public class TicketListPresenterImpl extends BasePresenter<TicketListContract.ITicketListView>
        implements TicketListContract.ITicketListPresenter {
    /**
     * Final, and taken from getView() once, after the base constructor has received the weak
     * reference.
     */
    private final TicketListContract.ITicketListView view;
    private final TicketListContract.ITicketListModel model;

    public TicketListPresenterImpl(WeakReference<TicketListContract.ITicketListView> view) {
        super(view);
        this.view = getView();
        model = new TicketListModelImpl();
    }

    @Override
    public void getTicketList(int pageNum) {
        if (view != null) {
            model.getTicketList(pageNum, new DefaultModelListener<TicketListContract.ITicketListView,
                    BaseResponse<TicketListBean>>(view) {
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
                public void onSuccess(BaseResponse<TicketListBean> baseResponse) {
                    if (baseResponse != null) {
                        TicketListBean ticketList = baseResponse.getData();
                        view.getTicketListSuc(ticketList);
                    } else {
                        // On the list request, a null response is shown as the no-data state.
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

    @Override
    public void checkCoupon(String source) {
        if (view != null) {
            model.checkCoupon(source, new DefaultModelListener<TicketListContract.ITicketListView,
                    BaseResponse<CouponCheckBean>>(view) {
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
                public void onSuccess(BaseResponse<CouponCheckBean> baseResponse) {
                    // Unlike the list request, there is no else branch here, so a null response
                    // gives the view no callback and leaves its state unchanged.
                    if (baseResponse != null) {
                        CouponCheckBean ticketList = baseResponse.getData();
                        view.checkCouponResult(ticketList);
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
