/*
 * Provides one process-wide background thread for log work. A holder-based singleton owns a
 * SingleThreadExecutor, whose pool runs posted tasks one at a time in submission order on a thread
 * built by TinyThreadFactory. Callers run formatMessage before posting, so its time and thread
 * name describe the caller. For example, it yields [1000], [main]hello, with no space before the
 * message.
 */
package com.jaltatia.libtputility.log.logger;

import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class BgThreadLogManager {
    private final SingleThreadExecutor logExecutor = new SingleThreadExecutor();

    private BgThreadLogManager() {
    }

    public static BgThreadLogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private abstract static class InstanceHolder {
        private static final BgThreadLogManager INSTANCE = new BgThreadLogManager();
    }

    /**
     * Extends AtomicLong so the factory is its own thread counter, starting at 0. POOL_NUMBER
     * numbers the factories across the class, so the first thread of the first factory is named
     * log-pool-1-thread-0.
     */
    private static class TinyThreadFactory extends AtomicLong implements ThreadFactory {
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        private final String namePrefix;
        private final int priority;
        private final boolean isDaemon;

        public TinyThreadFactory(String namePrefix, int priority, boolean isDaemon) {
            this.namePrefix = namePrefix + "-pool-" + POOL_NUMBER.getAndIncrement() + "-thread-";
            this.priority = priority;
            this.isDaemon = isDaemon;
        }

        @Override
        public Thread newThread(Runnable r) {
            Runnable r2 = new Runnable() {
                @Override
                public void run() {
                    // This runs on the new thread itself because Process.setThreadPriority changes
                    // the priority of the calling thread. This background level is separate from
                    // the Java priority set below.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    try {
                        r.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            Thread result = new Thread(r2, namePrefix + getAndIncrement());
            result.setDaemon(isDaemon);
            result.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    // ignore
                }
            });
            result.setPriority(priority);
            return result;
        }
    }

    public static String formatMessage(String msg) {
        return "[" + System.currentTimeMillis() + "], [" + Thread.currentThread().getName() + "]" + msg;
    }

    public static class SingleThreadExecutor implements Executor {
        /**
         * There is one core and maximum thread and a queue of 65536 tasks. When the queue is full,
         * DiscardOldestPolicy drops the oldest waiting task to admit the new one, so a flood loses
         * old messages rather than blocking or throwing.
         */
        private final ExecutorService pool = new ThreadPoolExecutor(1, 1, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(65536),
                new TinyThreadFactory("log", 5,
                        false), new ThreadPoolExecutor.DiscardOldestPolicy());

        @Override
        public void execute(Runnable command) {
            pool.execute(command);
        }
    }

    public SingleThreadExecutor getLogExecutor() {
        return logExecutor;
    }
}
