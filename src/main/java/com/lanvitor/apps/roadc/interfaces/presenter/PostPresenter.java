/*
 * Drives a post-editing screen: uploading single images, loading the topic list, saving or
 * publishing an article, and fetching an existing article to edit. Each method forwards its input
 * to the PostModel with an anonymous listener that turns the model's success or failure into a
 * specific view callback. Image uploads carry a position through to the result so the view can
 * match each returned URL with its slot, and the draft flag is likewise only echoed back. The view
 * is cached once at construction and shared by all callbacks.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.article.ArticleContentBean;
import com.lanvitor.apps.roadc.bean.article.PushlishImageBean;
import com.lanvitor.apps.roadc.bean.post.TopicBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.PostContract;
import com.lanvitor.apps.roadc.interfaces.model.PostModel;

import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.MultipartBody;

public class PostPresenter extends BasePresenter<PostContract.View> implements PostContract.Presenter {


    private PostContract.View mView;
    private PostModel mMode;

    public PostPresenter(WeakReference<PostContract.View> mView) {
        super(mView);
        this.mView = getView();
        this.mMode = new PostModel();
    }


    @Override
    public void publishSingleImage(int position, MultipartBody.Part params) {
        if (mView != null) {
            mMode.publishUpload(params, new DefaultModelListener<PostContract.View, BaseResponse<PushlishImageBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<PushlishImageBean> response) {
                    // When the response or its data is null no view method is called, so neither
                    // the success nor the error callback fires for that upload.
                    if (response != null && response.getData() != null) {
                        PushlishImageBean bean = response.getData();
                        mView.publishSingleImageSuccess(position, bean.getUrl2());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.publishSingleImageError(msg);
                }
            });
        }
    }

    @Override
    public void showTopicList() {
        if (mView != null) {
            mMode.showTopicList(new DefaultModelListener<PostContract.View, BaseResponse<TopicBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<TopicBean> response) {
                    if (mView != null) {
                        mView.showTopicListSuccess(response.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }

    /**
     * 保存草稿 && 发布
     *
     * @param is_draft = true 保存草稿
     * @param params
     */
    @Override
    public void saveArticleDraft(final boolean is_draft, Map<String, String> params) {
        if (mView != null) {
            // Drafts and publications use the same model call; is_draft is not sent with it but
            // only returned to the view on success, so the request differs only by what params
            // holds.
            mMode.authorArticlePublish(params, new DefaultModelListener<PostContract.View, BaseResponse>(mView) {
                @Override
                public void onSuccess(BaseResponse response) {
                    if (response != null) {
                        mView.saveArticleDraftSuccess(is_draft);
                    }
                }

                @Override
                public void onAnOtherFailure(String msg) {
                    // The base handling runs first, then the view gets the message through its
                    // second failure callback, kept apart from the plain failure path below.
                    super.onAnOtherFailure(msg);
                    mView.saveArticleDraftFail2(msg);
                }

                @Override
                public void onFailure(String msg) {

                    mView.saveArticleDraftFail(msg);

                }
            });
        }
    }


    /**
     * APP获取Article内容
     *
     * @param params
     */
    @Override
    public void getArticleData(Map<String, String> params) {
        // Loads an article by the given params and delivers its content bean to the view; when the
        // response or its data is null the view gets no call.
        mMode.getArticleData(params, new DefaultModelListener<PostContract.View, BaseResponse<ArticleContentBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<ArticleContentBean> response) {
                if (response != null && response.getData() != null) {
                    ArticleContentBean bean = response.getData();
                    mView.getArticleDataSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.getArticleDataFailure(msg);

            }
        });
    }

    public void getArticleDataWeb(Map<String, String> params) {
        // Same handling as getArticleData, but the content comes from the model's web variant;
        // both report to the same view methods, so the view cannot tell which source answered.
        mMode.getArticleDataWeb(params, new DefaultModelListener<PostContract.View, BaseResponse<ArticleContentBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<ArticleContentBean> response) {
                if (response != null && response.getData() != null) {
                    ArticleContentBean bean = response.getData();
                    mView.getArticleDataSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.getArticleDataFailure(msg);

            }
        });
    }

}
