/*
 * Reads one ticket's detail and submits it for use, with an older pair of calls keyed by ticket_id
 * and a newer pair keyed by coupons_id. Each method builds a small String map from its arguments,
 * calls one endpoint on the io scheduler, observes on the Android main thread, applies the
 * listener's transformer, and subscribes with a ResponseSubscriber whose second argument is false.
 * Nothing is stored between calls. The detail call and the use call for a ticket are separate
 * requests that the caller makes in order.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ticket.TicketDetailBean;
import com.lanvitor.apps.roadc.bean.ticket.TicketDetailBeanNew;
import com.lanvitor.apps.roadc.bean.ticket.TicketUseParamBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.TicketDetailContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TicketDetailModelImpl implements TicketDetailContract.ITicketDetailModel {

    @Override
    public void getTicketDetail(String ticketId, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        // The id is the only key. A null ticketId is still put, as a null value, because HashMap
        // accepts it.
        params.put("ticket_id", ticketId);
        NetWorkUtils.getInstance().requestApi().getTicketDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<TicketDetailBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<TicketDetailBean>, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getTicketDetailNew(String coupons_id, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        // Same as getTicketDetail, but uses the coupons_id key, the getTicketDetailNew endpoint
        // and the TicketDetailBeanNew reply type.
        params.put("coupons_id", coupons_id);
        NetWorkUtils.getInstance().requestApi().getTicketDetailNew(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<TicketDetailBeanNew>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<TicketDetailBeanNew>, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void useTicket(TicketUseParamBean param, DefaultModelListener listener) {
        // param must not be null, because its getters are called right away. Seven fields are
        // copied. Any getter that returns null leaves that key with a null value instead of
        // leaving it out.
        Map<String, String> params = new HashMap<>();
        params.put("ticket_id", param.getTicket_id());
        params.put("user_name", param.getUser_name());
        params.put("card_number", param.getCard_number());
        params.put("bank_name", param.getBank_name());
        params.put("phone", param.getPhone());
        params.put("invoice", param.getInvoice());
        params.put("vehicle_license", param.getVehicle_license());
        NetWorkUtils.getInstance().requestApi().useTicket(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<Object>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Object>, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void useTicketNew(TicketUseParamBean param, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        // The ticket id from the same bean is sent under "coupons_id". This call sends four
        // fields, including idcard_number, and leaves out bank, phone, invoice and licence.
        params.put("coupons_id", param.getTicket_id());
        params.put("user_name", param.getUser_name());
        params.put("card_number", param.getCard_number());
        params.put("idcard_number", param.getIdcard_number());
        NetWorkUtils.getInstance().requestApi().useTicketNew(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<Object>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Object>, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
