/*
 * Sets up the roles for the followed seller list, the author list and follow toggling. Model calls
 * take a parameter map and a DefaultModelListener, and presenter calls mirror them without the
 * listener. The view takes FollowSellerBean, IndexBigVBean and FocusBean in separate callbacks,
 * plus a list position when a follow succeeds.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.follow.FollowSellerBean;
import com.lanvitor.apps.roadc.bean.index.IndexBigVBean;
import com.lanvitor.apps.roadc.bean.my.FocusBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface FollowSellerContract {

    interface IFollowSellerView<M> extends IBaseView {

        void setSuccessDataView(FollowSellerBean model);

        void setEmptyView();

        void attentionAttSellerComplete(FocusBean model);

        void setAuthorSuccessDataView(IndexBigVBean model);

        void setAttSellerSuccess(int position);

        void showNetWorkFailedStatus(String msg);

    }

    interface IFollowSellerModel {

        //获取关注车商列表
        void getAttSellerList(Map<String, String> jsonObject, DefaultModelListener listener);

        //获取观点达人列表
        void getAttAuthorList(Map<String, String> jsonObject, DefaultModelListener listener);

        //关注或取消关注
        void attentionAttSeller(Map<String, String> jsonObject, DefaultModelListener listener);

        //关注或取消关注
        void attentionAttSellerNew(Map<String, String> jsonObject, DefaultModelListener listener);

    }

    /**
     * Its attentionAttSeller takes an int type beside the map, which the model's version lacks,
     * while attentionAttSellerNew takes only the map.
     */
    interface IFollowSellerPresenter {

        //获取关注车商列表
        void getAttSellerList(Map<String, String> jsonObject);

        //获取观点达人列表
        void getAttAuthorList(Map<String, String> jsonObject);

        //关注或取消关注
        void attentionAttSeller(Map<String, String> jsonObject, int type);

        //关注或取消关注
        void attentionAttSellerNew(Map<String, String> jsonObject);

    }
}
