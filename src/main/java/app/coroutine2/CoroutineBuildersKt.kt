/*
 * Starts suspending blocks directly on the calling thread rather than through a dispatcher.
 * startBlock and startWithValue invoke a block with the continuation returned by
 * probeCoroutineCreated, with the completion's thread context installed around the call. A failure
 * or an immediate result is delivered to that continuation. The two undispatched helpers run a
 * block with a ScopeCoroutine as its continuation and turn an immediate outcome into a return
 * value or a thrown exception. undispatchedWithTimeout differs in one case: a timeout raised by
 * that same coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine2

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

internal fun <T> startBlock(block: Function1<in Continuation<T>, *>, completion: Continuation<T>) {
    val probeCompletion = probeCoroutineCreated<T>(completion)
    var result: Any? = null

    try {
        // The thread context comes from the original completion, not the probed one
        var context: CoroutineContext = completion.context
        var oldState: Any? = updateThreadContext(context, null)

        try {
            // The block runs here, on the current thread, until its first suspension or its end,
            // before this function returns.
            result = block.invoke(probeCompletion)
        } finally {
            // Runs even when the block throws, so the thread context installed above is always
            // undone before the failure is reported.
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        // A throw from the block is delivered to the completion instead of propagating to the
        // caller.
        probeCompletion.resumeWith(Result.failure(e))
        return
    }

    // COROUTINE_SUSPENDED means the block will resume the completion itself later, so only an
    // immediate value is reported here.
    if (result != COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        probeCompletion.resumeWith(Result.success(result as T))
    }

}

internal fun <R, T> startWithValue(block: Function2<in R, in Continuation<T>, *>, value: R, completion: Continuation<T>) {
    val probeCompletion = probeCoroutineCreated<T>(completion)
    var result: Any? = null

    try {
        var context: CoroutineContext = completion.context
        var oldState: Any? = updateThreadContext(context, null)

        try {
            result = block.invoke(value, probeCompletion)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        probeCompletion.resumeWith(Result.failure(e))
        return
    }

    if (result != COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        probeCompletion.resumeWith(Result.success(result as T))
    }

}

internal fun <T, R> undispatchedWithScope(coroutine: ScopeCoroutine<T>, receiver: R, block: Function2<in R, in Continuation<T>, *>): Any? {
    val result = try {
        // The coroutine itself is the block's continuation, so a later resume completes the
        // coroutine rather than the caller.
        block.invoke(receiver, coroutine)
    } catch (ex: Throwable) {
        // Wrapping the throwable lets makeCompletingOnce record it as the coroutine's final failed
        // state.
        CompletedExceptionally(ex)
    }

    if (result == COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    } else {
        var state: Any? = coroutine.makeCompletingOnce(result)
        // Waiting children means the result is not final yet, so the caller suspends. A failed
        // state rethrows its cause. Any other state is unboxed and returned.
        return if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED else if (state is CompletedExceptionally) throw (state as CompletedExceptionally).cause else state.unboxState()
    }
}

internal fun <T, R> undispatchedWithTimeout(coroutine: ScopeCoroutine<T>, receiver: R, block: Function2<in R, in Continuation<T>, *>): Any? {
    val result = try {
        block.invoke(receiver, coroutine)
    } catch (ex: Throwable) {
        CompletedExceptionally(ex)
    }

    if (result == COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    } else {
        var state: Any? = coroutine.makeCompletingOnce(result)
        if (state === COMPLETING_WAITING_CHILDREN) {
            return COROUTINE_SUSPENDED
        } else if (state is CompletedExceptionally) {
            val e = (state as CompletedExceptionally).cause
            // A timeout of this very coroutine is ignored; the block's own outcome is used instead
            if (e is TimeoutCancellationException && (e as TimeoutCancellationException).coroutine === coroutine) {
                // The block's outcome wins over the timeout: if the block returned 5, 5 is
                // returned; if it threw, that exception is rethrown.
                if (result is CompletedExceptionally) {
                    throw (result as CompletedExceptionally).cause
                } else {
                    return result
                }
            } else {
                throw e
            }
        } else {
            return state.unboxState()
        }
    }
}
