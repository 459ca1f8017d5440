/*
 * Sets up the roles for one list request, getAttShopList. The model's version takes a parameter
 * map and a DefaultModelListener, and the presenter's takes only the map. The view shows a
 * FollowShopBean, an empty state or a failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.follow.FollowShopBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface FollowShopContract {

    interface IFollowShopView<M> extends IBaseView {

        void setSuccessDataView(FollowShopBean model);

        void setEmptyView();

        void showNetWorkFailedStatus(String msg);

    }

    interface IFollowShopModel {

        void getAttShopList(Map<String, String> jsonObject, DefaultModelListener listener);

    }

    interface IFollowShopPresenter {

        void getAttShopList(Map<String, String> jsonObject);

    }
}
