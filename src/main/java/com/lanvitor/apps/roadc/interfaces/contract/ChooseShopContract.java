/*
 * Sets up the view, model and presenter roles around a single getGetStores request. The model's
 * version takes a parameter map and a DefaultModelListener, and the presenter's takes only the
 * map. The view shows a ChooseShopBean, an empty state or a failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.choose.ChooseShopBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 选购顾问列表
 */
public interface ChooseShopContract {

    interface IChooseShopView<M> extends IBaseView {

        void setSuccessDataView(ChooseShopBean model);

        void setEmptyView();

        void showNetWorkFailedStatus(String msg);

    }

    interface IChooseShopModel {

        void getGetStores(Map<String, String> jsonObject, DefaultModelListener listener);
    }

    interface IChooseShopPresenter {

        void getGetStores(Map<String, String> jsonObject);

    }
}
