/*
 * Declares a read-only article load by parameter map. The presenter mirrors the model without the
 * listener. The view gets an ArticleContentBean on success or a failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.article.ArticleContentBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface PreviewArticleContract {

    /**
     * @Description: PreviewArticleModel 层
     */
    interface IPreviewArticleModel {
        void getArticleData(Map<String,String> params, DefaultModelListener listener);
    }


    /**
     * @Description: PreviewArticlePresenter 层
     */
    interface IPreviewArticlePresenter {
        void getArticleData(Map<String,String> params);
    }


    /**
     * @Description: PreviewArticleView 层
     */
    interface IPreviewArticleView<M> extends IBaseView {
        void getArticleDataSuccess(ArticleContentBean articleContentBean);
        void getArticleDataFailure(String message);
    }
}
