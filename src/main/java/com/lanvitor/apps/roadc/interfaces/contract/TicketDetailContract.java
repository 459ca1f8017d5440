/*
 * Contract for showing a ticket and marking it used: the presenter takes a ticket id or a
 * TicketUseParamBean, and the view receives the detail, empty and failure states, or a use notice.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.ticket.TicketUseParamBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface TicketDetailContract {

    interface ITicketDetailModel {
        void getTicketDetail(String ticketId, DefaultModelListener listener);
        /**
         * Each model request comes as a plain variant and a New-suffixed variant with identical
         * parameters. The presenter exposes one method per action, so each implementation decides
         * which variant it calls.
         */
        void getTicketDetailNew(String ticketId, DefaultModelListener listener);
        void useTicket(TicketUseParamBean param,DefaultModelListener listener);
        void useTicketNew(TicketUseParamBean param,DefaultModelListener listener);
    }

    interface ITicketDetailView<M> extends IBaseView {
        void setEmptyView();
        void showNetWorkFailedStatus(String hideViewFlag);
        void getTicketDetailSuc(M mBean);
        void useTicketSuc();
    }

    interface ITicketDetailPresenter {
        void getTicketDetail(String ticketId);
        void useTicket(TicketUseParamBean param);
    }

}
