/*
 * Keeps each device's start time, taken from elapsedRealtime, in a map, and runs a single
 * repeating tick on the main looper. The tick runs only while a listener is set and at least one
 * count down is active. Each tick walks the RecyclerView's attached children rather than the
 * adapter's items. Rows scrolled off screen are therefore neither updated nor dropped until they
 * show again. The time left is the next action's countdown seconds minus the whole seconds elapsed
 * since the start.
 */
package com.jaltatia.hellotp.features.device.devicelist;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.device.devicelist.item.AbstractDeviceListItemView;

import app.device3.IotDevice;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Runs the count downs of the device list: once a second, each started device's visible row is
 * given its time left, counted from the count down its next action had when the countdown started.
 * A count down that ran out is given an empty text and dropped.
 */
public class CountdownManager {

    private static final long TICK_MILLIS = 1000L;

    public interface CountdownListener {
        void onCountdownUpdate(int position, String value, long startTime);
    }

    private final RecyclerView recyclerView;
    /**
     * The main looper runs ticks on the UI thread, the same thread as the RecyclerView.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by device id; starting again for the same id resets its start time.
     */
    private final Map<String, Long> startTimes = new HashMap<>();
    private CountdownListener countdownListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateRows();
            // Rescheduling after the update stops the loop once the last count down has been
            // dropped.
            schedule();
        }
    };

    public CountdownManager(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setCountdownListener(CountdownListener listener) {
        countdownListener = listener;
        schedule();
    }

    public void clearCountdownListener() {
        countdownListener = null;
        // The start times are kept, so setting a listener again resumes each count from its
        // original start.
        handler.removeCallbacks(tick);
    }

    public void startCountdown(String deviceId) {
        // elapsedRealtime does not change when the wall clock is changed.
        startTimes.put(deviceId, SystemClock.elapsedRealtime());
        schedule();
    }

    /** As startCountdown, with the selected row faded in as the count down starts. */
    public void startCountdown(String deviceId, View view, TransitionInfo info) {
        startCountdown(deviceId);
        if (info.isAnimated()) {
            view.setAlpha(0f);
            view.animate().alpha(1f).start();
        }
    }

    private void schedule() {
        // Removing any pending tick first keeps only one tick pending, however often schedule is
        // called.
        handler.removeCallbacks(tick);
        if (countdownListener != null && !startTimes.isEmpty()) {
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }

    private void updateRows() {
        if (countdownListener == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (!(child instanceof AbstractDeviceListItemView)) {
                continue;
            }
            IotDevice item = ((AbstractDeviceListItemView) child).getViewModel();
            Long startTime = item == null ? null : startTimes.get(item.getId());
            if (startTime == null || !(item instanceof DeviceListItemViewModel)) {
                continue;
            }
            NextActionDisplay nextAction = ((DeviceListItemViewModel) item).getNextAction();
            // Example: 90 countdown seconds with 30500 ms elapsed gives 90 − 30 = 60. A missing or
            // non-timer next action counts as 0, which ends the count down.
            long secondsLeft = nextAction == null || !nextAction.isTimerAction() ? 0
                    : nextAction.getCountdownSeconds() - (now - startTime) / 1000L;
            int position = recyclerView.getChildAdapterPosition(child);
            if (secondsLeft > 0) {
                countdownListener.onCountdownUpdate(position, format(secondsLeft), startTime);
            } else {
                startTimes.remove(item.getId());
                countdownListener.onCountdownUpdate(position, "", startTime);
            }
        }
    }

    private static String format(long seconds) {
        // Hours are not wrapped, so 3725 seconds gives 1:02:05 and 90000 seconds gives 25:00:00.
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
