/*
 * Declares the roles for loading prices from a parameter map. The model adds a
 * DefaultModelListener, and the view's success callback takes a concrete ChooseQuotationBean
 * instead of the type parameter M, with separate empty and failure callbacks.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.choose.ChooseQuotationBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 车辆详情主页Contract
 */

public interface CarBaoJiaQuotationContract {
    interface ICarBaojiaQuotationPresenter {
        void getGetPrices(Map<String, String> params);
    }

    interface ICarBaojiaQuotationModel {
        void getGetPrices(Map<String, String> params, DefaultModelListener modelListener);
    }

    interface ICarBaojiaQuotationView<M> extends IBaseView {
        void setSuccessDataView(ChooseQuotationBean data);

        void setEmptyView();

        void showNetWorkFailedStatus(String uniqueTag);
    }
}
