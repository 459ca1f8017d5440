/*
 * Sets up the roles for recently viewed car models through getGetHistory2. The model's version
 * takes a parameter map and a DefaultModelListener, and the presenter's takes only the map. The
 * view gets a result of type M, an empty state or a failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 最近浏览车型
 */
public interface HistoryCarContract {

    interface IHistoryCarView<M> extends IBaseView {

        void setSuccessDataView(M model);

        void setEmptyView();

        //网络失败
        void showNetWorkFailedStatus(String msg);
    }

    interface IHistoryCarModel {

        //获取历史浏览
        void getGetHistory2(Map<String, String> jsonObject, DefaultModelListener listener);

    }

    interface IHistoryCarPresenter {

        //加载数据
        void getGetHistory2(Map<String, String> jsonObject);

    }
}
