/*
 * Declares presenter calls for editing a device's schedules. Each call takes the DeviceContext,
 * plus the affected schedule for updating, adding or deleting it. Further calls change an hour
 * along with its enabled flag, and toggle schedules on the device.
 */
package app.schedule;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Schedule;

public interface ScheduleEditView extends MvpPresenter {

    void showSchedules(DeviceContext device);

    void onScheduleUpdated(DeviceContext device, Schedule schedule);

    void onScheduleTimeChanged(DeviceContext device, Schedule schedule, int hour, boolean enabled);

    void onScheduleAdded(DeviceContext device, Schedule schedule);

    void onScheduleDeleted(DeviceContext device, Schedule schedule);

    void onScheduleToggled(DeviceContext device, boolean enabled);

}
