/*
 * Implements Logger2 by handing each call to the single shared log thread of BgThreadLogManager,
 * so callers do not run LogFacade themselves. Most methods stamp the message on the calling thread
 * first, while logDefault, logObject, logTaggedPlain and logTaggedObject pass their input
 * unchanged. Queued tasks run in call order, but the executor drops the oldest ones when its queue
 * is full.
 */
package com.jaltatia.libtputility.log.logger;

import logging.LogFacade;

public class BgThreadLogger implements Logger2 {
    private static volatile BgThreadLogger instance;

    private BgThreadLogger() {
    }

    /**
     * Uses double-checked locking. The volatile field makes a fully built instance visible to
     * threads that skip the lock, and the second null check stops two racing threads from each
     * creating one.
     */
    public static BgThreadLogger getInstance() {
        if (instance == null) {
            synchronized (BgThreadLogger.class) {
                if (instance == null) {
                    instance = new BgThreadLogger();
                }
            }
        }
        return instance;
    }

    /**
     * Returns once the task is queued. A failure inside LogFacade happens on the worker thread and
     * does not reach the caller.
     */
    private void post(Runnable task) {
        BgThreadLogManager.getInstance().getLogExecutor().execute(task);
    }
    
    @Override
    public void logDefault(String msg) {
        post(() -> LogFacade.logMessage(msg));
    }
    
    @Override
    public void logObject(Object o) {
        // The object is captured by reference, so LogFacade sees its state when the task runs,
        // which may be after the caller has changed it.
        post(() -> LogFacade.logObject(o));
    }
    
    @Override
    public void logThrowable(Throwable e, String msg, Object... args) {
        // Formatting happens here, before posting, so the timestamp and thread name are the
        // caller's. The copy into a final local is needed because a lambda cannot capture the
        // reassigned parameter.
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> LogFacade.logThrowable(e, finalMsg, args));
    }
    
    @Override
    public void logWithTimestamp(String message) {
        String fmt = BgThreadLogManager.formatMessage(message);
        post(() -> LogFacade.logMessage(fmt));
    }
    
    @Override
    public void logTagged(String tag, String msg) {
        String fmt = BgThreadLogManager.formatMessage(msg);
        post(() -> LogFacade.tag(tag).logMessage(fmt));
    }

    @Override
    public void logTaggedDebug(String tag, String msg) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> LogFacade.tag(tag).logDebug(finalMsg));
    }

    @Override
    public void logTaggedInfo(String tag, String msg) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> LogFacade.tag(tag).logInfo(finalMsg));
    }

    @Override
    public void logError(String msg) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> LogFacade.log(finalMsg));
    }
    
    @Override
    public void logWarning(String msg) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> LogFacade.logWarning(finalMsg));
    }
    
    @Override
    public void logTaggedError(String tag, String msg) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        // Passing a null throwable sends a plain message through the tagged logger's throwable
        // path.
        post(() -> LogFacade.tag(tag).logThrowable(null, finalMsg));
    }
    
    @Override
    public void logTaggedPlain(String tag, String msg) {
        post(() -> LogFacade.tag(tag).logMessage(msg));
    }
    
    @Override
    public void logTaggedWarning(String tag, String msg) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> LogFacade.tag(tag).logWarning(finalMsg));
    }
    
    @Override
    public void logTaggedNotice(String tag, String msg) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        // Maps to logInfo, the same call that logTaggedInfo makes.
        post(() -> LogFacade.tag(tag).logInfo(finalMsg));
    }
    
    @Override
    public void logVerbose(String msg) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> LogFacade.logVerbose(finalMsg));
    }
    
    @Override
    public void logDebug(String msg) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> LogFacade.logDebug(finalMsg));
    }

    @Override
    public void logTaggedThrowable(String tag, Throwable e, String msg, Object... args) {
        msg = BgThreadLogManager.formatMessage(msg);
        final String finalMsg = msg;
        post(() -> LogFacade.tag(tag).logThrowable(e, finalMsg, args));
    }
    
    @Override
    public void logTaggedObject(String tag, Object o) {
        post(() -> LogFacade.tag(tag).logObject(o));
    }
}
