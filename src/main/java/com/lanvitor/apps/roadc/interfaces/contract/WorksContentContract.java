/*
 * Contract for an author's content list, covering drafts, published articles and deletion, with
 * request maps passed from presenter to model and a WorksContentBean returned to the view.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.article.WorksContentBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface WorksContentContract {

    interface IWorksContentModel {
        void getArticleDraftList(Map<String, String> map, DefaultModelListener listener);
        void getAuthorArticleList(Map<String, String> map, DefaultModelListener listener);
        void authorArticleDel(Map<String,String> map,DefaultModelListener listener);
    }

    interface IWorksContentView<M> extends IBaseView {
        void setEmptyView();
        void showNetWorkFailedStatus(String hideViewFlag);
        void setSuccessDataView(WorksContentBean mBean);
        void authorArticleDelSuccess(int position);
    }

    interface IWorksContentPresenter {
        void getArticleDraftList(Map<String, String> map);
        void getAuthorArticleList(Map<String, String> map);
        /**
         * The list position is not part of the model call, because the model's authorArticleDel
         * receives only the map; authorArticleDelSuccess hands a position back so the view can
         * remove the matching row.
         */
        void authorArticleDel(int position,Map<String,String> map);
    }

}
