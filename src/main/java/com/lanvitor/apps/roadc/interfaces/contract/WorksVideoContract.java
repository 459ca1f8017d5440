/*
 * Contract for an author's video works list that matches the works content contract method for
 * method: drafts, published items and deletion by map, with results delivered in a
 * WorksContentBean.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.article.WorksContentBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface WorksVideoContract {

    interface IWorksVideoModel {
        void getArticleDraftList(Map<String, String> map, DefaultModelListener listener);
        void getAuthorArticleList(Map<String, String> map, DefaultModelListener listener);
        void authorArticleDel(Map<String,String> map,DefaultModelListener listener);
    }

    interface IWorksVideoView<M> extends IBaseView {
        void setEmptyView();
        void showNetWorkFailedStatus(String hideViewFlag);
        void setSuccessDataView(WorksContentBean mBean);
        void authorArticleDelSuccess(int position);
    }

    interface IWorksVideoPresenter {
        void getArticleDraftList(Map<String, String> map);
        void getAuthorArticleList(Map<String, String> map);
        /**
         * The position stays on the presenter side and returns through authorArticleDelSuccess,
         * while the model's authorArticleDel receives only the map.
         */
        void authorArticleDel(int position,Map<String, String> map);
    }

}
