/*
 * Sets up the roles for one history request, getGetHistory1. The model's version takes a parameter
 * map and a DefaultModelListener, and the presenter's takes only the map. The view shows a
 * HistoryContentBean, an empty state or a failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.history.HistoryContentBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 我的浏览记录 接口协议
 */
public interface HistoryContentContract {

    interface IHistoryContentView<M> extends IBaseView {

        void setSuccessDataView(HistoryContentBean model);

        void setEmptyView();

        void showNetWorkFailedStatus(String msg);
    }

    interface IHistoryContentModel {

        //最近浏览的车型列表
        void getGetHistory1(Map<String, String> jsonObject, DefaultModelListener listener);

    }

    interface IHistoryContentPresenter {

        //最近浏览的车型列表
        void getGetHistory1(Map<String, String> jsonObject);

    }
}
