/*
 * Lifecycle observer that starts one Rx interval for each entry in its task list on resume and
 * collects the subscriptions in a CompositeDisposable. On pause it disposes all of them. On
 * destroy it also clears and drops the task list. Each interval sends its ticks to a
 * RefreshConsumer, which calls the static onTick.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Subscribes a periodic timer for each task while the lifecycle owner is resumed
 * and disposes the subscriptions when it is paused.
 */
public class RxAutoRefreshTimer implements LifecycleObserver {

    /**
     * Null before the first resume and after each pause; cancel checks for null before disposing.
     */
    private CompositeDisposable disposables;
    private List<Object> tasks = new ArrayList<>();

    public static void onTick(IntervalProvider provider, Long tick) {
    }

    public abstract class IntervalProvider {
        /**
         * @return initial delay measured in millisecond
         */
        static long getInitialDelay(IntervalProvider provider) {
            return 0;
        }
        /**
         * @return interval between each invoke measured in millisecond
         */
        static long getPeriod(IntervalProvider provider) {
            return 0;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void cancel() {
        if (disposables != null) {
            disposables.dispose();
            // A disposed CompositeDisposable also disposes anything added to it later, so it is
            // dropped here, and the next resume creates a new one; a second pause then has nothing
            // to do.
            disposables = null;
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void schedule() {
        // With an empty task list this creates an empty container and starts no interval.
        disposables = new CompositeDisposable();
        for (Object task : tasks) {
            // A null task throws NullPointerException here, and any intervals already added for
            // earlier tasks stay subscribed.
            Objects.requireNonNull(task);
            Disposable d = Observable.interval(IntervalProvider.getInitialDelay(null), IntervalProvider.getPeriod(null), TimeUnit.MILLISECONDS)
                    .subscribe(new RefreshConsumer(null));
            disposables.add(d);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void tearDown() {
        cancel();
        // tasks is null after the first tearDown, so schedule must not run after tearDown, because
        // its loop needs a non-null list.
        if (tasks != null) {
            tasks.clear();
            tasks = null;
        }
        disposables = null;
    }

}
