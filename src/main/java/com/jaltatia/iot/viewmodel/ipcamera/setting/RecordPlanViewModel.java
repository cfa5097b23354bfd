/*
 * Manages a camera's weekly recording schedule. The repository's LiveData<WeekSchedule> is bridged
 * into scheduleData through a MediatorLiveData. observeSchedules flattens each week into
 * RecordPlanBean rows, using a day index and start and end as minutes since midnight, and keeps
 * them in the shared schedules list. checkAndSaveSchedules does the reverse: it groups rows per
 * day, rejects any day with more than ten entries, and otherwise saves and asks the repository to
 * refresh. Edit mode switches the title between two strings read in the constructor. Requests are
 * collected in a CompositeDisposable that is cleared in onCleared.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository;
import com.jaltatia.libtapocameraapi.repo.RecordPlanRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.business.model.DayOfWeek;
import com.jaltatia.libtapocameranetwork.model.RecordPlanBean;
import com.jaltatia.libtapocameranetwork.model.Schedule;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import model.WeekSchedule;

import io.reactivex.Observable;

import app.analytics4.CameraSettingHelper;

import event.Event;

public class RecordPlanViewModel extends AndroidViewModel {
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableField title = new ObservableField<>();
    public ObservableBoolean editMode = new ObservableBoolean(false);
    public ObservableBoolean hasBattery = new ObservableBoolean(false);
    private final String scheduleTitle;
    private final String editTitle;
    private String deviceIdMD5;
    private CompositeDisposable disposables = new CompositeDisposable();
    private RecordPlanRepository recordPlanRepository;
    private MediatorLiveData<WeekSchedule> scheduleData = new MediatorLiveData<>();
    /**
     * One list instance is reused. It is cleared and refilled on each emission, passed to the
     * observer, and returned by getSchedules, so holders of it see it change.
     */
    private ArrayList<RecordPlanBean> schedules = new ArrayList<>();
    private CameraSettingRepository cameraSettingRepository;
    public MediatorLiveData<Event<String>> messageLiveData = new MediatorLiveData<>();

    public RecordPlanViewModel(@NonNull Application application, TPCameraDeviceContext cameraDeviceContext) {
        super(application);
        scheduleTitle = application.getString(R.string.setting_recording_schedule);
        editTitle = application.getString(R.string.edit_record_plan);
        // This must come after both titles are assigned, because setEditMode copies one of them
        // into title.
        setEditMode(false);
        deviceIdMD5 = cameraDeviceContext.getDeviceIdMD5();
        // hasBattery stays false when the device or its component is missing.
        if (cameraDeviceContext.getCameraDevice() != null && cameraDeviceContext.getCameraDevice().getCameraComponent() != null) {
            hasBattery.set(cameraDeviceContext.getCameraDevice().getCameraComponent().hasBatteryComponent());
        }
        cameraSettingRepository = RepositoryLookup.forCameraDeviceId(this.deviceIdMD5, CameraSettingRepository.class);
        recordPlanRepository = RepositoryLookup.forCameraDeviceId(this.deviceIdMD5, RecordPlanRepository.class);
        // With no record plan repository, no source is bound and scheduleData never emits.
        if (recordPlanRepository != null) {
            bindScheduleSource();
        }
    }

    @Override
    protected void onCleared() {
        // Disposes pending delete and save requests so their callbacks do not touch this view
        // model after it is cleared.
        disposables.clear();
        super.onCleared();
    }

    /**
     * The result flag is ignored; a delete only rebinds the schedule source so the latest week is
     * delivered again.
     */
    private void refreshSchedules(Boolean success) {
        bindScheduleSource();
    }

    private void onDeleteSuccess(Boolean success) {
        loading.set(false);
    }

    private void onRequestError(Throwable throwable) {
        loading.set(false);
        messageLiveData.postValue(new Event<>(getApplication().getString(R.string.general_failed)));
    }

    /**
     * Runs from doFinally, so it asks the repository to reload and clears loading after both
     * success and error.
     */
    private void onSaveComplete() {
        recordPlanRepository.refreshRecordPlan();
        loading.set(false);
    }

    /**
     * loading is not reset here because onSaveComplete runs afterwards through doFinally.
     */
    private void onSaveError(Throwable throwable) {
        messageLiveData.postValue(new Event<>(getApplication().getString(R.string.general_failed)));
        throwable.printStackTrace();
    }

    /**
     * Walks days in enum declaration order and skips days with a null list, so rows come out
     * grouped by day in that order.
     */
    private void fillSchedules(Observer<List<RecordPlanBean>> observer, WeekSchedule weekSchedule) {
        schedules.clear();
        for (DayOfWeek day : DayOfWeek.values()) {
            List<Schedule> scheduleList = weekSchedule.getSchedule(day);
            if (scheduleList != null) {
                for (Schedule schedule : scheduleList) {
                    schedules.add(toRecordPlanBean(day, schedule));
                }
            }
        }
        observer.onChanged(schedules);
    }

    /**
     * Index 0 maps to SUNDAY; any other index goes through DayOfWeek.of. Times are minutes since
     * midnight. For example, startTime 570 gives 9 h 30 min and endTime 1439 gives 23 h 59 min.
     */
    private static Pair<DayOfWeek, Schedule> toDaySchedulePair(RecordPlanBean bean) {
        DayOfWeek day;
        int index = bean.getDayIndex();
        if (index == 0) {
            day = DayOfWeek.SUNDAY;
        } else {
            day = DayOfWeek.of(index);
        }
        int startHour = bean.getStartTime() / 60;
        int startMin = bean.getStartTime() % 60;
        int endHour = bean.getEndTime() / 60;
        int endMin = bean.getEndTime() % 60;
        Schedule schedule = new Schedule(startHour, startMin, endHour, endMin, bean.getRecordType());
        return new Pair<>(day, schedule);
    }

    private static RecordPlanBean toRecordPlanBean(DayOfWeek day, Schedule schedule) {
        // Sunday becomes 0 and other days become ordinal + 1. Minutes are hour * 60 + minute, so
        // 9:30 gives 570.
        int dayIndex = day == DayOfWeek.SUNDAY ? 0 : day.ordinal() + 1;
        int startTime = schedule.getStartHour() * 60 + schedule.getStartMinute();
        int endTime = schedule.getEndHour() * 60 + schedule.getEndMinute();
        int recordType = schedule.getType();
        return new RecordPlanBean(recordType, dayIndex, startTime, endTime);
    }

    /**
     * MediatorLiveData.addSource throws if the same source is already added with a different
     * observer, and each scheduleData::setValue is a new reference. Removing it first makes
     * rebinding allowed, and re-adding delivers the source's current value again while observed.
     */
    private void bindScheduleSource() {
        LiveData<WeekSchedule> source = recordPlanRepository.getWeekScheduleData();
        scheduleData.removeSource(source);
        scheduleData.addSource(source, scheduleData::setValue);
    }

    public boolean isRecordPlanSupported() {
        if (recordPlanRepository != null) {
            return recordPlanRepository.isRecordPlanSupported();
        } else return false;
    }

    public boolean isEditMode() {
        return editMode.get();
    }

    /**
     * plan is only tested for null; the repository call takes no argument. doOnNext rebinds the
     * source before onDeleteSuccess clears loading.
     */
    public void deleteRecordPlan(String plan) {
        if (plan == null) return;
        Disposable d = recordPlanRepository.deleteRecordPlan().doOnNext(this::refreshSchedules).subscribe(this::onDeleteSuccess, this::onRequestError);
        disposables.add(d);
    }

    public void setEditMode(boolean edit) {
        // title is set before editMode so bindings reacting to the mode already see the matching
        // title.
        title.set(edit ? editTitle : scheduleTitle);
        editMode.set(edit);

    }

    /**
     * Returns null when the check passes (the save is started only if the repository exists).
     * Otherwise it returns a comma-separated list of the days with more than ten entries, in enum
     * order, and saves nothing. For example, 11 Monday rows return "MONDAY".
     */
    public String checkAndSaveSchedules(List<RecordPlanBean> list) {
        Map<DayOfWeek, List<Schedule>> dailySchedules = new EnumMap<>(DayOfWeek.class);
        TreeSet<DayOfWeek> invalidDays = new TreeSet<>();
        StringBuffer sb = new StringBuffer();
        for (RecordPlanBean bean : list) {
            Pair<DayOfWeek, Schedule> pair = toDaySchedulePair(bean);
            // This local list shadows the schedules field; it belongs only to the day being
            // grouped.
            List<Schedule> schedules = dailySchedules.get(pair.first);
            if (schedules == null) {
                schedules = new ArrayList<>();
            }
            schedules.add(pair.second);
            // put is needed for a newly created list. For an existing list it just stores the same
            // reference again.
            dailySchedules.put(pair.first, schedules);
        }
        // Days with more than 10 schedules are rejected
        Set<Map.Entry<DayOfWeek, List<Schedule>>> entries = dailySchedules.entrySet();
        for (Map.Entry<DayOfWeek, List<Schedule>> entry : entries) {
            if (entry.getValue().size() > 10) {
                invalidDays.add(entry.getKey());
            }
        }
        if (invalidDays.size() > 0) {
            for (DayOfWeek day : invalidDays) {
                if (sb.length() == 0) {
                    sb.append(day.name());
                } else {
                    sb.append(", ").append(day.name());
                }
            }
            return sb.toString();
        }
        // After successful checking, start submitting.
        if (recordPlanRepository != null) {
            // Analytics are logged before the save result is known.
            CameraSettingHelper.onRecordPlanSaved(deviceIdMD5, dailySchedules);
            loading.set(true);
            // loading is set true before subscribing; onSaveComplete clears it through doFinally
            // whether the save succeeds or fails.
            Disposable d = recordPlanRepository.saveRecordPlan(dailySchedules)
                    .doFinally(this::onSaveComplete).subscribe(bool -> {
                    }, this::onSaveError);
            disposables.add(d);
        }
        return null;
    }

    public void observeSchedules(LifecycleOwner owner, Observer<List<RecordPlanBean>> observer) {
        // Each call adds another observer on scheduleData. Each one refills the shared schedules
        // list and then calls its own observer.
        scheduleData.observe(owner, weekSchedule -> fillSchedules(observer, weekSchedule));
    }

    /**
     * Without a repository this emits true at once.
     */
    public Observable<Boolean> fetchRecordPlanStatus() {
        if (recordPlanRepository != null) {
            return recordPlanRepository.fetchRecordPlanStatus(false);
        } else return Observable.just(true);
    }

    public boolean isRecordPlanOn() {
        if (recordPlanRepository != null) {
            return recordPlanRepository.isRecordPlanOn();
        } else return false;
    }

    public String getDeviceIdMD5() {
        return deviceIdMD5;
    }

    public ArrayList<RecordPlanBean> getSchedules() {
        return schedules;
    }

    /**
     * A missing camera setting repository is treated as disabled.
     */
    public boolean isRecordPlanDisabled() {
        if (cameraSettingRepository == null) {
            return true;
        }
        return cameraSettingRepository.isRecordPlanDisabled();
    }
}
