package com.lanvitor.apps.roadc.msg;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.lanvitor.android.rxvm2.DataCallback;
import com.lanvitor.android.sdk.sdkbase.Sdk;
import com.lanvitor.apps.destiny.msg_core.SysMsgSdk;
import com.lanvitor.apps.destiny.msg_core.data.vo.PushUserVO;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;

import io.reactivex.Observable;

/**
 * Routes of the message centre (module msgReceiver): registers the signed-in user with the system
 * message service at login, unregisters that user at logout, and refreshes the unread count that
 * the message dots read ("NOTICE_COUNT" in the "USER" prefs, announced with event 37).
 */
public class MsgRouteReceiver {

    /**
     * Kept from register: at logout the session user is cleared before unregister runs.
     */
    private static String sUserId;

    public static void register() {
        sUserId = AppSession.getInstance().getUser().getUserId();
        SysMsgSdk.getInstance().register(sUserId, Sdk.getHostInfo().getAppName(), new DataCallback<PushUserVO>(context()) {
            @Override
            public void onNext(PushUserVO data) {
            }
        });
    }

    public static Observable<?> unregister() {
        String userId = sUserId != null ? sUserId : AppSession.getInstance().getUser().getUserId();
        sUserId = null;
        return SysMsgSdk.getInstance().unregisterAsObservable(userId, Sdk.getHostInfo().getAppName());
    }

    public static void getUnreadMsgCount() {
        SysMsgSdk.getInstance().getUnreadCount(new DataCallback<Integer>(context()) {
            @Override
            public void onNext(Integer count) {
                SPUtils.getInstance("USER").put("NOTICE_COUNT", count == null ? 0 : count);
                EventBusUtils.post(new EventMessage.Builder().setCode(37).setFlag("mes_success").create());
            }
        });
    }

    private static Context context() {
        return Sdk.getHostInfo().getApplication();
    }
}
