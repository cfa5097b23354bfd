/*
 * Defines the view side of device timers. It covers showing or clearing the schedule list, opening
 * and closing the timer picker, and enabling timers overall or at one list position.
 */
package app.schedule;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.common.Schedule;

import java.util.List;

public interface DeviceTimerView extends MvpView {
    void showTimers(List<Schedule> schedules);

    void showTimerPicker();

    void hideTimerPicker();

    void clearTimers();

    void setTimerEnabled(boolean enabled);

    void setTimerState(int position, boolean enabled);
}
