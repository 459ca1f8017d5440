/*
 * Sets up the roles for the followed car model list. The model's getAttModelList takes a parameter
 * map and a DefaultModelListener, and the presenter's takes only the map. The view shows a
 * FollowModelBean, an empty state or a failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.follow.FollowModelBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 关注的车型 | 关注的车商 的协议
 */
public interface FollowModelContract {

    interface IFollowModelView<M> extends IBaseView {

        void setSuccessDataView(FollowModelBean model);

        void setEmptyView();

        void showNetWorkFailedStatus(String msg);

    }

    interface IFollowModelModel {

        //获取关注车型列表
        void getAttModelList(Map<String, String> jsonObject, DefaultModelListener listener);

    }

    interface IFollowModelPresenter {

        //获取关注车型列表
        void getAttModelList(Map<String, String> jsonObject);

    }
}
