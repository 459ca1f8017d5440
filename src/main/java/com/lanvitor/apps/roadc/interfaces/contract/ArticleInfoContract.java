/*
 * Declares the roles for editing an article: saving or publishing a draft, uploading one image as
 * a multipart part, and loading a topic list. Unlike most contracts here, the view callbacks take
 * concrete beans instead of the type parameter M.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.article.PushlishImageBean;
import com.lanvitor.apps.roadc.bean.post.TopicBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

import okhttp3.MultipartBody;

public interface ArticleInfoContract {
    interface IArticleInfoPresenter {
        /**
         * saveArticleDraftSuccess also takes an isPublish flag, so a success can be told apart as
         * a plain save or a publish.
         */
        void saveArticleDraft(boolean isPublish, Map<String, String> params);

        void publishSingleImage(MultipartBody.Part body);

        void showTopicList();
    }

    interface IArticleInfoModel {
        void publishUpload(MultipartBody.Part body, DefaultModelListener modelListener);

        void authorArticlePublish(Map<String, String> params, DefaultModelListener modelListener);

        void showTopicList(DefaultModelListener modelListener);
    }

    interface IArticleInfoView<M> extends IBaseView {

        void saveArticleDraftSuccess(boolean isPublish);

        void saveArticleDraftFailure(String failureMsg);

        void publishSingleImageSuccess(PushlishImageBean pushlishImageBean);

        void publishSingleImageFailure(String netWorkFailedStatus);

        void showTopicListSuccess(TopicBean topicBean);

    }
}
