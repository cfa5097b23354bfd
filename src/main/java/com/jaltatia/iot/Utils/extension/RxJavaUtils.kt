package com.jaltatia.iot.Utils.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging2.AppLog

/**
 * Sequentially handle the flow associated with the loading state,
 * and then execute the block and callback functions in sequence.
 *
 * @param showLoading Lambda to show the loading state.
 * @param block The main code block to execute.
 * @param hideLoading Lambda to hide the loading state.
 * @param onSuccess Callback to invoke on successful completion.
 * @param onError Callback to invoke in case of an error.
 */
inline fun CoroutineScope.requestWithLoading(
    crossinline showLoading: () -> Unit,
    crossinline block: suspend () -> Unit,
    crossinline hideLoading: () -> Unit,
    crossinline onSuccess: () -> Unit,
    crossinline onError: (Exception) -> Unit
) {
    launch {
        // hideLoading runs only on success; when block throws, the loading state stays shown and
        // onError must hide it.
        try {
            showLoading()
            block()
            hideLoading()
            onSuccess()
        } catch (e: Exception) {
            // Only Exception is caught, so Errors still propagate to the scope.
            AppLog.logWarning("launchWithLoading error: ${e.stackTraceToString()}")
            onError(e)
        }
    }
}
