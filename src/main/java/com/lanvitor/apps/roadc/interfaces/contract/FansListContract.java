/*
 * Sets up the roles for the fans list and for follow toggling. The view takes the list as an
 * IndexBigVBean and a follow or unfollow result as a FocusBean, or it shows an empty state or a
 * failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.index.IndexBigVBean;
import com.lanvitor.apps.roadc.bean.my.FocusBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface FansListContract {

    interface IFansListView<M> extends IBaseView {

        void setSuccessDataView(IndexBigVBean model);

        void setEmptyView();

        void attentionAttSellerComplete(FocusBean model);

        void showNetWorkFailedStatus(String msg);

    }


    interface IFansListModel {

        //上报观点达人列表信息
        void getFansList(Map<String, String> jsonObject, DefaultModelListener listener);

    }

    /**
     * Both calls take a parameter map, and getFansList matches the model's method of the same
     * name.
     */
    interface IFansListPresenter {

        //上报观点达人列表信息
        void getFansList(Map<String, String> jsonObject);

        //关注或取消关注
        void attentionAttSellerNew(Map<String, String> jsonObject);

    }
}
