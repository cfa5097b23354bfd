package com.midetec.common.threadpools;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Named thread pools of the SDK: made on demand, kept under their name, shut down by name.
 */
public class ExecutorFactory {

    private static final Map<String, ExecutorService> executors = new ConcurrentHashMap<>();

    private static ThreadFactory threadFactory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    private static <E extends ExecutorService> E register(String name, E executor) {
        ExecutorService previous = executors.put(name, executor);
        if (previous != null && previous != executor) {
            previous.shutdown();
        }
        return executor;
    }

    public static ExecutorService newExecutor(String name) {
        return register(name, Executors.newCachedThreadPool(threadFactory(name)));
    }

    public static ExecutorService newExecutor(String name, int poolSize) {
        return newFixedThreadPool(name, poolSize);
    }

    public static ExecutorService newFixedThreadPool(String name, int poolSize) {
        return register(name, Executors.newFixedThreadPool(Math.max(1, poolSize), threadFactory(name)));
    }

    public static ExecutorService newExecutorService(String name, int poolSize) {
        return newFixedThreadPool(name, poolSize);
    }

    public static ScheduledExecutorService newScheduledExecutor(String name) {
        return newScheduledExecutor(name, 1);
    }

    public static ScheduledExecutorService newScheduledExecutor(String name, int poolSize) {
        return register(name, Executors.newScheduledThreadPool(Math.max(1, poolSize), threadFactory(name)));
    }

    public static ExecutorService getExecutor(String name) {
        return executors.computeIfAbsent(name, key -> Executors.newCachedThreadPool(threadFactory(key)));
    }

    public static ExecutorService getExecutor(String name, int poolSize) {
        return executors.computeIfAbsent(name, key -> Executors.newFixedThreadPool(Math.max(1, poolSize), threadFactory(key)));
    }

    public static ExecutorService getExecutorService(String name) {
        return getExecutor(name);
    }

    public static ExecutorService createExecutor(String name) {
        return getExecutor(name);
    }

    public static ExecutorService create(String name) {
        return getExecutor(name);
    }

    public static void shutdown(String name) {
        ExecutorService executor = executors.remove(name);
        if (executor != null) {
            executor.shutdown();
        }
    }

    public static void shutdownExecutor(String name) {
        shutdown(name);
    }

    public static void shutdownExecutorService(String name) {
        shutdown(name);
    }
}
