/*
 * Declares a news list request by parameter map, and the model adds a listener for the result. The
 * view has three outcomes: a result of type M, an empty state, or an error state that carries no
 * message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface SearchChooseMessageContract {

    /**
     * @Description: ChooseMessageModel 层
     */
    interface IChooseMessageModel {
        void getPserNewsList(Map<String,String> params, DefaultModelListener defaultModelListener);
    }


    /**
     * @Description: ChooseMessagePresenter 层
     */
    interface IChooseMessagePresenter {

        void getPserNewsList(Map<String,String> params);
    }


    /**
     * @Description: ChooseMessageView 层
     */
    interface IChooseMessageView<M> extends IBaseView {
        void setSuccessDataView(M chooseMessageBean);
        void setEmptyView();
        void setErrorView();
    }
}
