/*
 * Declares a post editor with four jobs: loading article content, saving as draft or publishing,
 * uploading one image, and loading a topic list. The presenter takes a boolean draft flag and an
 * int image type that the model methods do not take. Both values come back on the view's
 * saveArticleDraftSuccess and publishSingleImageSuccess.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.article.ArticleContentBean;
import com.lanvitor.apps.roadc.bean.post.TopicBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

import okhttp3.MultipartBody;

public interface PostContract {

    /**
     * @Description: PostModel 层
     */
    interface Model {
        void getArticleData(Map<String,String> params, DefaultModelListener defaultModelListener);
        void authorArticlePublish(Map<String,String> params, DefaultModelListener listener);
        void publishUpload(MultipartBody.Part file, DefaultModelListener listener);
        /**
         * Takes only a listener, so the topic list needs no request values. The list arrives on
         * the view as a TopicBean.
         */
        void showTopicList(DefaultModelListener listener);
    }


    /**
     * @Description: PostPresenter 层
     */
    interface Presenter {

        //获取文章内容
        void getArticleData(Map<String,String> params);

        //保存草稿发布文章
        void saveArticleDraft(boolean isDraft,Map<String,String> params);

        //上传单张图片
        void publishSingleImage(int type, MultipartBody.Part file);

        void showTopicList();
    }


    /**
     * @Description: PostView 层
     */
    interface View extends IBaseView {
        void getArticleDataSuccess(ArticleContentBean articleContentBean);
        void getArticleDataFailure(String message);

        void saveArticleDraftSuccess(boolean isDraft);
        void saveArticleDraftFail(String message);
        /**
         * A second failure callback for saving, alongside saveArticleDraftFail, with the same
         * message parameter.
         */
        void saveArticleDraftFail2(String message);
        void publishSingleImageSuccess(int type,String fileName);
        void publishSingleImageError(String message);

        void showTopicListSuccess(TopicBean topicBean);
    }
}
