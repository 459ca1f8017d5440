/*
 * Holds one shared cached thread pool for background jobs, which creates threads as needed and
 * reuses idle ones.
 */
package com.lanvitor.android.rxvm.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @desc: 后台任务线程池
 */
public class JobExecutor {

    public static final ExecutorService eventExecutor = Executors.newCachedThreadPool();

}
