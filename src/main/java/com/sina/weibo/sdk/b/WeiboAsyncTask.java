/*
 * Runs a subclass's doInBackground off the main thread and hands its result to onPostExecute on
 * the main thread. The constructor wraps doInBackground in a worker callable and the callable in
 * the public future; when the future completes, done() posts a message with the result to a
 * handler on the main looper. That handler calls onPostExecute and only then sets the volatile
 * status to FINISHED. The future must be run by some executor or thread for any of this to happen.
 */
package com.sina.weibo.sdk.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * 异步任务工具类
 * 通过实现该类的doInBackground方法执行异步任务, 执行结果在UI线程通过onPostExecute返回
 */
public abstract class WeiboAsyncTask<Params, Progress, Result> {

    /**
     * Plain int constants rather than an enum; values() hands out a clone, so callers cannot
     * change the shared array.
     */
    public static final class Status {
        public static final int PENDING = 1;
        public static final int RUNNING = 2;
        public static final int FINISHED = 3;
        private static final int[] VALUES = new int[]{PENDING, RUNNING, FINISHED};

        public static int[] values() {
            return VALUES.clone();
        }

        protected Status(){}
    }

    final WorkerCallable<Params, Result> worker;
    public final FutureTask<Result> future;
    /**
     * Read inside call() on the worker thread, so a change made before the future runs still takes
     * effect.
     */
    int threadPriority = 5;
    Params[] params;
    /**
     * Volatile because the main thread writes FINISHED while other threads may read the state.
     */
    volatile int status = Status.PENDING;

    protected abstract Result doInBackground();
    protected void onPostExecute(Result result) {}

    private static final class TaskResult<Data> {
        final WeiboAsyncTask task;
        final Data[] data;
        TaskResult(WeiboAsyncTask task, Data... data){
            this.task = task;
            this.data = data;
        }
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread calls
     * done().
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings("unchecked")
        @Override
        public final void handleMessage(Message msg) {
            TaskResult<?> result = (TaskResult<?>) msg.obj;
            switch (msg.what) {
                case 1:
                    // done() always packs exactly one value, so data[0] is the result, or null
                    // after a failure.
                    result.task.onPostExecute(result.data[0]);
                    // The state becomes Status.FINISHED only after onPostExecute has returned.
                    result.task.status = Status.FINISHED;
                    // Drops the message's hold on the task and its result once it has been
                    // handled.
                    msg.obj = null;
                    break;
            }
        }
    };

    public WeiboAsyncTask() {
        worker = new WorkerCallable<Params, Result>() {
            @Override
            public final Result call() {
                // Applies threadPriority (default 5) to the thread that runs call(), just before
                // doInBackground() executes.
                android.os.Process.setThreadPriority(WeiboAsyncTask.this.threadPriority);
                return WeiboAsyncTask.this.doInBackground();
            }
        };
        future = new FutureTask<Result>(worker) {
            /**
             * Hands the result to the handler, whichever executor ran the task; a task that threw
             * or was cancelled hands on null.
             */
            @Override
            protected void done() {
                Result result = null;
                // done() runs only after completion, so get() returns at once or throws; a cancel
                // throws CancellationException, which the catch of Exception also takes.
                try {
                    result = get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // What 1 matches the handler's only case.
                handler.obtainMessage(1, new TaskResult<Result>(WeiboAsyncTask.this, result)).sendToTarget();
            }
        };
    }

    private
    abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
        int priority = 10;
        Params[] params;

        private WorkerCallable(){
        }
    }

    private abstract class PriorityFutureTask extends FutureTask<Result> implements Comparable<Object> {

        int priority;
        public PriorityFutureTask(WorkerCallable<Params, Result> callable) {
            super(callable);
            // The priority is copied once, so a later change to the callable's field does not
            // reach this task.
            priority = callable.priority;
        }
    }

}
