/*
 * Declares two parallel requests, one for push messages and one for push notifications. Each
 * passes a parameter map through the presenter and the model. The view gets one success callback
 * per request, typed by its own M1 and M2, and the two requests share the empty and failure
 * callbacks.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface MyPushMessageContract {

    /**
     * @Description: MyPushMessageModel 层
     */
    interface IMyPushMessageModel {
        /**
         * The model takes the listener last, and results come back through it rather than as
         * return values.
         */
        void getMyPushMessage(Map<String, String> params, DefaultModelListener defaultModelListener);
        void getMyPushNotify(Map<String, String> params, DefaultModelListener defaultModelListener);
    }


    /**
     * @Description: MyPushMessagePresenter 层
     */
    interface IMyPushMessagePresenter {
        void getMyPushMessage(Map<String, String> params);
        void getMyPushNotify(Map<String, String> params);
    }


    /**
     * @Description: MyPushMessageView 层
     */
    interface IMyPushMessageView<M1,M2> extends IBaseView {
        void setSuccessDataView(M1 myPushMessageBean);
        void setSuccessDataView2(M2 myPushMessageMsgBean);
        void setEmptyView();
        void showNetWorkFailedStatus(String message);
    }
}
