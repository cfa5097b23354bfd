package com.jaltatia.iot.devicecommon.feature

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Refreshes a locally controlled device at a fixed interval while its screen is in front: the
 * ticks start on resume and stop on pause.
 */
class LocalControlRefreshTimer private constructor(
    private val listener: RefreshCallback,
    private val refreshIntervalInSecond: Int
) : LifecycleObserver {

    interface RefreshCallback {
        fun onRefresh()

        /** Checked on every tick; a tick with false refreshes nothing. */
        fun shouldRefresh(): Boolean
    }

    private var timer: Disposable? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        timer?.dispose()
        timer = Observable.interval(
            refreshIntervalInSecond.toLong(), refreshIntervalInSecond.toLong(), TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (listener.shouldRefresh()) {
                    listener.onRefresh()
                }
            }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        timer?.dispose()
        timer = null
    }

    companion object {
        @JvmStatic
        fun start(activity: LifecycleOwner, listener: RefreshCallback, refreshIntervalInSecond: Int) {
            activity.lifecycle.addObserver(LocalControlRefreshTimer(listener, refreshIntervalInSecond))
        }
    }
}
