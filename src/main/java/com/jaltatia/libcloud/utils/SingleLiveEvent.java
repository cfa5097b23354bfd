package com.jaltatia.libcloud.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.logging2.AppLog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Delivers each set value to an observer at most once, so a configuration change does not replay
 * an old event.
 */
public class SingleLiveEvent<T> extends MediatorLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * Observe the live data fire if the observer is active or becomes active only once
     */
    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (hasActiveObservers()) {
            AppLog.logAlert("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // Observe the internal live data
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // The flag is cleared atomically, so only the first observer notified for a value
                // receives it.
                if (pending.compareAndSet(true, false)) {
                    // fire at most once
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        pending.set(true);
        super.setValue(t);
    }
}
