/*
 * Contract for publishing a long video article: refreshing upload authorization, publishing,
 * loading article data and listing topics. None of the presenter handlers take arguments, so the
 * view's HashMap getters are the contract's source for request parameters. Results come back
 * through typed callbacks built on the M2 and M3 type parameters.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.post.TopicBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.HashMap;
import java.util.Map;

public interface UploadLongVideoActivityContainer {

    interface IUploadLongVideoActivityModel {
        void getArticleDataWeb(Map<String,String> map, DefaultModelListener listener);
        void refreshVideoAuth(Map<String,String> map, DefaultModelListener listener);
        /**
         * Unlike the other model methods, this one requires a HashMap, which getPublishParams
         * returns directly.
         */
        void authorArticlePublish(HashMap<String,String> map,DefaultModelListener listener);
        void authorArticleArticleData(Map<String,String> map, DefaultModelListener listener);
        void showTopicList(DefaultModelListener listener);
    }

    /**
     * M2 types the authorization refresh result and M3 types the article data; topic results are
     * fixed to TopicBean instead of using a type parameter.
     */
    interface IUploadLongVideoActivityView<M2, M3> extends IBaseView {
        void refreshVideoAuthParamsSuc(M2 mBean);
        void authorArticlePublishSuc();
        void authorArticleArticleDataSuc(M3 mBean);
        void showTopicListSuccess(TopicBean mBean);
        HashMap<String, String> getPublishParams();
        HashMap<String, String> getRefreshVideoAuthParams();
        HashMap<String, String> getAuthorArticleArticleDataParams();
    }

    interface IUploadLongVideoActivityPresenter {
        void handleRefreshVideoAuth();
        void handleAuthorArticlePublish();
        void handleAuthorArticleArticleData();
        void showTopicList();
    }

}
