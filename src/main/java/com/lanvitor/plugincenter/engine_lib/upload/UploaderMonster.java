/*
 * Uploads a list of local files one at a time and collects the returned remote URLs.
 * uploadFileList resets the per-batch state and starts a chain in which each
 * dequeueAndUploadSingle call polls one path, skips it if blank or missing, and otherwise invokes
 * Himekaidou's uploadFile through reflection. Each success or failure callback then recurses to
 * the next path. When the queue drains, the result is posted to the main thread: the URL list, or
 * a failure if any path produced no URL. The fields hold one batch, so a batch must finish before
 * another starts on the same instance.
 */
package com.lanvitor.plugincenter.engine_lib.upload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.lanvitor.android.himekaidou.Callback;
import com.lanvitor.android.himekaidou.Himekaidou;
import com.lanvitor.plugincenter.engine_lib.callback.IUploadCallback;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 封装上传的时候
 * 一次上传多个文件
 * 需要有额外的逻辑
 * <p>
 */
public class UploaderMonster {

    private static final String TAG = UploaderMonster.class.getSimpleName();

    private static final String DEFAULT_DIR = "/pluginCenter/android/";


    //等待上传的文件本地地址列表
    private Queue<String> localFileList = new LinkedList<>();

    /**
     * Counts every path in the current batch, blank or missing ones included, and success needs
     * one URL per path.
     */
    private int targetUploadCount;

    //成功获取到的 Oss Url地址列表
    private List<String> ossUrlList = new ArrayList<>();

    //回调发射线程
    private Handler respHandler = new Handler(Looper.getMainLooper());

    /**
     * Set for each batch and called only from the runnables posted once the queue drains.
     */
    private IUploadCallback mCallback;

    UploaderMonster() {
    }

    /**
     * 多文件上传逻辑
     * 使用队列来一次传
     *
     * @param fileList 本地文件路径列表
     */
    public void uploadFileList(List<String> fileList, IUploadCallback callback) {
        // Without a callback there is nowhere to deliver results, so nothing is uploaded.
        if (callback == null) {
            Log.e(TAG, "uploadFileList callback null do nothing ~");
            return;
        }

        if (fileList == null || fileList.size() == 0) {//文件列表为空
            // An empty or null list succeeds at once on the calling thread, not through the
            // main-thread handler.
            callback.onUploadSuccess(new ArrayList<String>());
            return;
        }

        targetUploadCount = fileList.size();
        ossUrlList = new ArrayList<>();
        Log.i(TAG, "uploadFileList start File size = " + fileList.size());

        // Copying into a new queue leaves the caller's list untouched as paths are polled.
        localFileList = new LinkedList<>(fileList);
        mCallback = callback;
        dequeueAndUploadSingle();
    }


    /**
     * 消费本地文件队列
     * 单线程上传
     */
    private void dequeueAndUploadSingle() {
        if (localFileList.isEmpty()) {
            // Example: three paths where one file is missing yield two URLs against a target of
            // three, so the failure branch runs.
            if (ossUrlList.size() == targetUploadCount) {
                respHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onUploadSuccess(ossUrlList);
                    }
                });
            } else {
                respHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onUploadFailed("ERROR_NOT_ALL", "ERROR_LOSE");
                    }
                });
            }
            return;
        }

        //local path
        final String localPath = localFileList.poll();
        // A skipped path never adds a URL, so any skip makes the batch end in failure.
        if (TextUtils.isEmpty(localPath)) {
            Log.w(TAG, "uploadFile localPath empty so dequeue");
            dequeueAndUploadSingle();
            return;
        }
        final File file = new File(localPath);
        if (!file.exists()) {
            Log.w(TAG, "uploadFile local file not exists so dequeue");
            dequeueAndUploadSingle();
            return;
        }
        final String fileName = file.getName();

        Himekaidou mInstance = Himekaidou.getDefault();

        try {

            // The method is looked up on the runtime class of the default instance, with three
            // String parameters and a Callback.
            Method uploadFile = mInstance.getClass().getDeclaredMethod("uploadFile", String.class, String.class, String.class, Callback.class);
            uploadFile.invoke(mInstance, localPath, DEFAULT_DIR, "", new Callback<String>() {
                @Override
                public void onSuccess(String url) {
                    Log.i(TAG, "uploadFile onSuccess fileName= " + fileName + "; ossUrl=" + url);
                    // Uploads run one after another, so URLs arrive in queue order, minus the
                    // paths that failed.
                    ossUrlList.add(url);

                    dequeueAndUploadSingle();
                }

                @Override
                public void onFailure(Exception e) {
                    Log.e(TAG, "uploadFile onFailure fileName= " + fileName + "; msg=" + e.getMessage());
                    dequeueAndUploadSingle();
                }
            });

        } catch (Exception e) {
            // A reflection error counts like a failed upload, and the chain moves on to the next
            // path.
            e.printStackTrace();
            dequeueAndUploadSingle();
        }
    }
}
