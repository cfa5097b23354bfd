package callbackschedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The RxJava scheduler that results are handed back on: the main thread. */
public final class CallbackScheduler {

    private CallbackScheduler() {
    }

    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }
}
