package com.lanvitor.apps.roadc.utils.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.lanvitor.android.himekaidou.Callback;
import com.lanvitor.android.himekaidou.Himekaidou;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.article.PushlishImageBean;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.common.ResponseStatus;
import com.lanvitor.apps.roadc.utils.glide.utils.FileSaveUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads a video's cover to the app's backend, and, in place of the Aliyun VOD upload client,
 * the video to the cloud storage (Himekaidou): the video id that a finished upload answers is the
 * stored file's URL.
 */
public class UploadShortVideoHelper {
    private static UploadShortVideoHelper instance;

    private final Context context;
    private VODUploadCallbackListener vodUploadCallbackListener;
    private Uri videoUri;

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

    /** Prepares the upload of the video at uri; it starts when the listener is set. */
    public UploadShortVideoHelper initVODUploadClient(Uri uri, UploadVideoCoverHelper.VODCoverUploadCallbackListener coverListener) {
        videoUri = uri;
        return this;
    }

    /** Starts the upload; the listener hears it on the main thread. */
    public void setVodUploadCallbackListener(VODUploadCallbackListener listener) {
        vodUploadCallbackListener = listener;
        upload();
    }

    /** Uploads the video again, as a VOD upload resumes with a new upload auth. */
    public void resumeWithAuth(String uploadAuth) {
        upload();
    }

    public void stop() {
        vodUploadCallbackListener = null;
    }

    private void upload() {
        final VODUploadCallbackListener listener = vodUploadCallbackListener;
        if (listener == null || videoUri == null) {
            return;
        }
        final UploadFileInfo info = new UploadFileInfo();
        final long size = new File(videoUri.getPath()).length();
        listener.onUploadStarted(info);
        Himekaidou.getDefault().uploadFile(videoUri.getPath(), "video", null, new Callback<String>() {
            @Override
            public void onSuccess(String url) {
                if (vodUploadCallbackListener == listener) {
                    listener.onUploadProgress(info, size, size);
                    listener.onUploadSucceed(url, info);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (vodUploadCallbackListener == listener) {
                    listener.onUploadFailed(info, "UploadFailed", e.getMessage());
                }
            }
        });
    }
}
