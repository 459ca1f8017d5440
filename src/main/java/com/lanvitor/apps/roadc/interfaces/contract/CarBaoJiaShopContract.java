/*
 * Declares the roles for loading stores from a parameter map. The model adds a
 * DefaultModelListener, and the view's success callback takes a concrete ChooseShopBean instead of
 * M, with separate empty and failure callbacks.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.choose.ChooseShopBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 车辆详情主页Contract
 */

public interface CarBaoJiaShopContract {
    interface ICarBaoJiaShopPresenter {
        void getGetStores(Map<String, String> params);
    }

    interface ICarBaoJiaShopModel {
        void getGetStores(Map<String, String> params, DefaultModelListener modelListener);
    }

    interface ICarBaoJiaShopView<M> extends IBaseView {
        void setSuccessDataView(ChooseShopBean data);

        void setEmptyView();

        void showNetWorkFailedStatus(String uniqueTag);
    }
}
