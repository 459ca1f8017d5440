/*
 * Declares the roles for loading car price info from a parameter map. The view gets a bean of type
 * M on success and a tag string on failure, and declares no empty-state callback.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 车辆价格Contract
 */

public interface CarPriceDetailContract {
    interface ICarPriceDetailPresenter {
        void getCarPriceInfo(Map<String, String> params);
    }

    interface ICarPriceDetailModel {
        void getCarPriceInfo(Map<String, String> params, DefaultModelListener modelListener);
    }

    interface ICarPriceDetailView<M> extends IBaseView {
        void setSuccessDataView(M bean);


        void showNetWorkFailedStatus(String uniqueTag);

    }
}
