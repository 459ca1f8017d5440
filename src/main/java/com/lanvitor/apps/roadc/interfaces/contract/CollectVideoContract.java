/*
 * Sets up the roles for three short video lists: watch history, favorites and likes. Each model
 * call takes a parameter map plus a DefaultModelListener, and the presenter mirrors them without
 * the listener. The view offers an empty state and a failure message alongside two success paths.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.history.HistoryVideoBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 我的收藏 | 短视频 接口协议
 */
public interface CollectVideoContract {

    interface ICollectVideoView<M> extends IBaseView {

        void setSuccessDataView(M model);

        /**
         * A success path typed to HistoryVideoBean, separate from the generic setSuccessDataView,
         * which is typed by M.
         */
        void setHistorySuccessDataView(HistoryVideoBean model);

        void setEmptyView();

        void showNetWorkFailedStatus(String msg);
    }


    interface ICollectVideoModel {

        //观看历史小视频列表
        void getGetHistory3(Map<String, String> jsonObject, DefaultModelListener listener);

        //收藏小视频列表
        void getAttMyContentList1(Map<String, String> jsonObject, DefaultModelListener listener);

        //点赞小视频列表
        void getStarMyContentList1(Map<String, String> jsonObject, DefaultModelListener listener);
    }

    interface ICollectVideoPresenter {

        //观看历史小视频列表
        void getGetHistory3(Map<String, String> jsonObject);

        //收藏小视频列表
        void getAttMyContentList1(Map<String, String> jsonObject);

        //点赞小视频列表
        void getStarMyContentList1(Map<String, String> jsonObject);

    }
}
