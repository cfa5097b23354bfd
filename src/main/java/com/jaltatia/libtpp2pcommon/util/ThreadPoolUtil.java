/*
 * Runs submitted tasks on one shared static pool that is created when the class loads.
 */
package com.jaltatia.libtpp2pcommon.util;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtil {

    private static final ThreadPoolExecutor executor;

    static {
        /*
            核心线程数  16
            最大线程数量 64
            超时时间   5 s
         */
        executor = new ThreadPoolExecutor(16, 64, 5 * 1000, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>());
        executor.setThreadFactory(new ThreadFactory() {

            private final AtomicInteger threadCount = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                // Threads are numbered from 1 upward over the life of the pool.
                thread.setName("Mw-thread-" + threadCount.incrementAndGet());
                return thread;
            }
        });
    }

    public static void execute(Runnable runnable) {
        // A null task is dropped here instead of reaching the executor, which would throw.
        if (null == runnable) {
            return;
        }
        executor.execute(runnable);
    }
}
