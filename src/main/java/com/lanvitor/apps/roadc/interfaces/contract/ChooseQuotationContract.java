/*
 * Groups the view, model and presenter roles for the quotation screen. Model methods take a string
 * parameter map and a DefaultModelListener that receives the reply. Presenter methods take the
 * request inputs without a listener. The view receives typed beans, an empty state or a failure
 * message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.choose.AllCarTypeBean;
import com.lanvitor.apps.roadc.bean.choose.ChooseQuotationBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 选择车型_选择报价(专用)
 */
public interface ChooseQuotationContract {

    interface IChooseQuotationView<M> extends IBaseView {

        void setSuccessDataView(ChooseQuotationBean model);

        /**
         * A second success path, typed to AllCarTypeBean rather than the ChooseQuotationBean of
         * setSuccessDataView.
         */
        void setAllCarTypeSuccessDataView(AllCarTypeBean model);

        void setEmptyView();

        void showNetWorkFailedStatus(String msg);

    }

    interface IChooseQuotationModel {
        //选择车型 | 价格信息
        void getGetPrices(Map<String, String> jsonObject, DefaultModelListener listener);

        //车型搜索车型信息
        void getcarModelList(Map<String, String> jsonObject, DefaultModelListener listener);
    }

    /**
     * Its getcarModelList takes a single id string, whereas the model's version takes a parameter
     * map and a listener.
     */
    interface IChooseQuotationPresenter {
        //选择车型 | 价格信息
        void getGetPrices(Map<String, String> jsonObject);

        //同级车型搜索车型信息
        void getcarModelList(String id);

    }
}
