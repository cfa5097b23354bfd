/*
 * Installs a global RxJava error handler that logs every error reaching it and hands the error to
 * the debug window's error collector.
 */
package rxutils

import app.logging2.AppLog

import com.jaltatia.iot.debug.floatingwindow.DebugWindow

import io.reactivex.exceptions.OnErrorNotImplementedException

import io.reactivex.plugins.RxJavaPlugins

/**
 * This helper function is used for installing an error handling hook for Rx-Java error handling.
 */
object RxJavaErrorHandler {
    @JvmStatic
    fun installRxJavaErrorHook(){
        // RxJavaPlugins keeps a single global handler, so this replaces any handler set earlier.
        RxJavaPlugins.setErrorHandler { onRxErrorHandle(it) }
    }
    private fun onRxErrorHandle(e: Throwable){
        AppLog.logVerboseTagged("RxJavaHook", "Error handler throwable: $e")
        when(e){
            is OnErrorNotImplementedException -> {
                DebugWindow.Companion.withInstance {
                    // Collects the wrapped cause rather than the wrapper, so the subscriber's
                    // actual error is recorded.
                    it.getErrorCollector().collect(e.cause)
                }
            }
            else -> {
                DebugWindow.Companion.withInstance {
                    it.getErrorCollector().collect(e)
                }
            }
        }
    }
}
