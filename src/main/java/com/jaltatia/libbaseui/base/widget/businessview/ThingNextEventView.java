package com.jaltatia.libbaseui.base.widget.businessview;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.iot.cloud.bean.thing.common.NextEvent;
import com.jaltatia.kasa_android.R;

import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The device's next schedule or timer event: a title and one line saying what happens when. A
 * timer (type 2, start time in epoch seconds) counts down each second; once it has run out the
 * view asks its callback for the next event. Tapping the view asks for it too.
 */
public class ThingNextEventView extends LinearLayout {

    /** Type of a next event that is a timer (countdown). */
    private static final int TYPE_TIMER = 2;

    public interface OnNextEventCallback {
        void onNextEventRefresh();
    }

    private final TextView titleView;
    private final TextView eventView;
    private OnNextEventCallback callback;
    private NextEvent nextEvent;
    private String region;

    private final Runnable countdownTick = new Runnable() {
        @Override
        public void run() {
            showEvent();
        }
    };

    public ThingNextEventView(Context context) {
        this(context, null);
    }

    public ThingNextEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        titleView.setText(R.string.device_detail_next_event);
        eventView = new TextView(context);
        addView(titleView);
        addView(eventView);
        setOnClickListener(v -> requestNextEvent());
        showEvent();
    }

    public void setOnNextEventCallback(OnNextEventCallback callback) {
        this.callback = callback;
    }

    /** Shows the event with its times in the device's region (a time zone id; null: this phone's). */
    public void setNextEvent(NextEvent nextEvent, String region) {
        this.nextEvent = nextEvent;
        this.region = region;
        showEvent();
    }

    /** Stops the countdown and drops the callback; called when the screen goes. */
    public void release() {
        removeCallbacks(countdownTick);
        callback = null;
    }

    private void requestNextEvent() {
        if (callback != null) {
            callback.onNextEventRefresh();
        }
    }

    private void showEvent() {
        removeCallbacks(countdownTick);
        if (nextEvent == null) {
            eventView.setText(R.string.device_detail_no_event_remain);
            return;
        }
        int format = isTurnOff(nextEvent) ? R.string.thing_next_event_turn_off_format : R.string.thing_next_event_turn_on_format;
        if (nextEvent.getType() == TYPE_TIMER) {
            long left = nextEvent.getStartTime() - System.currentTimeMillis() / 1000;
            if (left < 0) {
                // The timer has run: what comes next is asked for again.
                nextEvent = null;
                eventView.setText(R.string.device_detail_no_event_remain);
                requestNextEvent();
                return;
            }
            String countdown = String.format(Locale.getDefault(), "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
            eventView.setText(getContext().getString(format, countdown));
            postDelayed(countdownTick, 1000);
        } else {
            java.text.DateFormat timeFormat = DateFormat.getTimeFormat(getContext());
            if (region != null && !region.isEmpty()) {
                timeFormat.setTimeZone(TimeZone.getTimeZone(region));
            }
            String time = timeFormat.format(new Date(nextEvent.getStartTime() * 1000L));
            eventView.setText(getContext().getString(format, time));
        }
    }

    /** An event whose desired states set "on" to false turns the device off. */
    private static boolean isTurnOff(NextEvent nextEvent) {
        Map<String, Object> desiredStates = nextEvent.getDesiredStates();
        return desiredStates != null && Boolean.FALSE.equals(desiredStates.get("on"));
    }

}
