package com.lanvitor.apps.roadc.utils.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.article.PushlishImageBean;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.common.ResponseStatus;
import com.lanvitor.apps.roadc.utils.glide.utils.FileSaveUtils;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads a short video's cover to the app's backend, and stands in for the Aliyun VOD upload
 * client, which is not available here: a VOD upload starts and then reports that it failed.
 */
public class UploadShortVideoHelper {
    private static UploadShortVideoHelper instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VODUploadCallbackListener vodUploadCallbackListener;

    /** The callbacks of a VOD upload, on the main thread. */
    public interface VODUploadCallbackListener {
        void onUploadSucceed(String videoId, UploadFileInfo uploadFileInfo);

        void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message);

        void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize);

        void onUploadTokenExpired();

        void onUploadRetry(String code, String message);

        void onUploadRetryResume();

        void onUploadStarted(UploadFileInfo uploadFileInfo);
    }

    private UploadShortVideoHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UploadShortVideoHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UploadShortVideoHelper(context);
        }
        return instance;
    }

    /**
     * Uploads a picture as the cover: type 1 is a local file, any other type an address that
     * Glide can load. The picture is scaled to the screen, sent as the JPEG field "filedata" to
     * publish/upload.json, and the result goes to listener on the main thread.
     */
    public void createPart(final int type, final Uri uri, final UploadVideoCoverHelper.VODCoverUploadCallbackListener listener) {
        Observable.fromCallable(() -> {
            Bitmap bitmap = type == 1 ? decodeScaled(uri.getPath())
                    : Glide.with(context).asBitmap().load(uri)
                    .submit(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()).get();
            if (bitmap == null) {
                throw new IllegalArgumentException("图片读取失败");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), bytes.toByteArray());
            return MultipartBody.Part.createFormData("filedata", FileSaveUtils.generateRandomName() + ".jpg", requestFile);
        })
                .flatMap(part -> NetWorkUtils.getInstance().requestApi().publishUpload(part))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<PushlishImageBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.publishUploadImgFal(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<PushlishImageBean> response) {
                        if (listener == null) {
                            return;
                        }
                        if (response != null && response.getStatus() == ResponseStatus.OK.getValue()) {
                            listener.publishUploadImgSuc(response.getData());
                        } else {
                            listener.publishUploadImgFal(response == null ? null : response.getMsg());
                        }
                    }
                });
    }

    private Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= ScreenUtils.getScreenWidth()
                && options.outHeight / (sampleSize * 2) >= ScreenUtils.getScreenHeight()) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Prepares the VOD upload of the video at uri; it starts when the listener is set. */
    public UploadShortVideoHelper initVODUploadClient(Uri uri, UploadVideoCoverHelper.VODCoverUploadCallbackListener coverListener) {
        return this;
    }

    /** Starts the upload; without the VOD service it fails at once. */
    public void setVodUploadCallbackListener(VODUploadCallbackListener listener) {
        vodUploadCallbackListener = listener;
        reportUnavailable();
    }

    /** Resumes an upload whose upload auth had expired; without the VOD service it fails again. */
    public void resumeWithAuth(String uploadAuth) {
        reportUnavailable();
    }

    public void stop() {
        vodUploadCallbackListener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void reportUnavailable() {
        mainHandler.post(() -> {
            if (vodUploadCallbackListener != null) {
                UploadFileInfo info = new UploadFileInfo();
                vodUploadCallbackListener.onUploadStarted(info);
                vodUploadCallbackListener.onUploadFailed(info, "ServiceUnavailable", "视频上传服务不可用");
            }
        });
    }
}
