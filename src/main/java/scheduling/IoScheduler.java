package scheduling;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The shared RxJava scheduler for blocking IO work. */
public final class IoScheduler {

    private IoScheduler() {
    }

    public static Scheduler instance() {
        return Schedulers.io();
    }

    public static Scheduler get() {
        return Schedulers.io();
    }
}
