/*
 * Sets up the roles for loading filter options for a car node and for counting matches of chosen
 * filters. The presenter's getDataNet and the model's getSearchItem both take carNodeId. The count
 * call passes a parameter map, and the view takes a SearchNumBean or a result of type M.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.select.SearchNumBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface HelpSelectCarContract {

    interface IHelpSelectCarView<M> extends IBaseView {

        void setSearchNumSuccess(SearchNumBean model);

        void setSuccessDataView(M model);

        void showNetWorkFailedStatus(String msg);

    }

    interface IHelpSelectCarModel {

        //获取筛选条件项
        void getSearchItem(String carNodeId, DefaultModelListener listener);

        //获取筛选条件的找车数
        void getSearchNum(Map<String, String> jsonObject, DefaultModelListener listener);
    }

    interface IHelpSelectCarPresenter {

        //获取筛选条件项
        void getDataNet(String carNodeId);

        //获取筛选条件的找车数
        void getSearchNum(Map<String, String> jsonObject);
    }

}
