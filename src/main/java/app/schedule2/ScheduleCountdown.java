package app.schedule2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;
import com.midetec.iot.devices.common.NextAction;

import app.resources4.StringIds;

/**
 * The next action of a device's detail page: its title, time and action texts, and a count down
 * that ticks once a second while a timer runs. A schedule's time comes from the device clock and
 * is moved onto the phone's clock by the time offset.
 */
public class ScheduleCountdown {

    public interface TickListener {
        void onTick(String time, long timeLeft);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long timeOffset;
    private Runnable tick;

    public ScheduleCountdown(Context context) {
        this.context = context;
    }

    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }

    public String getTypeLabel(NextAction nextAction) {
        if (nextAction == null) {
            return "";
        }
        switch (nextAction.resolveType()) {
            case SCHEDULE:
                return context.getString(StringIds.device_detail_schedule);
            case TIMER:
                return context.getString(StringIds.device_detail_timer);
            case ANTI_THEFT:
                return context.getString(StringIds.device_detail_away);
            default:
                return "";
        }
    }

    public String getActionLabel(NextAction nextAction) {
        if (nextAction == null || nextAction.getAction() == null) {
            return "";
        }
        return context.getString(nextAction.getAction() == 1
                ? StringIds.device_list_schedule_on : StringIds.device_list_schedule_off);
    }

    /**
     * A timer's time left, or the time of day a schedule runs at.
     */
    public String getTimeText(NextAction nextAction) {
        if (nextAction == null || nextAction.getScheduleTime() == null) {
            return "";
        }
        if (nextAction.resolveType() == NextAction.Type.TIMER) {
            return TimeFormatUtils.formatSecondsAsHms(nextAction.getScheduleTime());
        }
        int minuteOfDay = TimeFormatUtils.getMinuteOfDayFromSeconds(nextAction.getScheduleTime() - timeOffset);
        return TimeFormatUtils.formatMinutesOfDay(context, minuteOfDay);
    }

    /**
     * Counts the timer's seconds down from now; the last tick gives an empty time and no time left.
     */
    public void startCountdown(final TickListener listener, NextAction nextAction) {
        release();
        int seconds = nextAction.getScheduleTime() == null ? 0 : nextAction.getScheduleTime();
        final long end = SystemClock.elapsedRealtime() + seconds * 1000L;
        tick = new Runnable() {
            @Override
            public void run() {
                long timeLeft = (end - SystemClock.elapsedRealtime() + 999) / 1000;
                listener.onTick(timeLeft > 0 ? TimeFormatUtils.formatSecondsAsHms((int) timeLeft) : "", timeLeft);
                if (timeLeft > 0) {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.post(tick);
    }

    public void release() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
