package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * Contract for loading comment replies. The presenter and the model both take the same
 * string-keyed parameter map, and the model also takes a listener. The view gets the typed M data
 * or a failure message.
 */
public interface MessageCommentContract {


    interface IMessageCommentModel {

        void myCommentsReplies(Map<String, String> params, DefaultModelListener listener);

    }

    interface IMessageCommentView<M> extends IBaseView {

        void setSuccessDataView(M data);

        void showNetWorkFailedStatus(String msg);
    }


    interface IMessageCommentPresenter {

        void myCommentsReplies(Map<String, String> params);

    }

}
