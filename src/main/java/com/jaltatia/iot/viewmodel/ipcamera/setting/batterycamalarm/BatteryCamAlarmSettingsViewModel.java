/*
 * Backs an Android alarm settings screen for a battery camera. It loads the alarm config, the
 * schedule, the siren and light lists and the hub siren state, exposes them as data-binding fields
 * and LiveData, and writes user changes back. The mode passed to setMode or setModeOnly picks the
 * path: mode 3 sends each change through RxJava requests on the repository, while other modes read
 * and write an AlarmDbModel through DatabaseOps, with mode 1 marking local storage. Until one of
 * those calls runs, mode is 0, so every setter takes the DatabaseOps path. Most requests raise
 * loading or busy while they run, and the schedule methods keep pendingPlan, startTime, endTime
 * and their texts in step.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtapocameraapi.repo.BatteryCamAlarmSettingRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtapocameranetwork.model.BatCamAlarmConfig;
import com.jaltatia.libtapocameranetwork.model.BatCamAlarmPlan;
import com.jaltatia.libtapocameranetwork.model.BatteryCamAlarmMultiInfo;
import com.jaltatia.libtapocameranetwork.model.BitwiseWeekDay;
import com.jaltatia.libtapocameranetwork.model.BitwiseWeekDayUtils;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.CommonSchedule;
import com.jaltatia.libtapocameranetwork.model.CommonStatus;
import com.jaltatia.libtapocameranetwork.model.HubAlarmSoundConfig;
import com.jaltatia.libtapocameranetwork.model.HubSirenPlayStatus;
import com.jaltatia.libtapocameranetwork.model.LightTypeList;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.Schedule;
import com.jaltatia.libtapocameranetwork.model.ScheduleParser;
import com.jaltatia.libtapocameranetwork.model.SirenStatusParams;
import com.jaltatia.libtapocameranetwork.model.SirenStatusResult;
import com.jaltatia.libtapocameranetwork.model.SirenTypeList;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import cloud.DatabaseOps;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import model.WeekSchedule;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.apache.commons.lang.BooleanUtils;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;
import app.functional.ThrowingRunnable;

import app.support.GsonUtils;

public class BatteryCamAlarmSettingsViewModel extends AndroidViewModel {
    /**
     * Returned by durationForIndex for index 0. It has no initializer and nothing in this class
     * assigns it, so that index gives 0.
     */
    private static int minDuration;
    /**
     * Middle duration choice, and also the fallback durationForIndex gives for an unknown index.
     * The 60 below is the largest choice and the top of the range bucketOfDuration maps to index
     * 2.
     */
    private static int defaultDuration = 30;
    private static int maxDuration = 60;
    /**
     * Raised while a mode 3 request or a component fetch runs. It is cleared in doFinally, or in
     * doOnComplete and doOnError, so the indicator ends on both success and failure.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Posted true only from the doFinally of stopHubSiren, whether its save succeeded or failed.
     */
    public final MutableLiveData<Boolean> loadDone = new MediatorLiveData<>();
    public ObservableBoolean hubSupported = new ObservableBoolean(false);
    public ObservableBoolean saving = new ObservableBoolean(false);
    public ObservableBoolean whiteLampSupported;
    /**
     * Carries the state setSirenStatus is about to send, posted before the request starts.
     */
    public MutableLiveData<Boolean> sirenChanging = new MutableLiveData<>();
    /**
     * Which preset the schedule matches. It starts as ALWAYS, and resolveSchedule or the preset
     * setters replace it.
     */
    public final MutableLiveData<CommonSchedule> scheduleType = new MutableLiveData<>(CommonSchedule.ALWAYS);
    /**
     * Schedule bounds in minutes of the day, 0 to 1439. The constructor starts them at 00:00 to
     * 23:59, and applySchedule rewrites both together with their text fields.
     */
    public int startTime;
    public int endTime;
    public ObservableField<String> startTimeText;
    public ObservableField<String> endTimeText;
    public ObservableField<String> daySpanText;
    public ObservableField<String> nightSpanText;
    /**
     * Raw week-day set in the form BitwiseWeekDayUtils reads; weekDayFlags turns it into one flag
     * per day.
     */
    public ObservableInt weekDays;
    /**
     * True when the schedule ends on the following day. It is set from isCrossTwoDays or, for
     * stored settings, from start >= end.
     */
    public ObservableBoolean crossesMidnight;
    public ObservableBoolean enabled;

    /**
     * Found by device id in the constructor. It owns the LiveData the getters hand out and runs
     * every mode 3 request.
     */
    private BatteryCamAlarmSettingRepository repository;

    /**
     * Holds only the two setMode fetches, and onCleared clears it. The other requests are
     * subscribed without being stored here.
     */
    private CompositeDisposable disposables;
    private DeviceModel deviceModel;
    private CameraComponent cameraComponent;
    private String deviceId;
    /**
     * 0 until setMode or setModeOnly runs. 3 selects the repository branch in every setter, and
     * any other value selects the DatabaseOps branch.
     */
    private int mode;
    /**
     * True only for mode 1. It picks which DatabaseOps store is used and which SP schedule key
     * enableDefaultSchedule and updateSchedule read and write.
     */
    private boolean isLocalMode;
    private BatCamAlarmConfig lastConfig;
    /**
     * At most one timer is pending, because startSirenTimer disposes any earlier one before
     * creating a new one.
     */
    public Disposable sirenTimer;

    private MutableLiveData<String> toastMessage = new MutableLiveData<>();
    /**
     * The schedule last shown or sent, returned by getCurrentPlan; it stays null until a schedule
     * is applied or set. updateSchedule keeps the previous value so that a failed mode 3 save can
     * restore it.
     */
    public WeekSchedule pendingPlan;

    /**
     * Reads the device id and model from the context, falling back to CAMERA_C200 when the context
     * has no camera device. It then derives the feature flags from its CameraComponent. Without a
     * component, cameraComponent stays null, whiteLampSupported stays true and hubSupported stays
     * false.
     */
    public BatteryCamAlarmSettingsViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        whiteLampSupported = new ObservableBoolean(true);
        startTime = 0;
        endTime = 1439;
        startTimeText = new ObservableField<>("00:00");
        endTimeText = new ObservableField<>("23:59");
        daySpanText = new ObservableField<>();
        nightSpanText = new ObservableField<>();
        weekDays = new ObservableInt(127);
        crossesMidnight = new ObservableBoolean(false);
        enabled = new ObservableBoolean(false);
        disposables = new CompositeDisposable();
        deviceId = deviceContext.getDeviceIdMD5();
        deviceModel = deviceContext.getCameraDevice() == null ? DeviceModel.CAMERA_C200
                : DeviceModel.fromValue(deviceContext.getCameraDevice().getModel());
        repository = (BatteryCamAlarmSettingRepository) RepositoryLookup.forCameraDeviceId(deviceId,
                BatteryCamAlarmSettingRepository.class);
        // The day and night labels are fixed spans, 08:00 to 20:00 and 20:00 to 08:00, the same
        // bounds resolveSchedule checks for DAY and NIGHT. Here 8 * 60 = 480 and 20 * 60 = 1200
        // minutes.
        daySpanText.set(getApplication().getResources().getString(
                R.string.patrol_schedule_time, formatTime(8 * 60), formatTime(20 * 60)));
        nightSpanText.set(getApplication().getResources().getString(
                R.string.patrol_schedule_time, formatTime(20 * 60), formatTime(8 * 60)));
        startTimeText.set(formatTime(startTime));
        endTimeText.set(formatTime(endTime));

        // Both the camera device and its component must be present before any feature flag is
        // read.
        if (deviceContext.getCameraDevice() != null && deviceContext.getCameraDevice().getCameraComponent() != null) {
            cameraComponent = deviceContext.getCameraDevice().getCameraComponent();
            if (!cameraComponent.isSupportWhitelampStatusV3()) {
                whiteLampSupported.set(false);
            }
            hubSupported.set(cameraComponent.isSupportBatCamAlarmConnectHub());
        }
    }

    /**
     * Set true by markLoadFailed, markStatusFailed, markSoundFailed and markSwitchFailed, and
     * nowhere in this class set back to false.
     */
    public final MutableLiveData<Boolean> loadFailed = new MutableLiveData<>(Boolean.FALSE);
    /**
     * True while a hub, status or load request runs. The showBusyOn handlers set it on subscribe,
     * and the hideBusyAfter handlers or a doFinally block clear it.
     */
    public final MutableLiveData<Boolean> busy = new MutableLiveData<>(Boolean.FALSE);

    /**
     * These getters hand out LiveData that are fields of the repository. applyConfig, the apply
     * helpers and the setters therefore post into the repository's objects rather than into fields
     * of this view model.
     */
    public MutableLiveData getSirenTypeLiveData() {
        return repository.sirenTypeLiveData;
    }

    public MutableLiveData getLightTypeLiveData() {
        return repository.lightTypeLiveData;
    }

    public MutableLiveData getSirenVolumeLiveData() {
        return repository.sirenVolumeLiveData;
    }

    public MutableLiveData getModesLiveData() {
        return repository.modesLiveData;
    }

    public MutableLiveData getEnabledLiveData() {
        return repository.enabledLiveData;
    }

    /**
     * LiveData owned by this view model for the hub state. refreshState, the refresh handlers and
     * the siren timer methods fill them.
     */
    public final MutableLiveData sirenTypeNames = new MutableLiveData<>();
    public final MutableLiveData soundConfig = new MutableLiveData<>();
    public final MutableLiveData enabledStatus = new MutableLiveData<>();
    public final MutableLiveData sirenStatus = new MutableLiveData<>();

    /**
     * Copies the repository's cached hub values into the LiveData above without making a request.
     * The play status is posted only when it names a siren type, so an empty type leaves the last
     * posted status in place.
     */
    public void refreshState() {
        sirenTypeNames.postValue(repository.getHubSounds());
        enabledStatus.postValue((OptionSwitch.isOn(repository.getStatus2().getEnabled())));
        soundConfig.postValue(repository.getHubSoundConfig());
        HubSirenPlayStatus hubPlayStatus = repository.getHubPlayStatus();
        if (!TextUtils.isEmpty(hubPlayStatus.getSirenType())) {
            sirenStatus.postValue(hubPlayStatus);
        }
    }

    /**
     * Builds one flag per day in the order getAllDays returns, true when that day is in the raw
     * set. The array length always equals the number of days getAllDays returns.
     */
    public boolean[] weekDayFlags(int weekDays) {
        List<BitwiseWeekDay> allDays = BitwiseWeekDayUtils.getAllDays();
        List<BitwiseWeekDay> selected = BitwiseWeekDayUtils.daysFromRawSet(weekDays);
        boolean[] checked = new boolean[allDays.size()];
        for (int i = 0; i < allDays.size(); i++) {
            checked[i] = selected.contains(allDays.get(i));
        }
        return checked;
    }

    public MutableLiveData getSirenStatusLiveData() {
        return repository.sirenResultLiveData;
    }

    public MutableLiveData getSirenTypeListLiveData() {
        return repository.sirenTypeListLiveData;
    }

    public MutableLiveData getLightTypeListLiveData() {
        return repository.lightTypeListLiveData;
    }

    /**
     * Shows a config from the repository. A null config only switches the alarm off in the UI and
     * leaves every other value, and lastConfig, as they were. The alarm counts as enabled only for
     * the exact string "on".
     */
    private void applyConfig(BatCamAlarmConfig config) {
        if (config == null) {
            setEnabledState(false);
            return;
        }
        lastConfig = config;
        setEnabledState(config.getEnabled() != null && config.getEnabled().equals("on"));
        getModesLiveData().postValue(config.getModes() != null ? config.getModes() : null);
        getSirenTypeLiveData().postValue(config.getSirenType() != null ? config.getSirenType() : null);
        getLightTypeLiveData().postValue(config.getLightType() != null ? config.getLightType() : null);
        // The volume strings map to levels 0, 1 and 2. An unknown string posts nothing, unlike
        // volumeToLevel, which maps unknown strings to 1.
        if (config.getSirenVolume() != null) {
            switch (config.getSirenVolume()) {
                case "low":
                    getSirenVolumeLiveData().postValue(0);
                    break;
                case "normal":
                    getSirenVolumeLiveData().postValue(1);
                    break;
                case "high":
                    getSirenVolumeLiveData().postValue(2);
                    break;
            }
        }
        getSirenDurationLiveData().postValue(config.getSirenDuration() != null ? config.getSirenDuration() : null);
    }

    /**
     * Shows a plan from the repository. A null plan, null plan text, or text that ScheduleParser
     * cannot parse changes nothing. An enabled value equal to OFF only resets the preset to ALWAYS
     * and keeps the current times and days.
     */
    private void applyPlan(BatCamAlarmPlan plan) {
        if (plan == null || plan.getAlarmPlan() == null) {
            return;
        }
        if (OptionSwitch.OFF.getRaw().equals(plan.getEnabled())) {
            scheduleType.postValue(CommonSchedule.ALWAYS);
            return;
        }
        Schedule parsed = ScheduleParser.parseSchedule(plan.getAlarmPlan());
        if (parsed == null) {
            return;
        }
        // Any enabled value other than ON, null included, makes resolveSchedule return ALWAYS. The
        // parsed times and days are still shown below.
        boolean planEnabled = OptionSwitch.ON.getRaw().equals(plan.getEnabled());
        CommonSchedule type = resolveSchedule(planEnabled, parsed.getStartHour(), parsed.getStartMinute(),
                parsed.getEndHour(), parsed.getEndMinute(), parsed.getType());
        scheduleType.postValue(type);
        weekDays.set(parsed.getType());
        crossesMidnight.set(parsed.isCrossTwoDays());
        applySchedule(parsed);
        // Two separate WeekSchedule objects are built, one for the repository's busy state and one
        // for pendingPlan.
        repository.getBusyState().setSchedule(new WeekSchedule(parsed));
        pendingPlan = new WeekSchedule(parsed);
    }

    /**
     * Each of these apply helpers ignores a null part, so a multi-info reply that carries only
     * some parts updates only those.
     */
    private void applyLightTypes(LightTypeList value) {

        if (value == null) {
            return;
        }
        getLightTypeListLiveData().postValue(value.getLightTypeList());
    }

    private void applySirenStatus(SirenStatusResult value) {
        if (value == null) {
            return;
        }
        getSirenStatusLiveData().postValue(value);
    }

    private void applySirenTypes(SirenTypeList value) {
        if (value == null) {
            return;
        }
        getSirenTypeListLiveData().postValue(value.getSirenTypeList());
    }

    /**
     * Used by the non-mode-3 branch of setMode. The lists and siren status come from the fetch,
     * but the config and schedule are then read from DatabaseOps by fetchConfig, not from the
     * fetched info.
     */
    private void applyMultiInfo(BatteryCamAlarmMultiInfo value) {
        if (value == null) {
            return;
        }
        applySirenTypes(value.getSirenTypeList());
        applyLightTypes(value.getLightTypeList());
        applySirenStatus(value.getSirenStatusResult());
        fetchConfig();
    }

    /**
     * Has the consumer shape doOnSubscribe needs. beginLoading and endLoading bracket the fetch in
     * the non-mode-3 branch of setMode.
     */
    private void beginLoading(Disposable d) {
        loading.set(true);
    }

    private void endLoading() {
        loading.set(false);
    }

    /**
     * Shows the repository's cached play status and schedules stopSirenTimer after the remaining
     * seconds. For example, a timeLeft of 12 marks the siren off 12 seconds later. With no
     * timeLeft, nothing is posted and no timer starts.
     */
    private void startSirenTimer() {
        // Disposing first means a restarted countdown can never be ended early by a stop scheduled
        // for the previous one.
        if (sirenTimer != null && !sirenTimer.isDisposed()) {
            sirenTimer.dispose();
        }
        HubSirenPlayStatus localPlayStatus = repository.getHubPlayStatus();
        if (localPlayStatus.getTimeLeft()!=null){
            sirenStatus.postValue(localPlayStatus);
            // Turns the siren state off once its remaining time has run out
            sirenTimer = Observable
                    .just(1)
                    .delay(localPlayStatus.getTimeLeft().intValue(), TimeUnit.SECONDS)
                    .doOnNext(aLong -> onSirenTimerEnd((Integer) aLong))
                    .subscribe();
        }

    }

    /**
     * Runs on RxJava's computation thread once the delay ends. stopSirenTimer posts its value,
     * which LiveData allows from a background thread.
     */
    private void onSirenTimerEnd(Integer aLong) {
        stopSirenTimer();
    }

    /**
     * Turns a stored AlarmDbModel into the same shape as a repository config so that applyConfig
     * can show it, then shows the stored schedule. The modes list holds "siren", "light", both in
     * that order, or neither.
     */
    private void applyCameraSettings(AlarmDbModel model) {
        ArrayList<String> modes = new ArrayList<>();
        if (model.isSoundEnabled()) {
            modes.add("siren");
        }
        if (model.isLightEnabled()) {
            modes.add("light");
        }

        applyConfig(new BatCamAlarmConfig(OptionSwitch.fromBoolean(model.isAlarmEnabled()).getRaw(),
                modes, model.getSoundType(), model.getLightType(), model.getAlarmVolume(), model.getDuration()));

        // When the stored schedule switch is off, only the preset resets to ALWAYS. Times, days,
        // crossesMidnight and pendingPlan keep their earlier values.
        if (!model.isScheduleEnabled()) {
            scheduleType.postValue(CommonSchedule.ALWAYS);
            return;
        }

        // The schedule switch, not the alarm switch, decides how a stored schedule is shown.
        CommonSchedule type = resolveSchedule(model.isScheduleEnabled(), model.getStartHour(), model.getStartMinute(),
                model.getEndHour(), model.getEndMinute(), model.getWeekDays());
        scheduleType.postValue(type);
        // Crossing is decided from minutes of the day. 20:00 to 08:00 gives 1200 >= 480, so true.
        // Equal bounds, such as 00:00 to 00:00, also count as crossing.
        int startAnchor = model.getStartHour() * 60 + model.getStartMinute();
        int endAnchor = model.getEndHour() * 60 + model.getEndMinute();
        crossesMidnight.set(startAnchor >= endAnchor);
        weekDays.set(model.getWeekDays());
        // pendingPlan is assigned inside the call, so the shown times and the plan come from the
        // same WeekSchedule object.
        applySchedule((pendingPlan = new WeekSchedule(model.getStartHour(), model.getStartMinute(),
                model.getEndHour(), model.getEndMinute(),
                BitwiseWeekDayUtils.daysFromRawSet(model.getWeekDays()))).getSchedule());

    }

    /**
     * The apply helpers run inside a DatabaseOps.saveModeSetting callback. Each writes its value
     * into the model being saved and posts the value to the matching LiveData.
     */
    private void applySirenType(String str, AlarmDbModel model) {
        model.setSoundType(str);
        getSirenTypeLiveData().postValue(str);
    }

    /**
     * Only "siren" and "light" become model flags. Any other entry is posted with the list but not
     * stored in the model.
     */
    private void applyModes(ArrayList<String> list, AlarmDbModel model) {
        model.setSoundEnabled(list.contains("siren"));
        model.setLightEnabled(list.contains("light"));
        getModesLiveData().postValue(list);
    }

    /**
     * The model keeps the volume string, while the LiveData receives its 0 to 2 level.
     */
    private void applyVolume(String str, AlarmDbModel model) {
        model.setAlarmVolume(str);
        getSirenVolumeLiveData().postValue(volumeToLevel(str));
    }

    private void applyDuration(int duration, AlarmDbModel model) {
        model.setDuration(duration);
        getSirenDurationLiveData().postValue(duration);
    }

    private void applyEnabled(boolean z, AlarmDbModel model) {
        model.setAlarmEnabled(z);
        setEnabledState(z);
    }

    /**
     * Maps a duration to a choice index: 0 to 15 gives 0, 16 to 45 gives 1, and 46 to 60 gives 2.
     * Anything else, negatives and 61 included, falls back to 1. For example, 30 gives 1 and 50
     * gives 2.
     */
    public int bucketOfDuration(int duration) {
        if (duration >= 0 && duration <= 15) {
            return 0;
        }
        if (duration >= 16 && duration <= 45) {
            return 1;
        }
        if (duration >= 46 && duration <= 60) {
            return 2;
        }
        return 1;
    }

    /**
     * Turns a choice index back into a duration: 0, 1 and 2 give minDuration, 30 and 60, and any
     * other index gives 30. A round trip can change a value; for example, 20 maps to index 1 and
     * returns as 30.
     */
    public int durationForIndex(int index) {
        switch (index) {
            case 0:
                return minDuration;
            case 1:
                return defaultDuration;
            case 2:
                return maxDuration;
        }
        return defaultDuration;
    }

    /**
     * Reads this device's stored settings from the store selected by isLocalMode and shows them
     * through applyCameraSettings.
     */
    private void fetchConfig() {
        DatabaseOps.loadModeSetting(deviceId, isLocalMode, model -> {
            applyCameraSettings((AlarmDbModel) model);
        });
    }

    private String formatTime(int minute) {
        return TimeFormatUtils.formatMinutesOfDay(getApplication().getApplicationContext(), minute);
    }

    /**
     * Searches the hub sound list, not sirenTypeListLiveData. It returns -1 for a null or empty
     * list or when the type is absent. TextUtils.equals is used, so a null str matches only a null
     * entry.
     */
    public int indexOfSirenType(String str) {
        List sirenTypeList = repository.getHubSounds();
        if (sirenTypeList == null || sirenTypeList.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < sirenTypeList.size(); i++) {
            if (TextUtils.equals((CharSequence) sirenTypeList.get(i), str)) {
                return i;
            }
        }
        return -1;
    }

    private void markLoadFailed(Throwable th) {
        loadFailed.postValue(true);
    }

    /**
     * Keeps the binding field and the repository LiveData in step. Every change to the enabled
     * state in this class goes through here.
     */
    public void setEnabledState(boolean z) {
        enabled.set(z);
        getEnabledLiveData().postValue(z);
    }

    /**
     * Runs when saveCommonStatus emits. Only a true result with a cached status posts; a false
     * result or a null status leaves enabledStatus unchanged.
     */
    private void refreshEnabledStatus(Boolean aBoolean) {
        CommonStatus commonStatus = repository.getStatus2();
        if (BooleanUtils.isTrue(aBoolean) && commonStatus != null) {
            enabledStatus.postValue(OptionSwitch.isOn(commonStatus.getEnabled()));
        }
    }

    private void markStatusFailed(Throwable th) {
        loadFailed.postValue(true);
    }

    /**
     * The four showBusyOn hooks are the same and differ only in the chain they are attached to:
     * stop, load, hub or save.
     */
    private void showBusyOnStop(Disposable d) {
        busy.postValue(true);
    }

    private void showBusyOnLoad(Disposable d) {
        busy.postValue(true);
    }

    private void showBusyOnHub(Disposable d) {
        busy.postValue(true);
    }

    private void showBusyOnSave(Disposable d) {
        busy.postValue(true);
    }

    private void hideBusyAfterLoad() {
        busy.postValue(false);
    }

    /**
     * After a trigger sync, this always posts the cached sound config. When the sync emits true
     * and the cached play status has no siren type, it takes the type from the sound config, then
     * starts or stops the timer according to the cached status.
     */
    private void refreshHubSiren(Boolean aBoolean) {
        HubAlarmSoundConfig localSoundConfig = repository.getHubSoundConfig();
        HubSirenPlayStatus localPlayStatus = repository.getHubPlayStatus();
        soundConfig.postValue(localSoundConfig);
        if (BooleanUtils.isTrue(aBoolean) && localPlayStatus != null && TextUtils.isEmpty(localPlayStatus.getSirenType())) {
            localPlayStatus.setSirenType(localSoundConfig.getSirenType());
            if (TextUtils.equals(localPlayStatus.getStatus(), OptionSwitch.ON.getRaw())) {
                startSirenTimer();
            }else {
               stopSirenTimer();
            }

        }
    }

    private void hideBusyAfterStatus() {
        busy.postValue(false);
    }

    /**
     * Posts the sound config only for a true save result and a non-null cached config.
     */
    private void refreshSoundConfig(Boolean aBoolean) {
        HubAlarmSoundConfig localSoundConfig = repository.getHubSoundConfig();
        if (BooleanUtils.isTrue(aBoolean) && localSoundConfig != null) {
            soundConfig.postValue(localSoundConfig);
        }
    }

    private void markSoundFailed(Throwable th) {
        loadFailed.postValue(true);
    }

    private void hideBusyAfterHub() {
        busy.postValue(false);
    }

    /**
     * Receives the last Boolean from toggleHubSiren. True, which comes only from
     * fetchSirenPlayStatus, starts the countdown; false leaves the timer as the earlier steps set
     * it.
     */
    private void onAlarmSwitchChanged(Boolean aBoolean) {
        if (aBoolean) {
            startSirenTimer();
        }
    }

    private void showBusyOnSwitch(Disposable d) {
        busy.postValue(true);
    }

    private void hideBusyAfterSwitch() {
        busy.postValue(false);
    }

    private void markSwitchFailed(Throwable th) {
        loadFailed.postValue(true);
    }

    /**
     * Maps "low" to 0, "high" to 2, and null or any other string, "normal" included, to 1.
     */
    public int volumeToLevel(String volume) {
        if (volume == null) {
            return 1;
        }
        switch (volume) {
            case "low":
                return 0;
            case "high":
                return 2;
        }
        return 1;
    }


    /**
     * Keeps the minute fields and their texts in step. For example, 21:30 gives 21 * 60 + 30 =
     * 1290.
     */
    private void applySchedule(Schedule schedule) {
        startTime = toMinutes(schedule.getStartHour(), schedule.getStartMinute());
        endTime = toMinutes(schedule.getEndHour(), schedule.getEndMinute());
        startTimeText.set(formatTime(startTime));
        endTimeText.set(formatTime(endTime));
    }

    private int toMinutes(int hour, int minute) {
        return hour * 60 + minute;
    }

    /**
     * DAY and NIGHT need an exact match, including the 127 day set. An off switch always gives
     * ALWAYS, and any other combination gives CUSTOM. For example, on with 08:00 to 20:00 and 127
     * gives DAY, while the same times with 62 give CUSTOM.
     */
    private CommonSchedule resolveSchedule(boolean on, int startHour, int startMinute,
                                           int endHour, int endMinute, int weekDays) {
        if (!on) {
            return CommonSchedule.ALWAYS;
        }
        if (startHour == 8 && startMinute == 0 && endHour == 20 && endMinute == 0 && weekDays == 127) {
            return CommonSchedule.DAY;
        }
        if (startHour == 20 && startMinute == 0 && endHour == 8 && endMinute == 0 && weekDays == 127) {
            return CommonSchedule.NIGHT;
        }
        return CommonSchedule.CUSTOM;
    }

    /**
     * Turns the schedule off. In mode 3 the repository receives the plan as OFF with zero times,
     * and ALWAYS is posted on subscribe. The error consumer does nothing, so a failed save still
     * leaves ALWAYS shown. Other modes post ALWAYS at once and store the disabled schedule. In
     * both branches, pendingPlan is replaced before any result arrives.
     */
    public void clearSchedule() {
        Schedule schedule = new Schedule(0, 0, 0, 0, 127);
        if (mode == 3) {
            BatCamAlarmPlan planToSave = new BatCamAlarmPlan(
                    OptionSwitch.OFF.getRaw(),
                    ScheduleParser.formatAlarmSchedule(schedule));
            repository.saveAlarmPlan(planToSave)
                    .doOnSubscribe(this::beginLoadingAlways)
                    .doFinally(this::finishLoading)
                    .subscribe(() -> { }, throwable -> { });
        } else {
            scheduleType.postValue(CommonSchedule.ALWAYS);
            saveScheduleToDevice(false, schedule);
        }
        pendingPlan = new WeekSchedule(schedule);
    }

    /**
     * Re-enables a schedule using the custom one remembered in SP. When nothing is stored, or Gson
     * yields null, it uses 09:00 to 17:00 with day set 62. Mode 3 reads the camera key written by
     * saveCameraSchedule. Other modes read the local or non-local key that updateSchedule writes
     * for CUSTOM schedules.
     */
    public void enableDefaultSchedule() {
        Schedule defaultSchedule;
        if (mode == 3) {
            String savedJson = SP.getInstance().getCameraAlarmSchedule(deviceId);
            defaultSchedule = TextUtils.isEmpty(savedJson) ? null
                    : (Schedule) GsonUtils.fromJsonClass(savedJson, Schedule.class);
            if (defaultSchedule == null) {
                defaultSchedule = new Schedule(9, 0, 17, 0, 62);
            }
            BatCamAlarmPlan planToSave = new BatCamAlarmPlan(
                    OptionSwitch.ON.getRaw(),
                    ScheduleParser.formatAlarmSchedule(defaultSchedule));
            // beginCustomPlan shows the plan as soon as the request is subscribed, before the save
            // finishes.
            repository.saveAlarmPlan(planToSave)
                    .doOnSubscribe(disposable -> beginCustomPlan(planToSave, (Disposable) disposable))
                    .doFinally(this::finishCustomPlan)
                    .subscribe(() -> { }, throwable -> { });
        } else {
            String savedJson = isLocalMode ? SP.getInstance().getLocalAlarmSchedule(deviceId)
                    : SP.getInstance().getAlarmSchedule(deviceId);
            defaultSchedule = TextUtils.isEmpty(savedJson) ? null
                    : (Schedule) GsonUtils.fromJsonClass(savedJson, Schedule.class);
            if (defaultSchedule == null) {
                defaultSchedule = new Schedule(9, 0, 17, 0, 62);
            }
            // applyPlan shows the schedule and sets pendingPlan. The assignment after the branch
            // then replaces pendingPlan with another WeekSchedule built from the same schedule.
            applyPlan(new BatCamAlarmPlan("on",
                    ScheduleParser.formatAlarmSchedule(defaultSchedule)));
            saveScheduleToDevice(true, defaultSchedule);
        }
        pendingPlan = new WeekSchedule(defaultSchedule);
    }

    private void beginLoadingAlways(Disposable d) {
        loading.set(true);
        scheduleType.postValue(CommonSchedule.ALWAYS);
    }

    /**
     * applyPlan posts the type resolveSchedule picks, and the CUSTOM posted after it wins. A
     * stored schedule that equals a preset therefore still shows as CUSTOM.
     */
    private void beginCustomPlan(BatCamAlarmPlan plan, Disposable d) {
        loading.set(true);
        applyPlan(plan);
        scheduleType.postValue(CommonSchedule.CUSTOM);
    }

    private void finishLoading() {
        loading.set(false);
    }

    private void finishCustomPlan() {
        loading.set(false);
    }

    /**
     * Writes the schedule into the AlarmDbModel inside the saveModeSetting callback. The model's
     * weekDays receives the schedule's type.
     */
    private void saveScheduleToDevice(boolean enabled, Schedule schedule) {
        DatabaseOps.saveModeSetting(deviceId, isLocalMode, model -> {
            AlarmDbModel m = (AlarmDbModel) model;
            m.setScheduleEnabled(enabled);
            m.setStartHour(schedule.getStartHour());
            m.setStartMinute(schedule.getStartMinute());
            m.setEndHour(schedule.getEndHour());
            m.setEndMinute(schedule.getEndMinute());
            m.setWeekDays(schedule.getType());
        });
    }

    /**
     * Applies the 08:00 to 20:00 preset with day set 127, the one resolveSchedule maps to DAY.
     * Only the preset and pendingPlan change here; startTime, endTime and their texts are not
     * updated.
     */
    public void setDaySchedule() {
        Schedule schedule = new Schedule(8, 0, 20, 0, 127);
        if (mode == 3) {
            BatCamAlarmPlan planToSave = new BatCamAlarmPlan(
                    OptionSwitch.ON.getRaw(),
                    ScheduleParser.formatAlarmSchedule(schedule));
            repository.saveAlarmPlan(planToSave)
                    .doOnSubscribe(this::beginDayPlan)
                    .doFinally(this::finishDayPlan)
                    .subscribe(() -> { }, throwable -> { });
        } else {
            scheduleType.postValue(CommonSchedule.DAY);
            saveScheduleToDevice(true, schedule);
        }
        pendingPlan = new WeekSchedule(schedule);
    }

    private void beginDayPlan(Disposable d) {
        loading.set(true);
        scheduleType.postValue(CommonSchedule.DAY);
    }

    private void finishDayPlan() {
        loading.set(false);
    }

    /**
     * Works like setDaySchedule for 20:00 to 08:00, a span that crosses midnight. crossesMidnight
     * is not updated here.
     */
    public void setNightSchedule() {
        Schedule schedule = new Schedule(20, 0, 8, 0, 127);
        if (mode == 3) {
            BatCamAlarmPlan planToSave = new BatCamAlarmPlan(
                    OptionSwitch.ON.getRaw(),
                    ScheduleParser.formatAlarmSchedule(schedule));
            repository.saveAlarmPlan(planToSave)
                    .doOnSubscribe(this::beginNightPlan)
                    .doFinally(this::finishNightPlan)
                    .subscribe(() -> { }, throwable -> { });
        } else {
            scheduleType.postValue(CommonSchedule.NIGHT);
            saveScheduleToDevice(true, schedule);
        }
        pendingPlan = new WeekSchedule(schedule);
    }

    private void beginNightPlan(Disposable d) {
        loading.set(true);
        scheduleType.postValue(CommonSchedule.NIGHT);
    }

    private void finishNightPlan() {
        loading.set(false);
    }

    /**
     * Sends the opposite of turnOn as the new siren status, so turnOn true sends the off value.
     * The result LiveData shows the sent status with 0 at once. On failure it returns to the
     * earlier result, or to "off" with 0 if there was none.
     */
    public void setSirenStatus(String sirenType, boolean turnOn) {
        boolean optimisticState = !turnOn;
        sirenChanging.postValue(optimisticState);
        String newStatus = OptionSwitch.fromBoolean(optimisticState).getRaw();
        SirenStatusParams params = new SirenStatusParams(newStatus, sirenType, null, null);
        // Captured before the request, so the doOnError rollback has the value that was shown
        // before the early post.
        SirenStatusResult previousValue = getSirenStatusLiveData().getValue() == null
                ? new SirenStatusResult("off", 0)
                : (SirenStatusResult) getSirenStatusLiveData().getValue();
        repository.setSirenStatus(params)
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable obj) {
                        loading.set(true);
                        getSirenStatusLiveData().postValue(new SirenStatusResult(params.getStatus(), 0));
                    }
                })
                .doOnError(new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable obj) {
                        toastMessage.postValue(getApplication().getString(R.string.general_failed));
                        getSirenStatusLiveData().postValue(previousValue);
                    }
                })
                .doFinally(new ThrowingRunnable() {
                    @Override
                    public void run() {
                        loading.set(false);
                    }
                })
                .subscribe(() -> { }, throwable -> { });
    }

    /**
     * Cloud setters update the cached config in place, show the new value at once, and roll the
     * LiveData and the cached config back on failure.
     */
    public void setSirenType(String sirenType) {
        // The cached type is saved before the setter changes the repository's config object,
        // because doOnError needs that value to undo the change.
        if (mode == 3) {
            BatCamAlarmConfig cloudConfig = repository.getAlarmConfig();
            String previousConfigType = cloudConfig.getSirenType();
            cloudConfig.setSirenType(sirenType);
            // When the LiveData has no value yet, a failure shows "Siren".
            String previousValue = getSirenTypeLiveData().getValue() == null ? "Siren" : (String) getSirenTypeLiveData().getValue();
            repository.buildSaveRequest(cloudConfig)
                    .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                        @Override
                        public void accept(Disposable obj) {
                            loading.set(true);
                            getSirenTypeLiveData().postValue(sirenType);
                        }
                    })
                    .doOnError(new ThrowingConsumer<Throwable>() {
                        @Override
                        public void accept(Throwable obj) {
                            cloudConfig.setSirenType(previousConfigType);
                            getSirenTypeLiveData().postValue(previousValue);
                            toastMessage.postValue(getApplication().getString(R.string.general_failed));
                        }
                    })
                    .doFinally(new ThrowingRunnable() {
                        @Override
                        public void run() {
                            loading.set(false);
                        }
                    })
                    .subscribe(() -> { }, throwable -> { });
        } else {
            DatabaseOps.saveModeSetting(deviceId, isLocalMode, model -> {
                applySirenType(sirenType, (AlarmDbModel) model);
            });
        }
    }

    /**
     * Follows the pattern of setSirenType. A failure with no earlier LiveData value shows 5. The
     * non-mode-3 branch stores the value without a request and shows it from the callback.
     */
    public void setSirenDuration(int sirenDuration) {
        if (mode == 3) {
            BatCamAlarmConfig cloudConfig = repository.getAlarmConfig();
            int fallbackValue = getSirenDurationLiveData().getValue() == null ? 5 : (int) getSirenDurationLiveData().getValue();
            Integer previousConfigDuration = cloudConfig.getSirenDuration();
            cloudConfig.setSirenDuration(sirenDuration);
            repository.buildSaveRequest(cloudConfig)
                    .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                        @Override
                        public void accept(Disposable obj) {
                            loading.set(true);
                            getSirenDurationLiveData().postValue(sirenDuration);
                        }
                    })
                    .doOnError(new ThrowingConsumer<Throwable>() {
                        @Override
                        public void accept(Throwable obj) {
                            cloudConfig.setSirenDuration(previousConfigDuration);
                            getSirenDurationLiveData().postValue(fallbackValue);
                            toastMessage.postValue(getApplication().getString(R.string.general_failed));
                        }
                    })
                    .doFinally(new ThrowingRunnable() {
                        @Override
                        public void run() {
                            loading.set(false);
                        }
                    })
                    .subscribe(() -> { }, throwable -> { });
        } else {
            DatabaseOps.saveModeSetting(deviceId, isLocalMode, model -> {
                applyDuration(sirenDuration, (AlarmDbModel) model);
            });
        }
    }

    public void setModes(ArrayList<String> modes) {
        // The same list object goes into the cached config, the request and the LiveData.
        if (mode == 3) {
            BatCamAlarmConfig cloudConfig = repository.getAlarmConfig();
            List<String> previousConfigModes = cloudConfig.getModes();
            cloudConfig.setModes(modes);
            List<String> fallback = new ArrayList<>();
            fallback.add("siren");
            // On failure with no earlier value, the list shown is one holding only "siren".
            List<String> previousValue = getModesLiveData().getValue() == null ? fallback : (List<String>) getModesLiveData().getValue();
            repository.buildSaveRequest(cloudConfig)
                    .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                        @Override
                        public void accept(Disposable obj) {
                            loading.set(true);
                            getModesLiveData().postValue(modes);
                        }
                    })
                    .doOnError(new ThrowingConsumer<Throwable>() {
                        @Override
                        public void accept(Throwable obj) {
                            cloudConfig.setModes(previousConfigModes);
                            toastMessage.postValue(getApplication().getString(R.string.general_failed));
                            getModesLiveData().postValue(previousValue);
                        }
                    })
                    .doFinally(new ThrowingRunnable() {
                        @Override
                        public void run() {
                            loading.set(false);
                        }
                    })
                    .subscribe(() -> { }, throwable -> { });
        } else {
            DatabaseOps.saveModeSetting(deviceId, isLocalMode, model -> {
                applyModes(modes, (AlarmDbModel) model);
            });
        }
    }

    /**
     * The LiveData holds the level from volumeToLevel, while the cached config keeps the string.
     * With no earlier level, a failure shows 1.
     */
    public void setSirenVolume(String sirenVolume) {
        if (mode == 3) {
            BatCamAlarmConfig cloudConfig = repository.getAlarmConfig();
            int fallbackValue = getSirenVolumeLiveData().getValue() == null ? 1 : (int) getSirenVolumeLiveData().getValue();
            String previousConfigVolume = cloudConfig.getSirenVolume();
            cloudConfig.setSirenVolume(sirenVolume);
            repository.buildSaveRequest(cloudConfig)
                    .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                        @Override
                        public void accept(Disposable obj) {
                            loading.set(true);
                            getSirenVolumeLiveData().postValue(volumeToLevel(sirenVolume));
                        }
                    })
                    .doOnError(new ThrowingConsumer<Throwable>() {
                        @Override
                        public void accept(Throwable obj) {
                            cloudConfig.setSirenVolume(previousConfigVolume);
                            getSirenVolumeLiveData().postValue(fallbackValue);
                            toastMessage.postValue(getApplication().getString(R.string.general_failed));
                        }
                    })
                    .doFinally(new ThrowingRunnable() {
                        @Override
                        public void run() {
                            loading.set(false);
                        }
                    })
                    .subscribe(() -> { }, throwable -> { });
        } else {
            DatabaseOps.saveModeSetting(deviceId, isLocalMode, model -> {
                applyVolume(sirenVolume, (AlarmDbModel) model);
            });
        }
    }

    /**
     * On failure with no earlier value, the fallback is the opposite of the requested state.
     */
    public void setEnabled(boolean enabled) {
        if (mode == 3) {
            BatCamAlarmConfig cloudConfig = repository.getAlarmConfig();
            String previousConfigEnabled = cloudConfig.getEnabled();
            cloudConfig.setEnabled(OptionSwitch.fromBoolean(enabled).getRaw());
            boolean fallbackValue = getEnabledLiveData().getValue() == null
                    ? !enabled
                    : (boolean) getEnabledLiveData().getValue();
            repository.buildSaveRequest(cloudConfig)
                    .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                        @Override
                        public void accept(Disposable obj) {
                            loading.set(true);
                            setEnabledState(enabled);
                        }
                    })
                    .doOnError(new ThrowingConsumer<Throwable>() {
                        @Override
                        public void accept(Throwable obj) {
                            cloudConfig.setEnabled(previousConfigEnabled);
                            setEnabledState(fallbackValue);
                            toastMessage.postValue(getApplication().getString(R.string.general_failed));
                        }
                    })
                    .doFinally(new ThrowingRunnable() {
                        @Override
                        public void run() {
                            loading.set(false);
                        }
                    })
                    .subscribe(() -> { }, throwable -> { });
        } else {
            DatabaseOps.saveModeSetting(deviceId, isLocalMode, model -> {
                applyEnabled(enabled, (AlarmDbModel) model);
            });
        }
    }

    public WeekSchedule getCurrentPlan() {
        return pendingPlan;
    }

    public DeviceModel getDeviceModel() {
        return deviceModel;
    }

    public MutableLiveData getSirenDurationLiveData() {
        return repository.sirenTimeLiveData;
    }

    public MutableLiveData getToastLiveData() {
        return toastMessage;
    }

    /**
     * Sets the mode without fetching anything, unlike setMode.
     */
    public void setModeOnly(int mode) {
        this.mode = mode;
        isLocalMode = mode == 1;
    }

    /**
     * Turns the hub siren off if the cached status is on, by changing that cached object in place
     * and saving it. Otherwise it emits true without a request. Observable.just reads the status
     * when this method is called, not at subscription. busy is cleared and loadDone is posted
     * after either success or failure.
     */
    public void stopHubSiren() {
        Observable
                .just(repository.getHubPlayStatus())
                .doOnSubscribe(this::showBusyOnStop)
                .flatMap(new ThrowingFunction<HubSirenPlayStatus, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(HubSirenPlayStatus statusData) {
                        if (TextUtils.equals(statusData.getStatus(), OptionSwitch.ON.getRaw())) {
                            statusData.setStatus(OptionSwitch.OFF.getRaw());
                            return repository.saveHubPlayStatus(statusData);
                        }
                        return Observable.just(Boolean.TRUE);
                    }
                })
                .doFinally(() -> {
                    busy.postValue(false);
                    loadDone.postValue(true);
                })
                .subscribe(value -> { }, throwable -> { });
    }

    /**
     * Stops a playing hub siren before saving the new sound config, using a new status object so
     * the cached one is left as it is. The first step yields false when nothing was playing, or
     * the stop request's result otherwise, and only true stops the timer.
     */
    public void updateHubAlarmSound(HubAlarmSoundConfig localCloudSoundCfg) {
        Observable
                .just(repository.getHubPlayStatus())
                .flatMap(new ThrowingFunction<HubSirenPlayStatus, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HubSirenPlayStatus playStatus) {
                        if (TextUtils.equals(playStatus.getStatus(), OptionSwitch.ON.getRaw())) {
                            HubSirenPlayStatus request = new HubSirenPlayStatus(
                                    OptionSwitch.OFF.getRaw(),
                                    playStatus.getSirenType()
                            );
                            return repository.saveHubPlayStatus(request);
                        }
                        return Observable.just(Boolean.FALSE);
                    }
                })
                .flatMap(new ThrowingFunction<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean stopped) {
                        if (stopped) {
                            stopSirenTimer();
                        }
                        return repository.saveHubSoundConfig(localCloudSoundCfg);
                    }
                })
                .doOnSubscribe(this::showBusyOnHub)
                .doOnNext(this::refreshSoundConfig)
                .doOnError(this::markSoundFailed)
                .doFinally(this::hideBusyAfterHub)
                .subscribe(value -> { }, throwable -> { });
    }

    /**
     * Switches the given siren on the hub in four steps. First it stops a different siren that is
     * playing. Then it builds a request for this siren from the repository status read at that
     * point. Then it flips on to off, or any other status to on, and saves. Finally it fetches the
     * play status when the saved status is not off, or stops the timer.
     */
    public void toggleHubSiren(String sirenType) {
        Observable
                .just(repository.getHubPlayStatus())
                .doOnSubscribe(this::showBusyOnSwitch)
                .flatMap(new ThrowingFunction<HubSirenPlayStatus, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HubSirenPlayStatus playStatus) {
                        // A different siren is playing: stop it first
                        if (!TextUtils.equals(playStatus.getSirenType(), sirenType)
                                && TextUtils.equals(playStatus.getStatus(), OptionSwitch.ON.getRaw())) {
                            HubSirenPlayStatus request = new HubSirenPlayStatus(
                                    OptionSwitch.OFF.getRaw(),
                                    playStatus.getSirenType()
                            );
                            return repository.saveHubPlayStatus(request);
                        }
                        return Observable.just(Boolean.TRUE);
                    }
                })
                .map(new ThrowingFunction<Boolean, HubSirenPlayStatus>() {
                    @Override
                    public HubSirenPlayStatus apply(Boolean previousStopped) {
                        // Read again here instead of reusing playStatus, so the flip uses whatever
                        // status the repository holds after the first step.
                        HubSirenPlayStatus current = repository.getHubPlayStatus();
                        return new HubSirenPlayStatus(current.getStatus(), sirenType);
                    }
                })
                .flatMap(new ThrowingFunction<HubSirenPlayStatus, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HubSirenPlayStatus request) {
                        String currentStatus = request.getStatus();
                        OptionSwitch on = OptionSwitch.ON;
                        if (TextUtils.equals(currentStatus, on.getRaw())) {
                            request.setStatus(OptionSwitch.OFF.getRaw());
                        } else {
                            request.setStatus(on.getRaw());
                        }
                        return repository.saveHubPlayStatus(request);
                    }
                })
                .flatMap(new ThrowingFunction<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean saved) {
                        // A false save, or a true save whose status is off after stopSirenTimer
                        // runs, ends with false, so onAlarmSwitchChanged leaves the timer alone.
                        if (saved) {
                            if (!TextUtils.equals(repository.getHubPlayStatus().getStatus(), OptionSwitch.OFF.getRaw())) {
                                return repository.fetchSirenPlayStatus();
                            }
                            stopSirenTimer();
                        }
                        return Observable.just(Boolean.FALSE);
                    }
                })
                .doOnNext(this::onAlarmSwitchChanged)
                .doOnError(this::markSwitchFailed)
                .doFinally(this::hideBusyAfterSwitch)
                .subscribe(value -> { }, throwable -> { });
    }

    /**
     * Syncs the trigger settings and hands the result to refreshHubSiren. A failure sets
     * loadFailed, and busy is cleared either way.
     */
    public void loadSettings() {
        repository.syncTriggerSetting()
                .doOnSubscribe(this::showBusyOnLoad)
                .doOnNext(this::refreshHubSiren)
                .doOnError(this::markLoadFailed)
                .doFinally(this::hideBusyAfterLoad)
                .subscribe(value -> { }, throwable -> { });
    }

    /**
     * Saves the given hub siren status. A true result posts the repository's cached enabled value.
     */
    public void updateStatus(CommonStatus status) {
        repository.saveCommonStatus(status)
                .doOnSubscribe(this::showBusyOnSave)
                .doOnNext(this::refreshEnabledStatus)
                .doOnError(this::markStatusFailed)
                .doFinally(this::hideBusyAfterStatus)
                .subscribe(value -> { }, throwable -> { });
    }

    /**
     * Stores the mode and loads the matching data. Mode 3 applies the config, plan, lists and
     * siren status from one fetch, and copies hub parts into the repository only when the
     * component supports the hub. Other modes apply the lists and status from the same fetch, then
     * read the config and schedule from DatabaseOps. Both subscriptions are added to disposables.
     */
    public void setMode(int mode) {
        this.mode = mode;
        isLocalMode = mode == 1;
        if (mode == 3) {
            // loading is raised before the call and cleared in doOnComplete or doOnError, not in
            // doFinally.
            loading.set(true);
            Disposable disposable = repository.fetchComponentInfo(cameraComponent)
                    .doOnComplete(new ThrowingRunnable() {
                        @Override
                        public void run() {
                            loading.set(false);
                        }
                    })
                    .doOnError(new ThrowingConsumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            loading.set(false);
                            toastMessage.postValue(getApplication().getString(R.string.general_failed));
                        }
                    })
                    .subscribe(new ThrowingConsumer<BatteryCamAlarmMultiInfo>() {
                        @Override
                        public void accept(BatteryCamAlarmMultiInfo batteryCamAlarmMultiInfo) {
                            // A null emission applies nothing.
                            if (batteryCamAlarmMultiInfo== null){
                                return;
                            }
                            applyConfig(batteryCamAlarmMultiInfo.getBatCamAlarmConfig());
                            applyPlan(batteryCamAlarmMultiInfo.getBatCamAlarmPlan());
                            applySirenTypes(batteryCamAlarmMultiInfo.getSirenTypeList());
                            applyLightTypes(batteryCamAlarmMultiInfo.getLightTypeList());
                            applySirenStatus(batteryCamAlarmMultiInfo.getSirenStatusResult());
                            if (cameraComponent.isSupportBatCamAlarmConnectHub()) {
                                // Each hub part is written to the repository only when present, so
                                // a missing part causes no write.
                                if (batteryCamAlarmMultiInfo.getHubSirenEnable() != null) {
                                    repository.setCommonStatus(batteryCamAlarmMultiInfo.getHubSirenEnable());
                                }
                                if (batteryCamAlarmMultiInfo.getHubAlarmSoundConfig() != null) {
                                    repository.updateHubSoundConfig(batteryCamAlarmMultiInfo.getHubAlarmSoundConfig());
                                }
                                if (batteryCamAlarmMultiInfo.getHubSirenTypeList() != null) {
                                    repository.setHubSounds(batteryCamAlarmMultiInfo.getHubSirenTypeList().getSirenTypeList());
                                }
                            }
                        }
                    }, throwable -> { });
            disposables.add(disposable);
        } else {
            saving.set(true);
            Disposable disposable = repository.fetchComponentInfo(cameraComponent)
                    .doOnSubscribe(this::beginLoading)
                    .doOnNext(this::applyMultiInfo)
                    .doOnError(this::showError)
                    .doFinally(this::endLoading)
                    .subscribe(value -> { }, throwable -> { });
            disposables.add(disposable);
        }
    }

    private void showError(Throwable throwable) {
        toastMessage.postValue(getApplication().getString(R.string.general_failed));
    }

    /**
     * Disposes any pending timer, marks the object returned by getHubPlayStatus as off in place,
     * and posts that object.
     */
    private void stopSirenTimer() {
        if (sirenTimer != null && !sirenTimer.isDisposed()) {
            sirenTimer.dispose();
        }
        HubSirenPlayStatus localPlayStatus = repository.getHubPlayStatus();
        localPlayStatus.setStatus(OptionSwitch.OFF.getRaw());
        sirenStatus.postValue(localPlayStatus);
    }

    /**
     * Stores the camera schedule as JSON so that enableDefaultSchedule can restore it in mode 3.
     */
    private void saveCameraSchedule(WeekSchedule weekSchedule) {
        SP.getInstance().setCameraAlarmSchedule(deviceId, GsonUtils.toJson2(weekSchedule.getSchedule()));
    }

    /**
     * After a failed mode 3 save, this shows the failure and restores the shown times, days,
     * crossing flag and pendingPlan from the plan held before the change. With no earlier plan,
     * only the toast is posted. scheduleType is not touched.
     */
    private void restoreScheduleOnError(WeekSchedule previousPlan, Throwable throwable) {
        toastMessage.postValue(getApplication().getString(R.string.general_failed));
        if (previousPlan == null) {
            return;
        }
        Schedule fallbackSchedule = previousPlan.getSchedule();
        applySchedule(fallbackSchedule);
        crossesMidnight.set(fallbackSchedule.isCrossTwoDays());
        weekDays.set(fallbackSchedule.getType());
        pendingPlan = previousPlan;
    }

    /**
     * Takes the bounds as minutes of the day and shows them before any save. Hours wrap at 24:
     * 1500 gives (1500 / 60) % 24 = 1 and 1500 % 60 = 0, so 01:00, and 1439 gives 23:59.
     */
    public void updateSchedule(boolean enable, int startTimeMinute, int endTimeMinute, List<BitwiseWeekDay> days) {
        int startHour = (startTimeMinute / 60) % 24;
        int startMinute = startTimeMinute % 60;
        int endHour = (endTimeMinute / 60) % 24;
        int endMinute = endTimeMinute % 60;
        WeekSchedule newSchedule = new WeekSchedule(startHour, startMinute, endHour, endMinute, days);
        Schedule schedule = newSchedule.getSchedule();
        // Kept for restoreScheduleOnError, because pendingPlan is overwritten before the request
        // runs.
        WeekSchedule previousPlan = pendingPlan;
        applySchedule(schedule);
        crossesMidnight.set(schedule.isCrossTwoDays());
        weekDays.set(schedule.getType());
        pendingPlan = newSchedule;
        if (mode == 3) {
            BatCamAlarmPlan planToSave = new BatCamAlarmPlan(
                    OptionSwitch.fromBoolean(enable).getRaw(),
                    ScheduleParser.formatAlarmSchedule(newSchedule.getSchedule()));
            // Mode 3 stores the schedule in SP only after a successful save.
            repository.saveAlarmPlan(planToSave)
                    .subscribe(
                            () -> saveCameraSchedule(newSchedule),
                            throwable -> restoreScheduleOnError(previousPlan, (Throwable) throwable));
        } else {
            CommonSchedule type = resolveSchedule(enable, startHour, startMinute, endHour, endMinute,
                    BitwiseWeekDayUtils.daysToRawSet(days));
            // Only custom schedules are stored, so picking a preset keeps the stored custom
            // schedule for enableDefaultSchedule. With enable false, resolveSchedule gives ALWAYS,
            // so nothing is stored in that case either.
            if (type == CommonSchedule.CUSTOM) {
                if (isLocalMode) {
                    SP.getInstance().setLocalAlarmSchedule(deviceId, GsonUtils.toJson2(newSchedule.getSchedule()));
                } else {
                    SP.getInstance().setAlarmSchedule(deviceId, GsonUtils.toJson2(newSchedule.getSchedule()));
                }
            }
            DatabaseOps.saveModeSetting(deviceId, isLocalMode, model -> {
                AlarmDbModel m = (AlarmDbModel) model;
                m.setScheduleEnabled(enable);
                m.setStartHour(schedule.getStartHour());
                m.setStartMinute(schedule.getStartMinute());
                m.setEndHour(schedule.getEndHour());
                m.setEndMinute(schedule.getEndMinute());
                m.setWeekDays(schedule.getType());
            });
        }
    }

    /**
     * The siren timer and the CompositeDisposable are disposed here. The other fire-and-forget
     * subscriptions are not.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes the setMode fetches and leaves the container usable.
        disposables.clear();
        if (sirenTimer != null && !sirenTimer.isDisposed()) {
            sirenTimer.dispose();
        }
    }
}
