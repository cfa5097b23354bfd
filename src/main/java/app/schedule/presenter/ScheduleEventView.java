/*
 * Callbacks a presenter invokes after a schedule request: a saved or deleted schedule, a general
 * error, a conflict carrying the schedule, or a reached schedule limit.
 */
package app.schedule.presenter;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.common.Schedule;

/**
 * Defines callback methods for using create/edit/delete Schedule Events
 */

public interface ScheduleEventView extends MvpView {

    void onEventSaved(Schedule schedule);

    void showError(IOTResponse response);

    void onEventDeleted(Schedule schedule);

    void showConflictError(IOTResponse response, Schedule schedule);

    void showScheduleLimitReached();
}
