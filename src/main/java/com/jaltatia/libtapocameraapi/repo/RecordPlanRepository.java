/*
 * Holds the camera's weekly recording plan as a WeekSchedule2 in planState and publishes it
 * through planLiveData. Camera errors are published through errorLiveData, wrapped in Event2.
 * loadPlan fills planState from the device. saveSchedules and setPlanEnabled send a whole-week
 * RecordPlanInfo built by toRecordPlanInfo, then patch planState in place, so they only affect the
 * cache after a plan has been loaded. The static converters translate between the per-day Schedule
 * lists and the device's per-day formatted fields.
 */
package com.jaltatia.libtapocameraapi.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.camera.retry.ResponseTransformers;
import io.reactivex.Observable;
import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import java.time.DayOfWeek;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.RecordPlanInfo;
import com.jaltatia.libtapocameranetwork.model.Schedule;
import com.jaltatia.libtapocameranetwork.model.ScheduleParser;
import com.jaltatia.libtapocameranetwork.net.CameraException;

import java.util.List;
import java.util.Map;

import model.WeekSchedule2;

import event.Event2;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;


public class RecordPlanRepository extends CameraRepository {
    private final MutableLiveData planLiveData = new MutableLiveData<WeekSchedule2>();
    /**
     * Only CameraException errors are posted here; other throwables reach the subscriber but are
     * never published.
     */
    private final MutableLiveData errorLiveData = new MutableLiveData<Event2<CameraException>>();
    /**
     * Null until loadPlan succeeds; saves and enable toggles change the cache only when it is set.
     */
    private WeekSchedule2 planState;

