package com.lanvitor.apps.destiny.msg_core.vm;

import com.lanvitor.android.rxvm2.BaseRxViewModel;
import com.lanvitor.android.rxvm2.DataCallback;
import com.lanvitor.android.rxvm2.RxStreamHelper;
import com.lanvitor.android.rxvm2.RxSubscriber;
import com.lanvitor.android.sdk.sdkbase.Sdk;
import com.lanvitor.apps.destiny.msg_core.SysMsgSdk;
import com.lanvitor.apps.destiny.msg_core.api.ApiClient;
import com.lanvitor.apps.destiny.msg_core.data.dto.MsgWrapperDTO;
import com.lanvitor.apps.destiny.msg_core.data.dto.PushUserDTO;
import com.lanvitor.apps.destiny.msg_core.data.dto.TypeWrapperDTO;
import com.lanvitor.apps.destiny.msg_core.data.vo.MsgVO;
import com.lanvitor.apps.destiny.msg_core.data.vo.PushUserVO;
import com.lanvitor.apps.destiny.msg_core.data.vo.TypeVO;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * System messages of the signed-in user (the server takes the user from the token when userId is
 * null): categories, message lists, read marks and the push registration.
 */
public class MsgVM extends BaseRxViewModel {

    private static final String PLATFORM = "android";

    /**
     * Registers this device's push id for the user.
     */
    public Disposable register(String userId, String appName, DataCallback<PushUserVO> callback) {
        SysMsgSdk.MsgSDKListener listener = SysMsgSdk.getMsgSDKListener();
        String regId = listener == null ? null : listener.regId();
        Sdk.HostInfo hostInfo = Sdk.getHostInfo();
        return rxAdd(ApiClient.getInstance().getRegInfoService()
                .postRegInfo(userId, regId, appName, appName, hostInfo.getVersionName(), env(), PLATFORM)
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.<PushUserDTO>handleResponse())
                .map(PushUserDTO::transform)
                .subscribeWith(new RxSubscriber<>(callback)));
    }

    /**
     * The top-level categories, each with its unread count and latest message.
     */
    public Disposable getMsgType(DataCallback<List<TypeVO>> callback) {
        return rxAdd(ApiClient.getInstance().getSysMsgService()
                .typeList(null, appName(), null, null, true, false)
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.<TypeWrapperDTO>handleResponse())
                .map(dto -> dto.transform().typeList)
                .subscribeWith(new RxSubscriber<>(callback)));
    }

    /**
     * The sub-categories of one category, for filtering its list.
     */
    public Disposable getTargetMsgType(String parentCode, DataCallback<List<TypeVO>> callback) {
        return rxAdd(ApiClient.getInstance().getSysMsgService()
                .typeList(null, appName(), parentCode, null, false, true)
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.<TypeWrapperDTO>handleResponse())
                .map(dto -> dto.transform().typeList)
                .subscribeWith(new RxSubscriber<>(callback)));
    }

    /**
     * The unread messages of all categories.
     */
    public Disposable getUnreadNum(DataCallback<Integer> callback) {
        return rxAdd(ApiClient.getInstance().getSysMsgService()
                .typeList(null, appName(), null, null, true, false)
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.<TypeWrapperDTO>handleResponse())
                .map(dto -> dto.transform().totalCount)
                .subscribeWith(new RxSubscriber<>(callback)));
    }

    /**
     * One page of a category, newest first; lastId is the last message of the page before, null
     * for the first page.
     */
    public Disposable getMsgList(String type, Long lastId, int size, boolean isMarkRead,
                                 DataCallback<List<MsgVO>> callback) {
        return rxAdd(ApiClient.getInstance().getSysMsgService()
                .msgList(null, appName(), type, lastId, size, isMarkRead)
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.<MsgWrapperDTO>handleResponse())
                .map(MsgWrapperDTO::transform)
                .subscribeWith(new RxSubscriber<>(callback)));
    }

    /**
     * Marks one message (messageId) as read or clicked, or a whole category (typeMarkedAsRead)
     * as read. The server answers with no data, so the callback gets onComplete only.
     */
    public Disposable markMessage(Long messageId, String typeMarkedAsRead, Boolean isRead, Boolean isClick,
                                  DataCallback<Object> callback) {
        return rxAdd(ApiClient.getInstance().getSysMsgService()
                .markMessage(null, messageId, appName(), typeMarkedAsRead, isRead, isClick)
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.<Void>handleResponse())
                .<Object>map(data -> data)
                .subscribeWith(new RxSubscriber<>(callback)));
    }

    static String appName() {
        return Sdk.getHostInfo().getAppName();
    }

    static String env() {
        return Sdk.getHostInfo().getBuildType() == null ? null : Sdk.getHostInfo().getBuildType().name().toLowerCase();
    }
}
