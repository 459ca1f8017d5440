/*
 * Sets up the roles for the area list, city search and address reporting. Model methods report
 * through a DefaultModelListener, and presenter methods mirror them without one. The view has
 * three type parameters: M for the list, M2 for search results, and M3, which both address
 * callbacks share.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * country_经销商列表
 */
public interface CityAreaContract {

    interface IAreaView<M, M2, M3> extends IBaseView {

        void setSuccessDataView(M model);

        void setSearchSuccessDataView(M2 model);

        void setSearchErrorDataView();

        void setPostAddressDataView1(M3 model);

        void setPostAddressDataView2(M3 model);

        /**
         * Only the second address callback has a failure counterpart, and it takes a message.
         */
        void setPostAddressDataView2Failure(String msg);

        void showNetWorkFailedStatus(String msg);

    }

    interface IAreaModel {

        //经销商列表,也叫车城列表
        void getModelBaseInfo(Map<String, String> jsonObject, DefaultModelListener listener);

        //搜索城市
        void searchNetCity(Map<String, String> jsonObject, DefaultModelListener listener);

        //定位:上报定位类目信息
        void postAddress(String id, DefaultModelListener listener);

        //确定：上报车城类目信息
        void postAddress(String id, String areaAddress, String areaCid, DefaultModelListener listener);
    }

    /**
     * Its two postAddress overloads differ by arity: one takes just an id, and the other adds the
     * area address and area id.
     */
    interface IAreaPresenter {
        //经销商列表信息
        void getModelBaseInfo(Map<String, String> jsonObject);

        //搜索网络城市
        void searchNetCity(Map<String, String> jsonObject);

        //上报定位类目信息
        void postAddress(String id);

        //上报车城类目信息
        void postAddress(String id, String areaAddress, String areaCid);

    }
}
