package app.mapgeometry

import android.util.Log

/**
 * Tagged log lines of the robot map code, written to the Android log.
 */
object AppLogger {

    @JvmField
    val logger = this

    fun log(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    fun c(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    fun info(tag: String, msg: String?) {
        Log.i(tag, msg ?: "")
    }

    fun f(tag: String, msg: String?) {
        Log.w(tag, msg ?: "")
    }

    fun error(tag: String, msg: String?, throwable: Throwable?) {
        Log.e(tag, msg ?: "", throwable)
    }

    fun e(tag: String, msg: String?, throwable: Throwable?) {
        Log.e(tag, msg ?: "", throwable)
    }

    fun logError(tag: String, msg: String?, throwable: Throwable?) {
        Log.e(tag, msg ?: "", throwable)
    }
}
