package com.jaltatia.libtputility.log.logger;

import logging.ConnectionListener;

/**
 * Synchronous counterpart to BgThreadLogger: each call goes to ConnectionListener on the calling
 * thread, with no added timestamp or thread-name prefix.
 */
public class DirectLogger implements Logger2 {
    private static volatile DirectLogger instance;

    private DirectLogger() {
    }

    public static DirectLogger getInstance() {
        // Double-checked locking; volatile makes the constructed instance safely visible to other
        // threads.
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
        ConnectionListener.f(msg);
    }
    
    @Override
    public void logObject(Object o) {
        ConnectionListener.b(o);
    }
    
    @Override
    public void logThrowable(Throwable e, String msg, Object... args) {
        ConnectionListener.d(e, msg, args);
    }
    
    @Override
    public void logWithTimestamp(String message) {
        // Unlike BgThreadLogger, no timestamp is added here despite the method name.
        ConnectionListener.b(message);
    }
    
    @Override
    public void logTagged(String tag, String msg) {
        ConnectionListener.g(tag).g(msg);
    }

    @Override
    public void logTaggedDebug(String tag, String msg) {
        ConnectionListener.g(tag).d(msg);
    }

    @Override
    public void logTaggedInfo(String tag, String msg) {
        ConnectionListener.g(tag).b(msg);
    }

    @Override
    public void logError(String msg) {
        ConnectionListener.e(msg);
    }
    
    @Override
    public void logWarning(String msg) {
        ConnectionListener.i(msg);
    }
    
    @Override
    public void logTaggedError(String tag, String msg) {
        ConnectionListener.g(tag).e(msg);
    }
    
    @Override
    public void logTaggedPlain(String tag, String msg) {
        ConnectionListener.g(tag).a(msg);
    }
    
    @Override
    public void logTaggedWarning(String tag, String msg) {
        ConnectionListener.g(tag).j(msg);
    }
    
    @Override
    public void logTaggedNotice(String tag, String msg) {
        ConnectionListener.g(tag).i(msg);
    }
    
    @Override
    public void logVerbose(String msg) {
        ConnectionListener.h(msg);
    }
    
    @Override
    public void logDebug(String msg) {
        ConnectionListener.c(msg);
    }

    @Override
    public void logTaggedThrowable(String tag, Throwable e, String msg, Object... args) {
        ConnectionListener.g(tag).c(e, msg, args);
    }
    
    @Override
    public void logTaggedObject(String tag, Object o) {
        ConnectionListener.g(tag).b(o);
    }
}
