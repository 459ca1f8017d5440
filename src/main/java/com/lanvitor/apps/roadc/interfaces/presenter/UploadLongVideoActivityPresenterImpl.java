/*
 * Coordinates the long-video upload screen. Each handler pulls its request parameters from the
 * view as a String map, passes them to UploadLongVideoActivityModelImpl, and forwards the response
 * data to the matching success callback on the view. It covers publishing the article, refreshing
 * the video upload auth, loading article data by two routes, and loading the topic list. Every
 * onFailure override here has an empty body, so these handlers add no failure reporting of their
 * own. The view field is captured once in the constructor, and the handlers check it before
 * calling into the view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.UploadLongVideoBean;
import com.lanvitor.apps.roadc.bean.VideoAuthorBean;
import com.lanvitor.apps.roadc.bean.post.TopicBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.UploadLongVideoActivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.UploadLongVideoActivityModelImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class UploadLongVideoActivityPresenterImpl extends
        BasePresenter<UploadLongVideoActivityContainer.IUploadLongVideoActivityView>
        implements UploadLongVideoActivityContainer.IUploadLongVideoActivityPresenter {

    /**
     * Declared with the type arguments VideoAuthorBean and UploadLongVideoBean so that the success
     * callbacks take typed data, while the base class and constructor use the raw view type; the
     * value comes from getView() once.
     */
    private UploadLongVideoActivityContainer.IUploadLongVideoActivityView<VideoAuthorBean, UploadLongVideoBean> iUploadLongVideoActivityView;
    private UploadLongVideoActivityContainer.IUploadLongVideoActivityModel iUploadLongVideoActivityModel;

    public UploadLongVideoActivityPresenterImpl(WeakReference<UploadLongVideoActivityContainer.IUploadLongVideoActivityView> view) {
        super(view);
        this.iUploadLongVideoActivityView = getView();
        this.iUploadLongVideoActivityModel = new UploadLongVideoActivityModelImpl();
    }

    @Override
    public void handleAuthorArticlePublish() {
        if (iUploadLongVideoActivityView != null) {
            // Parameters are read from the view when the handler runs, so they reflect what the
            // view holds at that moment.
            HashMap<String, String> PublishParams = iUploadLongVideoActivityView.getPublishParams();
            if (iUploadLongVideoActivityModel != null) {
                iUploadLongVideoActivityModel.authorArticlePublish(PublishParams,
                        new DefaultModelListener<UploadLongVideoActivityContainer.IUploadLongVideoActivityView, BaseResponse>(iUploadLongVideoActivityView) {
                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                if (iUploadLongVideoActivityView != null) {
                                    iUploadLongVideoActivityView.authorArticlePublishSuc();
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {

                            }

                        });
            }
        }
    }

    @Override
    public void handleRefreshVideoAuth() {
        if (iUploadLongVideoActivityView != null) {
            // Refresh parameters come from their own view method, separate from the publish
            // parameters.
            HashMap<String, String> refreshVideoAuthParams = iUploadLongVideoActivityView.getRefreshVideoAuthParams();
            if (iUploadLongVideoActivityModel != null) {
                iUploadLongVideoActivityModel.refreshVideoAuth(refreshVideoAuthParams,
                        new DefaultModelListener<UploadLongVideoActivityContainer.IUploadLongVideoActivityView, BaseResponse<VideoAuthorBean>>(iUploadLongVideoActivityView) {
                            @Override
                            public void onSuccess(BaseResponse<VideoAuthorBean> baseResponse) {
                                if (iUploadLongVideoActivityView != null) {
                                    // getData() is forwarded without a null check of its own, so
                                    // refreshVideoAuthParamsSuc receives whatever the envelope
                                    // holds.
                                    iUploadLongVideoActivityView.refreshVideoAuthParamsSuc(baseResponse.getData());
                                }
                            }

                            // A failed auth refresh produces no view callback.
                            @Override
                            public void onFailure(String errorMsg) {

                            }
                        });
            }
        }
    }

    @Override
    public void handleAuthorArticleArticleData() {
        if (iUploadLongVideoActivityView != null) {
            HashMap<String, String> authorArticleArticleDataParams =
                    iUploadLongVideoActivityView.getAuthorArticleArticleDataParams();
            if (iUploadLongVideoActivityModel != null) {
                // Uses the same parameters as getArticleDataWeb, and both end in
                // authorArticleArticleDataSuc, so the view cannot tell which request answered.
                iUploadLongVideoActivityModel.authorArticleArticleData(authorArticleArticleDataParams,
                        new DefaultModelListener<UploadLongVideoActivityContainer.IUploadLongVideoActivityView, BaseResponse<UploadLongVideoBean>>(iUploadLongVideoActivityView) {
                            @Override
                            public void onSuccess(BaseResponse<UploadLongVideoBean> baseResponse) {
                                if (iUploadLongVideoActivityView != null) {
                                    iUploadLongVideoActivityView.authorArticleArticleDataSuc(baseResponse.getData());
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {

                            }
                        });
            }
        }
    }

    /**
     * A public method outside the overridden contract set; it fetches article data through the
     * model's getArticleDataWeb route, using the same parameters as
     * handleAuthorArticleArticleData.
     */
    public void getArticleDataWeb() {
        HashMap<String, String> articleDataParams = iUploadLongVideoActivityView.getAuthorArticleArticleDataParams();
        iUploadLongVideoActivityModel.getArticleDataWeb(articleDataParams,
                new DefaultModelListener<UploadLongVideoActivityContainer.IUploadLongVideoActivityView,
                        BaseResponse<UploadLongVideoBean>>(iUploadLongVideoActivityView) {
                    @Override
                    public void onFailure(String errorMsg) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<UploadLongVideoBean> baseResponse) {
                        // This path forwards only when both the envelope and its data are
                        // non-null; otherwise it does nothing.
                        if (baseResponse != null && baseResponse.getData() != null) {
                            if (iUploadLongVideoActivityView != null) {
                                iUploadLongVideoActivityView.authorArticleArticleDataSuc(baseResponse.getData());
                            }
                        }

                    }

                });
    }

    @Override
    public void showTopicList() {
        if (iUploadLongVideoActivityView != null) {
            // Topic loading needs no parameters from the view, so the model is called with only
            // the listener.
            iUploadLongVideoActivityModel.showTopicList(
                    new DefaultModelListener<UploadLongVideoActivityContainer.IUploadLongVideoActivityView, BaseResponse<TopicBean>>(iUploadLongVideoActivityView) {
                        @Override
                        public void onFailure(String errorMsg) {
                        }

                        @Override
                        public void onSuccess(BaseResponse<TopicBean> baseResponse) {
                            if (iUploadLongVideoActivityView != null) {
                                iUploadLongVideoActivityView.showTopicListSuccess(baseResponse.getData());
                            }
                        }
                    });
        }
    }
}
