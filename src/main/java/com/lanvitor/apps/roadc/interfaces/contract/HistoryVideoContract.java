/*
 * Sets up the roles for the recently viewed short video list through getGetHistory1. The model
 * adds a DefaultModelListener to the parameter map, and the presenter takes only the map. The view
 * shows a HistoryContentBean, an empty state or a failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.history.HistoryContentBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface HistoryVideoContract {

    interface IHistoryVideoView<M> extends IBaseView {

        void setSuccessDataView(HistoryContentBean model);

        void setEmptyView();

        void showNetWorkFailedStatus(String msg);
    }

    interface IHistoryVideoModel {

        //最近浏览短视频列表
        void getGetHistory1(Map<String, String> jsonObject, DefaultModelListener listener);

    }

    interface IHistoryVideoPresenter {

        //最近浏览短视频列表
        void getGetHistory1(Map<String, String> jsonObject);

    }
}
