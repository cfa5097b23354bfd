/*
 * Reads and writes per-device settings for a group of energy devices. These settings are shutdown,
 * child protection, frost protection, night mode, screen setting, temperature offset and
 * schedules. Each query resolves the group's devices and fetches one value per device in sequence.
 * Offline or failing devices become a wrapper holding null, and the list is reduced to one value
 * that is posted to a LiveData field; null is posted when the devices disagree. Each setter
 * applies a value to each resolved energy device in turn and posts the ids that failed, then posts
 * the new value only if none failed. Query and setter Completables run only when the caller
 * subscribes, while the calibration-sync and schedule methods subscribe themselves on the io
 * scheduler.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.cloud.api.GroupApi;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlSchedule;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.group.GroupSyncCalibrationResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.group.GroupSyncResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ChildProtectionBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.EffectiveTime;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.FrostProtectionBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.NightModeInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ScreenSettingBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ShutdownInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TemperatureCorrectionBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.result.ProgressCalibrationInfoResult;

import cloud.CloudContext;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Completable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import app.util5.GroupInfoUtils;

import app.login.presenter.PresenterProvider;

import app.providers.Providers;

import app.util2.Codec;

import event.Event2;

import context.AppContextHolder;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;


/**
 * Holds the LiveData that the query and setter pipelines post to, plus the subscription of the
 * latest calibration sync so a new sync can cancel it.
 */
public class SingleGroupRepository extends AbstractIoTCloudRepository {

    /**
     * Receives the ids of devices that did not take a copied schedule. Successes and timeouts are
     * already removed, but when the source schedule cannot be read it receives the whole target
     * list.
     */
    private MutableLiveData<Event2<List<String>>> energyDeviceIds = new MutableLiveData<>();
    /**
     * Receives the failed ids from a calibration sync, paired with the caller's type value.
     */
    private MutableLiveData<Event2<GroupSyncResult>> syncResult = new MutableLiveData<>();
    /**
     * Gets false when a schedule fetch starts, true each time a device accepts the schedule, and
     * false each time a device rejects it.
     */
    private MutableLiveData<Event2<Boolean>> operationResult = new MutableLiveData<>();
    /**
     * Shared by the setters, which post devices that failed to apply a value, and by
     * queryUncalibratedDevices, which posts devices whose calibration status is -1.
     */
    private MutableLiveData<Event2<List<String>>> failedDeviceIds = new MutableLiveData<>();
    /**
     * This and the fields below hold one combined value for the group; null means no device
     * reported a value or the devices disagree.
     */
    private MutableLiveData<ChildProtectionBean> childProtection = new MutableLiveData<>();
    private MutableLiveData<NightModeInfo> nightMode = new MutableLiveData<>();
    private MutableLiveData<FrostProtectionBean> frostProtection = new MutableLiveData<>();
    /**
     * Every shown path posts the same value here as in nightMode.
     */
    private MutableLiveData<NightModeInfo> nightModeSetting = new MutableLiveData<>();
    private MutableLiveData<ScreenSettingBean> screenSetting = new MutableLiveData<>();
    private MutableLiveData<ShutdownInfoBean> shutdown = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    private String groupId = "";
    /**
     * Set only by the two calibration-sync methods; each replaces it after cancelPending has
     * disposed the previous one.
     */
    private Disposable disposable = null;
    private GroupApi groupApi;

    /**
     * function get MutableLiveData of shutdown
     *
     * @return shutdown
     */
    public MutableLiveData<ShutdownInfoBean> getShutdown() {
        return shutdown;
    }

    /**
     * function get MutableLiveData of screenSetting
     *
     * @return screenSetting
     */
    public MutableLiveData<ScreenSettingBean> getScreenSetting() {
        return screenSetting;
    }

    /**
     * function get MutableLiveData of child protection
     *
     * @return child protection
     */
    public MutableLiveData<ChildProtectionBean> getChildProtection() {
        return childProtection;
    }

    /**
     * function get MutableLiveData of frost protection
     *
     * @return frost protection
     */
    public MutableLiveData<FrostProtectionBean> getFrostProtection() {
        return frostProtection;
    }

    /**
     * function get MutableLiveData of night mode
     *
     * @return night mode
     */
    public MutableLiveData<NightModeInfo> getNightMode() {
        return nightMode;
    }

    /**
     * function get MutableLiveData of night mode setting
     *
     * @return night mode
     */
    public MutableLiveData<NightModeInfo> getNightModeSetting() {
        return nightModeSetting;
    }

    /**
     * function get MutableLiveData of device ids
     *
     * @return device ids
     */
    public MutableLiveData<Event2<List<String>>> getEnergyDeviceIds() {
        return energyDeviceIds;
    }

    /**
     * function get MutableLiveData of set failed device ids
     *
     * @return device ids
     */
    public MutableLiveData<Event2<List<String>>> getFailedDeviceIds() {
        return failedDeviceIds;
    }

    /**
     * function get MutableLiveData of operationResult
     *
     * @return operationResult
     */
    public MutableLiveData<Event2<Boolean>> getOperationResult() {
        return operationResult;
    }

    /**
     * function get MutableLiveData of syncResult
     *
     * @return syncResult
     */
    public MutableLiveData<Event2<GroupSyncResult>> getSyncResult() {
        return syncResult;
    }

    /**
     * function get MutableLiveData of loading state
     *
     * @return loadingState
     */
    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    /**
     * constructor to instantiate SingleGroupRepository
     *
     * @param actionCallback actionCallback
     * @param groupId        groupId
     */
    public SingleGroupRepository(CloudContext actionCallback, String groupId) {
        // The context given to the parent class is also the source of the API factory below.
        super(actionCallback);
        this.groupId = groupId;
        groupApi = actionCallback.getApiFactory().create(GroupApi.class);
    }

