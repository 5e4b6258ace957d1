/*
 * Starts each RequestRunnable on a shared cached thread pool and returns it to the caller.
 */
package com.talderex.congmingtou.network.request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *     描述:网络请求入口,在后台线程执行 RequestRunnable
 */
public class Requester {
    /**
     * In a cached pool, idle threads are reused and a new thread is made whenever all are busy,
     * with no upper bound.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static RequestRunnable createRequest(String url, RequestListener<?> listener) {
        RequestRunnable runnable = new RequestRunnable(url, listener);
        EXECUTOR.execute(runnable);
        return runnable;
    }
}