    public RecordPlanRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
    }

    /**
     * The enabled field is on exactly when the map has at least one entry, so an empty map saves
     * the plan as off. Each weekday field is formatted from that day's list; a day with no entry
     * passes null to the formatter.
     */
    public static RecordPlanInfo toRecordPlanInfo(Map<DayOfWeek, List<Schedule>> schedules) {
        return new RecordPlanInfo(OptionSwitch.fromBoolean(!schedules.isEmpty()).getRaw(), ScheduleParser.formatRecordSchedules(schedules.get(DayOfWeek.MONDAY)), ScheduleParser.formatRecordSchedules(schedules.get(DayOfWeek.TUESDAY)), ScheduleParser.formatRecordSchedules(schedules.get(DayOfWeek.WEDNESDAY)), ScheduleParser.formatRecordSchedules(schedules.get(DayOfWeek.THURSDAY)), ScheduleParser.formatRecordSchedules(schedules.get(DayOfWeek.FRIDAY)), ScheduleParser.formatRecordSchedules(schedules.get(DayOfWeek.SATURDAY)), ScheduleParser.formatRecordSchedules(schedules.get(DayOfWeek.SUNDAY)));
    }

    private void postError(Throwable throwable) {
        if (throwable instanceof CameraException) {
            errorLiveData.postValue(new Event2((CameraException)
                    throwable));
        }
    }

    /**
     * Uses postValue even though loadPlan calls this on the main thread, so observers get the
     * value on a later main-loop turn.
     */
    private void applyPlanState(WeekSchedule2 schedule) {
        planState = schedule;
        planLiveData.postValue(planState);
    }

    /**
     * The reply value is not checked; any emitted item applies the schedules.
     */
    private void applySchedules(Map<DayOfWeek, List<Schedule>> schedules, Boolean result) {
        updateSchedules(schedules);
    }

    private void revertEnabled(boolean on, Throwable throwable) {
        postError(throwable);
        if (planState != null) {
            planState.setEnabled(!on);
        }

    }

    /**
     * The plan counts as enabled only when the device value parses as OptionSwitch.ON; any other
     * value means disabled.
     */
    private static WeekSchedule2 toPlanState(RecordPlanInfo recordPlan) {
        WeekSchedule2 weekSchedule = new WeekSchedule2();
        weekSchedule.setEnabled(OptionSwitch.fromString(recordPlan.getEnabled()) == OptionSwitch.ON);
        weekSchedule.setSchedule(DayOfWeek.SUNDAY, ScheduleParser.parseSchedules(recordPlan.getSunday()));
        weekSchedule.setSchedule(DayOfWeek.MONDAY, ScheduleParser.parseSchedules(recordPlan.getMonday()));
        weekSchedule.setSchedule(DayOfWeek.TUESDAY, ScheduleParser.parseSchedules(recordPlan.getTuesday()));
        weekSchedule.setSchedule(DayOfWeek.WEDNESDAY, ScheduleParser.parseSchedules(recordPlan.getWednesday()));
        weekSchedule.setSchedule(DayOfWeek.THURSDAY, ScheduleParser.parseSchedules(recordPlan.getThursday()));
        weekSchedule.setSchedule(DayOfWeek.FRIDAY, ScheduleParser.parseSchedules(recordPlan.getFriday()));
        weekSchedule.setSchedule(DayOfWeek.SATURDAY, ScheduleParser.parseSchedules(recordPlan.getSaturday()));

        return weekSchedule;
    }

    /**
     * Walks all seven days, so a day with no entry in the map is set to null rather than left as
     * it was. Saving also switches the cached plan on.
     */
    private void updateSchedules(Map<DayOfWeek, List<Schedule>> schedules) {
        if (planState != null) {
            planState.setEnabled(true);
            for (DayOfWeek day : DayOfWeek.values()) {
                planState.setSchedule(day, schedules.get(day));
            }
        }
    }

    public LiveData getPlanLiveData() {
        return planLiveData;
    }

    /**
     * True if any schedule of any day has type 2. With no loaded plan the result is false.
     */
    public boolean hasTypeTwoSchedule() {
        if (planState != null && planState.getSchedules() != null) {
            for (List<Schedule> value : planState.getSchedules().values()) {
                for (Schedule schedule : value) {
                    if (schedule.getType() == 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean hasTypeOneSchedule() {
        if (planState != null && planState.getSchedules() != null) {
            for (List<Schedule> value : planState.getSchedules().values()) {
                for (Schedule schedule : value) {
                    if (schedule.getType() == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Parsing runs on the main thread because observeOn comes before map. Errors are both posted
     * to errorLiveData and passed on to the subscriber.
     */
    public Observable<?> loadPlan() {
        return resolveClient()
                .getRecordPlan()
                .compose(ResponseTransformers.resultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(info -> toPlanState((RecordPlanInfo) info))
                .doOnNext(this::applyPlanState)
                .doOnError(this::postError)
                .map(aBoolean -> true);
    }

    /**
     * Republishes the cached plan with setValue, so it must be called on the main thread; it may
     * publish null before any load.
     */
    public void refreshPlan() {
        planLiveData.setValue(planState);
    }

    /**
     * The request is built when this method is called. Errors are posted to errorLiveData, and the
     * device reply, not true, is passed on to the subscriber.
     */
    public Observable<?> saveSchedules(final Map<DayOfWeek, List<Schedule>> schedules) {
        return resolveClient()
                .setRecordPlan(toRecordPlanInfo(schedules))
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::postError)
                .doOnNext(o -> applySchedules(schedules, o));
    }

    /**
     * Without a loaded plan this returns true without contacting the device. On success
     * planState.enabled is set to the requested value, and on error it is set to the opposite of
     * the requested value.
     */
    public Observable<?> setPlanEnabled(final boolean enabled) {
        if (planState == null || planState.getSchedules() == null) {
            return Observable.just(true);
        }

        // Rebuilds the week from the cached schedules, then overrides the enabled field, so
        // disabling keeps every day's entries on the device.
        RecordPlanInfo info = toRecordPlanInfo((Map) planState.getSchedules());
        info.setEnabled(enabled ? "on" : "off");
        return resolveClient()
                .setRecordPlan(info)
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> revertEnabled(enabled, throwable))
                .doOnNext(o -> planState.setEnabled(enabled));
    }
}
