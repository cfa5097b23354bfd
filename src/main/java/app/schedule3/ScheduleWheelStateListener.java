package app.schedule3;

import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.ScheduleWheelView;
import com.jaltatia.shaneui.wheelview.WheelView;

import wheel.OnWheelScrollListener;

/**
 * Told when a schedule wheel starts and stops scrolling; added to a ScheduleWheelView as its scrolling listener.
 */
public interface ScheduleWheelStateListener extends OnWheelScrollListener {

    void onWheelScrollStart(ScheduleWheelView wheel);

    void onWheelScrollEnd(ScheduleWheelView wheel);

    @Override
    default void onScrollingStarted(WheelView wheel) {
        onWheelScrollStart((ScheduleWheelView) wheel);
    }

    @Override
    default void onScrollingFinished(WheelView wheel) {
        onWheelScrollEnd((ScheduleWheelView) wheel);
    }
}
