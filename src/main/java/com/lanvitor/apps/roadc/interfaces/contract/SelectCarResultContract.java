/*
 * Contract for a car search result list, in which the model takes a flat String map while the
 * presenter takes typed filters, a page number and a series name.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.select.LBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.List;
import java.util.Map;

public interface SelectCarResultContract {

    interface ISelectCarResultModel {
        void getGetSearchList(Map<String,String> params,DefaultModelListener listener);
    }

    interface ISelectCarResultView<M> extends IBaseView {
        void showNetWorkFailedStatus(String hideViewFlag);
        void setSuccessDataView(M mBean);
    }

    interface ISelectCarResultPresenter {
        /**
         * Filter beans and paging arrive here as typed values, but the model's getGetSearchList
         * accepts only a Map<String,String>, so they have to become string entries before they can
         * reach it.
         */
        void getGetSearchList(List<LBean> filterList, int page, String pseries_name);
    }

}
