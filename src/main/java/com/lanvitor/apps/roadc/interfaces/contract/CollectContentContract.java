/*
 * Sets up the roles for the favorites content list and the liked list. Both model calls take a
 * parameter map and a DefaultModelListener, and the presenter mirrors them without the listener.
 * The view has a single success callback, setSuccessDataView, typed by M, for any result.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 我的收藏 | 车图和热点文章 接口协议
 */
public interface CollectContentContract {

    interface ICollectContentView<M> extends IBaseView {

        void setSuccessDataView(M model);

        void setEmptyView();

        void showNetWorkFailedStatus(String msg);
    }

    interface ICollectContentModel {

        //收藏热点文章和车图车型列表
        void getAttMyContentList2(Map<String, String> jsonObject, DefaultModelListener listener);

        //点赞车型
        void getStarMyContentList2(Map<String, String> jsonObject, DefaultModelListener listener);
    }

    interface ICollectContentPresenter {

        //收藏热点文章和车图车型列表
        void getAttMyContentList2(Map<String, String> jsonObject);

        //点赞车型
        void getStarMyContentList2(Map<String, String> jsonObject);

    }

}
