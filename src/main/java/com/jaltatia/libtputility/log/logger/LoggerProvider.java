package com.jaltatia.libtputility.log.logger;

/**
 * Fields are unsynchronized, so concurrent setAsyncMode and getLogger calls may see either logger.
 */
public class LoggerProvider {
    private static Logger2 logger;
    private static boolean asyncMode;

    public static Logger2 getLogger() {
        // Defaults to the direct logger, since asyncMode starts false.
        if (logger == null)
            logger = setAsyncMode(asyncMode);
        return logger;
    }
    
    public static Logger2 setAsyncMode(boolean asyncMode) {
        LoggerProvider.asyncMode = asyncMode;
        if (asyncMode)
            logger = BgThreadLogger.getInstance();
        else
            logger = DirectLogger.getInstance();
        return logger;
    }
}
