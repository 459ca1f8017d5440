/*
 * Contract for paging through tickets and checking a coupon code, with typed TicketListBean and
 * CouponCheckBean results passed back to the view.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.CouponCheckBean;
import com.lanvitor.apps.roadc.bean.ticket.TicketListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface TicketListContract {

    interface ITicketListModel {
        void getTicketList(int page, DefaultModelListener listener);
        void checkCoupon(String code, DefaultModelListener listener);
    }

    /**
     * Unlike the other view interfaces here, this one takes no type parameter, because both of its
     * results use fixed bean types.
     */
    interface ITicketListView extends IBaseView {
        void setEmptyView();
        void showNetWorkFailedStatus(String hideViewFlag);
        void getTicketListSuc(TicketListBean mBean);
        void checkCouponResult(CouponCheckBean mBean);
    }

    interface ITicketListPresenter {
        void getTicketList(int page);
        void checkCoupon(String code);
    }

}
