/*
 * Declares the presenter, model and view roles for area lookups and address posting. Each
 * presenter method has a model counterpart that adds a DefaultModelListener, and the view is
 * generic over three result bean types.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface AreaContract {
    interface IAreaPresenter {
        void getModelBaseInfo(Map<String, String> params);

        void getTwoData(Map<String, String> params);

        /**
         * The second overload takes a city as well as the shop and province.
         */
        void postAddress(String shop, String province);
        void postAddress(String shop, String province,String city);
    }

    interface IAreaModel {
        void getModelBaseInfo(Map<String, String> params, DefaultModelListener modelListener);
        void getTwoData(Map<String,String> params,DefaultModelListener modelListener);
        void postAddress(String addressUrl,String params, DefaultModelListener modelListener);
        void postAddress(String addressUrl,String params,String type, DefaultModelListener modelListener);
    }

    /**
     * M types the base-info result, M2 the second data set, and M3 both address-post results.
     */
    interface IAreaView<M,M2,M3> extends IBaseView {
        void setSuccessDataView(M bean);

        void setTwoSuccessDataView(M2 bean);

        void setPostAddressDataView1(M3 bean);
        void setPostAddressDataView2(M3 bean);
        void showNetWorkFailedStatus(String uniqueTag);

    }
}
