/*
 * Contract for uploading a short video: fetching and refreshing upload authorization, saving the
 * video record, uploading a multipart file part and listing topics. None of the presenter handlers
 * take arguments. The view's getters are therefore this contract's source for the request maps and
 * the OkHttp multipart part.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.post.TopicBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

public interface UploadShortVideoContainer {

    interface IUploadShortVideoModel {
        void getVideoAuthor(Map<String,String> map,DefaultModelListener listener);
        void refreshVideoAuth(Map<String,String> map,DefaultModelListener listener);
        void saveVideo(Map<String,String> map,DefaultModelListener listener);
        /**
         * Sends a single OkHttp MultipartBody.Part, the same type that getBody returns, instead of
         * the String map the other model calls use.
         */
        void publishUpload(MultipartBody.Part part,DefaultModelListener listener);
        void showTopicList(DefaultModelListener listener);
    }

    /**
     * M types the author-info result, M1 types the upload result and M2 types the authorization
     * refresh result, while topic results use the fixed TopicBean.
     */
    interface IUploadShortVideoView<M,M1,M2> extends IBaseView {
        void getVideoAuthorSuc(M mBean);
        void refreshVideoAuthParamsSuc(M2 mBean);
        void saveVideoSuc();
        void publishUploadSuc(M1 mBean);
        void showTopicListSuccess(TopicBean mBean);
        HashMap<String, String> getVideoAuthorParams();
        HashMap<String, String> getRefreshVideoAuthParams();
        HashMap<String, String> getSaveVideoParams();
        MultipartBody.Part getBody();
    }

    interface IUploadShortVideoPresenter {
        void handleGetVideoAuthor();
        void handleRefreshVideoAuth();
        void handleSaveVideo();
        void handlePublishUpload();
        void showTopicList();
    }

}
