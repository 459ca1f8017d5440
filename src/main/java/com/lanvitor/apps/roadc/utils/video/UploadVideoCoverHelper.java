package com.lanvitor.apps.roadc.utils.video;

import com.lanvitor.apps.roadc.bean.article.PushlishImageBean;

/**
 * The result of a video cover upload (see UploadShortVideoHelper.createPart).
 */
public class UploadVideoCoverHelper {

    public interface VODCoverUploadCallbackListener {
        void publishUploadImgSuc(PushlishImageBean bean);

        void publishUploadImgFal(String message);
    }
}
