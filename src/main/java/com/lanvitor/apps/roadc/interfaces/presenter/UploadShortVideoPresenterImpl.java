/*
 * Coordinates the short-video upload screen through UploadShortVideoModelImpl: uploading a
 * multipart file part, getting video upload authorization, saving the video record, refreshing the
 * authorization, and loading topics. Each handler takes its input from the view, calls the model
 * with a listener bound to the view, and on success forwards the response data to the matching
 * view callback. Failures give the view no callback: most onFailure bodies are empty, and two only
 * write a verbose log line. The view field is captured once from getView() in the constructor.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.VideoAuthorBean;
import com.lanvitor.apps.roadc.bean.article.PushlishImageBean;
import com.lanvitor.apps.roadc.bean.post.TopicBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.UploadShortVideoContainer;
import com.lanvitor.apps.roadc.interfaces.model.UploadShortVideoModelImpl;
import com.lanvitor.apps.roadc.networklib.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.MultipartBody;

public class UploadShortVideoPresenterImpl extends BasePresenter<UploadShortVideoContainer.IUploadShortVideoView>
        implements UploadShortVideoContainer.IUploadShortVideoPresenter {

    /**
     * Declared with concrete type arguments so that the success callbacks take typed beans, while
     * the base class and constructor use the raw view type.
     */
    private UploadShortVideoContainer.IUploadShortVideoView<VideoAuthorBean, PushlishImageBean, VideoAuthorBean> videoView;
    private UploadShortVideoContainer.IUploadShortVideoModel videoModel;

    public UploadShortVideoPresenterImpl(WeakReference<UploadShortVideoContainer.IUploadShortVideoView> view) {
        super(view);
        this.videoView = getView();
        this.videoModel = new UploadShortVideoModelImpl();
    }

    @Override
    public void handlePublishUpload() {
        if (videoView != null) {
            // The view builds the multipart part, so the upload body is whatever the view holds
            // when the handler runs.
            MultipartBody.Part body = videoView.getBody();
            if (videoModel != null) {
                videoModel.publishUpload(body,
                        new DefaultModelListener<UploadShortVideoContainer.IUploadShortVideoView,
                                BaseResponse<PushlishImageBean>>(videoView) {
                            @Override
                            public void onSuccess(BaseResponse<PushlishImageBean> baseResponse) {
                                if (videoView != null) {
                                    // getData() is passed on without a null check of its own.
                                    videoView.publishUploadSuc(baseResponse.getData());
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
    public void handleGetVideoAuthor() {
        if (videoView != null) {
            HashMap<String, String> videoAuthorParams = videoView.getVideoAuthorParams();
            // Only the view is checked here; the model field, set in the constructor, is called
            // directly.
            videoModel.getVideoAuthor(videoAuthorParams,
                    new DefaultModelListener<UploadShortVideoContainer.IUploadShortVideoView,
                            BaseResponse<VideoAuthorBean>>(videoView) {
                        @Override
                        public void onSuccess(BaseResponse<VideoAuthorBean> baseResponse) {
                            if (videoView != null) {
                                videoView.getVideoAuthorSuc(baseResponse.getData());
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {

                        }

                    });
        }
    }

    @Override
    public void handleSaveVideo() {
        if (videoView != null) {
            HashMap<String, String> saveVideoParams = videoView.getSaveVideoParams();
            // The save response is a raw BaseResponse whose data is never read, so success alone
            // triggers saveVideoSuc.
            videoModel.saveVideo(saveVideoParams, new DefaultModelListener<UploadShortVideoContainer
                    .IUploadShortVideoView, BaseResponse>(videoView) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    if (videoView != null) {
                        videoView.saveVideoSuc();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // A failed save is only logged at verbose level, and the view gets no
                    // callback.
                    LogUtils.v("保存失败", errorMsg);
                }
            });
        }
    }

    @Override
    public void handleRefreshVideoAuth() {
        if (videoView != null) {
            // Refresh parameters are a separate map from the authorization parameters used in
            // handleGetVideoAuthor.
            HashMap<String, String> refreshVideoAuthParams = videoView.getRefreshVideoAuthParams();
            if (videoModel != null) {
                videoModel.refreshVideoAuth(refreshVideoAuthParams,
                        new DefaultModelListener<UploadShortVideoContainer.IUploadShortVideoView,
                                BaseResponse<VideoAuthorBean>>(videoView) {
                            @Override
                            public void onSuccess(BaseResponse<VideoAuthorBean> baseResponse) {
                                if (videoView != null) {
                                    videoView.refreshVideoAuthParamsSuc(baseResponse.getData());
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
    public void showTopicList() {
        if (videoView != null) {
            // Topics need nothing from the view, so only the listener goes to the model.
            videoModel.showTopicList(new DefaultModelListener<UploadShortVideoContainer.IUploadShortVideoView,
                    BaseResponse<TopicBean>>(videoView) {
                @Override
                public void onFailure(String errorMsg) {
                    // Concatenating an empty string turns a null errorMsg into the text null in
                    // the log instead of passing null through.
                    LogUtils.v("UploadShortVideo", errorMsg + "");
                }

                @Override
                public void onSuccess(BaseResponse<TopicBean> baseResponse) {
                    if (videoView != null) {
                        // The topic data goes to showTopicListSuccess exactly as the envelope
                        // holds it.
                        videoView.showTopicListSuccess(baseResponse.getData());
                    }
                }
            });
        }
    }
}