    /**
     * function query shutdown info of a single group
     *
     * @return ActionResult
     */
    public Completable queryShutdownInfo(String groupId) {
        // Each device yields exactly one wrapper, even when it is null, offline or its call fails,
        // so the list keeps one entry per device and a single failure never aborts the whole
        // query.
        return resolveDevice(groupId).<IoTDataWrapper<ShutdownInfoBean>>concatMap(device -> {
            if (null == device || !device.isOnline()) {
                return Observable.just(new IoTDataWrapper<ShutdownInfoBean>((ShutdownInfoBean) null));
            }
            return ((Observable<ShutdownInfoBean>) Providers.tapoIoTProvider.getShutdownInfo(device))
                    .map(shutdownInfo -> new IoTDataWrapper<>(shutdownInfo))
                    .onErrorReturnItem(new IoTDataWrapper<ShutdownInfoBean>((ShutdownInfoBean) null));
        }).toList().toObservable().doOnNext(aloneShutdownList -> {
            // The combine runs in three stages: all devices must share the enable flag, then mode
            // is compared, then anti-clogging fields are compared only among devices that report
            // them.
            boolean isFirst = false;
            boolean isShutdownInfoSet = false;
            boolean isModeSet = false;

            ShutdownInfoBean firstPrecombinedShutdown = null;
            ShutdownInfoBean shutdownInfo = null;
            ShutdownInfoBean modeShutdown = null;
            String mode = null;

            for (IoTDataWrapper<ShutdownInfoBean> aloneShutdown : aloneShutdownList) {
                if (aloneShutdown == null || aloneShutdown.getData() == null) {
                    continue;
                }
                // The first device with data becomes the reference that every later device is
                // compared with; null entries are skipped and never count as a mismatch.
                if (!isFirst) {
                    firstPrecombinedShutdown = aloneShutdown.getData();
                    isFirst = true;
                    continue;
                }
                // For example, enable values true, true, false give a mismatch on the third
                // device, so null is posted and the page shows nothing.
                if (firstPrecombinedShutdown.getEnable() != aloneShutdown.getData().getEnable()) {
                    //can't combined, post null to let page show as empty
                    shutdown.postValue(null);
                    return;
                }
            }
            // When no device reports anti-clogging at all, only the modes are compared. Identical
            // modes post the first device's bean unchanged; if every entry was null, that bean is
            // null.
            if (isAntiCloggingEmpty(aloneShutdownList)) {
                for (IoTDataWrapper<ShutdownInfoBean> aloneShutdown : aloneShutdownList) {
                    if (aloneShutdown == null || aloneShutdown.getData() == null) {
                        continue;
                    }
                    if (!isShutdownInfoSet) {
                        shutdownInfo = aloneShutdown.getData();
                        isShutdownInfoSet = true;
                        continue;
                    }
                    if (shutdownInfo.getEnumMode() != aloneShutdown.getData().getEnumMode()) {
                        //modes differ, post only the enable result
                        shutdown.postValue(new ShutdownInfoBean(shutdownInfo.getEnable(), null, null, null, null));
                        return;
                    }
                }
                shutdown.postValue(shutdownInfo);
                return;
            }
            // The shared mode is computed first, or set to null when any two devices differ. It is
            // then carried into both results of the anti-clogging stage.
            for (IoTDataWrapper<ShutdownInfoBean> aloneShutdown : aloneShutdownList) {
                if (aloneShutdown == null || aloneShutdown.getData() == null) {
                    continue;
                }
                if (!isModeSet) {
                    modeShutdown = aloneShutdown.getData();
                    mode = modeShutdown.getMode();
                    isModeSet = true;
                    continue;
                }
                if (modeShutdown.getEnumMode() != aloneShutdown.getData().getEnumMode()) {
                    mode = null;
                    break;
                }
            }
            // Only devices that report anti-clogging take part here. For example, A (enable true,
            // mode X, anti-clogging on, day 7, min 5) and B (true, X, no anti-clogging) post
            // (true, X, on, 7, 5), because B is filtered out.
            for (IoTDataWrapper<ShutdownInfoBean> aloneShutdown : filterAntiCloggingData(aloneShutdownList)) {
                if (aloneShutdown == null || aloneShutdown.getData() == null) {
                    continue;
                }
                if (!isShutdownInfoSet) {
                    shutdownInfo = aloneShutdown.getData();
                    isShutdownInfoSet = true;
                    continue;
                }
                if (shutdownInfo.getAnti_clogging_enable() != aloneShutdown.getData().getAnti_clogging_enable()
                        || !Objects.equals(shutdownInfo.getAnti_clogging_day(), aloneShutdown.getData().getAnti_clogging_day())
                        || !Objects.equals(shutdownInfo.getAnti_clogging_min(), aloneShutdown.getData().getAnti_clogging_min())) {
                    //anti-clogging settings differ, post only enable and mode results
                    shutdown.postValue(new ShutdownInfoBean(shutdownInfo.getEnable(), mode, null, null, null));
                    return;
                }
            }
            // Reaching this point means at least one device reported anti-clogging, so the
            // reference is set. The posted bean is rebuilt so that the combined mode replaces the
            // first device's mode.
            if (shutdownInfo != null) {
                shutdown.postValue(new ShutdownInfoBean(shutdownInfo.getEnable(), mode, shutdownInfo.getAnti_clogging_enable(),
                        shutdownInfo.getAnti_clogging_day(), shutdownInfo.getAnti_clogging_min()));
            }
        }).ignoreElements();
    }

