/*
 * Contract for a detail screen that makes two requests, one for prices and one for base series
 * info, each sent as a string-keyed parameter map. Price results reach the view as a
 * ChooseQuotationBean and base info as a ChooseResultBean.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.choose.ChooseQuotationBean;
import com.lanvitor.apps.roadc.bean.choose.ChooseResultBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface ImportDetailContract {

    interface IImportDetailModel {

        void getGetPrices(Map<String, String> param, DefaultModelListener listener);

        void getPserBaseInfo(Map<String, String> param, DefaultModelListener listener);

    }

    interface IImportDetailView<M> extends IBaseView {

        void setSuccessDataView(ChooseQuotationBean data);

        /**
         * Besides success and network failure, the view has a third, empty outcome that carries no
         * data.
         */
        void setEmptyView();

        void setSuccessInfoData(ChooseResultBean data);

        void showNetWorkFailedStatus(String msg);

    }


    interface IImportDetailPresenter {

        void getGetPrices(Map<String, String> param);

        void getPserBaseInfo(Map<String, String> param);

    }

}
