/*
 * Starts coroutines through Kotlin's coroutine intrinsics. Each entry point builds a continuation
 * or takes one, intercepts it with its context's interceptor, and resumes it with Unit in
 * cancellable mode. Anything thrown along the way is reported to a completion continuation as a
 * failure and then rethrown to the caller.
 */
package app.coroutine2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class CoroutineStarter {
    /**
     * Never returns normally: it fails the continuation and then rethrows th.
     */
    private static final void resumeWithException(Continuation continuation, Throwable th) {
        Result.Companion companion = Result.Companion;
        continuation.resumeWith(ResultKt.createFailure(th));
        throw sneakyThrow(th);
    }

    /**
     * Starts the block with Unit as the resume value and no cancellation callback.
     */
    public static final void startCoroutine(Function1 coroutineFunction,
                                            Continuation continuation) {
        try {
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(
                            IntrinsicsKt.createCoroutineUnintercepted(
                                    coroutineFunction, continuation)),
                    Unit.INSTANCE, null);
        } catch (Throwable th) {
            // The completion is the same continuation given to createCoroutineUnintercepted, so it
            // receives a start-up failure as its own result.
            resumeWithException(continuation, th);
        }
    }

    public static final void startCoroutineWithReceiver(Function2 coroutineFunction,
                                                        Object receiver, Continuation continuation,
                                                        Function1 onCancellation) {
        try {
            // Same flow as startCoroutine, but the block also receives the receiver, and
            // onCancellation is passed to resumeCancellableWith.
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(
                            IntrinsicsKt.createCoroutineUnintercepted(coroutineFunction, receiver,
                                    continuation)),
                    Unit.INSTANCE, onCancellation);
        } catch (Throwable th) {
            resumeWithException(continuation, th);
        }
    }

    public static final void startCoroutineDirect(Continuation continuation,
                                                  Continuation fatalCompletion) {
        try {
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(continuation),
                    Unit.INSTANCE, null);
        } catch (Throwable th) {
            // The continuation here is already built, so a failure goes to fatalCompletion rather
            // than to the continuation that failed to start.
            resumeWithException(fatalCompletion, th);
        }
    }

    public static void startCoroutineWithReceiverDefault(Function2 coroutineFunction,
                                                         Object receiver,
                                                         Continuation continuation,
                                                         Function1 onCancellation,
                                                         int mask,
                                                         Object obj2) {
        // Bit 4 of mask marks onCancellation as defaulted: mask 4 passes null, and mask 0 passes
        // the given callback.
        startCoroutineWithReceiver(coroutineFunction, receiver, continuation, (mask & 4) != 0 ? null :
                onCancellation);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException, so a checked exception is
        // thrown without a throws clause.
        throw (T) thrown;
    }
}
