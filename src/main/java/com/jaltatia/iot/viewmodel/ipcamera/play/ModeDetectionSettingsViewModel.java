/*
 * Backs a camera's detection settings screen with observable flags and texts bound by the view.
 * init stores the camera id and shared flag, computes subscription and cloud flags, starts an
 * async load of the camera's component capabilities into the support flags and title, fills the
 * location text, and registers the switch callback. loadSettings reads the stored alarm model
 * through DatabaseOps, and onSettingsLoaded maps it to on/off texts; on its first call only, it
 * records a FlagSet snapshot that canSaveSettings later compares against. overallEnabled is shared
 * by the UI and the database: a change made after registration fires settingChangedCallback, which
 * logs analytics and writes the value back, while loads detach the callback first. All Rx
 * subscriptions go into one CompositeDisposable that onCleared disposes.
 */
package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.view.ipcamera.setting.aidetection.AIDetectionFunctionListAdapter;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository;
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.bean.CameraAvatarInfo;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtapocameranetwork.model.ServiceList;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import cloud.DatabaseOps;

import avatar.CameraAvatarUtils;

import app.flags.FlagSet;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;


import app.util5.DeviceUtils;

import app.util5.CameraManagerFacade;

import app.functional.ThrowingFunction;

import app.logging2.AppLog;

import analytics.AnalyticsEvents;

import feature.FeatureCheck;

public class ModeDetectionSettingsViewModel extends AndroidViewModel {
    /**
     * Used only as the prefix of messages written by logError.
     */
    private final String logTag = ModeDetectionSettingsViewModel.class.getSimpleName();

    // 检测设置仓库
    private CameraSettingRepository settingRepository;
    
    // 当前摄像头信息
    private String cameraId;
    /**
     * Passed with cameraId to every DatabaseOps load and save, so both select which stored model
     * is read or written.
     */
    private boolean isShared;
    
    public ObservableBoolean enabledState = new ObservableBoolean(false);

    /**
     * Latest model delivered by onSettingsLoaded; it is null until the first load, and
     * canSaveSettings returns false while it is null.
     */
    private AlarmDbModel settings;
    // 通用观察者容器
    private CompositeDisposable disposables = new CompositeDisposable();

    // 设备支持的检测功能
    public ObservableBoolean personDetection = new ObservableBoolean(false);
    /**
     * These support flags start false and are filled from the camera's component info in
     * updateComponentState; updateOverallStatus ignores a stored detection value whose support
     * flag is false.
     */
    public ObservableBoolean petDetection = new ObservableBoolean(false);
    public ObservableBoolean meowDetection = new ObservableBoolean(false);
    public ObservableBoolean barkDetection = new ObservableBoolean(false);
    public ObservableBoolean glassDetection = new ObservableBoolean(false);
    public ObservableBoolean alarmDetection = new ObservableBoolean(false);
    public ObservableBoolean vehicleDetection = new ObservableBoolean(false);
    
    public ObservableBoolean expressDetection = new ObservableBoolean(false);
    public ObservableBoolean hprDetection = new ObservableBoolean(false);
    public ObservableBoolean packageDetection = new ObservableBoolean(false);
    public ObservableBoolean babyCryDetection = new ObservableBoolean(false);
    public ObservableBoolean personEnhanced = new ObservableBoolean(false);

    public ObservableBoolean tamperDetection = new ObservableBoolean(false);
    public ObservableBoolean intrusionDetection = new ObservableBoolean(false);
    public ObservableBoolean lineCrossingDetection = new ObservableBoolean(false);
    
    /**
     * cameraAlarm and whitelampStatus start true until component info arrives; whitelampStatus is
     * overwritten only for battery-camera alarms, so on other cameras it keeps this initial true.
     */
    public ObservableBoolean cameraAlarm = new ObservableBoolean(true);
    public ObservableBoolean batCamAlarm = new ObservableBoolean(false);
    public ObservableBoolean whitelampStatus = new ObservableBoolean(true);
    public ObservableBoolean motionSwitch = new ObservableBoolean(false);
    public ObservableBoolean targetTrack = new ObservableBoolean(false);

