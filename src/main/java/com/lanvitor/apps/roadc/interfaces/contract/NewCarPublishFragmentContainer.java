/*
 * Declares a paged request filtered by month and day. The presenter method takes no arguments. The
 * view's getMonth, getDay and getPage are the contract's only source for the three values that the
 * model's priceReduceNewPublis needs before its listener.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface NewCarPublishFragmentContainer {

    /**
     * @Description: NewCarPublishFragmentModel 层
     */
    interface INewCarPublishFragmentModel {
        void priceReduceNewPublis(String month,String day,int page,DefaultModelListener listener);
    }


    /**
     * @Description: NewCarPublishFragmentPresenter 层
     */
    interface INewCarPublishFragmentPresenter {
        void handlePriceReduceNewPublis();
    }


    /**
     * @Description: NewCarPublishFragmentView 层
     */
    interface INewCarPublishFragmentView<M2> extends IBaseView {
        void priceReduceNewPublisSuc(M2 newCarPublishBean);
        int getPage();
        void showNetWorkFailedStatus(String message);
        String getDay();
        String getMonth();
    }
}
