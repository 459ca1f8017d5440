/*
 * Sets up the roles for one list request, getAttPserisList. The model's version takes a parameter
 * map and a DefaultModelListener, and the presenter's takes only the map. The view shows a
 * FollowPserisBean, an empty state or a failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.follow.FollowPserisBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 关注的车型
 */
public interface FollowPserisContract {

    interface IFollowPserisView<M> extends IBaseView {

        void setSuccessDataView(FollowPserisBean model);

        void setEmptyView();

        void showNetWorkFailedStatus(String msg);

    }

    interface IFollowPserisModel {

        //拥有车型
        void getAttPserisList(Map<String, String> jsonObject, DefaultModelListener listener);

    }

    interface IFollowPserisPresenter {

        //拥有车型
        void getAttPserisList(Map<String, String> jsonObject);

    }
}
