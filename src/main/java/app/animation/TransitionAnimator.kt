/*
 * Cross-fades a TransitionDrawable forward and, once the fade plus a short delay has elapsed,
 * reverses it on the main thread through an Rx timer. Each start or reset disposes any pending
 * timer, so only the latest start ever triggers a reverse.
 */
package app.animation

import android.graphics.drawable.TransitionDrawable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

class TransitionAnimator(private val drawable: TransitionDrawable,
                         private var duration: Long) {

    private val transitionTimerDelay = 50L
    private var subscription: Disposable? = null

    init {
        drawable.isCrossFadeEnabled = true
    }

    /**
     * The timer's tick value is ignored; the reverse always runs for the full duration.
     */
    private fun reverse(time: Long) {
        drawable.reverseTransition(this.duration.toInt())
    }

    fun reset() {
        drawable.resetTransition()
        subscription?.dispose()
    }

    fun start() {
        subscription?.dispose()
        drawable.startTransition(this.duration.toInt())
        // Reverse the transition shortly after it has finished
        subscription = Observable.timer(duration + transitionTimerDelay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::reverse)
    }

}
