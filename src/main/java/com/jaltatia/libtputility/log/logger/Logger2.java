/*
 * Defines the logging calls that both the queued and the direct logger implement, letting
 * LoggerProvider switch between them behind one type.
 */
package com.jaltatia.libtputility.log.logger;

public interface Logger2 {
    void logDefault(String msg);
    
    void logObject(Object o);
    
    /**
     * Neither implementation alters args; they pass to LogFacade.logThrowable along with msg.
     */
    void logThrowable(Throwable e, String msg, Object... args);
    
    /**
     * Only BgThreadLogger adds the timestamp.
     */
    void logWithTimestamp(String message);
    
    void logTagged(String tag, String msg);
    
    void logTaggedDebug(String tag, String msg);
    
    void logTaggedInfo(String tag, String msg);
    
    void logError(String msg);
    
    void logWarning(String msg);
    
    void logTaggedError(String tag, String msg);
    
    void logTaggedPlain(String tag, String msg);
    
    void logTaggedWarning(String tag, String msg);
    
    void logTaggedNotice(String tag, String msg);
    
    void logVerbose(String msg);
    
    void logDebug(String msg);

    void logTaggedThrowable(String tag, Throwable e, String msg, Object... args);
    
    void logTaggedObject(String tag, Object obj);
}
