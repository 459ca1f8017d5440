/*
 * Provides a named executor, NETWORK, backed by a ThreadPoolExecutor with one thread and a
 * last-in-first-out queue. Tasks submitted while that thread is busy wait in the queue. The thread
 * exits after 30 idle seconds and is created again on the next submit.
 */
package com.lanvitor.android.sdk.lubanmonitor.helper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @desc 统一线程池管理
 */
public enum ThreadPoolUtil {
    NETWORK(1, "Network Task", true);

    private final ThreadPoolExecutor mExecutor;

    ThreadPoolUtil(int taskCount, final String name, boolean lifo) {
        BlockingQueue<Runnable> queue;
        // With lifo, queued tasks run newest first. If A is running and B then C are submitted, C
        // runs before B.
        if (lifo) {
            queue = new LinkedBlockingStack<>();
        } else {
            queue = new LinkedBlockingQueue<>();
        }
        mExecutor = new ThreadPoolExecutor(taskCount, taskCount, 30, TimeUnit.SECONDS, queue, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, name);
            }
        });
        mExecutor.allowCoreThreadTimeOut(true);
    }

    ExecutorService getExecutorService() {
        return mExecutor;
    }

    public final Future<?> execute(Runnable task) {
        return mExecutor.submit(task);
    }

    /**
     * ThreadPoolExecutor queues work through offer, and workers take from the head. Redirecting
     * every insertion to the head therefore turns the deque into a stack.
     */
    private static final class LinkedBlockingStack<T> extends LinkedBlockingDeque<T> {
        @Override
        public boolean add(final T element) {
            super.addFirst(element);
            return true;
        }

        @Override
        public boolean offer(final T t) {
            return super.offerFirst(t);
        }

        @Override
        public void put(final T t) throws InterruptedException {
            super.putFirst(t);
        }

        @Override
        public boolean offer(final T t, final long timeout, final TimeUnit unit) throws InterruptedException {
            return super.offerFirst(t, timeout, unit);
        }
    }


}
