/*
 * Edits a camera's weekly intrusion schedule, converting between RecordPlanBean items (a day index
 * plus start and end minutes of the day) and per-day IntrusionSchedule lists. In mode 3 schedules
 * are read from and written to the AreaIntrusionRepository. In any other mode they come from the
 * stored mode setting through DatabaseOps, as one formatted string per weekday. reloadSchedules
 * rebuilds the shared schedules list and posts it. saveRecordPlans groups the items by day and
 * rejects the save when any day has more than six ranges. Otherwise it writes through the chosen
 * source and reports the result to analytics. setMode should be called before loading or saving,
 * because both branch on mode.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.AreaIntrusionRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import java.time.DayOfWeek;
import com.jaltatia.libtapocameranetwork.model.IntrusionSchedule;
import com.jaltatia.libtapocameranetwork.model.RecordPlanBean;
import com.jaltatia.libtapocameranetwork.model.ScheduleParser;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import cloud.DatabaseOps;

import analytics.AnalyticsReporter;

import event.Event2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import model.WeekSchedules;

public class AreaIntrusionScheduleViewModel extends AndroidViewModel {
    /**
     * True while a mode-3 save is in flight; cleared in doFinally whether the save succeeds or
     * fails.
     */
    public ObservableBoolean saving = new ObservableBoolean(false);
    public ObservableField title = new ObservableField<>();
    /**
     * One list instance, reused: reloadSchedules clears it, and the load paths append
     * RecordPlanBean items to it.
     */
    private ArrayList schedules = new ArrayList();
    private MutableLiveData schedulesLiveData = new MutableLiveData();
    public ObservableBoolean editing = new ObservableBoolean(false);
    private final CompositeDisposable disposables = new CompositeDisposable();
    public MediatorLiveData messageLiveData = new MediatorLiveData<>();
    // 3 works on the camera through the repository, other modes on the stored mode settings (1 = remote)
    private int mode = 3;

    private final String scheduleTitle;
    private final String editTitle;

    private String deviceId;
    private AreaIntrusionRepository repository;

    public AreaIntrusionScheduleViewModel(@NonNull Application application,
                                          TPCameraDeviceContext deviceContext) {
        super(application);
        scheduleTitle = application.getString(R.string.setting_recording_schedule);
        editTitle = application.getString(R.string.edit_record_plan);
        // Runs after both titles are assigned, since setEditMode copies one of them into title.
        setEditMode(false);
        deviceId = deviceContext.getDeviceIdMD5();
        repository = RepositoryLookup.forCameraDeviceId(deviceId, AreaIntrusionRepository.class);
    }

    private void onSaveFinished() {
        saving.set(false);
    }


    private void onLoadFailed(Throwable t) {
        messageLiveData.postValue(new Event2(getApplication().getString(R.string.general_failed)));
        t.printStackTrace();
    }

    private void requestSchedules() {
        boolean remote = mode == 1;
        // The callback appends to schedules without clearing it first, so it relies on
        // reloadSchedules having cleared the list.
        DatabaseOps.loadModeSetting(deviceId, remote, data -> onSchedulesReceived(data));
    }

    private void fillSchedulesByDay(WeekSchedules weekSchedules, AlarmDbModel.ArmScheduleRecord settings) {
        // Each day's stored string is parsed separately into that day's ranges.
        weekSchedules.setDayRanges(DayOfWeek.SUNDAY, ScheduleParser.parseIntrusionSchedules(settings.getSunday()));
        weekSchedules.setDayRanges(DayOfWeek.MONDAY, ScheduleParser.parseIntrusionSchedules(settings.getMonday()));
        weekSchedules.setDayRanges(DayOfWeek.TUESDAY, ScheduleParser.parseIntrusionSchedules(settings.getTuesday()));
        weekSchedules.setDayRanges(DayOfWeek.WEDNESDAY, ScheduleParser.parseIntrusionSchedules(settings.getWednesday()));
        weekSchedules.setDayRanges(DayOfWeek.THURSDAY, ScheduleParser.parseIntrusionSchedules(settings.getThursday()));
        weekSchedules.setDayRanges(DayOfWeek.FRIDAY, ScheduleParser.parseIntrusionSchedules(settings.getFriday()));
        weekSchedules.setDayRanges(DayOfWeek.SATURDAY, ScheduleParser.parseIntrusionSchedules(settings.getSaturday()));
    }

    private Pair convertRecordPlan(RecordPlanBean recordPlanBean) {
        int dayIndex = recordPlanBean.getDayIndex();
        // Index 0 maps to Sunday; otherwise DayOfWeek.of expects 1..7 (1 is Monday, 7 is also
        // Sunday) and throws outside that range.
        DayOfWeek day = dayIndex == 0 ? DayOfWeek.SUNDAY : DayOfWeek.of(dayIndex);
        // Times are minutes of the day, e.g. startTime 570 splits into 9 hours and 30 minutes.
        int startHour = recordPlanBean.getStartTime() / 60;
        int startMin = recordPlanBean.getStartTime() % 60;
        int endHour = recordPlanBean.getEndTime() / 60;
        int endMin = recordPlanBean.getEndTime() % 60;
        IntrusionSchedule schedule = new IntrusionSchedule(startHour, startMin, endHour, endMin);
        return new Pair(day, schedule);
    }

    private void saveSchedules(Map<DayOfWeek, List<IntrusionSchedule>> weeklySchedules) {
        boolean remote = mode == 1;
        AlarmDbModel.ArmScheduleRecord settings = toSettingsBean(weeklySchedules);
        // The lambda writes the arm schedule into the model that DatabaseOps passes in for saving.
        DatabaseOps.saveModeSetting(deviceId, remote, data -> data.setArmSchedule(settings));
    }

    private RecordPlanBean toRecordPlan(DayOfWeek day, IntrusionSchedule schedule) {
        int startTime = schedule.getStartHour() * 60 + schedule.getStartMinute();
        int endTime = schedule.getEndHour() * 60 + schedule.getEndMinute();
        // This is the inverse of convertRecordPlan: Sunday becomes 0 and the other days become
        // ordinal+1 (Monday 1 … Saturday 6). 9:30 becomes 570.
        return new RecordPlanBean(1, day == DayOfWeek.SUNDAY ? 0 : day.ordinal() + 1, startTime, endTime);
    }

    private AlarmDbModel.ArmScheduleRecord toSettingsBean(Map<DayOfWeek, List<IntrusionSchedule>> weeklySchedules) {
        // The record takes its arguments Monday first and Sunday last; days missing from the map
        // are passed as null.
        return new AlarmDbModel.ArmScheduleRecord(
                ScheduleParser.formatIntrusionSchedules(weeklySchedules.get(DayOfWeek.MONDAY)),
                ScheduleParser.formatIntrusionSchedules(weeklySchedules.get(DayOfWeek.TUESDAY)),
                ScheduleParser.formatIntrusionSchedules(weeklySchedules.get(DayOfWeek.WEDNESDAY)),
                ScheduleParser.formatIntrusionSchedules(weeklySchedules.get(DayOfWeek.THURSDAY)),
                ScheduleParser.formatIntrusionSchedules(weeklySchedules.get(DayOfWeek.FRIDAY)),
                ScheduleParser.formatIntrusionSchedules(weeklySchedules.get(DayOfWeek.SATURDAY)),
                ScheduleParser.formatIntrusionSchedules(weeklySchedules.get(DayOfWeek.SUNDAY)));
    }

    private void loadSchedulesFrom(WeekSchedules weekSchedules) {
        // DayOfWeek.values() runs Monday to Sunday, so the list is ordered by weekday and then by
        // each day's stored order.
        for (DayOfWeek day : DayOfWeek.values()) {
            List<IntrusionSchedule> schedules = weekSchedules.getDayRanges(day);
            if (schedules != null) {
                for (IntrusionSchedule schedule : schedules) {
                    this.schedules.add(toRecordPlan(day, schedule));
                }
            }
        }
    }

    private void onSchedulesReceived(AlarmDbModel data) {
        AlarmDbModel.ArmScheduleRecord settings = data.getArmSchedule();
        WeekSchedules weekSchedules = new WeekSchedules();
        fillSchedulesByDay(weekSchedules, settings);
        loadSchedulesFrom(weekSchedules);
    }

    public void reloadSchedules() {
        // Cleared first, because both load paths only append.
        schedules.clear();
        if (mode == 3) {
            loadSchedulesFrom(repository.getDetectionConfig());
        } else {
            requestSchedules();
        }
        // Posts the same list instance; entries the DatabaseOps callback adds are written into
        // that instance.
        schedulesLiveData.postValue(schedules);
    }

    public void setEditMode(boolean editing) {
        title.set(editing ? editTitle : scheduleTitle);
        this.editing.set(editing);
    }


    public String saveRecordPlans(List recordPlans) {
        Map<DayOfWeek, List<IntrusionSchedule>> weeklySchedules = new EnumMap<>(DayOfWeek.class);
        TreeSet<DayOfWeek> daysExceedLimit = new TreeSet<>();
        StringBuffer sb = new StringBuffer();
        // The unchecked cast requires every element to be a RecordPlanBean, otherwise a
        // ClassCastException is thrown.
        for (RecordPlanBean recordPlan : (List<RecordPlanBean>) recordPlans) {
            Pair<DayOfWeek, IntrusionSchedule> plan = convertRecordPlan(recordPlan);
            List<IntrusionSchedule> daySchedules = weeklySchedules.get(plan.first);
            if (daySchedules == null) {
                daySchedules = new ArrayList<>();
            }
            daySchedules.add(plan.second);
            // The put is needed for a newly created list; for an existing one it only replaces the
            // list with itself.
            weeklySchedules.put(plan.first, daySchedules);
        }
        for (Map.Entry<DayOfWeek, List<IntrusionSchedule>> schedules : weeklySchedules.entrySet()) {
            // Six is the largest number of ranges allowed per day.
            if (schedules.getValue().size() > 6) {
                daysExceedLimit.add(schedules.getKey());
            }
        }
        if (daysExceedLimit.size() > 0) {
            // The TreeSet keeps enum order, so for example Friday and Monday over the limit give
            // "MONDAY, FRIDAY". In that case nothing is saved and no analytics are sent.
            for (DayOfWeek day : daysExceedLimit) {
                if (sb.length() == 0) {
                    sb.append(day.name());
                } else {
                    sb.append(", ").append(day.name());
                }
            }
            return sb.toString();
        }
        if (mode == 3) {
            // With no repository, nothing is written, but analytics below still run and null is
            // still returned.
            if (repository != null) {
                saving.set(true);
                // The success value is ignored; a failure posts the general failure message
                // through onLoadFailed.
                Disposable disposable = repository.setSchedules(weeklySchedules)
                        .doFinally(this::onSaveFinished)
                        .subscribe(t -> {
                        }, this::onLoadFailed);
                disposables.add(disposable);
            }
        } else {
            saveSchedules(weeklySchedules);
        }

        // The last argument is true for the non-camera modes.
        AnalyticsReporter.trackSchedules(deviceId, toSettingsBean(weeklySchedules),
                mode != 3);
        // Null means the plans were accepted. In mode 3 the write may still be running, as tracked
        // by saving.
        return null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    public ArrayList getSchedules() {
        return schedules;
    }

    public MutableLiveData getSchedulesLiveData() {
        return schedulesLiveData;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isEditing() {
        return editing.get();
    }
}
