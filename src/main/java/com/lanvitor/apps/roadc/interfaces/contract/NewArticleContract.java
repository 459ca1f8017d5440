/*
 * Declares the article editor's round trips: loading article content, publishing or saving a
 * draft, and uploading one image as an OkHttp multipart part. The model has a second content
 * loader for the web side that the presenter does not expose. Each presenter call has a matching
 * success and failure pair on the view. The draft and image successes also carry an article id and
 * a file name alongside the bean.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.article.ArticleContentBean;
import com.lanvitor.apps.roadc.bean.article.PublishArticleBean;
import com.lanvitor.apps.roadc.bean.article.PushlishImageBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

import okhttp3.MultipartBody;

public interface NewArticleContract {

    /**
     * @Description: NewArticleModel 层
     */
    interface INewArticleModel {
        void getArticleData(Map<String,String> params, DefaultModelListener defaultModelListener);
        void getArticleDataWeb(Map<String,String> params, DefaultModelListener defaultModelListener);//(这个接口是web端的)
        void authorArticlePublish(Map<String,String> params, DefaultModelListener listener);
        /**
         * Gets only the file part, so no article id reaches the model here, unlike the presenter's
         * publishSingleImage.
         */
        void publishUpload(MultipartBody.Part file, DefaultModelListener listener);
    }


    /**
     * @Description: NewArticlePresenter 层
     */
    interface INewArticlePresenter {

        //获取文章内容
        void getArticleData(Map<String,String> params);

        //保存草稿发布文章
        void saveArticleDraft(int articleId,Map<String,String> params);

        //上传单张图片
        void publishSingleImage(String articleId, MultipartBody.Part file);
    }


    /**
     * @Description: NewArticleView 层
     */
    interface INewArticleView<M> extends IBaseView {
        void getArticleDataSuccess(ArticleContentBean articleContentBean);
        void getArticleDataFailure(String message);
        void saveArticleDraftSuccess(int articleId,PublishArticleBean publishArticleBean);
        void saveArticleDraftFail(String message);
        void publishSingleImageSuccess(String fileName,PushlishImageBean articleContentBean);
        void publishSingleImageFailure(String message);
    }
}
