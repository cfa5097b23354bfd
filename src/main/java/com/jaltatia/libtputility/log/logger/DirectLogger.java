/*
 * Uses the same LogFacade method for each Logger2 call as BgThreadLogger, only without the queue.
 * The caller blocks until LogFacade returns, and any exception it throws reaches the caller.
 */
package com.jaltatia.libtputility.log.logger;

import logging.LogFacade;

/**
 * Synchronous counterpart to BgThreadLogger: each call goes to LogFacade on the calling
 * thread, with no added timestamp or thread-name prefix.
 */
public class DirectLogger implements Logger2 {
    private static volatile DirectLogger instance;

    private DirectLogger() {
    }

    /**
     * Same double-checked locking as BgThreadLogger: volatile publication plus a second check
     * under the lock yield one instance.
     */
    public static DirectLogger getInstance() {
        if (instance == null) {
            synchronized (DirectLogger.class) {
                if (instance == null) {
                    instance = new DirectLogger();
                }
            }
        }
        return instance;
    }
    
    @Override
    public void logDefault(String msg) {
        LogFacade.logMessage(msg);
    }
    
    @Override
    public void logObject(Object o) {
        LogFacade.logObject(o);
    }
    
    @Override
    public void logThrowable(Throwable e, String msg, Object... args) {
        LogFacade.logThrowable(e, msg, args);
    }
    
    @Override
    public void logWithTimestamp(String message) {
        LogFacade.logMessage(message);
    }
    
    @Override
    public void logTagged(String tag, String msg) {
        LogFacade.tag(tag).logMessage(msg);
    }

    @Override
    public void logTaggedDebug(String tag, String msg) {
        LogFacade.tag(tag).logDebug(msg);
    }

    @Override
    public void logTaggedInfo(String tag, String msg) {
        LogFacade.tag(tag).logInfo(msg);
    }

    @Override
    public void logError(String msg) {
        // Routes to LogFacade.log rather than to a level-specific method, matching the queued
        // path.
        LogFacade.log(msg);
    }
    
    @Override
    public void logWarning(String msg) {
        LogFacade.logWarning(msg);
    }
    
    @Override
    public void logTaggedError(String tag, String msg) {
        // A null throwable sends a plain message through the tagged throwable path.
        LogFacade.tag(tag).logThrowable(null, msg);
    }
    
    @Override
    public void logTaggedPlain(String tag, String msg) {
        // Identical to logTagged here; the two differ only in BgThreadLogger, where logTagged adds
        // the prefix.
        LogFacade.tag(tag).logMessage(msg);
    }
    
    @Override
    public void logTaggedWarning(String tag, String msg) {
        LogFacade.tag(tag).logWarning(msg);
    }
    
    @Override
    public void logTaggedNotice(String tag, String msg) {
        // Same call as logTaggedInfo.
        LogFacade.tag(tag).logInfo(msg);
    }
    
    @Override
    public void logVerbose(String msg) {
        LogFacade.logVerbose(msg);
    }
    
    @Override
    public void logDebug(String msg) {
        LogFacade.logDebug(msg);
    }

    @Override
    public void logTaggedThrowable(String tag, Throwable e, String msg, Object... args) {
        LogFacade.tag(tag).logThrowable(e, msg, args);
    }
    
    @Override
    public void logTaggedObject(String tag, Object o) {
        LogFacade.tag(tag).logObject(o);
    }
}
