/*
 * Declares one request for user shop selection content. The presenter takes a parameter map, the
 * model takes the same map plus a listener for the result, and the view gets a MySiftBean on
 * success.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.my.MySiftBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface MySiftContract {

    /**
     * @Description: MySiftModel 层
     */
    interface Model {
        void userShopSelectionContent(Map<String, String> params, DefaultModelListener defaultModelListener);
    }


    /**
     * @Description: MySiftPresenter 层
     */
    interface Presenter {
        void userShopSelectionContent(Map<String, String> params);
    }


    /**
     * @Description: MySiftView 层
     */
    interface View extends IBaseView {
        void setSuccessDataView(MySiftBean searchBean);
    }
}
