/*
 * Detects when a view stops scrolling by treating a 150 ms gap between onScroll calls as the end
 * of a session. Each onScroll updates that view's ScrollSession and reposts a check runnable on
 * the main handler. The view is the runnable's token, so only the latest check stays queued. When
 * the check finds the gap has passed, it closes the session, reports its duration and removes it.
 * Any exception drops the view's session.
 */
package app.track

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View

import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap

object ScrollTracker {

    data class ScrollSession(
        var startTime: Long = 0L,
        var lastScrollTime: Long = 0L,
        var scrolling: Boolean = false,
    )

    /**
     * Weak keys let a session disappear once its view is garbage collected.
     */
    private val sessions = Collections.synchronizedMap(WeakHashMap<View, ScrollSession>())
    private val mainHandler = Handler(Looper.getMainLooper())

    fun onScroll(v: View) {
        try {
            val now = SystemClock.uptimeMillis()
            val session = sessions.getOrPut(v) { ScrollSession() }

            if (!session.scrolling) {
                // 新一次滚动开始
                session.scrolling = true
                session.startTime = now
            }
            session.lastScrollTime = now

            // 使用主线程 Handler 定时检测
            mainHandler.removeCallbacksAndMessages(v)
            // Example: scrolls at 0 and 100 ms leave a single check due at 250 ms, because the
            // earlier check was removed by its token.
            mainHandler.postAtTime(createCheckTask(v), v, now + 150L)
        } catch (t: Throwable) {
            sessions.remove(v)
        }
    }

    private fun createCheckTask(v: View): Runnable {
        val ref = WeakReference(v)
        return ScrollCheckRunnable(ref, v)
    }

    private class ScrollCheckRunnable(
        private val ref: WeakReference<View>,
        private val v: View,
    ) : Runnable {
        override fun run() {
            try {
                val target = ref.get()
                if (target == null) return

                val s = sessions[target]
                if (s == null || !s.scrolling) return

                val now = SystemClock.uptimeMillis()
                if (now - s.lastScrollTime >= 150L) {
                    s.scrolling = false
                    // 一次完整滚动会话结束
                    val duration = s.lastScrollTime - s.startTime
                    // A session with only one onScroll has equal start and last times, so its zero
                    // duration is not reported.
                    if (duration > 0L) {
                        onScrollEnd(target, duration)
                    }
                    sessions.remove(target)
                }
            } catch (t: Throwable) {
                sessions.remove(v)
            }
        }
    }

    private fun onScrollEnd(v: View, duration: Long) {
    }
}
