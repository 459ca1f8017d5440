/*
 * Declares contracts for the car result page and for a paged discount price list. The result view
 * is generic in its success payload M, and it also reports follow success by list position and
 * reports compare counts. The price list has its own view and presenter pair, while
 * getNakeCarPrice sits in IChooseResultModel beside the page's other calls.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.choose.NakeCarPriceBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 选车结果页
 */
public interface ChooseResultContract {

    interface IChooseResultView<M> extends IBaseView {

        void setSuccessDataView(M model);

        /**
         * Reports success by an int position, matching the position argument of the presenter's
         * getAttPseris.
         */
        void setAttPserisSuccess(int position);

        void setEmptyView();

        void showNetWorkFailedStatus(String msg);

        /**
         * Carries the current compare count, an int isFull flag and the maximum, which arrives as
         * a string rather than an int.
         */
        void setCompareEvent(int compareNum, int isFull, String maxNum);
    }

    interface IChooseResultModel {

        //车型基本信息
        void getPserBaseInfo(Map<String, String> jsonObject, DefaultModelListener listener);

        //关注车型
        void getAttPseris(Map<String, String> jsonObject, DefaultModelListener listener);

        //添加车型车型对比
        void addCompareModels(Map<String, String> jsonObject, DefaultModelListener listener);

        //优惠裸价车型
        void getNakeCarPrice(Map<String, String> jsonObject, DefaultModelListener listener);
    }

    interface IChooseResultPresenter {

        //车型基本信息
        void getPserBaseInfo(Map<String, String> jsonObject);

        //关注车型
        void getAttPseris(String id, int position);

        //添加车型车型对比
        void addCompareModels(String id);
    }


    interface iNakeCarPriceListView extends IBaseView {

        void showList(NakeCarPriceBean model);

        void setEmptyView();
    }

    /**
     * Takes the serial, a page index and a state string directly rather than a parameter map.
     */
    interface iNakeCarPriceListPresenter {
        //优惠裸价车型
        void getData(String serial, int pageIndex, String state);
    }
}
