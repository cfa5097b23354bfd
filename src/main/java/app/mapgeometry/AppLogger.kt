/*
 * Routes the map code's log calls by level. Debug and exception lines go through
 * app.util8.AppLogger, and info and warning lines go through LogFacade. Each method turns a null
 * message into an empty string first.
 */
package app.mapgeometry

import logging.LogFacade

/**
 * Tagged log lines of the robot map code, written through the app's logger.
 */
object AppLogger {

    /**
     * This exposes the object as a static field, so Java code can call AppLogger.logger.log(...).
     */
    @JvmField
    val logger = this

    fun log(tag: String, msg: String?) {
        app.util8.AppLogger.logDebugWithTag(tag, msg ?: "")
    }

    fun c(tag: String, msg: String?) {
        log(tag, msg)
    }

    fun info(tag: String, msg: String?) {
        LogFacade.tag(tag).logInfo(msg ?: "")
    }

    /**
     * Writes at warning level, unlike c, which writes debug.
     */
    fun f(tag: String, msg: String?) {
        LogFacade.tag(tag).logWarning(msg ?: "")
    }

    fun error(tag: String, msg: String?, throwable: Throwable?) {
        app.util8.AppLogger.logExceptionWithTag(tag, throwable, msg ?: "")
    }

    /**
     * Both e and logError are aliases that forward unchanged to error.
     */
    fun e(tag: String, msg: String?, throwable: Throwable?) {
        error(tag, msg, throwable)
    }

    fun logError(tag: String, msg: String?, throwable: Throwable?) {
        error(tag, msg, throwable)
    }
}
