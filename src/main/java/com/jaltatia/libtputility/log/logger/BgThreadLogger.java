package com.jaltatia.libtputility.log.logger;

import logging.ConnectionListener;

/**
 * Queues each call for the log thread. Most methods stamp time and thread name first, so the stamp
 * reflects the calling thread, not the worker.
 */
public class BgThreadLogger implements Logger2 {
    private static volatile BgThreadLogger instance;

    private BgThreadLogger() {
    }

    public static BgThreadLogger getInstance() {
        // Double-checked locking; volatile on instance makes the published object fully visible to
        // other threads.
        if (instance == null) {
            synchronized (BgThreadLogger.class) {
                if (instance == null) {
                    instance = new BgThreadLogger();
                }
            }
        }
        return instance;
    }

    private void post(Runnable task) {
        BgThreadLogManager.getInstance().getLogExecutor().execute(task);
    }
    
    @Override
    public void logDefault(String msg) {
        // Not stamped: passed through as given, as are logObject, logTaggedPlain and
        // logTaggedObject.
        post(() -> ConnectionListener.f(msg));
    }
    
    @Override
    public void logObject(Object o) {
        post(() -> ConnectionListener.b(o));
    }
    
    @Override
    public void logThrowable(Throwable e, String msg, Object... args) {
        // Formatted before posting so the thread name is the caller's; inside the lambda it would
        // always be the log thread.
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        // args is captured by reference, so changes to the array after this call show up when the
        // task runs.
        post(() -> ConnectionListener.d(e, finalMsg, args));
    }
    
    @Override
    public void logWithTimestamp(String message) {
        String fmt = BgThreadLogManager.formatMessage(message);
        post(() -> ConnectionListener.b(fmt));
    }
    
    @Override
    public void logTagged(String tag, String msg) {
        String fmt = BgThreadLogManager.formatMessage(msg);
        post(() -> ConnectionListener.g(tag).g(fmt));
    }

    @Override
    public void logTaggedDebug(String tag, String msg) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> ConnectionListener.g(tag).d(finalMsg));
    }

    @Override
    public void logTaggedInfo(String tag, String msg) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> ConnectionListener.g(tag).b(finalMsg));
    }

    @Override
    public void logError(String msg) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> ConnectionListener.e(finalMsg));
    }
    
    @Override
    public void logWarning(String msg) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> ConnectionListener.i(finalMsg));
    }
    
    @Override
    public void logTaggedError(String tag, String msg) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> ConnectionListener.g(tag).e(finalMsg));
    }
    
    @Override
    public void logTaggedPlain(String tag, String msg) {
        post(() -> ConnectionListener.g(tag).a(msg));
    }
    
    @Override
    public void logTaggedWarning(String tag, String msg) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> ConnectionListener.g(tag).j(finalMsg));
    }
    
    @Override
    public void logTaggedNotice(String tag, String msg) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> ConnectionListener.g(tag).i(finalMsg));
    }
    
    @Override
    public void logVerbose(String msg) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> ConnectionListener.h(finalMsg));
    }
    
    @Override
    public void logDebug(String msg) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> ConnectionListener.c(finalMsg));
    }

    @Override
    public void logTaggedThrowable(String tag, Throwable e, String msg, Object... args) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> ConnectionListener.g(tag).c(e, finalMsg, args));
    }
    
    @Override
    public void logTaggedObject(String tag, Object o) {
        post(() -> ConnectionListener.g(tag).b(o));
    }
}
