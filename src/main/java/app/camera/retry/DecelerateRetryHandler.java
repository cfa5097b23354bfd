/*
 * Supplies a retry handler for a stream's error notifications. Each error becomes a timer for the
 * next delay, in seconds, from a growing schedule, and once the schedule runs out the error itself
 * is passed on. The attempt index lives on the instance and nothing here resets it, so one
 * instance counts errors for its whole lifetime.
 */
package app.camera.retry;

import app.functional.ThrowingFunction;
import app.logging2.AppLog;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

public class DecelerateRetryHandler implements ThrowingFunction<Observable<Throwable>, ObservableSource<Object>> {

    private static final int[] DEFAULT_DELAYS = new int[]{5, 10, 30, 60};

    public static final int[] LONG_DELAYS = new int[]{30, 60, 60, 60, 60};

    private int[] delays;

    /**
     * Starts at -1 so that the first increment selects delays[0]. With the default delays, the
     * fifth error raises the index to 4, which is past the length of 4, so that error propagates.
     */
    private int retryIndex = -1;

    public DecelerateRetryHandler() {
        delays = DEFAULT_DELAYS;
    }

    public DecelerateRetryHandler(int[] delays) {
        // A null or empty array falls back to the defaults, so scheduleRetry always has at least
        // one delay to use.
        if (delays == null || delays.length <= 0) {
            this.delays = DEFAULT_DELAYS;
        } else {
            this.delays = delays;
        }
    }

    private Observable scheduleRetry(Throwable throwable) {
        retryIndex ++;
        if (retryIndex < delays.length) {
            AppLog.logDebugTagged("FirmwareUpdate", "CameraFirmware: DecelerateRetryHandler index = " + retryIndex);
            return Observable.timer(delays[retryIndex], TimeUnit.SECONDS);
        } else {
            return Observable.error(throwable);
        }
    }

    @Override
    public ObservableSource<Object> apply(Observable<Throwable> observable2) {
        return retry(observable2);
    }

    public ObservableSource<Object> retry(Observable<Throwable> observable2) {
        return observable2.flatMap(throwable -> scheduleRetry(throwable));
    }

}