    /**
     * function to cancel disposable
     */
    public void cancelPending() {
        // Disposes only the subscription from the latest calibration sync; query, setter and
        // schedule subscriptions are not tracked here.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * filter shutdownInfo containing anti-clogging field
     *
     * @param aloneShutdownList aloneShutdownList
     * @return anti-clogging shutdownInfo list
     */
    private List<IoTDataWrapper<ShutdownInfoBean>> filterAntiCloggingData(List<IoTDataWrapper<ShutdownInfoBean>> aloneShutdownList) {
        // Keeps the input order and drops null wrappers, wrappers without data and devices whose
        // anti-clogging enable field is null.
        List<IoTDataWrapper<ShutdownInfoBean>> shutdownList = new ArrayList<>();
        for (IoTDataWrapper<ShutdownInfoBean> data : aloneShutdownList) {
            if (data != null && data.getData() != null && data.getData().getAnti_clogging_enable() != null) {
                shutdownList.add(data);
            }
        }
        return shutdownList;
    }

    /**
     * function is AntiCloggingData all empty
     *
     * @param aloneShutdownList aloneShutdownList
     * @return true of false
     */
    private boolean isAntiCloggingEmpty(List<IoTDataWrapper<ShutdownInfoBean>> aloneShutdownList) {
        // Also returns true for an empty list or a list holding only null entries, which sends
        // queryShutdownInfo down the mode-only branch.
        for (IoTDataWrapper<ShutdownInfoBean> data : aloneShutdownList) {
            if (data != null && data.getData() != null && data.getData().getAnti_clogging_enable() != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * query the child protection of a group
     *
     * @param groupId groupId
     * @return actionResult
     */
    public Completable queryChildProtection(String groupId) {
        // Unlike the other queries, a failed call counts as protection disabled, not as no data.
        // For example, A enabled and B erroring gives true against false, so null is posted.
        // Offline devices still give null and are skipped.
        return resolveDevice(groupId).<IoTDataWrapper<ChildProtectionBean>>concatMap(device -> {
            if (null == device || !device.isOnline()) {
                return Observable.just(new IoTDataWrapper<ChildProtectionBean>((ChildProtectionBean) null));
            }
            return ((Observable<ChildProtectionBean>) Providers.tapoIoTProvider.getChildProtection(device))
                    .map(data -> new IoTDataWrapper<>(data))
                    .onErrorReturnItem(new IoTDataWrapper<>(new ChildProtectionBean(false)));
        }).toList().toObservable().doOnNext(aloneChildProtectionList -> {
            boolean isFirst = false;
            ChildProtectionBean childProtectionBean = null;
            for (IoTDataWrapper<ChildProtectionBean> aloneDeviceChildProtection : aloneChildProtectionList) {
                if (aloneDeviceChildProtection == null || aloneDeviceChildProtection.getData() == null) {
                    continue;
                }
                if (!isFirst) {
                    childProtectionBean = aloneDeviceChildProtection.getData();
                    isFirst = true;
                } else {
                    if (childProtectionBean.getEnable() != aloneDeviceChildProtection.getData().getEnable()) {
                        childProtection.postValue(null);
                        return;
                    }
                }
            }
            // If no device gave data, the reference stays null and null is posted.
            childProtection.postValue(childProtectionBean);
        }).ignoreElements();
    }

    /**
     * query the frost protection of a group
     *
     * @param groupId groupId
     * @return actionResult
     */
    public Completable queryFrostProtection(String groupId) {
        // Each device's result is read as a frost protection bean and compared on minimum
        // temperature and temperature unit.
        return resolveDevice(groupId).<IoTDataWrapper<FrostProtectionBean>>concatMap(device -> {
            if (null == device || !device.isOnline()) {
                return Observable.just(new IoTDataWrapper<FrostProtectionBean>((FrostProtectionBean) null));
            }
            return ((Observable<FrostProtectionBean>) Providers.tapoIoTProvider.getDeviceInfo(device))
                    .map(frostProtection -> new IoTDataWrapper<>(frostProtection))
                    .onErrorReturnItem(new IoTDataWrapper<FrostProtectionBean>((FrostProtectionBean) null));
        }).toList().toObservable().doOnNext(deviceFrostProtection -> {
            boolean isFirst = false;
            FrostProtectionBean frostProtectionBean = null;
            for (IoTDataWrapper<FrostProtectionBean> aloneDeviceFrostProtection : deviceFrostProtection) {
                if (aloneDeviceFrostProtection == null || aloneDeviceFrostProtection.getData() == null) {
                    continue;
                }
                if (!isFirst) {
                    frostProtectionBean = aloneDeviceFrostProtection.getData();
                    isFirst = true;
                } else {
                    // The unit uses Objects.equals, so two null units count as equal; for example
                    // 5 with unit C against 5 with unit F is a mismatch and posts null.
                    if (frostProtectionBean.getMinTemp() != aloneDeviceFrostProtection.getData().getMinTemp()
                            || !Objects.equals(frostProtectionBean.getTempUnit(), aloneDeviceFrostProtection.getData().getTempUnit())) {
                        frostProtection.postValue(null);
                        return;
                    }
                }
            }
            frostProtection.postValue(frostProtectionBean);
        }).ignoreElements();
    }

    /**
     * function check is two nightMode equal
     *
     * @param oldNightModeInfo oldNightModeInfo
     * @param newNightModeInfo newNightModeInfo
     * @return is equal
     */
    private Boolean isNightModeEqual(NightModeInfo oldNightModeInfo, NightModeInfo newNightModeInfo) {
        // Two disabled night modes count as equal whatever their effective times; two enabled ones
        // must also have equal effective times.
        if (oldNightModeInfo == newNightModeInfo) {
            return true;
        }
        if (oldNightModeInfo == null || newNightModeInfo == null) {
            return false;
        }
        if (!Objects.equals(oldNightModeInfo.getEnable(), newNightModeInfo.getEnable())) {
            return false;
        }
        // Objects.equals against false also guards against a null enable, because null enables on
        // both sides match above and fall through to the time comparison.
        if (Objects.equals(oldNightModeInfo.getEnable(), false)) {
            return true;
        }
        return isEffectiveTimeEqual(oldNightModeInfo.getEffectiveTime(), newNightModeInfo.getEffectiveTime());
    }

    /**
     * function to judge is effectiveTime the same
     *
     * @param oldEffectiveTime effectiveTime
     * @param newEffectiveTime newEffectiveTime
     * @return isEqual
     */
    private boolean isEffectiveTimeEqual(EffectiveTime oldEffectiveTime, EffectiveTime newEffectiveTime) {
        // The fields compared depend on the type. "sunrise_sunset" compares the two offsets, and
        // "custom" compares the start and end minutes.
        if (oldEffectiveTime == newEffectiveTime) {
            return true;
        }
        if (oldEffectiveTime == null || newEffectiveTime == null) {
            return false;
        }
        if (!Objects.equals(oldEffectiveTime.getType(), newEffectiveTime.getType())) {
            return false;
        }
        if ("sunrise_sunset".equals(oldEffectiveTime.getType())) {
            return Objects.equals(oldEffectiveTime.getSunriseOffset(), newEffectiveTime.getSunriseOffset())
                    && Objects.equals(oldEffectiveTime.getSunsetOffset(), newEffectiveTime.getSunsetOffset());
        }
        if ("custom".equals(oldEffectiveTime.getType())) {
            return Objects.equals(oldEffectiveTime.getStartMin(), newEffectiveTime.getStartMin())
                    && Objects.equals(oldEffectiveTime.getEndMin(), newEffectiveTime.getEndMin());
        }
        // Any other type, including two null types, is unequal even when every field matches.
        // Enabled night modes of such a type therefore always make the group post null.
        return false;
    }

    /**
     * query the night mode of a group
     *
     * @param groupId groupId
     * @return ActionResult
     */
    public Completable queryNightMode(String groupId) {
        // Night mode and night mode setting both receive the combined value, or both receive null
        // on any mismatch.
        return resolveDevice(groupId).<IoTDataWrapper<NightModeInfo>>concatMap(device -> {
            if (null == device || !device.isOnline()) {
                return Observable.just(new IoTDataWrapper<NightModeInfo>((NightModeInfo) null));
            }
            return ((Observable<NightModeInfo>) Providers.tapoIoTProvider.getNightMode(device))
                    .map(nightModeInfo -> new IoTDataWrapper<>(nightModeInfo))
                    .onErrorReturnItem(new IoTDataWrapper<NightModeInfo>((NightModeInfo) null));
        }).toList().toObservable().doOnNext(deviceNightMode -> {
            boolean isFirst = false;
            NightModeInfo nightModeInfo = null;
            for (IoTDataWrapper<NightModeInfo> aloneDeviceNightMode : deviceNightMode) {
                if (aloneDeviceNightMode == null || aloneDeviceNightMode.getData() == null) {
                    continue;
                }

                if (!isFirst) {
                    nightModeInfo = aloneDeviceNightMode.getData();
                    isFirst = true;
                } else {
                    if (!isNightModeEqual(nightModeInfo, aloneDeviceNightMode.getData())) {
                        nightModeSetting.postValue(null);
                        nightMode.postValue(null);
                        return;
                    }
                }
            }
            nightMode.postValue(nightModeInfo);
            nightModeSetting.postValue(nightModeInfo);
        }).ignoreElements();
    }

    /**
     * query the screen setting of a group
     *
     * @param groupId groupId
     * @return actionResult
     */
    public Completable queryScreenSetting(String groupId) {
        // Only LED rotation decides agreement; other fields come from the first device that had
        // data.
        return resolveDevice(groupId).<IoTDataWrapper<ScreenSettingBean>>concatMap(device -> {
            if (null == device || !device.isOnline()) {
                return Observable.just(new IoTDataWrapper<ScreenSettingBean>((ScreenSettingBean) null));
            }
            return ((Observable<ScreenSettingBean>) Providers.tapoIoTProvider.getScreenSetting(device))
                    .map(data -> new IoTDataWrapper<>(data))
                    .onErrorReturnItem(new IoTDataWrapper<ScreenSettingBean>((ScreenSettingBean) null));
        }).toList().toObservable().doOnNext(screenSettingBeanList -> {
            boolean isFirst = false;
            ScreenSettingBean aloneDeviceScreenSetting = null;
            for (IoTDataWrapper<ScreenSettingBean> deviceScreenSetting : screenSettingBeanList) {
                if (deviceScreenSetting == null || deviceScreenSetting.getData() == null) {
                    continue;
                }

                if (!isFirst) {
                    aloneDeviceScreenSetting = deviceScreenSetting.getData();
                    isFirst = true;
                } else {
                    if (aloneDeviceScreenSetting.getLedRotation() != deviceScreenSetting.getData().getLedRotation()) {
                        screenSetting.postValue(null);
                        return;
                    }
                }
            }

            screenSetting.postValue(aloneDeviceScreenSetting);
        }).ignoreElements();
    }

    /**
     * sync the calibration result
     *
     * @param groupId   groupId
     * @param tempOffset tempOffset
     * @param type      type
     */
    public void syncGroupCalibration(String groupId, float tempOffset, int type) {
        // Cancels the previous sync first, so a result posted later belongs to this call's device
        // list.
        cancelPending();
        // The device list comes from the cached group info, and each id is looked up by the MD5
        // hex of the id. Missing or offline devices emit their own id, which marks a failure.
        disposable = Observable.fromIterable(GroupInfoUtils.getDeviceIds(GroupInfoUtils.getGroupInfo(groupId))).concatMap(deviceId -> {
            BaseALIoTDevice baseALIoTDevice = TPIoTClientManager.getDevice(Codec.md5Hex(deviceId));
            if (baseALIoTDevice == null || !baseALIoTDevice.isOnline()) {
                return Observable.just(deviceId);
            }
            // The offset is rounded with Math.round, so 1.5 becomes 2 and -1.5 becomes -1. Success
            // and timeout both emit the empty string, and any other error emits the device id.
            return Providers.tapoIoTProvider
                    .setTemperatureCorrection(baseALIoTDevice, new TemperatureCorrectionBean(false, Math.round(tempOffset), "", false))
                    .andThen(Observable.just(""))
                    .onErrorReturn(throwable -> throwable instanceof TimeoutException ? "" : deviceId);
        }).toList().toObservable().doOnNext(failedDeviceIds -> {
            // Removing every empty string leaves only the failed ids; the type is passed through
            // unchanged to the result.
            failedDeviceIds.removeAll(Collections.singleton(""));
            syncResult.postValue(new Event2<>(new GroupSyncResult(failedDeviceIds, type)));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * sync the calibration result
     *
     * @param deviceIds  deviceIds
     * @param tempOffset tempOffset
     * @param type       type
     */
    public void syncDevicesCalibration(List<String> deviceIds, float tempOffset, int type) {
        // Same pipeline as syncGroupCalibration, but the caller supplies the device ids directly.
        cancelPending();
        disposable = Observable.fromIterable(deviceIds).concatMap(deviceId -> {
            BaseALIoTDevice baseALIoTDevice = TPIoTClientManager.getDevice(Codec.md5Hex(deviceId));
            if (baseALIoTDevice == null || !baseALIoTDevice.isOnline()) {
                return Observable.just(deviceId);
            }
            return Providers.tapoIoTProvider
                    .setTemperatureCorrection(baseALIoTDevice, new TemperatureCorrectionBean(false, Math.round(tempOffset), "", false))
                    .andThen(Observable.just(""))
                    .onErrorReturn(throwable -> throwable instanceof TimeoutException ? "" : deviceId);
        }).toList().toObservable().doOnNext(failedDeviceIds -> {
            failedDeviceIds.removeAll(Collections.singleton(""));
            syncResult.postValue(new Event2<>(new GroupSyncResult(failedDeviceIds, type)));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Delegates with the device ids taken from the cached group info.
     */
    public Completable setGroupShutdown(String groupId, ShutdownInfoBean shutdownInfoBean) {
        return setDevicesShutdown(GroupInfoUtils.getDeviceIds(GroupInfoUtils.getGroupInfo(groupId)), shutdownInfoBean);
    }

    /**
     * function set shutdown level to a group
     *
     * @param devicesId devicesId
     * @param shutDown  shutDown
     * @return actionResult
     */
    public Completable setDevicesShutdown(List<String> devicesId, ShutdownInfoBean shutDown) {
        // resolveEnergyDevices drops unknown and non-energy ids, so those ids are neither written
        // nor reported as failed.
        return resolveEnergyDevices(devicesId)
                .concatMap(baseALIoTDevice -> {
                    if (baseALIoTDevice == null || !baseALIoTDevice.isOnline()) {
                        return Observable.just(baseALIoTDevice.getDeviceId());
                    }
                    // Devices whose shutdown-mode component version is at least 2 receive the full
                    // bean. Older ones, and those without local component data (which read as 0),
                    // get only enable and mode, with the anti-clogging fields set to null.
                    if (getComponentVersion2(baseALIoTDevice.getDeviceIdMD5(), EnumIoTComponent.SHUTDOWN_MODE) >= 2) {
                        return Providers.tapoIoTProvider
                                .setShutdownInfo(baseALIoTDevice, shutDown).andThen(Observable.just(""))
                                .onErrorReturn(throwable -> throwable instanceof TimeoutException ? "" : baseALIoTDevice.getDeviceId());
                    } else {
                        ShutdownInfoBean shutdownInfoBean = new ShutdownInfoBean(shutDown.getEnable(), shutDown.getMode(), null, null, null);
                        return Providers.tapoIoTProvider
                                .setShutdownInfo(baseALIoTDevice, shutdownInfoBean).andThen(Observable.just(""))
                                .onErrorReturn(throwable -> throwable instanceof TimeoutException ? "" : baseALIoTDevice.getDeviceId());
                    }
                }).toList().toObservable().doOnNext(failedDevices -> {
                    // The empty string marks success or timeout, so only the ids of rejected or
                    // offline devices stay in the list.
                    failedDevices.removeAll(Collections.singleton(""));
                    failedDeviceIds.postValue(new Event2<>(failedDevices));
                    // An empty device list also reaches zero failures, so the requested value is
                    // posted even when nothing was written. The full bean is posted even if some
                    // devices received the reduced one.
                    if (failedDevices.size() == 0) {
                        shutdown.postValue(shutDown);
                    }
                }).ignoreElements();
    }

    /**
     * Delegates with the device ids taken from the cached group info.
     */
    public Completable setGroupChildProtection(String groupId, boolean enable) {
        return setDevicesChildProtection(GroupInfoUtils.getDeviceIds(GroupInfoUtils.getGroupInfo(groupId)), enable);
    }

    /**
     * function set childProtection to a group
     *
     * @param devicesId devicesId
     * @param enable    enable
     * @return actionResult
     */
    public Completable setDevicesChildProtection(List<String> devicesId, boolean enable) {
        // Each resolved energy device receives the same enable flag in turn, and the next device
        // starts only after the previous call finishes.
        return resolveEnergyDevices(devicesId)
                .concatMap(baseALIoTDevice -> {
                    if (baseALIoTDevice == null || !baseALIoTDevice.isOnline()) {
                        return Observable.just(baseALIoTDevice.getDeviceId());
                    }
                    return Providers.tapoIoTProvider
                            .setChildProtection(baseALIoTDevice, new ChildProtectionBean(enable)).andThen(Observable.just(""))
                            .onErrorReturn(throwable -> throwable instanceof TimeoutException ? "" : baseALIoTDevice.getDeviceId());
                }).toList().toObservable().doOnNext(failedDevices -> {
                    failedDevices.removeAll(Collections.singleton(""));
                    // The failed ids are always posted, even when the list is empty, so observers
                    // can tell that the operation has finished.
                    failedDeviceIds.postValue(new Event2<>(failedDevices));
                    if (failedDevices.size() == 0) {
                        childProtection.postValue(new ChildProtectionBean(enable));
                    }
                }).ignoreElements();
    }

    /**
     * Delegates with the device ids taken from the cached group info.
     */
    public Completable setGroupFrostProtection(String groupId, int minTemp, String tempUnit) {
        return setDevicesFrostProtection(GroupInfoUtils.getDeviceIds(GroupInfoUtils.getGroupInfo(groupId)), minTemp, tempUnit);
    }

    /**
     * function set frostProtection level to a group
     *
     * @param devicesId devicesId
     * @param minTemp   minTemp
     * @return actionResult
     */
    public Completable setDevicesFrostProtection(List<String> devicesId, int minTemp, String tempUnit) {
        // Each device receives the same minimum temperature and unit, and rejections are collected
        // as in the other setters.
        return resolveEnergyDevices(devicesId)
                .concatMap(baseALIoTDevice -> {
                    if (baseALIoTDevice == null || !baseALIoTDevice.isOnline()) {
                        return Observable.just(baseALIoTDevice.getDeviceId());
                    }
                    return Providers.tapoIoTProvider
                            .setFrostProtection(baseALIoTDevice, new FrostProtectionBean(minTemp, tempUnit)).andThen(Observable.just(""))
                            .onErrorReturn(throwable -> throwable instanceof TimeoutException ? "" : baseALIoTDevice.getDeviceId());
                }).toList().toObservable().doOnNext(failedDevices -> {
                    failedDevices.removeAll(Collections.singleton(""));
                    failedDeviceIds.postValue(new Event2<>(failedDevices));
                    if (failedDevices.size() == 0) {
                        // The posted bean is rebuilt from the arguments, so it has the same shape
                        // that queryFrostProtection compares.
                        frostProtection.postValue(new FrostProtectionBean(minTemp, tempUnit));
                    }
                }).ignoreElements();
    }


    /**
     * Delegates with the device ids taken from the cached group info.
     */
    public Completable setGroupNightMode(String groupId, NightModeInfo nightModeInfo) {
        return setDevicesNightMode(GroupInfoUtils.getDeviceIds(GroupInfoUtils.getGroupInfo(groupId)), nightModeInfo);
    }

    /**
     * function set nightMode level to a group
     *
     * @param devicesId devicesId
     * @param nightMode nightMode
     * @return actionResult
     */
    public Completable setDevicesNightMode(List<String> devicesId, NightModeInfo nightMode) {
        // The same night mode object is sent to every device and, on full success, posted
        // unchanged.
        return resolveEnergyDevices(devicesId)
                .concatMap(baseALIoTDevice -> {
                    if (baseALIoTDevice == null || !baseALIoTDevice.isOnline()) {
                        return Observable.just(baseALIoTDevice.getDeviceId());
                    }
                    return Providers.tapoIoTProvider
                            .setNightMode(baseALIoTDevice, nightMode).andThen(Observable.just(""))
                            .onErrorReturn(throwable -> throwable instanceof TimeoutException ? "" : baseALIoTDevice.getDeviceId());
                }).toList().toObservable().doOnNext(failedDevices -> {
                    failedDevices.removeAll(Collections.singleton(""));
                    failedDeviceIds.postValue(new Event2<>(failedDevices));
                    if (failedDevices.size() == 0) {
                        // Both night mode fields are updated together to match queryNightMode.
                        nightModeSetting.postValue(nightMode);
                        this.nightMode.postValue(nightMode);
                    }
                }).ignoreElements();
    }

    /**
     * Delegates with the device ids taken from the cached group info.
     */
    public Completable setGroupScreenSetting(String groupId, ScreenSettingBean screenSettingBean) {
        return setDevicesScreenSetting(GroupInfoUtils.getDeviceIds(GroupInfoUtils.getGroupInfo(groupId)), screenSettingBean);
    }

    /**
     * function set screenSetting to a group
     *
     * @param devicesId     devicesId
     * @param screenSetting screenSetting
     * @return actionResult
     */
    public Completable setDevicesScreenSetting(List<String> devicesId, ScreenSettingBean screenSetting) {
        // Each device receives the same screen setting bean in turn.
        return resolveEnergyDevices(devicesId)
                .concatMap(baseALIoTDevice -> {
                    if (baseALIoTDevice == null || !baseALIoTDevice.isOnline()) {
                        return Observable.just(baseALIoTDevice.getDeviceId());
                    }
                    return Providers.tapoIoTProvider
                            .setScreenSetting(baseALIoTDevice, screenSetting).andThen(Observable.just(""))
                            .onErrorReturn(throwable -> throwable instanceof TimeoutException ? "" : baseALIoTDevice.getDeviceId());
                }).toList().toObservable().doOnNext(failedDevices -> {
                    failedDevices.removeAll(Collections.singleton(""));
                    failedDeviceIds.postValue(new Event2<>(failedDevices));
                    if (failedDevices.size() == 0) {
                        this.screenSetting.postValue(screenSetting);
                    }
                }).ignoreElements();
    }

    /**
     * Delegates with the device ids taken from the cached group info.
     */
    public Completable queryGroupUncalibrated(String groupId) {
        return queryUncalibratedDevices(GroupInfoUtils.getDeviceIds(GroupInfoUtils.getGroupInfo(groupId)));
    }

    /**
     * function to query is there a uncalibrated group device
     *
     * @param deviceIds deviceIds
     * @return actionResult
     */
    public Completable queryUncalibratedDevices(List<String> deviceIds) {
        // concatMap runs each device's trigger-and-poll cycle in turn, so the next device starts
        // only when the previous one has emitted its final result and completed.
        return resolveEnergyDevices(deviceIds).concatMap(baseALIoTDevice -> observeCalibration(baseALIoTDevice))
                .toList().toObservable().doOnNext(syncCalibrationResults -> {
                    List<String> uncalibrations = new ArrayList<>();
                    for (GroupSyncCalibrationResult result : syncCalibrationResults) {
                        // Only status -1 counts as uncalibrated; polling already waited out status
                        // 1. The list is posted to failedDeviceIds, even when empty.
                        if (result.getResult().getStatus() == -1) {
                            uncalibrations.add(result.getDeviceId());
                        }
                    }
                    failedDeviceIds.postValue(new Event2<>(uncalibrations));
                })
                .ignoreElements();
    }

    /**
     * apply deviceId schedule to groupId
     *
     * @param groupId   groupId
     * @param deviceId  deviceId
     */
    public void applyScheduleToGroup(String groupId, String deviceId) {
        // Targets are the group members that the client manager finds, that are energy devices and
        // that are not the source device, so the schedule is never written back to its source.
        List<String> deviceIds = new ArrayList<>();
        GroupInfo groupInfo = GroupInfoUtils.getGroupInfo(groupId);
        if (groupInfo != null && groupInfo.getThingNames() != null) {
            List<String> thingNames = groupInfo.getThingNames();
            TPIoTClientManager tpIoTClientManager = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
            for (String thingName : thingNames) {
                BaseALIoTDevice baseALIoTDevice = tpIoTClientManager.findDevice(Codec.md5Hex(thingName));
                if (baseALIoTDevice != null && baseALIoTDevice.isEnergy() && !deviceId.equals(thingName)) {
                    deviceIds.add(thingName);
                }
            }
        }
        // doOnError sits before flatMapCompletable, so it fires only when the source schedule
        // cannot be read, and then posts every target as failed. Per-device failures are posted by
        // scheduleGroupControl, and the empty error handler swallows everything else.
        getScheduleOfDevice(deviceId).doOnError(t -> energyDeviceIds.postValue(new Event2<>(deviceIds)))
                .flatMapCompletable(schedule -> scheduleGroupControl(deviceIds, schedule).ignoreElements())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, t -> {
                });

    }

    /**
     * apply deviceId schedule to deviceIds
     *
     * @param deviceIds deviceIds
     * @param deviceId  deviceId
     */
    public void applyScheduleToDevices(List<String> deviceIds, String deviceId) {

        // Here doOnError sits after the apply step, so it also sees errors that escape
        // scheduleGroupControl. The ids are used as given, without the energy or source-device
        // filter of applyScheduleToGroup.
        getScheduleOfDevice(deviceId)
                .flatMapCompletable(schedule -> scheduleGroupControl(deviceIds, schedule).ignoreElements())
                .doOnError(t -> energyDeviceIds.postValue(new Event2<>(deviceIds)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, t -> {
                });
    }

    /**
     * function to query one device’s schedule
     *
     * @param deviceId deviceId
     * @return schedule of the device
     */
    private Observable<SmartControlSchedule> getScheduleOfDevice(String deviceId) {
        // The lookup is deferred until subscription, so it runs on the io scheduler. It posts
        // false before anything else, which marks the operation as not yet successful.
        return Observable.just(deviceId).concatMap(t -> {
            operationResult.postValue(new Event2<>(false));
            String deviceIdMD5 = Codec.md5Hex(t);
            BaseALIoTDevice baseALIoTDevice = TPIoTClientManager.getDevice(deviceIdMD5);
            // Throwing turns an offline or unknown source device into an error signal, which is
            // what the callers' doOnError handlers react to.
            if (null == baseALIoTDevice || !baseALIoTDevice.isOnline()) {
                throw new Exception("device is offline");
            }
            return Providers.tapoIoTProvider.getSmartSchedule(baseALIoTDevice);
        });
    }

    /**
     * function schedule group or devices by an event
     *
     * @param deviceIds deviceIds
     * @param schedule  schedule
     * @return ids of the devices that failed
     */
    private Observable<List<String>> scheduleGroupControl(List<String> deviceIds, SmartControlSchedule schedule) {
        // Each target is handled in order and maps to the empty string on success or timeout, or
        // to its own id on rejection or when offline.
        return Observable.fromIterable(deviceIds)
                .concatMap(t -> {
                    String deviceIdMD5 = Codec.md5Hex(t);
                    BaseALIoTDevice baseALIoTDevice = TPIoTClientManager.getDevice(deviceIdMD5);
                    if (baseALIoTDevice == null || !baseALIoTDevice.isOnline()) {
                        return Observable.just(t);
                    }
                    // A timeout posts false to operationResult through doOnError but is then
                    // counted as success by onErrorReturn.
                    return Providers.tapoIoTProvider
                            .setSmartSchedule(baseALIoTDevice, schedule)
                            .andThen(Observable.just(""))
                            .doOnNext(s -> operationResult.postValue(new Event2<>(true))).doOnError(throwable -> operationResult.postValue(new Event2<>(false)))
                            .onErrorReturn(throwable -> throwable instanceof TimeoutException ? "" : t);
                })
                .toList()
                .toObservable()
                .doOnNext(result -> {
                    // Only failed ids remain; the list is posted even when empty and is also
                    // emitted to the caller.
                    result.removeAll(Collections.singleton(""));
                    energyDeviceIds.postValue(new Event2<>(result));
                });
    }

    /**
     * resolve device from a group id
     *
     * @param groupId groupId
     * @return the devices of the group
     */
    private Observable<BaseALIoTDevice> resolveDevice(String groupId) {
        // The group info is read at subscription time, not when this method is called, so a later
        // subscription sees the current membership.
        return Observable.just(groupId)
                .concatMap(groupId2 -> {
                    GroupInfo groupInfo = GroupInfoUtils.getGroupInfo(groupId2);
                    List<BaseALIoTDevice> devices = GroupInfoUtils.getDevices(groupInfo);
                    return Observable.fromIterable(devices);
                });
    }

    /**
     * resolve energy devices from device ids
     *
     * @param devicesId devicesId
     * @return the energy devices
     */
    private Observable<BaseALIoTDevice> resolveEnergyDevices(List<String> devicesId) {
        // Keeps the input order and keeps duplicates. Ids with no known device, or whose device is
        // not an energy device, are silently dropped.
        return Observable.just(devicesId)
                .concatMap(deviceIds -> {
                    List<BaseALIoTDevice> baseALIoTDevices = new ArrayList<>();
                    for (String deviceId : deviceIds) {
                        BaseALIoTDevice baseALIoTDevice = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class).findDevice(Codec.md5Hex(deviceId));
                        if (baseALIoTDevice == null || !baseALIoTDevice.isEnergy()) {
                            continue;
                        }
                        baseALIoTDevices.add(baseALIoTDevice);
                    }
                    return Observable.fromIterable(baseALIoTDevices);
                });
    }

    /**
     * Returns 0 when no local device data exists, so callers treat such devices as the oldest
     * component version.
     */
    private static int getComponentVersion2(String deviceIdMD5, EnumIoTComponent component) {
        ALIoTDevice ioTDevice = TPIoTClientManager.getThingContext(deviceIdMD5).getIoTDevice();
        if (ioTDevice != null && ioTDevice.getLocalIoTDevice() != null) {
            return ioTDevice.getLocalIoTDevice().getComponentVersion(component);
        }
        return 0;
    }

    /**
     * function to observe calibration of a single device
     *
     * @param device device
     * @return calibration result of the device
     */
    private Observable<GroupSyncCalibrationResult> observeCalibration(BaseALIoTDevice device) {
        // Each subscription starts a new calibration for the device, because the work runs inside
        // Observable.create.
        return Observable.create(new ObservableOnSubscribe<GroupSyncCalibrationResult>() {
            // Emission, completion and errors for this device all go through the emitter handed to
            // calibrateDevice.
            @Override
            public void subscribe(ObservableEmitter<GroupSyncCalibrationResult> emitter) {
                calibrateDevice(device, emitter);
            }
        });
    }

    /**
     * function to check single device<p>
     * once a result arrives whose status is not 1 (calibrating), emit it and complete<p>
     * otherwise poll again after 3s<p>
     *
     * @param device  device
     * @param emitter emitter onNext the calibration result<p>
     *                when wait finished, cancel retry and onComplete subscriber emitter<p>
     */
    private void calibrateDevice(BaseALIoTDevice device, ObservableEmitter<GroupSyncCalibrationResult> emitter) {
        // isFinished is a mutable holder shared by the polling lambdas, which can only capture
        // effectively final locals; result records the latest polled value.
        IoTDataWrapper<Boolean> isFinished = new IoTDataWrapper<>(false);
        GroupSyncCalibrationResult result = new GroupSyncCalibrationResult(device.getDeviceId(),
                new ProgressCalibrationInfoResult(0));
        // Polling starts only after the trigger completes. A trigger error goes to the emitter and
        // no polling happens.
        Providers.tapoIoTProvider
                .triggerCalibration(device)
                .doOnComplete(() -> {
                    // Progress is only polled after startCalibration completes. If starting fails,
                    // the error is passed to the emitter.
                    emitter.setDisposable(((Observable<ProgressCalibrationInfoResult>) Providers.tapoIoTProvider.getScreenSetting(device))
                            .map(res -> {
                                return new GroupSyncCalibrationResult(device.getDeviceId(), res);
                            }).doOnNext(resultWrapper -> {
                        // A null result or status 1 means calibration is still running. Any other
                        // status is emitted once, as the device's final result.
                        boolean isRetry = resultWrapper.getResult() == null ||
                                resultWrapper.getResult().getStatus() == 1;
                        result.setResult(resultWrapper.getResult());
                        if (!isRetry) {
                            emitter.onNext(resultWrapper);
                        }
                        isFinished.setData(!isRetry);
                    }).delay(3L, TimeUnit.SECONDS)
                            .repeatUntil(() -> {
                                // The emitter is completed here, not by the inner chain, so that
                                // the outer Observable ends when polling stops.
                                if (isFinished.getData()) {
                                    emitter.onComplete();
                                }
                                return isFinished.getData();
                            }).subscribeOn(Schedulers.io())
                            .subscribe(r -> {
                            }, throwable -> emitter.tryOnError(throwable)));
                })
                .subscribe(() -> {
                }, throwable -> emitter.tryOnError(throwable));
    }
}
