/*
 * Sends the article page's user actions to the server: adding a comment, toggling favourite,
 * liking, following the author, and deleting an article. Each method builds a fresh parameter map,
 * hands it to the model, and reports the raw BaseResponse to a view callback on success. Failures
 * of comment, favourite and like are only logged. The follow call also tells the view it failed,
 * and delete shows a toast. The view is cached once at construction, and each method except
 * delOther returns early when it is null.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ArticleWebContract;
import com.lanvitor.apps.roadc.interfaces.model.ArticleWebImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ArticleWebPresenterImpl extends BasePresenter<ArticleWebContract.IArticleWebView> implements ArticleWebContract.IArticleWebPresenter {

    /**
     * Object is the view's type argument because every callback here passes the untyped
     * BaseResponse or nothing at all.
     */
    private ArticleWebContract.IArticleWebView<Object> view;
    private ArticleWebContract.IArticleWebModel model;


    public ArticleWebPresenterImpl(WeakReference<ArticleWebContract.IArticleWebView> viewRef) {
        super(viewRef);
        view = getView();
        model = new ArticleWebImpl();
    }

    @Override
    public void addComment(String content_id, String content_type, String content) {
        if (view != null) {
            // All three values are put in even if null; a HashMap accepts null values, so the
            // model decides what to send.
            Map<String, String> params = new HashMap<>();
            params.put("content_id", content_id);
            params.put("content_type", content_type);
            params.put("content", content);
            model.addComment(params, new DefaultModelListener<ArticleWebContract.IArticleWebView, BaseResponse>(view) {
                @Override
                public void onSuccess(BaseResponse bean) {
                    // The whole response goes to the view, which reads the outcome from it; no
                    // data is unwrapped here.
                    view.setAddCommentSuccess(bean);
                    LogUtils.d("-----addComment-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----addComment-onFailure--" + msg);
                }
            });
        }
    }

    @Override
    public void toPostArticleFav(String id, String isAtt) {
        if (view != null) {
            Map<String, String> params = new HashMap<>();
            params.put("newsId", id);
            // isAtt is the current state and the request asks for the opposite. For example, "1"
            // (already favourited) sends is_att "0", while "0", null or any other value sends "1".
            if ("1".equals(isAtt)) {
                params.put("is_att", "0");
            } else {
                params.put("is_att", "1");
            }
            model.attentionCollectNews(params, new DefaultModelListener<ArticleWebContract.IArticleWebView, BaseResponse>(view) {
                @Override
                public void onSuccess(BaseResponse bean) {
                    view.setAttentionCollectNewsSuccess(bean);
                    LogUtils.d("-----toPostArticleFav-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----toPostArticleFav-onFailure--" + msg);
                }
            });
        }
    }

    @Override
    public void toPostArticleZan(String id) {
        if (view != null) {
            Map<String, String> params = new HashMap<>();
            params.put("newsId", id);
            // Only the article id is sent, with no state flag, unlike the favourite toggle.
            model.attentionLikeNews(params, new DefaultModelListener<ArticleWebContract.IArticleWebView, BaseResponse>(view) {
                @Override
                public void onSuccess(BaseResponse bean) {
                    view.setAttentionLikeNewsSuccess(bean);
                    LogUtils.d("-----toPostArticleZan-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----toPostArticleZan-onFailure--" + msg);
                }
            });
        }
    }

    @Override
    public void toPostFavAuthor(String smid, String isAtt) {
        if (view != null) {
            Map<String, String> params = new HashMap<>();
            params.put("smid", smid);
            // Unlike toPostArticleFav, the value is not inverted: the caller's isAtt goes out
            // unchanged under the key "type".
            params.put("type", isAtt);
            model.attentionAttSeller(params, new DefaultModelListener<ArticleWebContract.IArticleWebView, BaseResponse>(view) {
                @Override
                public void onSuccess(BaseResponse bean) {
                    view.setAttentionAttSellerView(bean);
                    LogUtils.d("-----toPostFavAuthor-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----toPostFavAuthor-onFailure--" + msg);
                    // The only action here that reports failure to the view, so the view can undo
                    // an optimistic follow-button change.
                    view.setAttentionAttSellerFailed(msg);
                }
            });
        }
    }

    /**
     * Deletes the article with the given id. It has no view guard and reads the view through
     * getView() when the listener is built and again on success, not from the cached field.
     */
    public void delOther(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        model.authorArticleDel(params, new DefaultModelListener<ArticleWebContract.IArticleWebView, BaseResponse>(getView()){
            @Override
            public void onSuccess(BaseResponse bean) {
                getView().delFinish();
            }
            @Override
            public void onFailure(String msg) {
                // On failure the view gets no callback; the user only sees the message as a toast.
                BaseToast.showRoundRectToast(msg);
            }
        });
    }

}
