/*
 * Backs a camera's message-push settings screen, keeping the push switches, a push schedule and
 * per-detection push flags in observable fields for data binding. setMode picks the source: mode 3
 * reads and writes through the camera's MsgPushRepository and mirrors the results back with
 * reloadSettings, while other modes read and write an AlarmDbModel through DatabaseOps, split into
 * a mode 1 slot and a slot for every other value. After either load, refreshComponent asks the
 * camera which detections it supports and fills the supported and enabled fields that
 * handleResultCode and buildDetectionStatus later read. Turning push on first checks cloud pay
 * state through fetchPushState, and custom schedules are cached as JSON in SP so that loadSchedule
 * can restore them.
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

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtapocameraapi.repo.AIDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.AlarmDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.BarkDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository;
import com.jaltatia.libtapocameraapi.repo.ExpressionDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.GlassDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.HprDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.MeowDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.MotionDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.MsgPushRepository;
import com.jaltatia.libtapocameraapi.repo.PackageDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.PetDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.VehicleDetectionRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.CommonSchedule;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtapocameranetwork.model.Schedule;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.TCMessagePushRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import cloud.DatabaseOps;

import event.Event2;

import feature.FeatureCheck;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.support.GsonUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import model.SchedulePreferences;

import io.reactivex.Observable;

import org.apache.commons.lang.BooleanUtils;

import app.login.presenter.PresenterProvider;

import appcontext.AppContextHolder;

import analytics.AnalyticsHelper;
import app.analytics4.EventTracker2;


public class MsgPushViewModel extends AndroidViewModel {

    private String deviceId;
    /**
     * Key passed to every DatabaseOps, SP, FeatureCheck, CameraUtils and analytics call in this
     * class.
     */
    private String deviceIdMD5;

    /**
     * loading is raised when a repository or cloud request subscribes and lowered when it
     * finishes; error is only ever set to true here, never back to false.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> error = new MutableLiveData<>(false);
    /**
     * cloudEnabled and msgPushSupported are computed once in the constructor from deviceIdMD5 and
     * are not refreshed afterwards.
     */
    public ObservableBoolean cloudEnabled = new ObservableBoolean(false);
    public ObservableBoolean msgPushSupported = new ObservableBoolean(false);
    /**
     * scheduleEnabled mirrors the stored msg-push flag, or the repository's isEnabled in mode 3,
     * and pushEnabled mirrors the smart-push flag, or isRepeat; applyPushConfig always receives
     * them as the pair (schedule, repeat).
     */
    public ObservableBoolean scheduleEnabled = new ObservableBoolean(false);
    public ObservableBoolean pushEnabled = new ObservableBoolean(false);
    public ObservableBoolean supportsV3 = new ObservableBoolean(false);
    /**
     * Minutes since midnight, 540 (09:00) and 1020 (17:00) until a schedule is loaded.
     */
    public ObservableInt startMinute = new ObservableInt(9 * 60);
    public ObservableInt endMinute = new ObservableInt(17 * 60);
    /**
     * weekMask holds the day mask last shown; pendingWeekMask is reset to the same value whenever
     * weekMask is set by loadSettings or updateTimeRange.
     */
    public ObservableInt weekMask = new ObservableInt(0x7F);
    /**
     * Formatted forms of startMinute and endMinute, rewritten together with them by loadSettings
     * and updateTimeRange.
     */
    public ObservableField<String> startTime = new ObservableField<>("09:00");
    public ObservableField<String> endTime = new ObservableField<>("17:00");
    /**
     * startTimeText labels the 08:00 to 20:00 preset and endTimeText the same times swapped; both
     * are set once in the constructor.
     */
    public ObservableField<String> startTimeText = new ObservableField<>();
    public ObservableField<String> endTimeText = new ObservableField<>();
    public ObservableInt pendingWeekMask = new ObservableInt(0x7F);
    /**
     * True when startMinute >= endMinute, so 20:00 to 08:00 (1200 >= 480) is overnight, and equal
     * times such as 00:00 to 00:00 count as overnight too.
     */
    public ObservableBoolean overnight = new ObservableBoolean(false);
    /**
     * Filled through postError, each value wrapped in an Event2; noDetectionResult and firstResult
     * come only from handleResultCode, and deviceErrorResult also comes from handleLoadError.
     */
    public final MutableLiveData<Object> noDetectionResult = new MutableLiveData<>();
    public final MutableLiveData<Object> deviceErrorResult = new MutableLiveData<>();
    public final MutableLiveData<Object> firstResult = new MutableLiveData<>();
    /**
     * Starts as ALWAYS and is updated with postValue from the load, reload and save paths, so
     * observers receive it on the main thread.
     */
    public final MutableLiveData<CommonSchedule> scheduleType = new MutableLiveData<>(CommonSchedule.ALWAYS);
    /**
     * Stored settings from the last loadSettings callback; null until then, and refreshComponent
     * reads it whenever mode is not 3.
     */
    private AlarmDbModel settings;
    /**
     * Holds the repository subscriptions and the pay-state check so onCleared can dispose of them
     * together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Selects the storage: 3 uses the camera repository, 1 the DatabaseOps slot chosen by passing
     * true and the home-mode SP entries, and any other value the other slot and the away-mode
     * entries. It stays 0 until setMode runs.
     */
    private int mode;
    // 1 person detection, 2 person enhanced, 0 none
    private int personDetectionMode = 0;
    /**
     * Push flag for whichever person capability personDetectionMode selected; false whenever that
     * mode is 0.
     */
    private boolean personDetectionEnabled = false;
    private MsgPushRepository msgPushRepository;
    // == Pet Detection == //
    private boolean petSupported = false;
    private boolean petEnabled = false;
    // == Vehicle Detection == //
    private boolean vehicleSupported = false;
    private boolean vehicleEnabled = false;
    // == Baby Cry Detection == //
    private boolean babyCrySupported = false;
    private boolean babyCryEnabled = false;
    // == Glass Detection == //
    private boolean glassSupported = false;
    private boolean glassEnabled = false;
    // == Meow Detection == //
    private boolean meowSupported = false;
    private boolean meowEnabled = false;
    // == Bark Detection == //
    private boolean barkSupported = false;
    private boolean barkEnabled = false;
    // == Alarm Detection == //
    private boolean alarmSupported = false;
    private boolean alarmEnabled = false;
    // == Expression Detection == //
    private boolean expressionSupported = false;
    private boolean expressionEnabled = false;
    // == HPR Detection == //
    private boolean hprSupported = false;
    private boolean hprEnabled = false;
    // == Package Detection == //
    private boolean packageSupported;
    private boolean packageEnabled;
    /**
     * Copied from the camera component at construction and exposed as supportsV3; stays false when
     * the camera device or its component is absent.
     */
    private boolean msgPushV3Supported;
    private CommonCameraRepository commonCameraRepository;
    private MotionDetectionRepository motionRepository;
    private AIDetectionRepository aiRepository;
    private PetDetectionRepository petRepository;
    private VehicleDetectionRepository vehicleRepository;
    private MeowDetectionRepository meowRepository;
    private BarkDetectionRepository barkRepository;
    private GlassDetectionRepository glassRepository;
    private AlarmDetectionRepository alarmRepository;
    private ExpressionDetectionRepository expressionRepository;
    private HprDetectionRepository hprRepository;
    private PackageDetectionRepository packageRepository;
    private TCMessagePushRepository tcPushRepository;

    /**
     * Reads the device identity and V3 flag from the camera context, resolves each camera
     * repository through RepositoryLookup, and prepares the cloud flags and preset labels; no
     * settings load until setMode is called.
     */
    public MsgPushViewModel(@NonNull Application application, TPCameraDeviceContext camera) {
        super(application);
        deviceIdMD5 = camera.getDeviceIdMD5();
        // The camera device and its component may each be null and every read is guarded; without
        // them deviceId and msgPushV3Supported keep their defaults.
        if (camera.getCameraDevice() != null) {
            deviceId = camera.getCameraDevice().getDeviceId();
            if (camera.getCameraDevice().getCameraComponent() != null) {
                msgPushV3Supported = camera.getCameraDevice().getCameraComponent().isSupportMsgPushV3();
                supportsV3.set(msgPushV3Supported);
            }
        }
        // Assigned after the camera branch, so when both devices exist the IoT device id overrides
        // the camera device id.
        if (camera.getIoTDevice() != null) {
            deviceId = camera.getIoTDevice().getDeviceId();
        }
        msgPushRepository = RepositoryLookup.forCameraDevice(camera, MsgPushRepository.class);
        commonCameraRepository = RepositoryLookup.forCameraDevice(camera, CommonCameraRepository.class);
        motionRepository = RepositoryLookup.forCameraDevice(camera, MotionDetectionRepository.class);
        aiRepository = RepositoryLookup.forCameraDevice(camera, AIDetectionRepository.class);
        petRepository = RepositoryLookup.forCameraDevice(camera, PetDetectionRepository.class);
        vehicleRepository = RepositoryLookup.forCameraDevice(camera, VehicleDetectionRepository.class);
        meowRepository = RepositoryLookup.forCameraDevice(camera, MeowDetectionRepository.class);
        barkRepository = RepositoryLookup.forCameraDevice(camera, BarkDetectionRepository.class);
        glassRepository = RepositoryLookup.forCameraDevice(camera, GlassDetectionRepository.class);
        alarmRepository = RepositoryLookup.forCameraDevice(camera, AlarmDetectionRepository.class);
        expressionRepository = RepositoryLookup.forCameraDevice(camera, ExpressionDetectionRepository.class);
        hprRepository = RepositoryLookup.forCameraDevice(camera, HprDetectionRepository.class);
        packageRepository = RepositoryLookup.forCameraDevice(camera, PackageDetectionRepository.class);
        tcPushRepository = PresenterProvider.providePresenter(AppContextHolder.get(), TCMessagePushRepository.class);

        cloudEnabled.set(FeatureCheck.isSupported(deviceIdMD5));
        msgPushSupported.set(CameraUtils.needsSubscription(ComponentType.MSG_PUSH, deviceIdMD5));
        // 8 * 60 = 480 and 20 * 60 = 1200 minutes, the same 08:00 and 20:00 bounds that
        // scheduleTypeOf recognises as DAY and NIGHT.
        String dayStart = TimeFormatUtils.formatMinutesOfDay(application.getApplicationContext(), 8 * 60);
        String dayEnd = TimeFormatUtils.formatMinutesOfDay(application.getApplicationContext(), 20 * 60);
        startTimeText.set(getApplication().getResources().getString(R.string.patrol_schedule_time,
                dayStart,
                dayEnd));
        // Same string resource with its arguments reversed, giving the 20:00 to 08:00 label.
        endTimeText.set(getApplication().getResources().getString(R.string.patrol_schedule_time,
                dayEnd,
                dayStart
        ));
    }

    /**
     * Formats minutes since midnight for display, for example 1230 as the locale form of 20:30,
     * through the global AppContext.context so it needs no instance.
     */
    private static String formatMinutes(int minutes) {
        return TimeFormatUtils.formatMinutesOfDay(AppContext.context, minutes);
    }

    /**
     * Classifies a schedule: disabled gives ALWAYS whatever the times; exactly 08:00 to 20:00 with
     * mask 0x7F gives DAY, 20:00 to 08:00 with 0x7F gives NIGHT, and anything else gives CUSTOM,
     * including the DAY times on mask 0x1F or 08:01 to 20:00 on 0x7F.
     */
    private CommonSchedule scheduleTypeOf(boolean enabled, int startHour, int startMinute, int endHour, int endMinute, int type) {
        if (!enabled) {
            return CommonSchedule.ALWAYS;
        }
        if (startHour == 8 && startMinute == 0 && endHour == 20 && endMinute == 0 && type == 0x7F) {
            return CommonSchedule.DAY;
        }
        if (startHour == 20 && startMinute == 0 && endHour == 8 && endMinute == 0 && type == 0x7F) {
            return CommonSchedule.NIGHT;
        }
        return CommonSchedule.CUSTOM;
    }

    /**
     * Adds the subscription to disposables so onCleared cancels it; used as the doOnSubscribe hook
     * in fetchPushState.
     */
    private void track(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread, so every caller of postError
     * must already be on it.
     */
    private static void postError(MutableLiveData<Object> target, Object value) {
        target.setValue(new Event2<>(value));
    }

    /**
     * Loads the stored AlarmDbModel for the current mode's slot and copies it into the observable
     * fields, then refreshes the capability component from inside the same callback.
     */
    private void loadSettings() {
        DatabaseOps.loadModeSetting(deviceIdMD5, mode == 1, settings -> {
            this.settings = (AlarmDbModel) settings;

            scheduleEnabled.set(this.settings.isMsgPushEnabled());
            pushEnabled.set(this.settings.isSmartPushEnabled());

            // With the schedule off only scheduleType changes; the time fields keep their previous
            // values, which are the 09:00 to 17:00 defaults on a first load.
            if(!this.settings.isPushScheduleEnabled()) {
                scheduleType.postValue(CommonSchedule.ALWAYS);
            }else {
                // isPushScheduleEnabled is true on this branch, so the result is DAY, NIGHT or
                // CUSTOM and never ALWAYS.
                scheduleType.postValue(scheduleTypeOf(this.settings.isPushScheduleEnabled(), this.settings.getScheduleStartHour(), this.settings.getScheduleStartMinute(), this.settings.getScheduleEndHour(), this.settings.getScheduleEndMinute(), this.settings.getScheduleDays()));
                // Hours and minutes are flattened to minutes since midnight, so 20:30 becomes
                // 1230.
                startMinute.set(this.settings.getScheduleStartHour() * 60 + this.settings.getScheduleStartMinute());
                endMinute.set(this.settings.getScheduleEndHour() * 60 + this.settings.getScheduleEndMinute());
                weekMask.set(this.settings.getScheduleDays());
                pendingWeekMask.set(weekMask.get());
                overnight.set(startMinute.get() >= endMinute.get());
                startTime.set(formatMinutes(startMinute.get()));
                endTime.set(formatMinutes(endMinute.get()));
            }

            // Called only after this.settings is assigned, because outside mode 3 refreshComponent
            // reads settings for every enabled flag.
            refreshComponent();

        });
    }

    /**
     * Fetches the camera's capability component on an IO thread and, on the main thread, records
     * for each detection type whether it is supported and whether its push is on. The enabled
     * values come from settings outside mode 3 and from the detection repositories' current
     * LiveData values in mode 3; errors are only printed, leaving the previous flags.
     */
    private void refreshComponent() {
        disposables.add(commonCameraRepository.getCameraComponent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((CameraComponent component) -> {
                    if (component != null) {
                        // outside mode 3 the flags come from the stored settings, otherwise from the device
                        boolean loadFromSettings = mode != 3;
                        // Person detection takes priority over the enhanced variant, so a
                        // component supporting both gets mode 1 and reads the person flag.
                        // BooleanUtils.isTrue maps a null LiveData value to false.
                        if (component.isSupportPersonDetection()) {
                            personDetectionMode = 1;
                            personDetectionEnabled = loadFromSettings
                                    ? settings.isPersonPushEnabled()
                                    : BooleanUtils.isTrue(aiRepository.getPersonDetectionEnabledLiveData().getValue());
                        } else {
                            if (component.isSupportPersonEnhanced()) {
                                personDetectionMode = 2;
                                personDetectionEnabled = loadFromSettings
                                        ? settings.isPersonEnhancedPushEnabled()
                                        : BooleanUtils.isTrue(motionRepository.getDetectConfig().getEnabledFlag());
                            } else {
                                personDetectionMode = 0;
                                personDetectionEnabled = false;
                            }
                        }
                        // Each block below follows the same pattern; when the component lacks a
                        // capability its fields are left as they were rather than cleared.
                        if (component.isSupportPetDetection()) {
                            petSupported = true;
                            petEnabled = loadFromSettings
                                    ? settings.isPetPushEnabled()
                                    : BooleanUtils.isTrue(petRepository.getEnabledLiveData().getValue());
                        }
                        if (component.isSupportVehicleDetection()) {
                            vehicleSupported = true;
                            vehicleEnabled = loadFromSettings
                                    ? settings.isVehiclePushEnabled()
                                    : BooleanUtils.isTrue((Boolean) vehicleRepository.getDetectionEnabledLiveData().getValue());
                        }
                        if (component.isSupportBabyCry()) {
                            babyCrySupported = true;
                            babyCryEnabled = loadFromSettings
                                    ? settings.isBabyCryPushEnabled()
                                    : BooleanUtils.isTrue(aiRepository.getBabyCryDetectionEnabledLiveData().getValue());
                        }
                        if (component.isSupportMeowDetection()) {
                            meowSupported = true;
                            meowEnabled = loadFromSettings
                                    ? settings.isMeowPushEnabled()
                                    : BooleanUtils.isTrue(meowRepository.getDetectionEnabledLiveData().getValue());
                        }
                        if (component.isSupportBarkDetection()) {
                            barkSupported = true;
                            barkEnabled = loadFromSettings
                                    ? settings.isBarkPushEnabled()
                                    : BooleanUtils.isTrue((Boolean) barkRepository.getEnabledLiveData().getValue());
                        }
                        if (component.isSupportAlarmDetection()) {
                            alarmSupported = true;
                            alarmEnabled = loadFromSettings
                                    ? settings.isAlarmPushEnabled()
                                    : BooleanUtils.isTrue(alarmRepository.getEnabledLiveData().getValue());
                        }
                        if (component.isSupportGlassDetection()) {
                            glassSupported = true;
                            glassEnabled = loadFromSettings
                                    ? settings.isGlassPushEnabled()
                                    : BooleanUtils.isTrue((Boolean) glassRepository.getDetectionEnabledLiveData().getValue());
                        }
                        if (component.isSupportExpressDetection()) {
                            expressionSupported = true;
                            expressionEnabled = loadFromSettings
                                    ? settings.isExpressionPushEnabled()
                                    : BooleanUtils.isTrue(expressionRepository.getEnabledLiveData().getValue());
                        }
                        if (component.isSupportHprDetection()) {
                            hprSupported = true;
                            hprEnabled = loadFromSettings
                                    ? settings.isHprPushEnabled()
                                    : BooleanUtils.isTrue((Boolean) hprRepository.getDetectionEnabledLiveData().getValue());
                        }
                        if (component.isSupportPackageDetection()) {
                            packageSupported = true;
                            packageEnabled = loadFromSettings
                                    ? settings.isPackagePushEnabled()
                                    : BooleanUtils.isTrue((Boolean) packageRepository.getEnabledLiveData().getValue());
                        }
                    }
                }, error -> {
                    error.printStackTrace();
                }));
    }

    /**
     * Writes the two push switches into the stored model for the current slot: repeat goes to the
     * msg-push flag that loadSettings reads into scheduleEnabled and expand to the smart-push flag
     * read into pushEnabled. With extend it also turns on all eleven detection push flags.
     */
    private void saveFlags(boolean repeat, boolean expand, boolean extend) {
        DatabaseOps.saveModeSetting(deviceIdMD5, mode == 1, settings -> {
            AlarmDbModel model = (AlarmDbModel) settings;
            model.setMsgPushEnabled(repeat);
            model.setSmartPushEnabled(expand);
            if (extend) {
                model.setPersonPushEnabled(true);
                model.setPetPushEnabled(true);
                model.setVehiclePushEnabled(true);
                model.setBabyCryPushEnabled(true);
                model.setMeowPushEnabled(true);
                model.setBarkPushEnabled(true);
                model.setAlarmPushEnabled(true);
                model.setGlassPushEnabled(true);
                model.setExpressionPushEnabled(true);
                model.setHprPushEnabled(true);
                model.setPackagePushEnabled(true);
                // Only personDetectionEnabled is mirrored in memory, and only when the DatabaseOps
                // callback runs; the other enabled fields keep their values.
                this.personDetectionEnabled = true;
            }
        });
    }

    /**
     * Persists the schedule bounds and day mask into the stored model for the current slot and
     * posts the matching CommonSchedule. Times are stored even when enabled is false, so
     * clearSchedule writes 00:00 to 00:00.
     */
    private void saveSchedule(boolean enabled, Schedule schedule) {

        DatabaseOps.saveModeSetting(deviceIdMD5, mode == 1, settings -> {
            AlarmDbModel model = (AlarmDbModel) settings;
            model.setPushScheduleEnabled(enabled);
            model.setScheduleStartHour(schedule.getStartHour());
            model.setScheduleStartMinute(schedule.getStartMinute());
            model.setScheduleEndHour(schedule.getEndHour());
            model.setScheduleEndMinute(schedule.getEndMinute());
            model.setScheduleDays(schedule.getType());
            scheduleType.postValue(scheduleTypeOf(enabled, schedule.getStartHour(), schedule.getStartMinute(), schedule.getEndHour(), schedule.getEndMinute(), schedule.getType()));
        });
    }

    /**
     * Mode 3 load: asks the repository to fetch push settings, shows loading on subscribe,
     * refreshes the fields from the repository on success or failure, and in doFinally refreshes
     * the capability component and clears loading.
     */
    private void loadFromRepository() {
        disposables.add(msgPushRepository.loadPushSettings()
                .doOnSubscribe(it -> onLoadStarted((Disposable) it))
                .doFinally(this::onSetDone)
                .subscribe(it -> onReloadSuccess((Boolean) it), error -> onSetError((Throwable) error)));
    }

    private void onLoadStarted(Disposable disposable) {
        loading.postValue(true);
    }

    private void onFetchFailed() {
        loading.postValue(false);
    }

    /**
     * The Boolean is ignored; the fields are re-read from the repository's cached settings.
     */
    private void onReloadSuccess(Boolean success) {
        reloadSettings();
    }

    /**
     * Error handler of the mode 3 applySchedule request: the fields are re-read from the
     * repository so the screen shows what it holds, then error is raised.
     */
    private void onReloadError(Throwable error) {
        error.printStackTrace();
        reloadSettings();
        this.error.postValue(true);
    }

    /**
     * Copies the repository's SchedulePreferences into the fields. isMuted acts as the schedule
     * switch: when false the type is ALWAYS and the time fields are untouched; when true a null
     * schedule falls back to 09:00 to 17:00 with mask 0x7F.
     */
    private void reloadSettings() {
        SchedulePreferences prefs = msgPushRepository.getPushSettings();
        scheduleEnabled.set(prefs.isEnabled());
        pushEnabled.set(prefs.isRepeat());
        if(!prefs.isMuted()) {
            scheduleType.postValue(CommonSchedule.ALWAYS);
            return;
        }

        Schedule schedule;
        if(prefs.getSchedule() != null) {
            schedule = prefs.getSchedule();
        }else {
            schedule = new Schedule(9, 0, 17, 0, 0x7F);
        }

        // prefs.isMuted() is true at this point, so the result is never ALWAYS.
        CommonSchedule type = scheduleTypeOf(prefs.isMuted(), schedule.getStartHour(), schedule.getStartMinute(), schedule.getEndHour(), schedule.getEndMinute(), schedule.getType());

        scheduleType.postValue(type);
        // Only CUSTOM schedules update the time fields and overwrite the cached device schedule;
        // DAY or NIGHT leaves the last custom schedule in SP for loadSchedule to restore.
        if(type == CommonSchedule.CUSTOM) {
            updateTimeRange(schedule.getStartHour() * 60 + schedule.getStartMinute(), schedule.getEndHour() * 60 + schedule.getEndMinute(), schedule.getType());
            SP.getInstance().putDevicePushSchedule(deviceIdMD5, GsonUtils.toJson2(schedule));
        }
    }

    /**
     * Success handler of the mode 3 push-switch chain in applyPushConfig; it also clears loading
     * because that chain has no doFinally.
     */
    private void onLoadSuccess(Boolean success) {
        reloadSettings();
        loading.postValue(false);
    }

    /**
     * Error counterpart of onLoadSuccess: the fields revert to the repository's cached settings,
     * loading clears and error is raised.
     */
    private void onLoadError(Throwable error) {
        error.printStackTrace();
        reloadSettings();
        loading.postValue(false);
        this.error.postValue(true);
    }

    /**
     * doFinally of loadFromRepository, so it runs after both success and error; the component
     * refresh then reads mode 3 repository values.
     */
    private void onSetDone() {
        refreshComponent();

        loading.postValue(false);
    }

    private void onSetStarted(Disposable disposable) {
        loading.postValue(true);
    }

    /**
     * Error handler of loadFromRepository; loading is cleared separately by onSetDone.
     */
    private void onSetError(Throwable error) {
        reloadSettings();
        error.printStackTrace();
        this.error.postValue(true);
    }

    /**
     * In mode 3 the schedule is sent to the device with setPushPlan and the fields are refreshed
     * from the repository on success or failure. In other modes it is classified locally, a CUSTOM
     * one is cached as JSON in the home or away preference and shown, and the schedule is saved
     * through DatabaseOps. Every mode ends with an analytics report.
     */
    public void applySchedule(boolean enabled, Schedule schedule) {

        if (mode == 3) {
            disposables.add(msgPushRepository.setPushPlan(enabled, schedule)
                    .doOnSubscribe(it -> onRequestStarted((Disposable) it))
                    .doFinally(this::onFetchFailed)
                    .subscribe(it -> onRequestSuccess((Boolean) it), error -> onReloadError((Throwable) error)));
        }else {
            // Classified here as well as inside saveSchedule's callback, so scheduleType is posted
            // without waiting for the database write.
            CommonSchedule type = scheduleTypeOf(enabled, schedule.getStartHour(), schedule.getStartMinute(), schedule.getEndHour(), schedule.getEndMinute(), schedule.getType());
            if(type == CommonSchedule.CUSTOM) {

                if(mode == 1) {
                    SP.getInstance().putHomeModePushSchedule(deviceIdMD5, GsonUtils.toJson2(schedule));
                }else {
                    SP.getInstance().putAwayModePushSchedule(deviceIdMD5, GsonUtils.toJson2(schedule));
                }

                updateTimeRange(schedule.getStartHour() * 60 + schedule.getStartMinute(), schedule.getEndHour()*60 + schedule.getEndMinute(), weekMask.get());
            }
            saveSchedule(enabled, schedule);
            scheduleType.postValue(type);
        }

        saveScheduleToDevice(enabled, schedule);
    }

    /**
     * Reports the schedule to AnalyticsHelper as minutes since midnight, so 20:00 to 08:00 reports
     * 1200 and 480, plus whether a stored mode (not 3) is in use; it writes nothing to the camera
     * or to storage.
     */
    private void saveScheduleToDevice(boolean enabled, Schedule schedule) {
        int startTime = (schedule.getStartHour() * 60) + schedule.getStartMinute();
        int endTime = (schedule.getEndHour() * 60) + schedule.getEndMinute() ;
        AnalyticsHelper.reportPushSchedule(deviceIdMD5, enabled, startTime, endTime, schedule.getType(), mode != 3);
    }

    /**
     * Applies the schedule switch and the repeat switch. Mode 3 sends both to the device and, when
     * enableAllDetections is set, then turns on each supported detection through
     * buildDetectionStatus before onLoadSuccess re-reads the repository; other modes write them to
     * the stored model through saveFlags.
     */
    private void applyPushConfig(boolean schedule, boolean repeat, boolean enableAllDetections) {
        if (mode == 3) {
            if (schedule || repeat) {
                beforeEnablePush();
            }
            disposables.add(msgPushRepository.setPushSwitches(schedule, repeat)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(it -> onSetStarted((Disposable) it))
                    .flatMap(isAllSuccess -> {
                        // The Boolean from setPushSwitches is not inspected; without
                        // enableAllDetections the chain continues with true.
                        if (enableAllDetections)
                            return buildDetectionStatus()
                                    .doOnNext(result -> {
                                        // These six are the enabled flags that handleResultCode
                                        // tests; they are set whatever Boolean the zip produced,
                                        // and the other five detection types are not mirrored
                                        // here.
                                        personDetectionEnabled = true;
                                        petEnabled = petSupported;
                                        vehicleEnabled = vehicleSupported;
                                        expressionEnabled = expressionSupported;
                                        hprEnabled = hprSupported;
                                        packageEnabled = packageSupported;
                                    });

                        return Observable.just(true);
                    })
                    .subscribe(it -> onLoadSuccess((Boolean) it), error -> onLoadError((Throwable) error))
            );
        }else {
            // Both branches call saveFlags; enableAllDetections only decides the extend argument.
            if(enableAllDetections) {
                saveFlags(schedule, repeat, true);
            }else {
                saveFlags(schedule, repeat, false);
            }
            // Only pushEnabled is updated locally; scheduleEnabled keeps its value until the next
            // load.
            pushEnabled.set(repeat);
        }
    }

    /**
     * Analytics only, for the msg-push switch; its caller passes true as the second argument for
     * the stored modes (mode not 3).
     */
    private void syncPushState(boolean schedule, boolean repeat) {
        AnalyticsHelper.reportMsgPushSwitch(deviceIdMD5, schedule, repeat);
    }

    /**
     * Analytics only, for the smart-push switch, called from setPushSwitch and enableAllPush.
     */
    private void syncPushStateNow(boolean schedule, boolean repeat) {
        AnalyticsHelper.reportSmartPushSwitch(deviceIdMD5, schedule, repeat);
    }

    private void beforeEnablePush() {
    }

    /**
     * Turns the schedule switch on or off while keeping the current repeat switch, then reports
     * the change.
     */
    public void setEnabled(boolean enabled) {
        applyPushConfig(enabled, pushEnabled.get(), false);
        syncPushState(enabled, mode != 3);
    }

    /**
     * Applies a disabled 00:00 to 00:00 schedule with mask 0x7F; scheduleTypeOf returns ALWAYS for
     * it, and outside mode 3 the zero times are stored.
     */
    public void clearSchedule() {
        applySchedule(false, createSchedule(0, 0, 0x7F));
    }

    /**
     * Re-applies the last cached custom schedule for the current mode's slot as an enabled
     * schedule. An empty preference, or JSON that parses to null, falls back to 09:00 to 17:00
     * (540 to 1020 minutes) with mask 0x7F, which classifies as CUSTOM.
     */
    public void loadSchedule() {
        String value;
        if(mode == 3) {
            value = SP.getInstance().getDevicePushSchedule(deviceIdMD5);
        }else if(mode == 1) {
            value = SP.getInstance().getHomeModePushSchedule(deviceIdMD5);
        }else {
            value = SP.getInstance().getAwayModePushSchedule(deviceIdMD5);
        }

        Schedule schedule = null;
        if(!TextUtils.isEmpty(value)) {
            schedule = GsonUtils.fromJsonClass(value, Schedule.class);
        }

        applySchedule(true, schedule == null ? createSchedule(9 * 60, 17 * 60, 0x7F) : schedule);
    }

    /**
     * 480 to 1200 minutes, enabled, with mask 0x7F, which scheduleTypeOf classifies as DAY.
     */
    public void setDefaultDaySchedule() {
        applySchedule(true, createSchedule(8 * 60, 20 * 60, 0x7F));
    }

    /**
     * 1200 to 480 minutes with mask 0x7F, classified as NIGHT; as with DAY, the time fields are
     * not updated because only CUSTOM schedules touch them.
     */
    public void setNightSchedule() {
        applySchedule(true, createSchedule(20 * 60, 8 * 60, 0x7F));
    }

    /**
     * Turns the repeat switch on or off while keeping the current schedule switch, then reports
     * the change.
     */
    public void setPushSwitch(boolean enabled) {
        applyPushConfig(scheduleEnabled.get(), enabled, false);
        syncPushStateNow(enabled, mode != 3);
    }

    /**
     * Sets the displayed range; pendingWeekMask is reset to the new weekMask and overnight is
     * recomputed, so 1320 to 360 (22:00 to 06:00) gives overnight true.
     */
    public void updateTimeRange(int startMinutes, int endMinutes, int weekMask) {
        startMinute.set(startMinutes);
        this.endMinute.set(endMinutes);
        this.weekMask.set(weekMask);
        pendingWeekMask.set(this.weekMask.get());
        overnight.set(startMinute.get() >= this.endMinute.get());
        startTime.set(formatMinutes(startMinute.get()));
        endTime.set(formatMinutes(this.endMinute.get()));
    }

    /**
     * Splits minutes since midnight into hours and minutes; hours wrap modulo 24, so 1230 gives
     * 20:30, 1440 gives 00:00 and 1500 gives 01:00.
     */
    public Schedule createSchedule(int startMinutes, int endMinutes, int weekMask) {
        int startHour = startMinutes / 60 % 24;
        int startMin = startMinutes % 60;
        int endHour = endMinutes / 60 % 24;
        int endMin = endMinutes % 60;
        return new Schedule(startHour, startMin, endHour, endMin, weekMask);
    }

    /**
     * Turning push off needs no check and applies at once; turning it on goes through the
     * pay-state check, which calls setPushSwitch(true) only when handleResultCode allows it.
     */
    public void togglePush() {
        if (pushEnabled.get()) {
            pushEnabled.set(false);
            setPushSwitch(false);
        } else {
            fetchPushState();
        }
    }

    /**
     * Checks the cloud product and pay state for this device, driving loading through the
     * callback. Results and errors are handled in the doOn hooks; the empty subscribe handlers
     * keep an error from reaching RxJava's global handler as an unhandled onError.
     */
    private void fetchPushState() {
        CameraUtils.loadCloudProductWithPayState(deviceIdMD5, true, loading::postValue)
                .doOnSubscribe(this::track)
                .doOnNext(this::handleResultCode)
                .doOnError(this::handleLoadError)
                .subscribe(result -> { }, throwable -> { });
    }

    /**
     * An IoTCloudException marks push as off in the repository's LiveData and posts a device
     * error; any other failure raises the generic error flag.
     */
    private void handleLoadError(Throwable throwable) {
        if (throwable instanceof IoTCloudException) {
            msgPushRepository.getEnabledLiveData().postValue(false);
            postError(deviceErrorResult, true);
        } else {
            error.postValue(true);
        }
    }

    /**
     * Branches on the code emitted by the pay-state check. Code 2 enables push only if no
     * detection capability is supported at all, or at least one of the person, pet, vehicle,
     * expression, HPR or package push flags is on; for example, person mode 1 with person push off
     * and pet supported but off posts noDetectionResult.
     */
    private void handleResultCode(int what) {
        switch (what) {
            case 1:
                postError(firstResult, true);
                EventTracker2.reportNoSubscription(deviceIdMD5);
                break;
            case 2:
                if ((personDetectionMode == 0
                        && !petSupported && !vehicleSupported && !babyCrySupported && !meowSupported && !barkSupported && !glassSupported
                        && !alarmSupported && !expressionSupported && !hprSupported && !packageSupported)
                        || (personDetectionMode != 0 && personDetectionEnabled)
                        || (petSupported && petEnabled)
                        || (vehicleSupported && vehicleEnabled)
                        || (expressionSupported && expressionEnabled)
                        || (hprSupported && hprEnabled)
                        || (packageSupported && packageEnabled)
                ) {
                    pushEnabled.set(true);
                    // pushEnabled is now true, so setPushSwitch turns the repeat switch on while
                    // keeping the schedule switch.
                    setPushSwitch(pushEnabled.get());
                } else {
                    postError(noDetectionResult, true);
                }
                break;
            case 3:
                postError(deviceErrorResult, true);
                EventTracker2.reportPayStateError(deviceIdMD5);
                break;
            // Any other code is handled like code 3 but without the analytics report.
            default:
                postError(deviceErrorResult, true);
        }
    }

    /**
     * Builds one request per detection type that turns it on with its current sensitivity or
     * level; unsupported types are replaced by Observable.just(true). The eleven sources are
     * zipped in groups of five and six because RxJava's zip overloads stop at nine sources, and
     * the results are ANDed.
     */
    private Observable buildDetectionStatus() {
        // Person mode 1 goes through the AI repository and mode 2 through the motion config; mode
        // 0 sends nothing.
        Observable o1 = personDetectionMode == 1
                ? aiRepository.setHumanRecognition(true, null)
                : (personDetectionMode == 2 ? motionRepository.pushMotionConfig(true, null)
                : Observable.just(true));
        // Pet and vehicle need only the supported flag; the later types also need a non-null
        // LiveData value before a request is sent.
        Observable o2 = petSupported
                ? petRepository.saveDetection(true, petRepository.getSensitivity())
                : Observable.just(true);
        Observable o3 = vehicleSupported
                ? vehicleRepository.setDetectionConfig(true, vehicleRepository.getSensitivity())
                : Observable.just(true);
        // Baby cry checks the sensitivity value itself, since that value is passed to the request.
        Observable o4 = babyCrySupported && aiRepository.getBabyCrySensitivity().getValue() != null
                ? aiRepository.setBabyCryingDetection(true, aiRepository.getBabyCrySensitivity().getValue())
                : Observable.just(true);
        Observable o5 = meowSupported && meowRepository.getDetectionEnabledLiveData().getValue() != null
                ? meowRepository.setDetection(true, meowRepository.getSensitivity())
                : Observable.just(true);
        Observable o6 = barkSupported && barkRepository.getEnabledLiveData().getValue() != null
                ? barkRepository.saveDetection(true, barkRepository.getSensitivityValue())
                : Observable.just(true);
        Observable o7 = glassSupported && glassRepository.getDetectionEnabledLiveData().getValue() != null
                ? glassRepository.setDetection(true, glassRepository.getSensitivity())
                : Observable.just(true);
        Observable o8 = alarmSupported && alarmRepository.getEnabledLiveData().getValue() != null
                ? alarmRepository.setAlarmConfig(true, alarmRepository.getAlarmLevel())
                : Observable.just(true);
        Observable o9 = expressionSupported && expressionRepository.getEnabledLiveData().getValue() != null
                ? expressionRepository.saveDetectionEnabled(true)
                : Observable.just(true);
        Observable o10 = hprSupported && hprRepository.getDetectionEnabledLiveData().getValue() != null
                ? hprRepository.setDetection(true)
                : Observable.just(true);
        Observable o11 = packageSupported && packageRepository.getEnabledLiveData().getValue() != null
                ? packageRepository.setDetectionEnabled(true)
                : Observable.just(true);

        // zip pairs the n-th emission of each source, so the result is true only when all eleven
        // report true; a source that completes without emitting ends the zip with no value.
        return Observable.zip(Observable.zip(o1, o2, o3, o4, o5,
                        (a, b, c, d, e) -> (boolean) a && (boolean) b && (boolean) c && (boolean) d && (boolean) e),
                Observable.zip(o6, o7, o8, o9, o10, o11,
                        (a, b, c, d, e, f) -> (boolean) a && (boolean) b && (boolean) c && (boolean) d && (boolean) e && (boolean) f),
                (a, b) -> (boolean) a && (boolean) b);
    }

    /**
     * doOnSubscribe hook of the mode 3 applySchedule request; loading is cleared in that chain's
     * doFinally.
     */
    private void onRequestStarted(Disposable disposable) {
        loading.postValue(true);
    }

    /**
     * Success handler of the mode 3 applySchedule request; re-reads the repository's cached
     * settings into the fields.
     */
    private void onRequestSuccess(Boolean success) {
        reloadSettings();
    }

    /**
     * Turns repeat on and asks applyPushConfig to switch on every detection's push as well,
     * keeping the schedule switch.
     */
    public void enableAllPush() {
        applyPushConfig(scheduleEnabled.get(), true, true);
        syncPushStateNow(true, mode != 3);
    }

    /**
     * Exposes the repository's enabled LiveData, which handleLoadError sets to false on an
     * IoTCloudException.
     */
    public MutableLiveData getStatusLiveData() {
        return msgPushRepository.getEnabledLiveData();
    }

    /**
     * Until this runs mode is 0, so earlier calls use the non-1 stored slot. Mode 3 starts a
     * repository load; any other value loads the stored settings for its slot.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if(mode == 3) {
            loadFromRepository();
        }else {
            loadSettings();
        }
    }

    /**
     * Disposes every subscription added to disposables, including the pay-state check registered
     * through track.
     */
    @Override
    protected void onCleared() {
        super.onCleared();

        disposables.dispose();
    }
}
