package com.jaltatia.hellotp.util.coroutines

import concurrent.AppSettingStream
import concurrent.AsyncRunner
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.guava.future
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts [block] as a guava future and wraps that future with [AsyncRunner.wrap].
 */
fun <T> CoroutineScope.async(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
): AppSettingStream<T> = AsyncRunner.wrap(future(context, start, block)) as AppSettingStream<T>

/**
 * Factory to create a new top level Job.
 *
 * Top level Job's do not have a parent allowing it to be cancelled separately and independently
 * from other unrelated coroutines.
 */
fun newJob() = Job()

/**
 * Factory to create a new [CoroutineScope].
 *
 * The [CoroutineScope] is initialized using a combination of the provided
 * job and [t0_2.c].
 *
 * If [job] is null a default main scope is returned.
 */
fun newScope(job: Job? = null) =
    when {
        // Adds t0_2.c() to the given job; without a job the result is MainScope.
        job != null -> CoroutineScope(job + Dispatchers.Main)
        else -> MainScope()
    }

/**
 * Runs [block] in a separate scope and completes [result] with its value,
 * or with the error it throws.
 */
suspend fun detach(
    result: CompletableDeferred<Unit>,
    block: suspend () -> Unit
) {
    // Launches in a new scope without the caller's job, so cancelling the caller does not cancel
    // block, and detach returns before block finishes.
    CoroutineScope(Dispatchers.Main).launch {
        try {
            result.complete(block.invoke())
        } catch (e: Throwable) {
            // Catches every Throwable, including cancellation, so result is always completed.
            result.completeExceptionally(e)
        }
    }
}
