/*
 * Declares the roles for actions on an article page: following an author, favouriting and liking
 * an article, commenting, and deleting. The presenter takes plain strings, while the model takes
 * parameter maps plus a DefaultModelListener.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface ArticleWebContract {
    interface IArticleWebPresenter {
        /**
         * Unlike the other presenter methods, this one takes a url as well as the author id.
         */
        void toPostFavAuthor(String url, String authorId);

        void toPostArticleFav(String articleId, String authorId);

        void toPostArticleZan(String articleId);

        void addComment(String authorId, String parentId, String content);
    }

    interface IArticleWebModel {
        void attentionAttSeller(Map<String, String> params, DefaultModelListener modelListener);

        void attentionCollectNews(Map<String, String> params, DefaultModelListener modelListener);

        void attentionLikeNews(Map<String, String> params, DefaultModelListener modelListener);

        void addComment(Map<String, String> params, DefaultModelListener modelListener);

        void authorArticleDel(Map<String, String> params, DefaultModelListener modelListener);
    }

    /**
     * Every success callback takes a BaseResponse rather than M. Following is the only action with
     * its own failure callback, and deleting reports only through the argument-free delFinish.
     */
    interface IArticleWebView<M> extends IBaseView {
        void setAttentionAttSellerView(BaseResponse bean);

        void setAttentionAttSellerFailed(String failedMsg);

        void setAttentionCollectNewsSuccess(BaseResponse bean);

        void setAttentionLikeNewsSuccess(BaseResponse bean);

        void setAddCommentSuccess(BaseResponse bean);

        void delFinish();
    }
}
