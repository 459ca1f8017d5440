/*
 * Contract for listing and deleting shield entries: the model sends both requests as String maps,
 * and the view receives the typed list, an empty state, a failure state or a deletion notice.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.UserShieldBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface ShieldSetContract {

    interface IShieldSetModel {
        void userShieldList(Map<String, String> map, DefaultModelListener listener);
        void userShieldDel(Map<String,String> map,DefaultModelListener listener);
    }

    interface IShieldSetView<M> extends IBaseView {
        void setEmptyView();
        void showNetWorkFailedStatus(String hideViewFlag);
        void setSuccessDataView(UserShieldBean mBean);
        void userShieldDelSuccess();
    }

    interface IShieldSetPresenter {
        void userShieldList(Map<String, String> map);
        /**
         * The entries to delete arrive as one String, but the model's userShieldDel takes a map,
         * so this String has to be placed into one before the call.
         */
        void userShieldDel(String list);
    }

}
