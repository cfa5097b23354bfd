/*
 * Presenter contract for a device's schedule list: loading schedules, adding one, toggling a
 * schedule's enabled flag and deleting one, each call given the device context and, for a single
 * schedule, its list index.
 */
package com.jaltatia.hellotp.features.device.schedule.list;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Schedule;

public interface ScheduleListPresenter extends MvpPresenter {
    void deleteSchedule(DeviceContext deviceContext, Schedule schedule, int index, String action);

    void onScheduleEnabledChanged(DeviceContext deviceContext, Schedule schedule, int index, boolean enabled);

    void onAddSchedule(DeviceContext deviceContext);

    void loadSchedules(DeviceContext deviceContext);
}