    /**
     * Shows the on/off text for motion detection, set next to motionSwitch in onSettingsLoaded.
     */
    public ObservableField secondaryStatusText = new ObservableField<>();
    // 主开关状态
    public final ObservableBoolean mainSwitchOn = new ObservableBoolean(false);
    
    // MSG PUSH相关字段
    public ObservableBoolean msgPushSupported = new ObservableBoolean(false);
    
    // 总开关状态（基于DB）
    public final ObservableBoolean overallEnabled = new ObservableBoolean(false);
    
    // 状态显示字段
    public ObservableField titleText = new ObservableField<>();
    public ObservableField mainStatusText = new ObservableField<>();
    
    /**
     * Starts true and is replaced by the result of hasAnyDetectionSupport once component info
     * loads.
     */
    public ObservableBoolean aiFunctionsEnabled = new ObservableBoolean(true);

    public ObservableField overallStatusText = new ObservableField<>();

    // 设备能力状态字段
    public final ObservableBoolean isSupportedCamera = new ObservableBoolean(false);
    public final ObservableBoolean isLocked = new ObservableBoolean(false);

    // 其他状态显示字段
    public final ObservableField personStatusText = new ObservableField<>();
    public ObservableField alarmStatusText = new ObservableField<>();
    
    public final ObservableField avatarLocationText = new ObservableField<>();

    public ObservableField whitelampStatusText = new ObservableField<>();

    public ObservableField babyCryStatusText = new ObservableField<>();

    public ObservableField tamperStatusText = new ObservableField<>();
    
    public ObservableField extraStatusText = new ObservableField<>();

    public ObservableField intrusionStatusText = new ObservableField<>();

    // 云端支持状态
    public ObservableBoolean isCloudSupported = new ObservableBoolean(false);
    
    // 订阅组件判断
    public ObservableBoolean hasDetectionComponent = new ObservableBoolean(false);
    /**
     * Computed in init from the cached service list and computed again by checkServiceList when
     * that list had to be fetched.
     */
    public ObservableBoolean hasBabyCryComponent = new ObservableBoolean(false);
    public ObservableBoolean hasTargetTrackComponent = new ObservableBoolean(false);

    // 内部使用：人形检测组件支持情况
    private boolean hasPersonComponent = false;
    /**
     * Chooses which stored person value counts in updateOverallStatus; the plain person component
     * takes precedence over the enhanced one.
     */
    private boolean hasPersonEnhancedComponent = false;
    
    private Boolean cachedAlarmFlag;
    
