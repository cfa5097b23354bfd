/*
 * Backs a camera alarm settings screen through observable fields and LiveData that the UI binds
 * to, and chooses between two storage paths by the value passed to setScheduleType. Type 3 sends
 * changes to the camera through AlarmSettingRepository and, after each write, refills the fields
 * from the repository's cached settings. Every other type stores settings in a local record
 * through DatabaseOps, with custom schedules also kept in SP, and type 1 selects a separate slot
 * for both. setScheduleType should run first, because it sets scheduleType and isSlotOne and
 * starts the initial load, and every public setter branches on them. currentSchedule and
 * startTime/endTime are shared by all paths, and onCleared disposes every subscription.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import analytics.AnalyticsEvents;

import cloud.DatabaseOps;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtapocameraapi.repo.AlarmSettingRepository;
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.business.model.AlertOption;
import com.jaltatia.libtapocameranetwork.model.AlarmSoundType;
import com.jaltatia.libtapocameranetwork.model.BitwiseWeekDay;
import com.jaltatia.libtapocameranetwork.model.BitwiseWeekDayUtils;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.CommonSchedule;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtapocameranetwork.model.Schedule;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import model.AlarmSettings;
import model.WeekSchedule;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.support.GsonUtils;

public class AlarmSettingViewModel extends AndroidViewModel {

    /**
     * Converts hours to minutes of the day, as in toMinutes and in the hour and minute split in
     * setCustomSchedule.
     */
    private static final int MINUTES_BY_HOURS = 60;
    /**
     * 480 minutes is 8 × 60, that is 08:00, the start of the patrol window text.
     */
    private static final int PATROL_START_TIME = 480;
    /**
     * 1200 minutes is 20 × 60, that is 20:00; patrolEndText swaps the two bounds, giving 20:00 to
     * 08:00.
     */
    private static final int PATROL_END_TIME = 1200;

    /**
     * Updated with postValue, so the RxJava callbacks and the database callbacks can set it from
     * any thread.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> error = new MutableLiveData<>(false);
    /**
     * Holds the preset or CUSTOM mode; on the camera path it is posted only after a write succeeds
     * or fails and reloadSettings runs.
     */
    public final MutableLiveData<CommonSchedule> scheduleMode = new MutableLiveData<>(CommonSchedule.ALWAYS);

    public ObservableBoolean alarmEnabled = new ObservableBoolean(false);
    /**
     * Ends up false only when the cached settings report the light on and the alarm enabled; see
     * reloadSettingsWith.
     */
    public ObservableBoolean alarmOptionEnabled = new ObservableBoolean(true);
    /**
     * Starts true, is overwritten in the constructor when a camera device exists, and again once
     * the camera component loads.
     */
    public ObservableBoolean supportAlarmV2 = new ObservableBoolean(true);
    public ObservableBoolean soundOn = new ObservableBoolean(false);
    /**
     * Set with alarmFlagI and alarmFlagJ from the repository's support checks after each component
     * and config load ends.
     */
    public ObservableBoolean alarmFlagH = new ObservableBoolean(false);
    public ObservableBoolean alarmFlagI = new ObservableBoolean(false);
    public ObservableBoolean alarmFlagJ = new ObservableBoolean(false);
    public ObservableBoolean supportFloodLight = new ObservableBoolean(false);
    public ObservableField alertOptionText = new ObservableField<>();
    public ObservableField soundTypeText = new ObservableField<>();
    public ObservableField durationText = new ObservableField<>();

    /**
     * Minutes of the day for the schedule window; the defaults 0 and 23 × 60 + 59 = 1439 span
     * 00:00 to 23:59.
     */
    public int startTime = 0;
    public int endTime = 23 * 60 + 59;
    public ObservableField startTimeText = new ObservableField<>();
    public ObservableField endTimeText = new ObservableField<>();
    public ObservableField patrolStartText = new ObservableField<>();
    public ObservableField patrolEndText = new ObservableField<>();
    /**
     * Raw day bitmask; 0x7f (127) is the every-day value that toCommonSchedule requires for the
     * DAY and NIGHT presets.
     */
    public ObservableInt weekDays = new ObservableInt(0x7f);
    /**
     * True when the window's start is not before its end, so it runs past midnight.
     */
    public ObservableBoolean crossTwoDays = new ObservableBoolean(false);
    public ObservableBoolean soundAlertEnabled = new ObservableBoolean(false);

    /**
     * Last schedule selected or loaded, returned by getCurrentSchedule; the select methods replace
     * it before their writes finish.
     */
    private WeekSchedule currentSchedule;
    private int scheduleType;
    private AlertOption alertOption;
    private AlarmSoundType soundType;
    /**
     * Set only by setScheduleType(1); picks the slot-one database record and slot-one custom
     * schedule in SP.
     */
    private boolean isSlotOne;
    private CompositeDisposable disposables = new CompositeDisposable();
    private String deviceIdMd5;
    private TPCameraDeviceContext deviceContext;
    private CommonCameraRepository cameraRepository;
    private AlarmSettingRepository alarmRepository;

    /**
     * Both repositories are looked up by the device ID hash, so every view model for the same
     * camera reaches the same lookup key.
     */
    public AlarmSettingViewModel(@NonNull Application application, TPCameraDeviceContext ctx) {
        super(application);
        deviceIdMd5 = ctx.getDeviceIdMD5();
        deviceContext = ctx;
        alarmRepository = RepositoryLookup.forCameraDeviceId(deviceIdMd5, AlarmSettingRepository.class);
        // Without a camera device, supportAlarmV2 stays at its default of true and the repository
        // is not told either way.
        if (deviceContext.getCameraDevice() != null) {
            supportAlarmV2.set(deviceContext.getCameraDevice().getCameraComponent()
                    .getComponentVersion(ComponentType.ALERT) == 2);
            alarmRepository.setAlarmSupported(supportAlarmV2.get());
        }
        cameraRepository = RepositoryLookup.forCameraDeviceId(deviceIdMd5, CommonCameraRepository.class);
    }

    /**
     * Runs a camera write with the loading flag on, and on success or failure refills the fields
     * from repository state, so the UI shows what the camera holds; the disposable is kept so
     * onCleared can cancel it.
     */
    private void subscribeWithLoading(Observable obs) {
        Disposable d = obs
                .doOnSubscribe(disposable -> onLoadingStart((Disposable) disposable))
                .doFinally(() -> onLoadingEnd())
                .subscribe(result -> onPrimarySuccess((Boolean) result), error -> onLoadError((Throwable) error));
        disposables.add(d);
    }

    private String alertOptionText(AlertOption option) {
        // Any option other than SOUND, LIGHT or BOTH gives an empty label.
        switch (option) {
            case SOUND: return getApplication().getString(R.string.alarm_type_sound);
            case LIGHT: return getApplication().getString(R.string.alarm_type_light);
            case BOTH: return getApplication().getString(R.string.alarm_type_sound_light);
            default: return "";
        }
    }

    private String soundTypeText(AlarmSoundType type) {
        // A null type, for example when fromString finds no match for the stored name, is shown as
        // the custom sound label.
        if (type == null) {
            return getApplication().getString(R.string.common_custom);
        }
        switch (type) {
            case NOTICE: return getApplication().getString(R.string.alarm_sound_notice);
            case ALARM: return getApplication().getString(R.string.camera_alarm_sound_siren);
            // Every type other than NOTICE, including ALARM, shows the siren label.
            default: return getApplication().getString(R.string.camera_alarm_sound_siren);
        }
    }

    /**
     * Both flags true gives BOTH, light alone gives LIGHT, and all other inputs, including both
     * false, give SOUND.
     */
    private static AlertOption toAlertOption(boolean sound, boolean light) {
        if (sound && light) return AlertOption.BOTH;
        if (light) return AlertOption.LIGHT;
        return AlertOption.SOUND;
    }

    // Every-day 08:00-20:00 is the day preset, every-day 20:00-08:00 the night preset.
    private CommonSchedule toCommonSchedule(int startHour, int startMinutes, int endHour, int endMinutes, int weekBits) {
        // Anything else is CUSTOM; for example 08:00 to 20:00 with week bits 62 is CUSTOM, because
        // the day bits must be exactly 127.
        if (startHour == 8 && startMinutes == 0 && endHour == 20 && endMinutes == 0 && weekBits == 127) {
            return CommonSchedule.DAY;
        }
        if (startHour == 20 && startMinutes == 0 && endHour == 8 && endMinutes == 0 && weekBits == 127) {
            return CommonSchedule.NIGHT;
        }
        return CommonSchedule.CUSTOM;
    }

    /**
     * Example: 20:00 gives 20 × 60 + 0 = 1200.
     */
    private int toMinutes(int hour, int minutes) {
        return hour * MINUTES_BY_HOURS + minutes;
    }

    private void onLoadingStart(Disposable d) {
        loading.postValue(true);
    }

    private void onLoadingEnd() {
        loading.postValue(false);
    }

    private void onPrimarySuccess(Boolean result) {
        reloadSettings();
    }

    /**
     * Reloading before posting the error rolls the fields back to the cached state, so a failed
     * write does not leave the UI showing the rejected value.
     */
    private void onLoadError(Throwable error) {
        error.printStackTrace();
        reloadSettings();
        this.error.postValue(true);
    }

    /**
     * Overrides the constructor's ALERT version check with the loaded component's own flags.
     */
    private void applyCameraCapabilities(CameraComponent comp) {
        supportAlarmV2.set(comp.isSupportCameraAlarmV2());
        supportFloodLight.set(comp.isSupportFloodLight());
    }

    /**
     * The component only triggers the request; what flatMap passes on is the config load result.
     */
    private ObservableSource fetchAlarmData(CameraComponent comp) {
        return alarmRepository.loadConfig();
    }

    /**
     * The loaded settings are not read here; the screen is filled from the local database record
     * instead.
     */
    private void refreshPreferences(AlarmSettings settings) {
        syncDeviceSettings();
    }

    /**
     * Even on failure the fields are refreshed from the database record before the error is
     * posted.
     */
    private void onRefreshError(Throwable error) {
        syncDeviceSettings();
        error.printStackTrace();
        this.error.postValue(true);
    }

    private void onCameraLoadingStart(Disposable d) {
        loading.postValue(true);
    }

    /**
     * Runs from doFinally, so the support flags are read from the repository after the load has
     * either finished or failed.
     */
    private void onCameraLoadingEnd() {
        loading.postValue(false);
        alarmFlagH.set(alarmRepository.isUsrDefAudioSupported());
        soundOn.set(alarmRepository.isAudioVolumeSupported());
        alarmFlagI.set(alarmRepository.isAudioDurationSupported());
        alarmFlagJ.set(alarmRepository.isAlertEventTypeSupported());
    }

    /**
     * Camera path: the emitted settings are ignored, since reloadSettings reads the repository's
     * cached state.
     */
    private void onScheduleRefreshed(AlarmSettings settings) {
        reloadSettings();
    }

    private void onRefreshFailed(Throwable error) {
        reloadSettings();
        error.printStackTrace();
        this.error.postValue(true);
    }

    private void applyCameraCapabilitiesSilently(CameraComponent comp) {
        supportAlarmV2.set(comp.isSupportCameraAlarmV2());
        supportFloodLight.set(comp.isSupportFloodLight());
    }

    private ObservableSource fetchCameraAlarmState(CameraComponent comp) {
        return alarmRepository.loadConfig();
    }

    private void onSilentLoadingStart(Disposable d) {
        loading.postValue(true);
    }

    /**
     * Identical in effect to onCameraLoadingEnd; the two subscription chains differ only in how
     * they refresh the fields.
     */
    private void onSilentLoadingEnd() {
        loading.postValue(false);
        alarmFlagH.set(alarmRepository.isUsrDefAudioSupported());
        soundOn.set(alarmRepository.isAudioVolumeSupported());
        alarmFlagI.set(alarmRepository.isAudioDurationSupported());
        alarmFlagJ.set(alarmRepository.isAlertEventTypeSupported());
    }

    /**
     * Fills the fields from a database record; with scheduling off the mode is ALWAYS, but the
     * times and days below are still applied.
     */
    private void applyDeviceSettings(AlarmDbModel settings) {
        alarmEnabled.set(settings.isAlarmEnabled());
        if (!settings.isScheduleEnabled()) {
            scheduleMode.postValue(CommonSchedule.ALWAYS);
        } else {
            scheduleMode.postValue(toCommonSchedule(
                    settings.getStartHour(), settings.getStartMinute(),
                    settings.getEndHour(), settings.getEndMinute(),
                    settings.getWeekDays()));
        }
        alertOption = toAlertOption(settings.isSoundEnabled(), settings.isLightEnabled());
        soundType = AlarmSoundType.fromString(settings.getSoundType());
        alertOptionText.set(alertOptionText(alertOption));
        soundAlertEnabled.set(alertOption != AlertOption.LIGHT);

        // A duration of -1 shows the repository's cached title in place of a number of seconds.
        if (settings.getDuration() == -1) {
            durationText.set(alarmRepository.getBusyState().getTitle()
                    + " " + getApplication().getString(R.string.plug_time_unit_sec));
        } else {
            durationText.set(settings.getDuration() + " " + getApplication().getString(R.string.plug_time_unit_sec));
        }

        soundTypeText.set(soundTypeText(soundType));

        int startH = settings.getStartHour(), startM = settings.getStartMinute();
        int endH = settings.getEndHour(), endM = settings.getEndMinute();
        // Example: 22:00 to 06:00 gives 1320 >= 360, so true; equal start and end also count as
        // crossing.
        crossTwoDays.set(toMinutes(startH, startM) >= toMinutes(endH, endM));
        weekDays.set(settings.getWeekDays());
        currentSchedule = new WeekSchedule(startH, startM, endH, endM,
                BitwiseWeekDayUtils.daysFromRawSet(settings.getWeekDays()));
        applySchedule(currentSchedule.getSchedule());
    }

    /**
     * Changes the record handed over by saveModeSetting so it gets saved, and mirrors the value on
     * the switch.
     */
    private void setDeviceEnabled(boolean enabled, AlarmDbModel settings) {
        settings.setAlarmEnabled(enabled);
        alarmEnabled.set(enabled);
    }

    private void reloadSettings() {
        reloadSettingsWith(true);
    }

    /**
     * When syncSchedule is false, currentSchedule is still refreshed, but no mode is posted and
     * the times and days are left alone.
     */
    private void reloadSettingsWith(boolean syncSchedule) {
        AlarmSettings settings = alarmRepository.getBusyState();
        alarmEnabled.set(settings.isEnabled());
        alarmOptionEnabled.set(!settings.isLightOn() || !settings.isEnabled());
        alertOption = toAlertOption(settings.isLightOn(), settings.isMuted());
        soundType = settings.getSoundType();
        alertOptionText.set(alertOptionText(alertOption));
        soundAlertEnabled.set(alertOption != AlertOption.LIGHT);
        soundTypeText.set(soundTypeText(soundType));
        durationText.set(settings.getTitle() + " " + getApplication().getString(R.string.plug_time_unit_sec));

        // A schedule that does not repeat means ALWAYS; returning here keeps the previous
        // currentSchedule and times.
        if (!settings.isRepeat()) {
            scheduleMode.postValue(CommonSchedule.ALWAYS);
            return;
        }
        if (settings.getSchedule() != null) {
            currentSchedule = settings.getSchedule();
        } else {
            // Falls back to a 00:00 to 00:00 every-day schedule when the cache holds none.
            currentSchedule = new WeekSchedule(0, 0, 0, 0,
                    BitwiseWeekDayUtils.daysFromRawSet(0x7f));
        }

        if (syncSchedule && currentSchedule != null) {
            Schedule sched = currentSchedule.getSchedule();
            CommonSchedule mode = toCommonSchedule(
                    sched.getStartHour(), sched.getStartMinute(),
                    sched.getEndHour(), sched.getEndMinute(),
                    sched.getType());
            scheduleMode.postValue(mode);
            // Only a CUSTOM schedule is stored in SP, so selectCustomSchedule can restore it later
            // without a preset overwriting it.
            if (mode == CommonSchedule.CUSTOM) {
                SP.getInstance().setCameraCustomSchedule(deviceIdMd5, GsonUtils.toJson2(currentSchedule));
                applySchedule(sched);
                crossTwoDays.set(sched.isCrossTwoDays());
                weekDays.set(sched.getType());
            }
        }
    }

    private void syncDeviceSettings() {
        // The callback runs once the record for this device and slot is loaded, and may come later
        // than this call returns.
        DatabaseOps.loadModeSetting(deviceIdMd5, isSlotOne, settings -> applyDeviceSettings((AlarmDbModel) settings));
    }

    /**
     * Writes only the schedule fields of the record; the day bitmask is taken from getType.
     */
    private void saveSchedule(boolean enabled, Schedule newSchedule) {
        DatabaseOps.saveModeSetting(deviceIdMd5, isSlotOne, given -> {
            AlarmDbModel settings = (AlarmDbModel) given;
            settings.setScheduleEnabled(enabled);
            settings.setStartHour(newSchedule.getStartHour());
            settings.setStartMinute(newSchedule.getStartMinute());
            settings.setEndHour(newSchedule.getEndHour());
            settings.setEndMinute(newSchedule.getEndMinute());
            settings.setWeekDays(newSchedule.getType());
        });
    }

    /**
     * Keeps startTime and endTime in step with their display texts.
     */
    private void applySchedule(Schedule schedule) {
        startTime = toMinutes(schedule.getStartHour(), schedule.getStartMinute());
        endTime = toMinutes(schedule.getEndHour(), schedule.getEndMinute());
        startTimeText.set(formatTime(startTime));
        endTimeText.set(formatTime(endTime));
    }

    public String formatTime(int minutes) {
        return TimeFormatUtils.formatMinutesOfDay(getApplication().getApplicationContext(), minutes);
    }

    public WeekSchedule getCurrentSchedule() {
        return currentSchedule;
    }

    /**
     * Type 1 selects slot one and type 3 the camera path; the patrol texts are fixed 08:00 to
     * 20:00 and 20:00 to 08:00 windows.
     */
    public void setScheduleType(int type) {
        scheduleType = type;
        isSlotOne = (type == 1);
        startTimeText.set(formatTime(startTime));
        endTimeText.set(formatTime(endTime));
        patrolStartText.set(getApplication().getResources().getString(
                R.string.patrol_schedule_time,
                formatTime(PATROL_START_TIME), formatTime(PATROL_END_TIME)));
        patrolEndText.set(getApplication().getResources().getString(
                R.string.patrol_schedule_time,
                formatTime(PATROL_END_TIME), formatTime(PATROL_START_TIME)));

        // Both branches load the camera component and then the config; the camera path refreshes
        // from repository state, the others from the database record.
        if (scheduleType == 3) {
            Disposable d = cameraRepository.getCameraComponent()
                    .doOnNext(comp -> applyCameraCapabilities((CameraComponent) comp))
                    .flatMap(comp -> fetchAlarmData((CameraComponent) comp))
                    .doOnSubscribe(disposable -> onCameraLoadingStart((Disposable) disposable))
                    .doFinally(() -> onCameraLoadingEnd())
                    .subscribe(settings -> onScheduleRefreshed((AlarmSettings) settings),
                            error -> onRefreshFailed((Throwable) error));
            disposables.add(d);
        } else {
            Disposable d = cameraRepository.getCameraComponent()
                    .doOnNext(comp -> applyCameraCapabilitiesSilently((CameraComponent) comp))
                    .flatMap(comp -> fetchCameraAlarmState((CameraComponent) comp))
                    .doOnSubscribe(disposable -> onSilentLoadingStart((Disposable) disposable))
                    .doFinally(() -> onSilentLoadingEnd())
                    .subscribe(settings -> refreshPreferences((AlarmSettings) settings),
                            error -> onRefreshError((Throwable) error));
            disposables.add(d);
        }
    }

    /**
     * On the camera path this refreshes from cache without posting a new mode.
     */
    public void reloadCurrentSettings() {
        if (scheduleType == 3) {
            reloadSettingsWith(false);
        } else {
            syncDeviceSettings();
        }
    }

    /**
     * On the camera path the ALWAYS mode is not posted here; it comes from reloadSettings once
     * setAlarmPlan finishes.
     */
    public void selectAlways() {
        WeekSchedule newSchedule = new WeekSchedule(0, 0, 0, 0,
                BitwiseWeekDayUtils.daysFromRawSet(0x7f));
        if (scheduleType == 3) {
            subscribeWithLoading(alarmRepository.setAlarmPlan(false, newSchedule));
        } else {
            scheduleMode.postValue(CommonSchedule.ALWAYS);
            saveSchedule(false, newSchedule.getSchedule());
        }
        currentSchedule = newSchedule;
    }

    /**
     * Day preset: 08:00 to 20:00 on all days of 0x7f, which toCommonSchedule maps back to DAY.
     */
    public void selectDaySchedule() {
        WeekSchedule newSchedule = new WeekSchedule(8, 0, 20, 0,
                BitwiseWeekDayUtils.daysFromRawSet(0x7f));
        if (scheduleType == 3) {
            subscribeWithLoading(alarmRepository.setAlarmPlan(true, newSchedule));
        } else {
            scheduleMode.postValue(CommonSchedule.DAY);
            saveSchedule(true, newSchedule.getSchedule());
        }
        currentSchedule = newSchedule;
    }

    /**
     * Night preset: 20:00 to 08:00 on all days, which wraps past midnight and maps back to NIGHT.
     */
    public void selectNightSchedule() {
        WeekSchedule newSchedule = new WeekSchedule(20, 0, 8, 0,
                BitwiseWeekDayUtils.daysFromRawSet(0x7f));
        if (scheduleType == 3) {
            subscribeWithLoading(alarmRepository.setAlarmPlan(true, newSchedule));
        } else {
            scheduleMode.postValue(CommonSchedule.NIGHT);
            saveSchedule(true, newSchedule.getSchedule());
        }
        currentSchedule = newSchedule;
    }

    public void selectCustomSchedule() {
        // Default custom window of 09:00 to 18:00 on days 0b111110 (62), used when no saved custom
        // schedule is found.
        WeekSchedule newSchedule = new WeekSchedule(9, 0, 18, 0,
                BitwiseWeekDayUtils.daysFromRawSet(0b111110));
        if (scheduleType == 3) {
            String json = SP.getInstance().getCameraCustomSchedule(deviceIdMd5);
            // A saved custom schedule in SP replaces the default; if parsing yields null, no write
            // is sent to the camera.
            if (!TextUtils.isEmpty(json)) {
                newSchedule = GsonUtils.fromJsonClass(json, WeekSchedule.class);
            }
            if (newSchedule != null) {
                subscribeWithLoading(alarmRepository.setAlarmPlan(true, newSchedule));
            }
        } else {
            Schedule baseSchedule = newSchedule.getSchedule();
            String json;
            // The local path keeps a separate saved custom schedule for slot one and for the
            // default slot.
            if (isSlotOne) {
                json = SP.getInstance().getSlotOneCustomSchedule(deviceIdMd5);
            } else {
                json = SP.getInstance().getDefaultCustomSchedule(deviceIdMd5);
            }
            if (!TextUtils.isEmpty(json)) {
                newSchedule = GsonUtils.fromJsonClass(json, WeekSchedule.class);
            }
            if (newSchedule != null) {
                baseSchedule = newSchedule.getSchedule();
            }
            // Goes through setCustomSchedule, so the time texts, crossTwoDays and weekDays are
            // refreshed before the mode is posted.
            setCustomSchedule(true,
                    toMinutes(baseSchedule.getStartHour(), baseSchedule.getStartMinute()),
                    toMinutes(baseSchedule.getEndHour(), baseSchedule.getEndMinute()),
                    BitwiseWeekDayUtils.daysFromRawSet(baseSchedule.getType()));
            scheduleMode.postValue(CommonSchedule.CUSTOM);
            saveSchedule(true, baseSchedule);
        }
        currentSchedule = newSchedule;
    }

    /**
     * Flag i is true when the i-th entry of getAllDays is among the days decoded from the bitmask;
     * the array has one entry per day in that list.
     */
    public boolean[] toWeekDayFlags(int days) {
        List<BitwiseWeekDay> allDays = BitwiseWeekDayUtils.getAllDays();
        List<BitwiseWeekDay> selected = BitwiseWeekDayUtils.daysFromRawSet(days);
        boolean[] flags = new boolean[allDays.size()];
        for (int i = 0; i < allDays.size(); i++) {
            flags[i] = selected.contains(allDays.get(i));
        }
        return flags;
    }

    public void setAlarmEnabled(boolean enabled) {
        if (scheduleType == 3) {
            subscribeWithLoading(alarmRepository.setAlarmSwitch(enabled));
        } else {
            DatabaseOps.saveModeSetting(deviceIdMd5, isSlotOne,
                    settings -> setDeviceEnabled(enabled, (AlarmDbModel) settings));
        }
        // The last analytics argument is true for every path except the camera path.
        AnalyticsEvents.trackAlarmSwitch(deviceIdMd5, enabled, scheduleType != 3);
    }

    /**
     * Hours wrap at 24, so 1500 minutes gives 25 % 24 = 1 hour and 0 minutes, which is 01:00,
     * while 1439 gives 23:59.
     */
    public void setCustomSchedule(boolean enabled, int startMinutes, int endMinutes, List<BitwiseWeekDay> days) {
        int startH = (startMinutes / MINUTES_BY_HOURS) % 24;
        int startM = startMinutes % MINUTES_BY_HOURS;
        int endH = (endMinutes / MINUTES_BY_HOURS) % 24;
        int endM = endMinutes % MINUTES_BY_HOURS;
        WeekSchedule newSchedule = new WeekSchedule(startH, startM, endH, endM, days);
        Schedule sched = newSchedule.getSchedule();
        // The times are read back from the built Schedule, so the UI shows exactly what will be
        // written.
        startTime = toMinutes(sched.getStartHour(), sched.getStartMinute());
        endTime = toMinutes(sched.getEndHour(), sched.getEndMinute());
        startTimeText.set(formatTime(startTime));
        endTimeText.set(formatTime(endTime));
        crossTwoDays.set(sched.isCrossTwoDays());
        weekDays.set(sched.getType());

        if (scheduleType == 3) {
            subscribeWithLoading(alarmRepository.setAlarmPlan(enabled, newSchedule));
        } else {
            CommonSchedule mode = toCommonSchedule(startH, startM, endH, endM,
                    BitwiseWeekDayUtils.daysToRawSet(days));
            // Only CUSTOM is saved to the slot's SP entry, so choosing preset times keeps the
            // earlier stored custom schedule.
            if (mode == CommonSchedule.CUSTOM) {
                if (isSlotOne) {
                    SP.getInstance().setSlotOneCustomSchedule(deviceIdMd5, GsonUtils.toJson2(newSchedule));
                } else {
                    SP.getInstance().setDefaultCustomSchedule(deviceIdMd5, GsonUtils.toJson2(newSchedule));
                }
            }
            saveSchedule(enabled, sched);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels all pending loads and writes so that no callback touches fields after the view
        // model is cleared.
        disposables.dispose();
    }
}
