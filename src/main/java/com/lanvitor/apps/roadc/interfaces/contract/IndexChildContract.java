/*
 * Contract for the child tabs of the index feed. It covers channel, hot column, same-city,
 * followed, big-V, topic, collection, like, draft and short-video lists, plus like, focus and
 * delete actions. Model calls take a DefaultModelListener; the presenter versions drop it, and
 * some of them reorder or retype their arguments. The view gets list data as either
 * IndexIndexNewBean or IndexBigVBean, and focus and delete results through separate callbacks.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.index.IndexBigVBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.bean.my.FocusBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface IndexChildContract {

    interface IIndexChildModel {

        void getIndexChildData(String channel, int page, DefaultModelListener listener);

        void getIndexChildHotColumnData(String type, int page, DefaultModelListener listener);

        /**
         * params is a raw Map, so the compiler does not check its key or value types.
         */
        void getIndexChildSameCityData(Map params, DefaultModelListener listener);

        void getIndexChildFollowData(int page, DefaultModelListener listener);

        void getIndexChildBigVData(int page, DefaultModelListener listener);

        void getMainPageData(String token, String sellmanId, int position, int is_att, DefaultModelListener listener);

        void PserNewsList(String pserId, int page, DefaultModelListener listener);

        void indexListLike(String token, String article_id, DefaultModelListener listener);

        void getMyCollectionList(int page, String token, DefaultModelListener listener);

        void getMyLikeList(int page, String token, DefaultModelListener listener);

        void myDraftList(int page, String token, String article_id, DefaultModelListener listener);

        void addFocus(String smid, int isAtt, DefaultModelListener listener);

        /**
         * The model takes page first and pids second, while the presenter's yiluNewsV5 takes pids
         * first.
         */
        void yiluNewsV5(int page, String pids, DefaultModelListener listener);

        void activityArea(int tab_type, DefaultModelListener listener);

        void bigVList(int type, DefaultModelListener listener);
    }

    interface IIndexChildView<M> extends IBaseView {

        /**
         * setSuccessDataView is overloaded, so the static type of the argument decides which
         * version runs.
         */
        void setSuccessDataView(IndexIndexNewBean data);

        void setSuccessDataView(IndexBigVBean data);

        void setEmptyView();

        /**
         * This failure callback carries no message, so the view cannot show the reason.
         */
        void showNetWorkFailedStatus();

        void focusFinish(FocusBean data);

        void delFinish();
    }


    interface IIndexChildPresenter {

        void getIndexChildData(String channel, int page);

        /**
         * The presenter names its first parameter channel, while the matching model method calls
         * it type.
         */
        void getIndexChildHotColumnData(String channel, int page);

        void getIndexChildSameCityData(Map param);

        void getIndexChildFollowData(int page);

        void getIndexChildBigVData(int page);

        void getMainPageData(String token, String sellmanId, int position, int is_att);

        void PserNewsList(String pserId, int page);

        /**
         * IIndexChildModel has no method that matches topicDetail.
         */
        void topicDetail(int topicId, int page);

        void indexListLike(String token, String article_id);

        void getMyCollectionList(int page, String token);

        void getMyLikeList(int page, String token);

        void delOther(String token, String article_id);

        void myDraftList(int page, String token, String article_id);

        /**
         * Here isAtt is a String, but the model's addFocus takes an int, so a presenter that
         * forwards the call has to convert it.
         */
        void addFocus(String smid, String isAtt);

        void yiluNewsV5(String pids, int page);

        void activityArea(int tab_type);

        void bigVList(int type);

        //删除短视频资讯
        void delShortVideo(String token, String article_id);
    }
}
