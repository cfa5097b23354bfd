package rxschedulers;

import io.reactivex.Scheduler;

/**
 * RxJava schedulers by the kind of work the widgets run on them.
 */
public class Schedulers {

    public static Scheduler network() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    public static Scheduler worker() {
        return io.reactivex.schedulers.Schedulers.computation();
    }
}
