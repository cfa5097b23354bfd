/*
 * Contract for presenters that delete, update or create a schedule event on a device; each method
 * takes the device context, the schedule and a value string.
 */
package app.schedule.presenter;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Schedule;

/**
 * Defines presenter methods for using create/edit/delete Schedule Events
 */

public interface ScheduleEventPresenter extends MvpPresenter {

    void deleteEvent(DeviceContext deviceContext, Schedule schedule,
                     String value);

    void updateEvent(DeviceContext deviceContext, Schedule schedule,
                     String value);

    void createEvent(DeviceContext deviceContext, Schedule schedule,
                     String value);
}
