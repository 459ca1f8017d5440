package com.sina.weibo.sdk.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * 异步任务工具类
 * 通过实现该类的o方法执行异步任务, 执行结果在UI线程通过onPostExecute返回
 */
public abstract class c<Params, Progress, Result> {

    public static final class b {
        public static final int Z = 1;
        public static final int aa = 2;
        public static final int ab = 3;
        private static final int[] ac = new int[]{Z, aa, ab};

        /**
         * clone() returns a new array each call, so callers cannot change the shared state list.
         */
        public static int[] p() {
            return (int[]) ac.clone();
        }

        protected b(){}
    }

    final d<Params, Result> R;
    public final FutureTask<Result> S;
    int T = 5;
    Params[] U;
    volatile int Q = b.Z;

    protected abstract Result o();
    protected void onPostExecute(Result result) {}

    private static final class a_2<Data> {
        final c X;
        final Data[] Y;
        a_2(c task, Data... data){
            this.X = task;
            this.Y = data;
        }
    }

    /**
     * Bound to the main looper, so onPostExecute runs on the UI thread whichever thread sends the
     * message. Only what == 1 is handled; other messages are ignored.
     */
    Handler x = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings("unchecked")
        @Override
        public final void handleMessage(Message msg) {
            a_2<?> result = (a_2<?>) msg.obj;
            switch (msg.what) {
                case 1:
                    result.X.onPostExecute(result.Y[0]);
                    // The state becomes b.ab only after onPostExecute has returned.
                    result.X.Q = b.ab;
                    // Dropping obj stops the message from keeping the task and its result
                    // reachable.
                    msg.obj = null;
                    break;
            }
        }
    };

    public c() {
        R = new d<Params, Result>() {
            @Override
            public final Result call() {
                // Applies T (default 5) to the thread that runs call(), just before o() executes.
                android.os.Process.setThreadPriority(c.this.T);
                return c.this.o();
            }
        };
        S = new FutureTask<Result>(R) {
        };
    }

    private
    abstract static class d<Params, Result> implements Callable<Result> {
        int priority = 10;
        Params[] ad;

        private d(){
        }
    }

    private abstract class c_2 extends FutureTask<Result> implements Comparable<Object> {

        int priority;
        public c_2(d<Params, Result> callable) {
            super(callable);
            // Copies the callable's priority, which defaults to 10.
            priority = callable.priority;
        }
    }

}
