/*
 * Handles the article editor's server calls: uploading a single image, saving or publishing the
 * article, and fetching the topic list. The constructor caches the view from the weak reference
 * and always creates the model, so each method checks only the view before sending. Each call
 * wraps a DefaultModelListener around the view and maps the model's response onto a matching
 * success or failure method of the view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.article.ArticleInfoBean;
import com.lanvitor.apps.roadc.bean.article.PushlishImageBean;
import com.lanvitor.apps.roadc.bean.post.TopicBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ArticleInfoContract;
import com.lanvitor.apps.roadc.interfaces.model.ArticleInfoModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.MultipartBody;

public class ArticleInfoPresenterImpl extends BasePresenter<ArticleInfoContract.IArticleInfoView> implements ArticleInfoContract.IArticleInfoPresenter {

    private ArticleInfoContract.IArticleInfoView<ArticleInfoBean> view;
    private ArticleInfoContract.IArticleInfoModel model;

    public ArticleInfoPresenterImpl(WeakReference<ArticleInfoContract.IArticleInfoView> viewRef) {
        super(viewRef);
        view = getView();
        model = new ArticleInfoModelImpl();
    }

    @Override
    public void publishSingleImage(MultipartBody.Part body) {
        // The model is not checked because the constructor always assigns it.
        if (view != null) {
            model.publishUpload(body, new DefaultModelListener<ArticleInfoContract.IArticleInfoView, BaseResponse<PushlishImageBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<PushlishImageBean> bean) {
                    // A success with a null response or null data makes no view call, so the view
                    // hears neither success nor failure.
                    if (bean != null && bean.getData() != null) {
                        PushlishImageBean pushlishImageBean = bean.getData();
                        view.publishSingleImageSuccess(pushlishImageBean);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.publishSingleImageFailure(msg);
                }
            });
        }
    }

    @Override
    public void saveArticleDraft(final boolean is_draft, Map<String, String> map) {
        if (view != null) {
            model.authorArticlePublish(map, new DefaultModelListener<ArticleInfoContract.IArticleInfoView, BaseResponse>(view) {
                @Override
                public void onSuccess(BaseResponse bean) {
                    // Any non-null response counts as success; its data is not inspected.
                    if (bean != null) {
                        view.saveArticleDraftSuccess(is_draft);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.saveArticleDraftFailure(msg);
                }
            });
        }
    }

    @Override
    public void showTopicList() {
        if (view != null) {
            model.showTopicList(new DefaultModelListener<ArticleInfoContract.IArticleInfoView, BaseResponse<TopicBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<TopicBean> bean) {
                    if (view != null) {
                        view.showTopicListSuccess(bean.getData());
                    }
                }

                // A failed topic request leaves the view unchanged and shows no message.
                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }
}
