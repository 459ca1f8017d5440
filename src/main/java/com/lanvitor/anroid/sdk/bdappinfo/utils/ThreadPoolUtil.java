/*
 * Runs IUpload tasks on one named worker thread and retries the ones that fail. A task succeeds
 * only when the HTTP response is successful and its StdResponse body reports success. On failure,
 * a droppable task is resubmitted after getTimeout() milliseconds while its attempt count stays
 * within repestTimes(). A task that cannot be dropped is resubmitted at once, with no limit. New
 * tasks go to the head of the queue.
 */
package com.lanvitor.anroid.sdk.bdappinfo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanvitor.android.sdk.sdkbase.BuildType;
import com.lanvitor.android.sdk.sdkbase.Sdk;
import com.lanvitor.anroid.sdk.bdappinfo.helper.AppInfoHelper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;
import retrofit2.ext.bean.StdResponse;

public enum ThreadPoolUtil {

    /**
     * 网络请求
     */
    NETWORK(1, "Network Task", true),

    ;

    // 后进先出的队列，新任务放在最前
    private static final class LinkedBlockingStack<T> extends LinkedBlockingDeque<T> {

        /**
         * Every insertion method is redirected to the head, and take reads from the head, so the
         * executor runs tasks last-in-first-out.
         */
        @Override
        public boolean add(T t) {
            super.addFirst(t);
            return true;
        }

        @Override
        public boolean offer(T t) {
            return super.offerFirst(t);
        }

        @Override
        public void put(T t) throws InterruptedException {
            super.putFirst(t);
        }

        @Override
        public boolean offer(T t, long timeout, TimeUnit unit) throws InterruptedException {
            return super.offerFirst(t, timeout, unit);
        }
    }

    private final ThreadPoolExecutor mExecutor;
    /**
     * Main-looper Handler used for delayed submits and for toasts.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Core and maximum size are equal and the deque is unbounded, so extra tasks wait in the queue
     * instead of adding threads.
     */
    ThreadPoolUtil(int poolSize, final String name, boolean useStack) {
        BlockingQueue<Runnable> queue = null;
        // 使用栈时，提交的任务直接放在最前执行
        if (useStack) {
            queue = new LinkedBlockingStack<>();
        } else {
            queue = new LinkedBlockingQueue<>();
        }
        mExecutor = new ThreadPoolExecutor(poolSize,
                                           poolSize,
                                           30L,
                                           TimeUnit.SECONDS,
                                           queue,
                                           new ThreadFactory() {

                                               @Override
                                               public Thread newThread(Runnable r) {
                                                   return new Thread(r, name);
                                               }
                                           });
        // 30秒没任务就销毁
        mExecutor.allowCoreThreadTimeOut(true);
    }

    ExecutorService getExecutorService() {
        return mExecutor;
    }

    /**
     * 执行任务
     *
     * @param uploadTask 实现请求定义方法
     * @param repeatTimes 当前请求重发次数
     * @return 任务的Future
     */
    public final Future<?> execute(IUpload uploadTask, int repeatTimes) {
        // repeatTimes is the number of attempts already made, 0 for a first send.
        return mExecutor.submit(new RunnableTask(uploadTask, repeatTimes));
    }

    /**
     * 延迟执行任务
     *
     * @param uploadTask 实现请求定义方法
     * @param repeatTimes 当前请求重发次数
     * @param delay 延迟时间
     */
    public final void executeDelayed(final IUpload uploadTask, final int repeatTimes, long delay) {
        // The wait happens on the main looper, so a pending retry holds no worker thread.
        HANDLER.postDelayed(new Runnable() {

            @Override
            public void run() {
                mExecutor.submit(new RunnableTask(uploadTask, repeatTimes));
            }
        }, delay);
    }

    private static final class RunnableTask implements Runnable {

        private final IUpload mUploadTask;
        /**
         * Attempts made so far. It starts at 0 and is incremented at the start of each run.
         */
        private Integer mRepeatTimes = 0;

        private RunnableTask(IUpload uploadTask) {
            if (uploadTask == null) {
                throw new IllegalArgumentException("uploadTask is null!");
            }
            mUploadTask = uploadTask;
        }

        private RunnableTask(IUpload uploadTask, Integer repeatTimes) {
            if (uploadTask == null) {
                throw new IllegalArgumentException("uploadTask is null!");
            }
            mUploadTask = uploadTask;
            if (repeatTimes != null) {
                this.mRepeatTimes = repeatTimes;
            }
        }

        @Override
        public void run() {
            log("启动");
            try {
                // Incremented before the request, so the count includes this attempt even if
                // upload throws.
                mRepeatTimes = mRepeatTimes + 1;

                Response<StdResponse<Object>> response = mUploadTask.upload();

                // A null response is only logged here and then falls through to the failure path.
                if (response == null) {
                    AppInfoHelper.logW("ThreadPoolUtil.run 未实现当前请求方法");
                }

                // Needs HTTP success, a non-null body and the body's own isSuccess; only then does
                // run return without retrying.
                if (response != null && response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        log("请求成功");
                        return;
                    }
                }
            } catch (Throwable e) {
                // Any Throwable, including Errors, is caught and falls through to the retry logic.
                e.printStackTrace();
                AppInfoHelper.logE(
                        "ThreadPoolUtil.run " + Thread.currentThread().toString() + " 执行异常");
                debugToast("请求报错", e);
            }
            log("请求异常");
            if (mUploadTask.canBeLost()) {
                log("允许丢失请求，重新发送，当前重发次数 " + mRepeatTimes + " 最大重发次数 " + mUploadTask.repestTimes(),
                    true);
                // Example with repestTimes 5: the first run raises the count to 1 and retries
                // follow while the count is at most 5, so six attempts run in total before the
                // task is dropped.
                if (mRepeatTimes <= mUploadTask.repestTimes()) {
                    log("允许丢失请求，重新发送");
                    // 延迟后重新提交执行
                    NETWORK.executeDelayed(mUploadTask, mRepeatTimes, mUploadTask.getTimeout());
                }
            } else {
                log("不允许丢失请求，重新发送");
                // Resubmitted immediately, with no delay and no cap on attempts; the count keeps
                // growing but is not checked on this path.
                NETWORK.execute(mUploadTask, mRepeatTimes);
            }
        }

        private void log(String log) {
            log(log, false);
        }

        private void log(String log, boolean toast) {
            String msg = "ThreadPoolUtil.run " + Thread.currentThread().toString() + " " + log;
            AppInfoHelper.logV(msg);
            if (toast) {
                debugToast(log, null);
            }
        }

        private void debugToast(final String msg, final Throwable t) {
            // Shows toasts only on DEV and TEST build types; other builds post nothing to the main
            // thread.
            if (Sdk.getHostInfo().getBuildType() == BuildType.DEV
                    || Sdk.getHostInfo().getBuildType() == BuildType.TEST) {
                HANDLER.post(new Runnable() {

                    @Override
                    public void run() {
                        // The cast requires the task to be an IUploadImp, and the context may be
                        // null if it was never set or has been collected.
                        Context context = ((IUploadImp) mUploadTask).getContext();
                        AppInfoHelper.showToast(context,
                                                msg + (t != null ? t.toString() : ""),
                                                null);
                    }
                });
            }
        }

    }

}
