/*
 * Retry handler that allows up to maxRetries retries, each after a fixed delay in milliseconds,
 * and then passes the error on. retryCount lives on the instance and is never reset, so an
 * instance reused across subscriptions spends its budget only once. When failOnSessionExpired is
 * set, a CameraException carrying the session-expired code ends retrying at once without using up
 * a retry.
 */
package app.camera.retry;

import com.jaltatia.libtapocameranetwork.common.CameraErrorCode;
import com.jaltatia.libtapocameranetwork.net.CameraException;

import app.functional.ThrowingFunction;
import app.logging2.AppLog;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements ThrowingFunction<Observable<Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int delayMillis;

    private int retryCount;

    private boolean failOnSessionExpired;

    public RetryWithDelay(final int maxRetries, final int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        failOnSessionExpired = false;
    }

    public RetryWithDelay(final int maxRetries, final int delayMillis, boolean failOnSessionExpired) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.failOnSessionExpired = failOnSessionExpired;
    }

    private Observable scheduleRetry(Throwable throwable) {
        if (failOnSessionExpired && throwable instanceof CameraException) {
            int errorCode = ((CameraException) throwable).getErrorCode();

            if (CameraErrorCode.SESSION_EXPIRED.isEqual(errorCode)) {
                return Observable.error(throwable);
            }
        }

        // The count is incremented before the check. With maxRetries 3, the errors counted 1 to 3
        // get timers and the fourth is passed on. A maxRetries of 0 or less never retries.
        if (++retryCount <= maxRetries) {
            AppLog.logDebugTagged("RetryWithDelay","get error, it will try after " + delayMillis +
                    " millisecond, retry count " + retryCount);
            return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
        } else {
            return Observable.error(throwable);
        }

    }

    @Override
    public Observable<?> apply(Observable<Throwable> throwableObservable2) {
        return retry(throwableObservable2);
    }

    public Observable<?> retry(Observable<Throwable> throwableObservable2) {
        // Each error notification maps either to a timer, whose emission is the signal to
        // resubscribe, or to an error, which ends the sequence.
        return throwableObservable2.flatMap(throwable -> scheduleRetry(throwable));
    }
}
