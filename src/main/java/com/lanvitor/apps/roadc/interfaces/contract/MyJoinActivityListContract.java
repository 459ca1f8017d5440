/*
 * Groups the three roles of a paged list screen: a presenter asked for a page number, a model that
 * reports through a listener, and a view that receives the list bean.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.my.MyJoinActivityListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface MyJoinActivityListContract {

    interface IMyJoinActivityListPresenter{
        void getListData(int page);
    }

    interface IMyJoinActivityListModel{
        void getData(DefaultModelListener listener, Map<String, String> params);
    }

    interface IMyJoinActivityListView extends IBaseView {
        void showList(MyJoinActivityListBean bean);
    }

}
