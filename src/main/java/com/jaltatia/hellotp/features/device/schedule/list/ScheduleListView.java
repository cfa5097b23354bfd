/*
 * View contract the schedule list screen fulfils for its presenter, covering the empty state, the
 * refresh indicator, edit mode, errors from an IOTResponse, and per-index enable or remove
 * updates. DefaultImpls adds a static helper that emulates a default argument for
 * displayAllSchedules.
 */
package com.jaltatia.hellotp.features.device.schedule.list;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.Schedule;

import java.util.List;

public interface ScheduleListView extends MvpView {
    void showEmptyState();

    void setRefreshing(boolean refreshing);

    void showSchedules(List<LightState> list);

    void setEditMode(boolean isEdit);

    void showError(IOTResponse iOTResponse);

    void setScheduleEnabled(int i, boolean z);

    void removeSchedule(int i);

    void displayAllSchedules(List<Schedule> list, int i);

    abstract class DefaultImpls {
        // Calls displayAllSchedules, using 1 as the index when bit 2 of the mask is set.
        public static void displayAllSchedulesWithDefaults(ScheduleListView view, List list, int i, int mask, Object handler) {
            // Any non-null handler is rejected, so callers must pass null.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: displayAllSchedules");
            }
            view.displayAllSchedules(list, (mask & 2) != 0 ? 1 : i);
        }
    }
}