    // 总开关变化时记录并同步到数据库
    private Observable.OnPropertyChangedCallback settingChangedCallback = new Observable.OnPropertyChangedCallback() {
        // Runs on every change of overallEnabled while registered, including the set inside
        // enableSetting.
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Reports the new value to analytics first, then refreshSettings writes the current
            // overallEnabled into the stored model.
            saveDetectionEnabled(overallEnabled.get());
            refreshSettings();
        }
    };
    
    // 首次加载时的设置快照
    private FlagSet settingsState = new FlagSet();
    
    // 首次加载标志
    private boolean _firstLoad = true;

    /**
     * Construction leaves cameraId unset; init must run before loadSettings, toggleDetection,
     * refreshSettings or checkServiceList, which all pass cameraId on.
     */
    public ModeDetectionSettingsViewModel(@NonNull Application application) {
        super(application);
    }
    
    /**
     * 初始化ViewModel
     */
    public void init(String cameraId, boolean isShared) {
        this.cameraId = cameraId;
        this.isShared = isShared;

        // Cloud video support also makes any supported detection type count in
        // hasAnyDetectionSupport.
        isCloudSupported.set(FeatureCheck.isCloudVideoSupported(cameraId));

        // True when either the general detection or the person detection component needs a
        // subscription for this camera.
        hasDetectionComponent.set(
            CameraUtils.needsSubscription(ComponentType.DETECTION, cameraId) ||
            CameraUtils.needsSubscription(ComponentType.PERSON_DETECTION, cameraId));
        hasBabyCryComponent.set(CameraUtils.needsSubscription(ComponentType.BABY_CRYING_DETECTION, cameraId));
        hasTargetTrackComponent.set(CameraUtils.needsSubscription(ComponentType.TARGET_TRACK, cameraId));

        // Gates canSaveSettings and the non-push path of toggleDetection.
        isSupportedCamera.set(DeviceUtils.hasCloudDeviceById(cameraId));

        // 初始化仓库和数据
        settingRepository = RepositoryLookup.forCameraDeviceId(cameraId, CameraSettingRepository.class);
        
        // 加载组件支持
        loadComponentSupport();

        // loadComponentSupport only subscribes here, so its results may arrive after this line and
        // after the first settings load.
        updateAvatarLocation();

        refreshCameraSettings();

        // Registered last; nothing earlier in init changes overallEnabled, so init itself triggers
        // no save.
        registerSettingCallback();
    }
    
    /**
     * 检查是否可以保存设置
     */
    public boolean canSaveSettings() {
        // Returns true only when the camera is supported, settings are loaded, the relevant
        // switches are off, and the differsInAll and isAnyFlagSet results on the snapshots both
        // come out true.
        if (!isSupportedCamera.get()) {
            return false;
        }
        
        if (settings == null) {
            return false;
        }

        // With message push, the stored alarm and push values decide; without it, the live
        // overallEnabled value decides, so a switch the user just turned on blocks saving before
        // it is written back.
        if (msgPushSupported.get()) {
            if (settings.isAlarmEnabled() || settings.isMsgPushEnabled()) {
                return false;
            }
        } else {
            // 我们只有主开关
            if (overallEnabled.get()) {
                return false;
            }
        }

        // 以当前数据库值构建快照，与首次加载时的快照比较
        FlagSet backSetting = new FlagSet();
        // The first-load snapshot holds the real switch values in these two fields and also sets
        // activeA and activeB, which stay at their FlagSet defaults in this copy.
        backSetting.alertD = backSetting.alertC = Boolean.FALSE;

        // Fields E through T are copied from the same getters in the same order as
        // updateSettingsState, so each pair of fields compares like with like.
        backSetting.flagE = settings.isSmartPushEnabled();
        backSetting.flagF = settings.isSnapshotEnabled();
        backSetting.flagG = settings.isRecordEnabled();
        backSetting.flagH = settings.isAudioEnabled();

        backSetting.flagI = settings.isPersonEnhancedOn();
        backSetting.flagJ = settings.isPersonDetectionOn();
        backSetting.flagK = settings.isMotionDetectionEnabled();
        backSetting.flagL = settings.isPetDetectionEnabled();
        backSetting.flagM = settings.isVehicleDetectionEnabled();
        backSetting.flagN = settings.isMeowDetectionEnabled();
        backSetting.flagO = settings.isBarkDetectionEnabled();
        backSetting.flagP = settings.isGlassDetectionEnabled();
        backSetting.flagQ = settings.isAlarmDetectionEnabled();
        backSetting.flagR = settings.isTamperEnabled();
        backSetting.flagS = settings.isHprDetectionEnabled();
        backSetting.flagT = settings.isPackageDetectionEnabled();

        boolean differs = settingsState.differsInAll(backSetting);
        boolean active = backSetting.isAnyFlagSet();
        return differs && active;
    }

    /**
     * 从数据库加载检测设置
     */
    public void loadSettings() {
        // The loaded model is handed to onSettingsLoaded, which fills all the status texts.
        DatabaseOps.loadModeSetting(cameraId, isShared, model -> onSettingsLoaded(model));
    }
    
    /**
     * 检测开关事件
     */
    public void toggleDetection() {
        // With message push, only the stored alarm flag is turned on and overallEnabled is left as
        // it is; without push, unsupported cameras get no change at all.
        if (msgPushSupported.get()) {
            DatabaseOps.saveModeSetting(cameraId, isShared, model -> model.setAlarmEnabled(true));
            return;
        }
        if (isSupportedCamera.get()) {
            DatabaseOps.saveModeSetting(cameraId, isShared, model -> enableSetting(model));
        }
    }

    /**
     * 刷新设置状态（从设置开关调用）
     */
    public void refreshSettings() {
        // Copies the current overallEnabled into the stored detection flag and changes no other
        // stored field.
        DatabaseOps.saveModeSetting(cameraId, isShared, model -> syncSetting(model));
    }
    
    /**
     * 从数据库加载设置回调
     * 映射字段到 UI 状态
     */
    private void onSettingsLoaded(AlarmDbModel model) {
        // 首次加载时记录设置快照
        if (_firstLoad) {
            // settings is assigned before updateSettingsState because the snapshot reads it;
            // msgPushSupported is read at that moment and is still false if component info has not
            // arrived yet.
            _firstLoad = false;
            settings = model;
            updateSettingsState();
        }
        // Later loads only replace settings and leave the first snapshot untouched.
        settings = model;

        // The main switch and its text both follow the stored detection flag, for example a stored
        // true gives the on string.
        mainSwitchOn.set(model.isDetectionEnabled());
        mainStatusText.set(getApplication().getString(
            model.isDetectionEnabled() ? R.string.setting_on : R.string.setting_off));

        cachedAlarmFlag = model.isPersonEnhancedOn();
        
        // Motion detection drives both its switch and the secondary status text.
        motionSwitch.set(model.isMotionDetectionEnabled());
        secondaryStatusText.set(getApplication().getString(
            model.isMotionDetectionEnabled() ? R.string.setting_on : R.string.setting_off));

        // The property callback is detached here so that loading a value is not treated as a
        // user change.
        overallEnabled.removeOnPropertyChangedCallback(settingChangedCallback);
        overallEnabled.set(model.isDetectionEnabled());
        overallEnabled.addOnPropertyChangedCallback(settingChangedCallback);
        personStatusText.set(getApplication().getString(
            model.isAlarmEnabled() ? R.string.setting_on : R.string.setting_off));
        alarmStatusText.set(getApplication().getString(
            model.isAlarmEnabled() ? R.string.setting_on : R.string.setting_off));
        whitelampStatusText.set(getApplication().getString(
            model.isLightEnabled() ? R.string.setting_on : R.string.setting_off));
        tamperStatusText.set(getApplication().getString(
            model.isTamperEnabled() ? R.string.setting_on : R.string.setting_off));
        babyCryStatusText.set(getApplication().getString(
            model.isBabyCryingEnabled() ? R.string.setting_on : R.string.setting_off));

        // Runs last because it reads the settings field assigned above and the support flags.
        updateOverallStatus();
    }
    
    private void enableSetting(AlarmDbModel model) {
        // If overallEnabled was false, this set fires settingChangedCallback, which also logs
        // analytics and issues another save through refreshSettings before the detection flag is
        // set here.
        overallEnabled.set(true);
        // 保存设置到数据库
        model.setDetectionEnabled(overallEnabled.get());
    }
    
    /**
     * Used by refreshSettings to copy the switch value into the model being saved.
     */
    private void syncSetting(AlarmDbModel model) {
        // 保存设置到数据库
        model.setDetectionEnabled(overallEnabled.get());
    }

    private void saveDetectionEnabled(boolean isEnabled) {
        // Only reports the switch change to analytics, with a fixed true third argument; the
        // database write happens in refreshSettings.
        AnalyticsEvents.trackAlarmSwitch(cameraId, isEnabled, true);
    }

    /**
     * 记录当前设置快照
     */
    private void updateSettingsState() {
        // activeA is always set true here; activeB records whether message push was supported when
        // the snapshot was taken.
        settingsState.activeA = true;
        settingsState.activeB = msgPushSupported.get();
        // alertC holds the value that acts as the main switch: with push support it is the alarm
        // flag, otherwise the detection flag, for example detection on without push gives alertC
        // true.
        if (settingsState.activeB) {
            settingsState.alertC = settings.isAlarmEnabled();
        } else {
            settingsState.alertC = settings.isDetectionEnabled();
        }

        // The push flag is recorded whether or not push is supported.
        settingsState.alertD = settings.isMsgPushEnabled();
        
        settingsState.flagE = settings.isSmartPushEnabled();
        settingsState.flagF = settings.isSnapshotEnabled();
        settingsState.flagG = settings.isRecordEnabled();
        settingsState.flagH = settings.isAudioEnabled();
        settingsState.flagI = settings.isPersonEnhancedOn();
        settingsState.flagJ = settings.isPersonDetectionOn();
        settingsState.flagK = settings.isMotionDetectionEnabled();
        
        settingsState.flagL = settings.isPetDetectionEnabled();
        settingsState.flagM = settings.isVehicleDetectionEnabled();
        settingsState.flagN = settings.isMeowDetectionEnabled();
        settingsState.flagO = settings.isBarkDetectionEnabled();
        settingsState.flagP = settings.isGlassDetectionEnabled();
        settingsState.flagQ = settings.isAlarmDetectionEnabled();
        
        settingsState.flagR = settings.isTamperEnabled();
        settingsState.flagS = settings.isHprDetectionEnabled();
        settingsState.flagT = settings.isPackageDetectionEnabled();

    }
    
    /**
     * 加载组件支持信息
     */
    private void loadComponentSupport() {
        // The subscription is added to disposables so onCleared stops it; on error only a log is
        // written and all support flags keep their initial values.
        Disposable d = ((CommonCameraRepository)RepositoryLookup.forCameraDeviceId(cameraId, CommonCameraRepository.class))
            .getCameraComponent()
            .subscribe(
                ccp -> updateComponentState(ccp),
                t -> logError(t)
            );
        disposables.add(d);
    }
    
    /**
     * 更新组件状态
     * 映射 CameraComponent 的能力到UI可观察状态
     */
    private void updateComponentState(CameraComponent component) {
        // Maps each capability of the loaded component onto the matching flag the view binds to.
        targetTrack.set(component.hasComponent(ComponentType.TARGET_TRACK));
        
        msgPushSupported.set(component.isSupportMsgPush());
        
        personEnhanced.set(component.isSupportPersonEnhanced());
        petDetection.set(component.isSupportPetDetection());
        meowDetection.set(component.isSupportMeowDetection());
        barkDetection.set(component.isSupportBarkDetection());
        glassDetection.set(component.isSupportGlassDetection());
        vehicleDetection.set(component.isSupportVehicleDetection());
        alarmDetection.set(component.isSupportAlarmDetection());
        expressDetection.set(component.isSupportExpressDetection());
        hprDetection.set(component.isSupportHprDetection());
        packageDetection.set(component.isSupportPackageDetection());
        babyCryDetection.set(component.isSupportBabyCry());
        // Person detection counts as supported with either the person component or enhanced person
        // support.
        personDetection.set(component.hasComponent(ComponentType.PERSON_DETECTION) || component.isSupportPersonEnhanced());
        tamperDetection.set(component.hasComponent(ComponentType.TAMPER_DETECTION));
        intrusionDetection.set(component.hasComponent(ComponentType.INTRUSION_DETECTION));
        lineCrossingDetection.set(component.hasComponent(ComponentType.LINE_CROSSING_DETECTION));
        
        // 内部使用：检查人形检测组件是否存在
        hasPersonComponent = component.hasComponent(ComponentType.PERSON_DETECTION);
        hasPersonEnhancedComponent = component.isSupportPersonEnhanced();
        
        // cameraAlarm starts true and is replaced here by the presence of the ALERT component.
        cameraAlarm.set(component.hasComponent(ComponentType.ALERT));
        
        batCamAlarm.set(component.hasComponent(ComponentType.BAT_CAM_ALARM));
        
        // The white lamp status comes from component info only for battery-camera alarms.
        if (batCamAlarm.get()) {
            whitelampStatus.set(component.isSupportWhitelampStatusV3());
        }
        
        // 不支持任何警报时标题仅为“检测”
        if (!cameraAlarm.get() && !batCamAlarm.get()) {
            titleText.set(getApplication().getString(R.string.setting_detection));
        } else {
            titleText.set(getApplication().getString(R.string.setting_detection_and_alerts));
        }
        
        // Checks person support first, then the adapter's default detection types.
        aiFunctionsEnabled.set(hasAnyDetectionSupport(
            component,
            AIDetectionFunctionListAdapter.getDefaultTypes()
        ));
    }
    
    /**
     * 更新总状态
     * 任一已支持的检测项开启即显示为开启
     */
    private void updateOverallStatus() {
        // Motion counts unconditionally; person uses the plain component's stored value, else the
        // enhanced one's, else false.
        boolean motionOn = settings.isMotionDetectionEnabled();
        boolean personOn = hasPersonComponent ? settings.isPersonDetectionOn()
                : hasPersonEnhancedComponent ? settings.isPersonEnhancedOn() : false;
        // Each remaining stored value counts only when its support flag is on, for example a
        // stored pet value of true with petDetection false still counts as off.
        boolean petOn = petDetection.get() ? settings.isPetDetectionEnabled() : false;
        boolean vehicleOn = vehicleDetection.get() ? settings.isVehicleDetectionEnabled() : false;
        boolean meowOn = meowDetection.get() ? settings.isMeowDetectionEnabled() : false;
        boolean barkOn = barkDetection.get() ? settings.isBarkDetectionEnabled() : false;
        boolean glassOn = glassDetection.get() ? settings.isGlassDetectionEnabled() : false;
        boolean expressOn = expressDetection.get() ? settings.isGlassDetectionEnabled() : false;
        boolean alarmOn = alarmDetection.get() ? settings.isAlarmDetectionEnabled() : false;
        boolean hprOn = hprDetection.get() ? settings.isHprDetectionEnabled() : false;
        boolean packageOn = packageDetection.get() ? settings.isPackageDetectionEnabled() : false;

        // The text is off only when all eleven values are false; any single true, such as motion
        // alone, gives on.
        overallStatusText.set(
             !motionOn && !personOn && !petOn && !vehicleOn && !meowOn && !barkOn && !glassOn
                     && !alarmOn && !expressOn && !hprOn && !packageOn
                 ? getApplication().getString(R.string.setting_off)
                 : getApplication().getString(R.string.setting_on));
    }
    
    /**
     * 错误日志
     */
    private void logError(Throwable t) {
        // Writes the full stack trace under the class tag and nothing else, so the failed call
        // simply leaves prior state in place.
        AppLog.logError(logTag + ": " + Log.getStackTraceString(t));
    }

    /**
     * 刷新摄像机设置
     */
    private void refreshCameraSettings() {
        // Triggers a cloud product and pay-state load; the emitted value is not used here, and the
        // subscription is kept only so onCleared can cancel it.
        Disposable refreshJob = CameraUtils.loadCloudProductWithPayState(cameraId, false, null)
            .subscribe();
        disposables.add(refreshJob);
    }

    /**
     * Called once from init; onSettingsLoaded detaches and reattaches the callback around its own
     * set.
     */
    private void registerSettingCallback() {
        overallEnabled.addOnPropertyChangedCallback(settingChangedCallback);
    }

    @Override
    protected void onCleared() {
        // Disposing ends the component load and the cloud refresh if they are still running.
        super.onCleared();
        // 释放订阅资源
        disposables.dispose();
    }

    /**
     * 检查设备是否支持任一可用（云端支持或需订阅）的检测功能
     */
    private boolean hasAnyDetectionSupport(
            CameraComponent _components,
            List<ComponentType> _detectionTypes
    ) {
        // Person detection counts when supported and either cloud video is supported or the
        // matching type needs a subscription; enhanced person support is checked only when plain
        // person detection is not supported, and uses the general detection type.
        boolean hasPersonDetection = false;

        if (_components.isSupportPersonDetection()) {
            if(FeatureCheck.isCloudVideoSupported(cameraId) ||
                    CameraUtils.needsSubscription(ComponentType.PERSON_DETECTION, cameraId)) {
                hasPersonDetection = true;
            }
        } else if (_components.isSupportPersonEnhanced()) {
            if(FeatureCheck.isCloudVideoSupported(cameraId) ||
                    CameraUtils.needsSubscription(ComponentType.DETECTION, cameraId)) {
                hasPersonDetection = true;
            }
        }

        // A person match returns at once without looking at the type list.
        if (hasPersonDetection) {
            return true;
        }

        // Returns true at the first type the camera has that also has cloud video or needs a
        // subscription; with an empty list and no person match the result is false.
        for (ComponentType _type : _detectionTypes) {
            if((_components.hasComponent(_type))){
               if(FeatureCheck.isCloudVideoSupported(cameraId) ||
            CameraUtils.needsSubscription(_type, cameraId)){
                   return true;
               }
            }
        
        }
        return false;
    }

    /**
     * 更新设备位置显示文本
     */
    private void updateAvatarLocation() {
        CameraAvatarInfo avatarInfo = null;
        // A missing camera device leaves avatarInfo null, which falls through to the home text.
        ALCameraDevice alDevice = TPIoTClientManager.getDeviceContext(cameraId).getCameraDevice();
        if (alDevice != null) {
            avatarInfo = alDevice.getCameraAvatarInfo();
        }
        String locationText;
        // Both a missing avatar and an empty avatar name give the default home location.
        if (avatarInfo != null && !TextUtils.isEmpty(avatarInfo.getAvatarName())) {
            locationText = CameraAvatarUtils.getLocationName(
                getApplication(),
                avatarInfo.getAvatarName(),
                avatarInfo.getAvatarDefault());
        } else {
            // 默认显示“家”
            locationText = getApplication().getString(R.string.onBoarding_set_location_home);
        }
        avatarLocationText.set(locationText);
    }

    /**
     * 服务列表未缓存时加载并刷新订阅组件状态
     */
    public io.reactivex.Observable checkServiceList() {
        // When the service list is not cached, this returns a lazy stream; the caller must
        // subscribe for the device model to load and the three subscription flags to be
        // recomputed.
        if(CameraUtils.getTapoCareServiceList(cameraId) == null){
            return CameraManagerFacade.getDeviceModel(cameraId)
                .map(new ThrowingFunction<ServiceList, Boolean>() {
                    @Override
                    public Boolean apply(ServiceList _serviceList) {
                        hasDetectionComponent.set(
                            CameraUtils.needsSubscription(ComponentType.DETECTION, cameraId) ||
                            CameraUtils.needsSubscription(ComponentType.PERSON_DETECTION, cameraId));
                        hasBabyCryComponent.set(CameraUtils.needsSubscription(ComponentType.BABY_CRYING_DETECTION, cameraId));
                        hasTargetTrackComponent.set(CameraUtils.needsSubscription(ComponentType.TARGET_TRACK, cameraId));
                        
                        // The emitted Boolean is true when a service list was received.
                        return _serviceList != null;
                    }
                });
        }

        // 已有缓存，无需刷新
        return io.reactivex.Observable.just(Boolean.TRUE);
    }
}
