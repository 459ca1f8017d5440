/*
 * Requests the user's status from the backend on an IO thread and handles the reply on the main
 * thread, where the unread interaction count is stored and event 37 is posted. A failed request,
 * or a reply that is not OK or carries no data, stores nothing and posts no event. One shared
 * instance serves all callers.
 */
package com.lanvitor.apps.roadc.utils;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.GetStatusBean;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.common.ResponseStatus;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the unread interactions, keeps them as REACT_COUNT in the "USER" preferences (NOTICE_COUNT
 * is the message centre's, see MsgRouteReceiver) and posts event 37, on which the red dots update.
 */
public class MessageHintHelper {
    private static final MessageHintHelper INSTANCE = new MessageHintHelper();

    public static MessageHintHelper getInstance() {
        return INSTANCE;
    }

    public void getMessageCount(Context context) {
        // observeOn the main thread means onNext, and so the EventBus post, runs on the main
        // thread; subscribers of event 37 are reached from there.
        NetWorkUtils.getInstance()
                .requestApi()
                .getStatus(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<GetStatusBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dots keep their last state.
                    }

                    @Override
                    public void onNext(BaseResponse<GetStatusBean> response) {
                        // All three checks must pass before anything is stored; otherwise
                        // REACT_COUNT keeps its old value and no event goes out.
                        if (response == null || response.getStatus() != ResponseStatus.OK.getValue()
                                || response.getData() == null) {
                            return;
                        }
                        GetStatusBean status = response.getData();
                        // The count is stored before the event is posted, so a subscriber that
                        // reads REACT_COUNT on event 37 sees the new value.
                        SPUtils.getInstance("USER").put("REACT_COUNT", status.getReact_count());
                        EventBusUtils.post(new EventMessage.Builder().setCode(37).setFlag("mes_success").create());
                    }
                });
    }
}
