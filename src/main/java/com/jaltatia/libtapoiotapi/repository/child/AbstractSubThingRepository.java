package com.jaltatia.libtapoiotapi.repository.child;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.device.offline.DebugLoggerKt;
import app.device.offline.TimeUtils;

import app.support.GsonUtils;

import com.google.gson.JsonElement;
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState;
import com.jaltatia.iot.cloud.bean.thing.common.NextEvent;
import com.jaltatia.iot.cloud.bean.thing.common.ThingComponent;
import com.jaltatia.iot.cloud.bean.thing.common.ThingEventLog;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.iot.cloud.bean.thing.common.FenreNoState;
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage;
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams;
import com.jaltatia.iot.cloud.bean.thing.result.ThingComponentResult;
import com.jaltatia.iot.cloud.bean.thing.result.ThingEventLogResult;
import com.jaltatia.iot.cloud.bean.thing.result.FenreNoResult;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.bean.sub.common.IoTSubRequest;
import com.jaltatia.libbasenetwork.bean.sub.common.IoTSubResponse;
import com.jaltatia.libbasenetwork.bean.sub.common.SubMultipleRequest;
import com.jaltatia.libbasenetwork.bean.sub.common.SubMultipleResponse;
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libiotcloud.bean.common.result.ThingServiceExecResult;
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.bean.common.params.DeviceInfoParams;
import com.jaltatia.libtapoiotnetwork.bean.common.result.ComponentBean;
import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult;
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.IoTDeviceFeatureCache;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.AutoUpdateBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.DeviceTimeParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.common.TriggerLog;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.common.TriggerLogsParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.common.TriggerLogsResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.result.BatteryDetectInfoResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.result.RealTimeBatteryInfoResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.HiddenStatusBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TempHumidityAlertMainSwitchBean;
import com.jaltatia.libtpnetwork.enumerate.EnumFeatureType;

import app.iot.camera.IoTCameraClientDelegate;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;
import app.functional.ThrowingRunnable;

import app.dormenex.meta.IoTClient;

import devicehelper.LocalDeviceHelper;

import io.reactivex.schedulers.Schedulers;

import app.logging2.AppLog;

public class AbstractSubThingRepository extends ThingBaseRepository {
    private SP preferences = SP.getInstance();

    private Class deviceInfoClass;
    private Class runningInfoClass;

    /**
     * These flags are only touched on the single scheduler inside the load chains.
     */
    private boolean deviceInfoLoading = false;
    private boolean runningInfoLoading = false;
    /**
     * These subjects have no replay. A result reaches only subscribers that are attached when it
     * is published, which is why the loads are started from doOnSubscribe.
     */
    private Subject<IoTDataWrapper> deviceInfoSubject = PublishSubject.create();
    private Subject<IoTDataWrapper> runningInfoSubject = PublishSubject.create();
    private final MutableLiveData<TriggerLog> triggerLogLiveData = new MutableLiveData<>();
    private final MutableLiveData<BatteryDetectInfoResult> batteryDetectLiveData = new MutableLiveData<>();
    private final MutableLiveData realTimeBatteryLiveData = new MutableLiveData<>();
    private final MutableLiveData<FirmwareDownloadState> firmwareDownloadLiveData = new MutableLiveData<>();
    /**
     * This is exposed to subclasses and to getTempHumidityLiveData.
     */
    protected final MutableLiveData<TempHumidityAlertMainSwitchBean> tempHumidityLiveData = new MutableLiveData<>();
    private final MutableLiveData hiddenStatusLiveData = new MutableLiveData<>();
    private MutableLiveData<AutoUpdateBean> autoUpdateLiveData = new MutableLiveData<>();

    /**
     * The two classes are the model types used to parse the get_device_info and
     * get_device_running_info responses.
     */
    public AbstractSubThingRepository(ThingContext context,
                                      Class deviceInfoClass, Class runningInfoClass) {
        super(context);
        this.deviceInfoClass = deviceInfoClass;
        this.runningInfoClass = runningInfoClass;
    }

    /**
     * Request the temp humidity notification for KE110 devices that support the temp humidity record.
     */
    private void loadTempHumidityIfSupported() {
        if (mThingContext.getIoTDevice() != null && mThingContext.getIoTDevice().getLocalIoTDevice() != null) {
            boolean isTempHumiditySupported = mThingContext.getIoTDevice().getLocalIoTDevice().isSupportComponent(EnumIoTComponent.TEMP_HUMIDITY_RECORD);
            // Both the model KE110 and support for the temp humidity record component are
            // required.
            boolean isKe110 = "KE110".equals(mThingContext.getIoTDevice().getDeviceModel());
            if (isTempHumiditySupported && isKe110) {
                requestTempHumidityNotification()
                        .doOnNext(r -> {
                            // The result is also posted to the live data by
                            // requestTempHumidityNotification; this step only notifies clients.
                            onTempHumidityNotificationUpdated((TempHumidityAlertMainSwitchBean) r);
                        })
                        .subscribe();
            }
        }
    }

    /**
     * Notify client to refresh device info.
     * @param aBoolean the response from the {@link #syncComponentInfoAndDeviceInfo}.
     */
    private void onSyncCompleted(Boolean aBoolean) {
        // The Boolean result is ignored, so clients are notified even after a failed sync.
        mClientManager.notifyDevicesChanged();
    }

    /**
     * Build a sequence to request the device info from thing.
     */
    private Observable observeDeviceInfoRequest() {
        // Requests for device info are merged here. take(1) on the publish subject hands each
        // subscriber the next published result and then completes. The load is started from
        // doOnSubscribe, so it begins only after this subscriber is attached to the subject and
        // its result cannot be missed. If a load is already in flight, loadDeviceInfoChain drops
        // the new trigger, and this subscriber receives the result of the load that is already
        // running.
        return deviceInfoSubject.take(1L)
                .doOnSubscribe(disposable -> {
                    startDeviceInfoChain((Disposable) disposable);
                }).observeOn(Schedulers.io())
                .flatMap((x) -> {
                    // A wrapper with null data carries the throwable from failDeviceInfoLoad. It
                    // is turned back into an error here, so subscribers see the original failure
                    // rather than a null item.
                    IoTDataWrapper wrapper = (IoTDataWrapper) x;
                    if (wrapper.getData() == null) {
                        return Observable.error(wrapper.getThrowable());
                    } else {
                        return Observable.just((LocalIoTBaseDevice) wrapper.getData());
                    }
                });
    }

    /**
     * Refresh the running info when the device is online, otherwise sync the component info and device info
     * and then notify client.
     * @param refreshDeviceRunningInfo whether the device is online.
     */
    private ObservableSource refreshDeviceRunningInfoOrSync(Boolean refreshDeviceRunningInfo) {
        // The two branches emit different things. The online branch maps the running info to true
        // through refreshFeaturesAndComponents. The offline branch emits the sync result, which
        // can be false after a failed sync.
        if (refreshDeviceRunningInfo) {
            return observeRunningInfoRequest().map(x -> refreshFeaturesAndComponents((DeviceRunningInfoResult) x));
        } else {
            return syncComponentInfoAndDeviceInfo().doOnNext(x -> onSyncCompleted((Boolean) x));
        }
    }

    /**
     * Load the sub device features and refresh the components if the firmware changed.
     * @param deviceRunningInfoResult the running info response.
     * @return always true.
     */
    private Boolean refreshFeaturesAndComponents(DeviceRunningInfoResult deviceRunningInfoResult) {
        // Features are reloaded on every successful running info, while components are reloaded
        // only when the firmware changed.
        getSubDeviceFeatureForHomeIfNeeded();
        refreshComponentsIfFirmwareChanged(deviceRunningInfoResult);
        return true;
    }

    /**
     * Reset the setting remote flag.
     */
    private void resetAvatarSettingRemote() {
        mNicknameAvatarIsSetting.set(false);
    }

    /**
     * Parse the result to the FirmwareDownloadState.
     * @param thingServiceExecResult the result from the execute the firmware download state service.
     */
    private ObservableSource parseFirmwareDownloadState(ThingServiceExecResult thingServiceExecResult) {
        FirmwareDownloadState firmwareDownloadState = null;
        if (thingServiceExecResult.getData() != null) {
            try {
                // Only the "result" member of the service data is parsed. If the data is missing
                // or cannot be parsed, firmwareDownloadState stays null and the cloud query is
                // used instead.
                firmwareDownloadState = (FirmwareDownloadState) GsonUtils.fromJsonElementSafe(thingServiceExecResult.getData().getAsJsonObject().get("result"), FirmwareDownloadState.class);
            } catch (Exception e) {}
        }
        if (firmwareDownloadState != null) {
            AppLog.logAlert("Firmware", "Exec getFwDownloadState service result: " + GsonUtils.toJson2(firmwareDownloadState));
            return Observable.just(firmwareDownloadState);
        }
        // A null or unparsable service result always falls through to the cloud query.
        return getCloudFirmwareDownloadState();
    }

    /**
     * Reset the setting local flag.
     */
    private void resetAvatarSettingLocal() {
        mNicknameAvatarIsSetting.set(false);
    }

    private ObservableSource fallbackFirmwareDoenloadState(Throwable throwable) {
        // Any service error is replaced by the cloud query; the throwable is discarded.
        return getCloudFirmwareDownloadState();
    }

    /**
     * Execute the getFwDownloadState service of the thing model if it exists, otherwise query the cloud.
     */
    private ObservableSource fetchFirmwareDownloadStateFallback(Throwable throwable) {
        if (tryRemote(throwable)) {
            // If the thing model exposes getFwDownloadState, that service is executed. Otherwise
            // the cloud is queried directly. Even in the first case, a failed service call falls
            // back to the cloud query.
            if (mThingContext.getThingModel().getThingService("getFwDownloadState") != null) {
                ThingServiceParams params = new ThingServiceParams("getFwDownloadState");
                return mThingCloudRepository.executeThingService(mThingContext.getThingUrl(), mThingContext.getThingName(), mThingContext.getThingNewCloudGatewayUrlRenewal(), params)
                        .flatMap(x -> parseFirmwareDownloadState((ThingServiceExecResult) x))
                        .onErrorResumeNext((Object x) -> fallbackFirmwareDoenloadState((Throwable) x));
            } else {
                return getCloudFirmwareDownloadState();
            }
        }
        // Local errors that tryRemote rejects are passed through.
        return Observable.error(throwable);
    }

    /**
     * Notify {@link #mClientManager} to refresh.
     */
    private void notifyClientRefresh() {
        mClientManager.notifyDevicesChanged();
    }

    /**
     * The predicate for the condition that no device info request is running.
     * @param integer the emitted trigger value.
     */
    private boolean isDeviceInfoNotLoading(Integer integer) {
        return !deviceInfoLoading;
    }

    private ObservableSource startDeviceInfoLoad(Integer integer) {
        // The flag is set before the request is built. A trigger that arrives while this load is
        // in flight is then filtered out by isDeviceInfoNotLoading.
        deviceInfoLoading = true;
        return getDeviceInfo(deviceInfoClass)
                .cast(LocalIoTBaseDevice.class);
    }

    private void completeDeviceInfoLoad(LocalIoTBaseDevice localIoTBaseDevice) {
        // The flag is cleared before publishing, so a subscriber that reacts to this result can
        // trigger a fresh load straight away.
        deviceInfoLoading = false;
        deviceInfoSubject.onNext(new IoTDataWrapper<>(localIoTBaseDevice));
    }

    private void failDeviceInfoLoad(Throwable throwable) {
        // The flag is cleared on failure as well as on success. Otherwise one failed load would
        // block every later device info request.
        deviceInfoLoading = false;
        deviceInfoSubject.onNext(new IoTDataWrapper<>(throwable));
    }

    /**
     * If the local request fails and remote is allowed, set the region and time diff through the cloud.
     * @param deviceTimeParams the params to set.
     * @param throwable the error from the local request.
     */
    private CompletableSource updateThingTimeOnError(DeviceTimeParams deviceTimeParams, Throwable throwable) {
        // In the cloud fallback, only the region and time difference are sent, as a thing setting.
        // The timestamp is not sent.
        if (tryRemote(throwable)) {
            ThingSetting thingSetting = new ThingSetting();
            thingSetting.setRegion(deviceTimeParams.getRegion());
            thingSetting.setTimeDiff(deviceTimeParams.getTimeDiff());
            return mThingCloudRepository.updateThingSetting(mThingContext.getThingUrl(), mThingContext.getThingName(), thingSetting);
        }
        return Completable.error(throwable);
    }

    /**
     * The predicate for the condition that no running info request is running.
     * @param integer the emitted trigger value.
     */
    private boolean isRunningInfoNotLoading(Integer integer) {
        return !runningInfoLoading;
    }

    private void onLocationInfoSet() {
        BaseALIoTDevice iotDevice = mThingContext.getIoTDevice();
        // Only a LocalIoTBaseDevice is updated, marked and posted.
        if (iotDevice != null && iotDevice.getLocalIoTDevice() instanceof LocalIoTBaseDevice) {
            LocalIoTBaseDevice deviceInfo = (LocalIoTBaseDevice) iotDevice.getLocalIoTDevice();
            deviceInfo.setHasSetLocationInfo(true);
            mDeviceInfoLiveData.postValue(deviceInfo);
            mClientManager.notifyDevicesChanged();
        }
    }

    private ObservableSource startRunningInfoLoad(Integer integer) {
        // The local running-info request is made without real time info. The fallback to the thing
        // also uses false here.
        runningInfoLoading = true;
        return requestDeviceRunningInfo(runningInfoClass, false)
                .cast(DeviceRunningInfoResult.class);
    }

    /**
     * Reset the setting remote flag.
     */
    private void resetNicknameSettingRemote() {
        mNicknameAvatarIsSetting.set(false);
    }

    private void completeRunningInfoLoad(DeviceRunningInfoResult runningInfoResult) {
        runningInfoLoading = false;
        runningInfoSubject.onNext(new IoTDataWrapper<>(runningInfoResult));
    }

    /**
     * Reset the setting local flag.
     */
    private void resetNicknameSettingLocal() {
        mNicknameAvatarIsSetting.set(false);
    }

    private void failRunningInfoLoad(Throwable throwable) {
        runningInfoLoading = false;
        runningInfoSubject.onNext(new IoTDataWrapper<>(throwable));
    }

    private void postAutoUpdateSetting(AutoUpdateBean autoUpdateBean) {
        // This is updated after a successful write.
        autoUpdateLiveData.postValue(autoUpdateBean);
    }

    /**
     * Read the low battery state from the thing shadow when the local request fails.
     */
    private ObservableSource fetchFenreNoOnError(Throwable throwable) {
        // The thing shadow is read only when tryRemote accepts the local error.
        if (tryRemote(throwable)) {
            return getFenreNo(mThingContext.getThingUrl(), mThingContext.getThingName()).map(x -> {
                FenreNoResult result = (FenreNoResult) x;
                FenreNoState state = result.getState();
                boolean isLow = false;
                if (state != null && result.getState().getReported() != null) {
                    Object atLowBattery = result.getState().getReported().get("at_low_battery");
                    // Only a reported at_low_battery that is a Boolean true counts as low. A
                    // missing or non-Boolean value, or a missing state, gives a result that is not
                    // low.
                    isLow = atLowBattery instanceof Boolean && (Boolean) atLowBattery;
                    return new BatteryDetectInfoResult(isLow);
                }
                return new BatteryDetectInfoResult(isLow);
            });
        }
        return Observable.error(throwable);
    }

    private Boolean syncComponentsAndDevice(LocalIoTBaseDevice localIoTBaseDevice, List componentBeanList) {
        // The merged device keeps the freshly negotiated components. The device in the context is
        // replaced only when one exists, but the feature cache is written either way, keyed by
        // this device's firmware version.
        localIoTBaseDevice.setComponents(componentBeanList);
        if (mThingContext.getIoTDevice() != null) {
            mThingContext.getIoTDevice().updateLocalIoTDevice(localIoTBaseDevice);
        }
        cacheDeviceFeatures(localIoTBaseDevice.getFwVer(), componentBeanList);
        DebugLoggerKt.logOnline("AbstractSubThingRepository#syncComponentInfoAndDeviceInfo", mThingContext);
        return true;
    }

    /**
     * Post the result to the live data then the UI can use these result.
     * @param batteryDetectInfoResult the response from the battery detection request.
     */
    private void applyBatteryDetectResult(BatteryDetectInfoResult batteryDetectInfoResult) {
        // The low battery flag is set only on sub devices, but the device info live data is posted
        // either way.
        LocalIoTBaseDevice deviceInfo = mThingContext.getIoTDevice().getLocalIoTDevice();
        if (deviceInfo instanceof IoTSubDevice) {
            ((IoTSubDevice)deviceInfo).setAtLowBattery(batteryDetectInfoResult.isLow());
        }
        mDeviceInfoLiveData.postValue(deviceInfo);
        batteryDetectLiveData.postValue(batteryDetectInfoResult);
    }

    /**
     * Features are reloaded after every successful sync, including one whose result is false.
     */
    private void onDeviceFeatureSyncDone(Boolean aBoolean) {
        getSubDeviceFeatureForHomeIfNeeded();
    }

    /**
     * Notify client to update the battery state.
     * @param batteryDetectInfoResult the response from the battery detection request.
     */
    private void onBatteryDetectUpdated(BatteryDetectInfoResult batteryDetectInfoResult) {
        // The live data was already posted in applyBatteryDetectResult.
        mClientManager.notifyDevicesChanged();
    }

    private void onSyncFailed(Throwable throwable) {
        if (mThingContext.getIoTDevice() != null) {
            // The device is marked offline only when it exists, and the error is logged either
            // way.
            mThingContext.getIoTDevice().setDeviceState(EnumIoTDeviceState.OFFLINE);
        }
        DebugLoggerKt.logOffline("AbstractSubThingRepository#syncComponentInfoAndDeviceInfo", throwable, mThingContext);
    }

    private List toComponentBeans(ThingComponentResult thingComponentResult) {
        // A null component list from the result is not checked here.
        return toComponentBeanList(thingComponentResult.getComponentList());
    }

    /**
     * Set the components on the device and cache them.
     * @param componentBeanList the response from the component negotiation.
     */
    private void applyComponents(List componentBeanList) {
        // Nothing is applied or cached when the device has no local info.
        LocalIoTBaseDevice deviceInfo = mThingContext.getIoTDevice().getLocalIoTDevice();
        if (deviceInfo != null) {
            deviceInfo.setComponents(componentBeanList);
            // The firmware version is read from the current device. The cache therefore ties these
            // components to the version the device reports now.
            cacheDeviceFeatures(mThingContext.getIoTDevice().getLocalIoTDevice().getFwVer(), componentBeanList);
        }
    }

    /**
     * Query the component list through the cloud for fallback.
     * @param throwable the error from the loading.
     */
    private ObservableSource fallbackComponentNegotiation(Throwable throwable) {
        // Only errors accepted by tryRemote query the cloud component list.
        if (tryRemote(throwable)) {
            return mThingCloudRepository.getThingComponents(mThingContext.getThingUrl(), mThingContext.getThingName());
        } else {
            return Observable.error(throwable);
        }
    }

    /**
     * Set the components on the device and cache them.
     * @param componentBeanList the response from the component negotiation.
     */
    private void applyComponentsFromNego(List componentBeanList) {
        // This does the same as applyComponents, but it is used after a forced renegotiation.
        LocalIoTBaseDevice deviceInfo = mThingContext.getIoTDevice().getLocalIoTDevice();
        if (deviceInfo != null) {
            deviceInfo.setComponents(componentBeanList);
            cacheDeviceFeatures(mThingContext.getIoTDevice().getLocalIoTDevice().getFwVer(), componentBeanList);
        }
    }

    /**
     * Mark that the data is not returned from the thing.
     * @param localIoTBaseDevice the device info returned from the local request.
     */
    private void markDataNotFromThing(LocalIoTBaseDevice localIoTBaseDevice) {
        mThingContext.setDataFromThing(false);
    }

    /**
     * Request the firmware upgrade through the cloud for fallback.
     * @param throwable the error returned from the local request.
     */
    private CompletableSource retryUpgradeFirmwareRemotely(Throwable throwable) {
        // Local errors that tryRemote rejects are returned unchanged.
        if (tryRemote(throwable)) {
            return mThingCloudRepository.upgradeThingFirmware(mThingContext.getThingUrl(), mThingContext.getThingName());
        } else {
            return Completable.error(throwable);
        }
    }

    /**
     * The same model class is used for the thing info as for the local request.
     */
    private ObservableSource fallbackGetThingInfo(Class tclass, Throwable throwable) {
        if (tryRemote(throwable)) {
            return getThingInfo(mThingContext.getThingUrl(), mThingContext.getThingName(), tclass);
        } else {
            return Observable.error(throwable);
        }
    }

    /**
     * Build a sequence to request the running info from thing.
     */
    private Observable observeRunningInfoRequest() {
        // This works the same way as observeDeviceInfoRequest, but for running info. Concurrent
        // callers share one get_device_running_info round trip through runningInfoSubject.
        return runningInfoSubject.take(1L)
                .doOnSubscribe(disposable -> {
                    startRunningInfoChain((Disposable) disposable);
                }).observeOn(Schedulers.io())
                .flatMap((x) -> {
                    IoTDataWrapper wrapper = (IoTDataWrapper) x;
                    if (wrapper.getData() == null) {
                        return Observable.error(wrapper.getThrowable());
                    } else {
                        return Observable.just((DeviceRunningInfoResult) wrapper.getData());
                    }
                });
    }

    /**
     * Post to the device info live data.
     * @param localIoTBaseDevice the device info.
     */
    private void postDeviceInfoLiveData(LocalIoTBaseDevice localIoTBaseDevice) {
        // The result is posted whichever source supplied it.
        mDeviceInfoLiveData.postValue(localIoTBaseDevice);
    }

    /**
     * Set the flag to identify the result is not returned from the thing.
     * @param responseResult the running info returned from the local request.
     */
    private void markRunningInfoNotFromThing(DeviceRunningInfoResult responseResult) {
        mThingContext.setDataFromThing(false);
    }

    /**
     * A result is parsed only when the error code is 0. The result is serialized to JSON and read
     * back into the requested type. A null response, a non-zero code or a parse failure gives
     * null, and callers then skip posting.
     */
    private Object parseSubResponse(IoTSubResponse response, Class type) {
        if (response == null) {
            return null;
        }
        if (response.getErrorCode() == 0) {
            try {
                return GsonUtils.fromJson(GsonUtils.toJson2(response.getResult()), type);
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Query the running info through the thing for fallback.
     * @param throwable the error from the loading.
     */
    private ObservableSource fallbackRunningInfo(final Class clazz, boolean realTimeInfo, Throwable throwable) {
        // The real time flag is passed through to the thing query.
        if (tryRemote(throwable)) {
            return getThingRunningInfo(mThingContext.getThingUrl(), mThingContext.getThingName(),clazz, realTimeInfo);
        } else {
            return Observable.error(throwable);
        }
    }

    /**
     * Rebuild the components if the firmware version differs from the cached one.
     * @param deviceRunningInfoResult the running info response.
     */
    private void refreshComponentsIfFirmwareChanged(DeviceRunningInfoResult deviceRunningInfoResult) {
        // Running info without a firmware version never triggers renegotiation. This also covers a
        // null result.
        if (deviceRunningInfoResult != null && !TextUtils.isEmpty(deviceRunningInfoResult.getFwVer())) {
            IoTDeviceFeatureCache deviceFeatureCache = null;
            String featureCacheStr = preferences.getDeviceFeatureCache(mThingContext.getDeviceIdMD5());
            if (featureCacheStr != null) {
                deviceFeatureCache = (IoTDeviceFeatureCache) GsonUtils.fromJson(featureCacheStr, IoTDeviceFeatureCache.class);
            }
            // The cache is keyed by the device id MD5 and stores the firmware version and
            // components written by cacheDeviceFeatures. Components are renegotiated only when no
            // cache exists or when the reported firmware version differs. For example, a cache at
            // 1.0.2 and a report of 1.0.3 starts component_nego; a report of 1.0.2 does not.
            if (deviceFeatureCache == null || !deviceRunningInfoResult.getFwVer().equals(deviceFeatureCache.getFirmwareVersion())) {
                // This subscription is fire-and-forget and is not tied to the caller's chain. Its
                // result updates the device through applyComponents.
                getComponentNegotiation().subscribeOn(Schedulers.io())
                        .subscribe(x -> applyComponents((List) x));
            }
        }
    }

    /**
     * Post the result to the device live data then the UI can use these result.
     * @param deviceRunningInfoResult the running info response.
     */
    private void applyDeviceRunningInfo(DeviceRunningInfoResult deviceRunningInfoResult) {
        // The device is marked online before its info is updated, whether the result came from the
        // device or from the thing.
        mThingContext.getIoTDevice().updateIoTDeviceStateOnline();
        LocalIoTBaseDevice deviceInfo = mThingContext.getIoTDevice().getLocalIoTDevice();
        if (deviceInfo != null) {
            deviceInfo.updateDeviceRunningInfo(deviceRunningInfoResult, mThingContext.isDataFromThing());
            mDeviceInfoLiveData.postValue(deviceInfo);
        }
        mClientManager.notifyDevicesChanged();
        DebugLoggerKt.logOnline("AbstractSubThingRepository#getDeviceRunningInfo", mThingContext);
    }

    /**
     * Rebuild the components from the negotiation whenever the running info has a firmware version.
     * @param deviceRunningInfoResult the running info response.
     */
    private void negotiateComponentsOnRunningInfo(DeviceRunningInfoResult deviceRunningInfoResult) {
        // Unlike refreshComponentsIfFirmwareChanged, this skips the cache comparison. It
        // renegotiates on every running info that has a firmware version, which suits the state
        // right after a firmware update.
        if (deviceRunningInfoResult != null && !TextUtils.isEmpty(deviceRunningInfoResult.getFwVer())) {
            getComponentNegotiation().subscribeOn(Schedulers.io())
                    .subscribe(x -> applyComponentsFromNego((List) x));
        }
    }

    private List toComponentBeanList(List list) {
        List componentBeans = new ArrayList();
        ComponentBean componentBean;
        // Each ThingComponent is wrapped one to one, keeping the order. An empty list gives an
        // empty result.
        for (ThingComponent thingComponent : (List<ThingComponent>) list) {
            componentBean = new ComponentBean(thingComponent);
            componentBeans.add(componentBean);
        }
        return componentBeans;
    }

    /**
     * Error occurs while obtaining the running info.
     * @param throwable The error info.
     */
    private void onRunningInfoFailed(Throwable throwable) {
        // A cancelled request says nothing about the device, so it neither marks the device
        // offline nor notifies clients. Only real failures do that.
        if (!IoTTransportException.isCancelException(throwable)) {
            mThingContext.getIoTDevice().setDeviceState(EnumIoTDeviceState.OFFLINE);
            mClientManager.notifyDevicesChanged();
        }
        DebugLoggerKt.logOffline("AbstractSubThingRepository#getDeviceRunningInfo", throwable, mThingContext);
    }

    /**
     * Cache the firmware version and components of the device.
     */
    private void cacheDeviceFeatures(String firmwareVersion, List componentBeanList) {
        IoTDeviceFeatureCache deviceFeatureCache = new IoTDeviceFeatureCache(firmwareVersion, componentBeanList);
        // The stored entry replaces any earlier cache for this device id MD5.
        preferences.setDeviceFeatureCache(mThingContext.getDeviceIdMD5(), GsonUtils.toJsonSafe(deviceFeatureCache));
    }

    /**
     * Check the firmware download state if supported.
     */
    private void checkFirmwareDownloadIfSupported() {
        // Devices of the user role type never load the firmware download state here. doFinally
        // notifies clients when the subscription terminates or is disposed.
        if (mThingContext.getIoTDevice() != null && mThingContext.getIoTDevice().getLocalIoTDevice() != null && !mThingContext.getIoTDevice().isUserRoleTypeDevice()) {
            boolean fwDownSupported = mThingContext.getIoTDevice().getLocalIoTDevice().isSupportComponent(EnumIoTComponent.FIRMWARE);
            if (fwDownSupported) {
                checkFirmwareDownloadState()
                        .doFinally(this::notifyClientRefresh)
                        .subscribe();
            }
        }
    }

    /**
     * Load the device info unless a load is already running and publish the result to the device info subject.
     */
    private void loadDeviceInfoChain() {
        // The loading flag is read in the filter and written in the completion handlers, and both
        // happen on the single scheduler. That keeps the check-then-set step on one thread, so two
        // overlapping triggers cannot both start a load. When a load is already running, the
        // filter passes nothing, and the caller waits on deviceInfoSubject.
        Observable.just(1).subscribeOn(Schedulers.single())
                .filter(x -> isDeviceInfoNotLoading((Integer) x))
                .flatMap(x -> startDeviceInfoLoad((Integer) x))
                .observeOn(Schedulers.single())
                .subscribe(loadDeviceInfo -> {
                    completeDeviceInfoLoad((LocalIoTBaseDevice) loadDeviceInfo);
                }, throwable -> {
                    failDeviceInfoLoad((Throwable) throwable);
                });
    }

    /**
     * Load the running info unless a load is already running and publish the result to the running info subject.
     */
    private void loadRunningInfoChain() {
        // This is the same single-thread guard as loadDeviceInfoChain, applied to
        // runningInfoLoading and runningInfoSubject.
        Observable.just(1).subscribeOn(Schedulers.single())
                .filter(x -> isRunningInfoNotLoading((Integer) x))
                .flatMap(x -> startRunningInfoLoad((Integer) x))
                .observeOn(Schedulers.single())
                .subscribe(loadRunningInfo -> {
                            completeRunningInfoLoad((DeviceRunningInfoResult) loadRunningInfo);
                        }, throwable -> {
                            failRunningInfoLoad((Throwable) throwable);
                        });
    }

    /**
     * Query the firmware download state through the cloud for fallback.
     * @param throwable the error from the local request.
     */
    private ObservableSource fallbackFirmwareDownloadRequest(Throwable throwable) {
        // Only errors accepted by tryRemote query the cloud state.
        if (tryRemote(throwable)) {
            return getCloudFirmwareDownloadState();
        } else {
            return Observable.error(throwable);
        }
    }

    /**
     * Request the firmware download state through the cloud.
     */
    private Observable getCloudFirmwareDownloadState() {
        // The cloud state is always read from the thing's own URL and name.
        return mThingCloudRepository.getFirmwareDownloadState(mThingContext.getThingUrl(), mThingContext.getThingName());
    }

    /**
     * Create a {@link SubMultipleRequest}.
     */
    private SubMultipleRequest buildSubMultipleRequest() {
        // Battery detection adds two sub requests and firmware support adds one. A device
        // supporting neither, or a missing device, produces an empty request list.
        if (mThingContext.getIoTDevice() != null && mThingContext.getIoTDevice().getLocalIoTDevice() != null) {
            LocalIoTBaseDevice deviceInfo = mThingContext.getIoTDevice().getLocalIoTDevice();
            List<IoTSubRequest> requests = new ArrayList<>();
            if (deviceInfo.isSupportComponent(EnumIoTComponent.BATTERY_DETECT)) {
                requests.add(new IoTSubRequest("get_battery_detect_info", null));
                requests.add(new IoTSubRequest("get_rt_battery_info", null));
            }
            if (mThingContext.getIoTDevice().getLocalIoTDevice().isSupportComponent(EnumIoTComponent.FIRMWARE)) {
                requests.add(new IoTSubRequest("get_fw_download_state", null));
            }
            return new SubMultipleRequest(requests);
        }
        return new SubMultipleRequest(Collections.emptyList());
    }

    /**
     * Request battery detection info locally, or read it from the thing shadow for fallback.
     */
    protected Observable<BatteryDetectInfoResult> requestBatteryDetectInfo() {
        return postRequest("get_battery_detect_info", BatteryDetectInfoResult.class)
                .onErrorResumeNext((Throwable x) -> fetchFenreNoOnError(x))
                .doOnNext(x -> applyBatteryDetectResult((BatteryDetectInfoResult) x));
    }

    /**
     * Request battery detection if supported.
     */
    private void loadBatteryDetectIfSupported() {
        if (mThingContext.getIoTDevice() != null && mThingContext.getIoTDevice().getLocalIoTDevice() != null) {
            // This loads battery detection only when the component is supported.
            boolean batteryDetectSupported = mThingContext.getIoTDevice().getLocalIoTDevice().isSupportComponent(EnumIoTComponent.BATTERY_DETECT);
            if (batteryDetectSupported) {
                requestBatteryDetectInfo()
                        .doOnNext(x -> {
                            onBatteryDetectUpdated((BatteryDetectInfoResult) x);
                        })
                        .subscribe();
            }
        }
    }

    /**
     * Post the info to triggerLogLiveData then the UI can use it, and notify client.
     * @param triggerLog the latest trigger log.
     */
    private void postTriggerLogAndRefresh(TriggerLog triggerLog) {
        triggerLogLiveData.postValue(triggerLog);
        mClientManager.notifyDevicesChanged();
    }

    /**
     * Post the info to triggerLogLiveData then the UI can use it, and notify client.
     * @param triggerLog the latest trigger log.
     */
    private void postTriggerLog(TriggerLog triggerLog) {
        triggerLogLiveData.postValue(triggerLog);
        mClientManager.notifyDevicesChanged();
    }

    /**
     * Request running info locally, or through the thing for fallback.
     * @param clazz the model class to accept the running info.
     * @param realTimeInfo whether to request the real time info in the fallback.
     * @return the request observable
     */
    protected Observable requestDeviceRunningInfo(final Class clazz, boolean realTimeInfo) {
        // markRunningInfoNotFromThing sits before onErrorResumeNext, so only a successful local
        // response clears the flag. A result from the thing fallback skips it.
        // applyDeviceRunningInfo then passes isDataFromThing to updateDeviceRunningInfo.
        return postRequest("get_device_running_info", clazz)
                .doOnNext(x -> markRunningInfoNotFromThing((DeviceRunningInfoResult) x))
                .onErrorResumeNext((Object response) -> fallbackRunningInfo(clazz, realTimeInfo, (Throwable) response))
                .doOnNext(x -> applyDeviceRunningInfo((DeviceRunningInfoResult) x))
                .doOnError(x -> onRunningInfoFailed((Throwable) x));
    }

    /**
     * Read the real time battery info from the battery detection feature when the local request fails.
     */
    private ObservableSource fallbackBatteryDetectionFeature(Throwable throwable) {
        if (tryRemote(throwable)) {
            // The battery detection feature payload is parsed as RealTimeBatteryInfoResult, so the
            // fallback feeds the same live data as the local request.
            return getThingFeature(EnumFeatureType.BATTERY_DETECTION.getName()).map(x ->
                    (RealTimeBatteryInfoResult) GsonUtils.fromJsonElement((JsonElement) x, RealTimeBatteryInfoResult.class));
        }
        return Observable.error(throwable);
    }

    /**
     * The live data was already posted in requestRealTimeBatteryInfo.
     */
    private void onRealTimeBatteryUpdated(RealTimeBatteryInfoResult realTimeBatteryInfoResult) {
        mClientManager.notifyDevicesChanged();
    }

    /**
     * Request the latest trigger log locally for no-cloud devices, otherwise through the cloud.
     * @return the request observable
     */
    public Observable requestTriggerLog() {
        // No-cloud devices read their trigger logs from the device itself. The params are the
        // thing name, 0 and 1, which asks for one log; only the first entry of the result is used.
        if (mThingContext.getIoTDevice().isLocalOnly()) {
            TriggerLogsParams triggerLogsParams = new TriggerLogsParams(mThingContext.getThingName(), 0, 1);
            return postRequest("get_trigger_logs", triggerLogsParams, TriggerLogsResult.class)
                    .filter(x -> !((TriggerLogsResult) x).getLogs().isEmpty())
                    .map(x -> (TriggerLog) ((TriggerLogsResult) x).getLogs().get(0))
                    .doOnNext(x -> postTriggerLogAndRefresh((TriggerLog) x));
        } else {
            // The cloud query asks for one event in descending order, which is the newest. Results
            // with no events are filtered out before the map, so nothing is posted for them.
            return mThingCloudRepository.getThingEventLogs(mThingContext.getThingUrl(), mThingContext.getThingName(), null, null, 1, null, "DESC", "normal").filter(x -> {
                        ThingEventLogResult eventLogResult = (ThingEventLogResult) x;
                        return eventLogResult.getEvents() != null && !eventLogResult.getEvents().isEmpty();
                    }).map(x -> {
                        ThingEventLogResult eventLogResult = (ThingEventLogResult) x;
                        List<ThingEventLog> events = eventLogResult.getEvents();
                        if (events != null && !events.isEmpty()) {
                            ThingEventLog thingEventLog = events.get(0);
                            TriggerLog triggerLog = new TriggerLog(thingEventLog);
                            return triggerLog;
                        } else {
                            return null;
                        }
                    }).doOnNext(x -> postTriggerLog((TriggerLog) x));
        }
    }

    /**
     * Request trigger logs if supported.
     */
    private void loadTriggerLogIfSupported() {
        if (mThingContext.getIoTDevice() != null && mThingContext.getIoTDevice().getLocalIoTDevice() != null) {
            boolean triggerLogSupported = mThingContext.getIoTDevice().getLocalIoTDevice().isSupportComponent(EnumIoTComponent.TRIGGER_LOG);
            // Trigger logs are not loaded on devices with the Tapo protocol switch set.
            boolean isTapoProtocolSwitch = mThingContext.getIoTDevice().isTapoProtocolSwitch();
            if (triggerLogSupported && !isTapoProtocolSwitch) {
                requestTriggerLog().subscribe();
            }
        }
    }

    /**
     * Parse the responses and assign the result to the related live data.
     * @param response the model about the multiple responses for sub requests.
     */
    private void dispatchSubMultipleResponse(SubMultipleResponse response) {
        // Responses are matched by method name and not by position. Entries with no method or an
        // unknown method are skipped. Clients are notified once, after every response has been
        // handled.
        List<IoTSubResponse> responseList = response.getResponses();
        for (IoTSubResponse iotResponse : responseList) {
            String method = iotResponse.getMethod();
            if (method == null) {
                continue;
            }
            switch(method) {
                case "get_rt_battery_info":
                    RealTimeBatteryInfoResult realTimeBatteryInfoResult = (RealTimeBatteryInfoResult) parseSubResponse(iotResponse, RealTimeBatteryInfoResult.class);
                    if (realTimeBatteryInfoResult != null) {
                        // Only a parsed result is posted.
                        realTimeBatteryLiveData.postValue(realTimeBatteryInfoResult);
                    }
                    break;
                case "get_battery_detect_info":
                    BatteryDetectInfoResult batteryDetectInfoResult = (BatteryDetectInfoResult) parseSubResponse(iotResponse, BatteryDetectInfoResult.class);
                    if (batteryDetectInfoResult != null) {
                        LocalIoTBaseDevice deviceInfo = mThingContext.getIoTDevice().getLocalIoTDevice();
                        if (deviceInfo instanceof IoTSubDevice) {
                            ((IoTSubDevice)deviceInfo).setAtLowBattery(batteryDetectInfoResult.isLow());
                        }
                        // The device info is posted even when it is not an IoTSubDevice, in which
                        // case the low-battery flag is not changed.
                        mDeviceInfoLiveData.postValue(deviceInfo);
                        batteryDetectLiveData.postValue(batteryDetectInfoResult);
                    }
                    break;
                case "get_fw_download_state":
                    FirmwareDownloadState firmwareDownloadState = (FirmwareDownloadState) parseSubResponse(iotResponse, FirmwareDownloadState.class);
                    if (firmwareDownloadState != null) {
                        // The state is posted only when it was parsed successfully.
                        firmwareDownloadLiveData.postValue(firmwareDownloadState);
                    }
                    break;
            }
        }
        mClientManager.notifyDevicesChanged();
    }

    /**
     * Request every feature separately when the multiple request fails.
     * @param observer the observer of the failed sequence.
     */
    private void reloadSubDeviceFeatures(Observer observer) {
        // The observer is ignored, so the failed sequence never emits or errors downstream.
        loadAllSubDeviceFeatures();
    }

    private ObservableSource fallbackHiddenStatusFeature(Throwable throwable) {
        if (tryRemote(throwable)) {
            // The feature JSON is parsed into HiddenStatusBean.
            return getThingFeature(EnumFeatureType.HIDDEN_STATUS_INFO.getName()).map(x ->
                    (HiddenStatusBean) GsonUtils.fromJsonElement((JsonElement) x, HiddenStatusBean.class));
        }
        // When tryRemote rejects the error, it is passed through unchanged.
        return Observable.error(throwable);
    }

    private void applyHiddenStatus(HiddenStatusBean hiddenStatusBean) {
        // A missing IoT device here would fail, since it is dereferenced without a check.
        LocalIoTBaseDevice deviceInfo = mThingContext.getIoTDevice().getLocalIoTDevice();
        if (deviceInfo instanceof IoTSubDevice) {
            ((IoTSubDevice)deviceInfo).setHidden(hiddenStatusBean.getHidden());
        }
        mDeviceInfoLiveData.postValue(deviceInfo);
        // This is posted after the device info live data.
        hiddenStatusLiveData.postValue(hiddenStatusBean);
    }

    /**
     * Notify client to update the hidden state.
     * @param hiddenStatusBean the response from the hidden status request.
     */
    private void onHiddenStatusUpdated(HiddenStatusBean hiddenStatusBean) {
        // The hidden status itself is already posted by applyHiddenStatus.
        mClientManager.notifyDevicesChanged();
    }

    /**
     * Request real time battery info if supported.
     */
    private void loadRealTimeBatteryIfSupported() {
        if (mThingContext.getIoTDevice() != null && mThingContext.getIoTDevice().getLocalIoTDevice() != null) {
            // Real time battery info depends on the same BATTERY_DETECT component as battery
            // detection.
            boolean realTimeBatteryInfoSupported = mThingContext.getIoTDevice().getLocalIoTDevice().isSupportComponent(EnumIoTComponent.BATTERY_DETECT);
            if (realTimeBatteryInfoSupported) {
                requestRealTimeBatteryInfo()
                        .doOnNext(x -> {
                            onRealTimeBatteryUpdated((RealTimeBatteryInfoResult) x);
                        })
                        .subscribe();
            }
        }
    }

    private ObservableSource fallbackTempHumidityFeature(Throwable throwable) {
        // Local errors that tryRemote rejects are passed through.
        if (tryRemote(throwable)) {
            // The feature payload is converted to the same bean as the local response, so
            // applyTempHumidityNotification handles both sources alike.
            return getThingFeature(EnumFeatureType.SET_TEMP_HUMIDITY_NOTIFICATION.getName())
                    .map(x -> (TempHumidityAlertMainSwitchBean) GsonUtils.fromJsonElement((JsonElement) x, TempHumidityAlertMainSwitchBean.class));
        }
        return Observable.error(throwable);
    }

    /**
     * Post the result to the live data then the UI can use these result.
     * @param mainSwitchBean the response from the temp humidity notification request.
     */
    private void applyTempHumidityNotification(TempHumidityAlertMainSwitchBean mainSwitchBean) {
        LocalIoTBaseDevice deviceInfo = mThingContext.getIoTDevice().getLocalIoTDevice();
        if (deviceInfo instanceof IoTSubDevice) {
            ((IoTSubDevice) deviceInfo).setTempHumNotification(mainSwitchBean.getEnable());
        }
        mDeviceInfoLiveData.postValue(deviceInfo);
        // The notification switch is stored only on sub devices, but both live data are posted.
        tempHumidityLiveData.postValue(mainSwitchBean);
    }

    /**
     * Request each supported sub device feature separately.
     */
    private void loadAllSubDeviceFeatures() {
        // Each feature checks its own support and starts its own fire-and-forget subscription, so
        // they run independently and in no guaranteed order.
        loadTriggerLogIfSupported();
        // Battery detection is loaded only when its component is supported.
        loadBatteryDetectIfSupported();
        // Real time battery info is loaded only when the battery component is supported.
        loadRealTimeBatteryIfSupported();
        // The firmware download state is skipped for devices of the user role type.
        checkFirmwareDownloadIfSupported();
        // Temp humidity notification is loaded only for KE110 devices with the record component.
        loadTempHumidityIfSupported();
        // Hidden status is loaded only for the KE100 model.
        loadHiddenStatusIfSupported();
    }

    /**
     * Notify client to refresh device information.
     */
    private void onTempHumidityNotificationUpdated(TempHumidityAlertMainSwitchBean mainSwitchBean) {
        // The switch itself is posted by applyTempHumidityNotification.
        mClientManager.notifyDevicesChanged();
    }

    /**
     * Request the sub device features in one multiple request through the hub client.
     */
    private void requestSubMultipleFeatures(IoTCameraClientDelegate sub) {
        // Without an IoT device, no request is sent.
        if (mThingContext.getIoTDevice() == null) {
            return;
        }
        // This returns early when there is no IoT device, because the device id is needed for the
        // request.
        sub.sendMultipleRequest(mThingContext.getIoTDevice().getDeviceId(), buildSubMultipleRequest())
                .doOnNext(x -> dispatchSubMultipleResponse((SubMultipleResponse) x))
                .onErrorResumeNext((Observer observer) -> reloadSubDeviceFeatures(observer))
                .subscribe();
    }

    private ObservableSource fallbackAutoUpdateMode(Throwable throwable) {
        if (tryRemote(throwable)) {
            // This returns the raw feature element. getThingAutoUpdateInfo maps both the local and
            // the fallback results to AutoUpdateBean afterwards.
            return getThingFeature(EnumFeatureType.AUTO_UPDATE_MODE.getName());
        }
        // When tryRemote rejects the error, it is passed through unchanged.
        return Observable.error(throwable);
    }

    /**
     * Post the info to autoUpdateLiveData then the UI can use it.
     * @param autoUpdateBean the auto update info.
     */
    private void postAutoUpdateInfo(AutoUpdateBean autoUpdateBean) {
        // This is updated after a read.
        autoUpdateLiveData.postValue(autoUpdateBean);
    }

    /**
     * Request the hidden status for KE100 devices.
     */
    private void loadHiddenStatusIfSupported() {
        if (mThingContext.getIoTDevice() != null && mThingContext.getIoTDevice().getLocalIoTDevice() != null) {
            // Only the device model is checked here; no component is consulted.
            boolean isKe100 = "KE100".equals(mThingContext.getIoTDevice().getDeviceModel());
            if (isKe100) {
                requestHiddenStatusInfo().doOnNext(x -> {
                    onHiddenStatusUpdated((HiddenStatusBean) x);
                }).subscribe();
            }
        }
    }

    /**
     * Start the device info chain when the device info request is subscribed.
     * @param disposable the subscription disposable.
     */
    private void startDeviceInfoChain(Disposable disposable) {
        // The load starts regardless of whether another one is running; the filter in
        // loadDeviceInfoChain decides.
        loadDeviceInfoChain();
    }

    /**
     * Start the running info chain when the running info request is subscribed.
     * @param disposable the subscription disposable.
     */
    private void startRunningInfoChain(Disposable disposable) {
        loadRunningInfoChain();
    }

    /**
     * @return tempHumidityLiveData
     */
    public LiveData getTempHumidityLiveData() {
        // This is updated only by applyTempHumidityNotification.
        return tempHumidityLiveData;
    }

    /**
     * Request the firmware download state. Devices of the user role type skip the request.
     */
    public Observable checkFirmwareDownloadState() {
        // Devices of the user role type get an empty FirmwareDownloadState without any request,
        // and the firmware download live data is not posted for them.
        if (mThingContext.getIoTDevice() != null && mThingContext.getIoTDevice().isUserRoleTypeDevice()) {
            return Observable.just(new FirmwareDownloadState());
        } else {
            // The result is posted to firmwareDownloadLiveData, unlike getFirmwareDownloadState,
            // which only returns it.
            return postRequest("get_fw_download_state", FirmwareDownloadState.class)
                    .onErrorResumeNext((Throwable x) -> fetchFirmwareDownloadStateFallback(x))
                    .doOnNext(x -> firmwareDownloadLiveData.postValue((FirmwareDownloadState) x));
        }
    }

    /**
     * This is updated by getThingAutoUpdateInfo and by a successful setThingAutoUpdateInfo.
     */
    public LiveData getAutoUpdateInfoLiveData() {
        return autoUpdateLiveData;
    }

    public Observable getComponentNegotiation() {
        // The local and cloud results are both ThingComponentResult, so the same mapping turns
        // either into ComponentBean objects.
        return postRequest("component_nego", ThingComponentResult.class)
                .onErrorResumeNext((Throwable x) -> fallbackComponentNegotiation(x))
                .map(x -> toComponentBeans((ThingComponentResult) x));
    }

    /**
     * Request device info locally, or through the thing for fallback. Subscribes on the io scheduler.
     * @param tclass the model class to accept the device info.
     * @return the request observable
     */
    protected Observable getDeviceInfo(final Class tclass) {
        // As in requestDeviceRunningInfo, only a successful local response marks the data as not
        // coming from the thing. When tryRemote rejects the error, the error is passed through
        // unchanged.
        return postRequest("get_device_info", tclass)
                .doOnNext(x -> markDataNotFromThing((LocalIoTBaseDevice) x))
                .onErrorResumeNext((Object x) -> fallbackGetThingInfo(tclass, (Throwable) x))
                .doOnNext(x -> postDeviceInfoLiveData((LocalIoTBaseDevice) x))
                .subscribeOn(Schedulers.io());
    }

    /**
     * As a side effect, this also updates the local device helper with the current device.
     */
    public LiveData getDeviceInfoLiveData() {
        if (mThingContext.getIoTDevice() != null && mThingContext.getIoTDevice().getLocalIoTDevice() != null) {
            // Each call pushes the device currently held in the context to the live data, so a new
            // observer starts from the latest state.
            LocalDeviceHelper.updateDevice(mThingContext.getIoTDevice().getLocalIoTDevice());
            mDeviceInfoLiveData.postValue(mThingContext.getIoTDevice().getLocalIoTDevice());
        }
        return mDeviceInfoLiveData;
    }

    /**
     * Request the running info and refresh the components if the firmware changed.
     * @return the request observable, empty while the nickname or avatar is being set
     */
    public Observable getDeviceRunningInfo() {
        // The flag is shared between nickname and avatar setting.
        if (mNicknameAvatarIsSetting.get()) {
            // An empty result completes with no item, so callers must not expect running info
            // while a nickname or avatar change is pending.
            return Observable.empty();
        }
        // Components are renegotiated only if the firmware version changed.
        return requestDeviceRunningInfo(runningInfoClass, false).doOnNext(x -> refreshComponentsIfFirmwareChanged((DeviceRunningInfoResult) x));
    }

    /**
     * Request the running info and always renegotiate the components.
     */
    public Observable getDeviceRunningInfoAfterUpdated() {
        // This is blocked by the same setting flag as getDeviceRunningInfo.
        if (mNicknameAvatarIsSetting.get()) {
            return Observable.empty();
        }
        // Components are renegotiated on every result that carries a firmware version.
        return requestDeviceRunningInfo(runningInfoClass, false).doOnNext(x -> negotiateComponentsOnRunningInfo((DeviceRunningInfoResult) x));
    }

    /**
     * Request the running info with the real time info and refresh the components if the firmware changed.
     * @return the request observable, empty while the nickname or avatar is being set
     */
    public Observable getDeviceRunningInfoWithRealTimeInfo() {
        // The real time flag applies only to the thing fallback; the local request is identical.
        if (mNicknameAvatarIsSetting.get()) {
            return Observable.empty();
        }
        // Components are renegotiated only if the firmware version changed.
        return requestDeviceRunningInfo(runningInfoClass, true).doOnNext(x -> refreshComponentsIfFirmwareChanged((DeviceRunningInfoResult) x));
    }

    /**
     * Request the firmware download state locally, or through the cloud for fallback.
     * @return the request observable
     */
    public Observable<FirmwareDownloadState> getFirmwareDownloadState() {
        // This returns the state without posting it to live data.
        return postRequest("get_fw_download_state", FirmwareDownloadState.class)
                .onErrorResumeNext((Throwable x) -> fallbackFirmwareDownloadRequest(x));
    }

    public Observable getThingAutoUpdateInfo() {
        // The request is typed to the raw JSON element, so both sources go through the same
        // AutoUpdateBean parsing.
        return postRequest("get_auto_update_info", JsonElement.class)
                .onErrorResumeNext((Throwable x) -> fallbackAutoUpdateMode(x))
                .map(x -> (AutoUpdateBean) GsonUtils.fromJsonElement((JsonElement) x, AutoUpdateBean.class))
                .doOnNext(x -> postAutoUpdateInfo((AutoUpdateBean) x));
    }

    /**
     * This is updated by both battery detection paths and by the multiple request.
     */
    public LiveData<BatteryDetectInfoResult> getBatteryDetectLiveData() {
        return batteryDetectLiveData;
    }

    /**
     * The mutable type is exposed, so callers can also post to this live data.
     */
    public MutableLiveData<FirmwareDownloadState> getFirmwareDownloadLiveData() {
        return firmwareDownloadLiveData;
    }

    /**
     * The mutable type is exposed, so callers can also post to this live data.
     */
    public MutableLiveData getHiddenStatusLiveData() {
        return hiddenStatusLiveData;
    }

    /**
     * The mutable type is exposed, so callers can also post to this live data.
     */
    public MutableLiveData getTriggerLogLiveData() {
        return triggerLogLiveData;
    }

    /**
     * Request real time battery info locally, or from the battery detection feature for fallback.
     * @return the request observable
     */
    public Observable requestRealTimeBatteryInfo() {
        // The live data is posted from either source, but only on success.
        return postRequest("get_rt_battery_info", RealTimeBatteryInfoResult.class)
                .onErrorResumeNext((Throwable x) -> fallbackBatteryDetectionFeature(x))
                .doOnNext(realTimeBatteryLiveData::postValue);
    }

    /**
     * Refresh the sub device by itself unless its parent device belongs to the same family.
     * @return the request observable
     */
    public Observable refreshComponentInfoAndDeviceInfo() {
        // The device id is logged so each refresh can be traced.
        AppLog.logDebugTagged("AbstractSubThingRepo", "refreshComponentInfoAndDeviceInfo: " + mThingContext.getDeviceId());
        ALIoTDevice iotDevice = mThingContext.getIoTDevice();
        if (iotDevice != null) {
            BaseALIoTDevice parentDevice = null;
            // Without a parent id, the device is treated as having no parent.
            if (iotDevice.getParentDeviceIDMD5() != null) {
                // The parent is looked up by its id MD5 in the client manager.
                parentDevice = mClientManager.getDeviceByIdMD5(iotDevice.getParentDeviceIDMD5());
            }
            // Without a parent device of the same family, the sub device refreshes itself.
            if (parentDevice == null || !TextUtils.equals(iotDevice.getFamilyId(), parentDevice.getFamilyId())) {
                AppLog.logDebugTagged("AbstractSubThingRepo", "refreshComponentInfoAndDeviceInfo by self. " + mThingContext.getDeviceId());
                // The online state is read once, when this method is called. Online devices load
                // running info; offline ones go through the full component and device info sync.
                // Any error from either path becomes false.
                return Observable.just(mThingContext.getIoTDevice() != null && mThingContext.getIoTDevice().isOnline())
                        .flatMap(x -> refreshDeviceRunningInfoOrSync((Boolean) x))
                        .onErrorReturnItem(false);
            }
        }
        // A device with a same-family parent, or no IoT device at all, reports success without
        // refreshing.
        return Observable.just(true);
    }

    /**
     * This exposes the live data fed by both the multiple request and requestRealTimeBatteryInfo.
     */
    public LiveData getRealTimeBatteryLiveData() {
        return realTimeBatteryLiveData;
    }

    /**
     * Set the avatar remotely if there is a thing device, otherwise through {@link #setDeviceInfo(DeviceInfoParams)}.
     * The setting flag blocks the running info requests until the action finishes.
     * @return the action
     */
    public Completable setAvatar(String iconHash) {
        // While this flag is set, getDeviceRunningInfo and its variants return empty. This stops a
        // running info refresh from overwriting the nickname or avatar that is being applied.
        // doFinally clears the flag on complete, error or dispose.
        mNicknameAvatarIsSetting.set(true);
        if (mThingContext.getThingDevice() != null) {
            return setDeviceInfoRemotely(new DeviceInfoParams(null, iconHash))
                    .doFinally(this::resetAvatarSettingRemote);
        } else {
            return setDeviceInfo(new DeviceInfoParams(null, iconHash))
                    .doFinally(this::resetAvatarSettingLocal);
        }
    }

    /**
     * 1.Try the local set, or set the region and time diff through the cloud.
     * 2.Update the region and time diff of the device on success.
     * @param timezoneId the time zone id to set.
     * @return the action
     */
    public Completable setDeviceTime(String timezoneId) {
        // Seconds since the epoch.
        long timestamp = System.currentTimeMillis() / 1000;
        TimeZone timeZone = TimeZone.getTimeZone(timezoneId);
        // The offset is converted from milliseconds to minutes. For a zone at UTC+5:30, 19,800,000
        // ms becomes 19,800 s and then 330 minutes; zones west of UTC give negative values. An
        // unknown id makes TimeZone.getTimeZone return GMT, so the offset is 0 and the region
        // becomes "GMT".
        int timeDiff = TimeUtils.getZoneOffset(timeZone) / 1000 / 60;
        DeviceTimeParams params = new DeviceTimeParams(timestamp, timeDiff, timeZone.getID());
        return postRequest("set_device_time", params, Boolean.class)
                .ignoreElements()
                .onErrorResumeNext(deviceTimeParamsThrowable -> updateThingTimeOnError(params, (Throwable) deviceTimeParamsThrowable))
                .doOnComplete(new ThrowingRunnable() {
                    @Override
                    public void run() {
                        // Success is logged before the stored values are updated.
                        AppLog.logVerboseTagged("FFS", "set time success");
                        BaseALIoTDevice iotDevice = mThingContext.getIoTDevice();
                        // Only an ALIoTDevice with local info is updated.
                        if (iotDevice instanceof ALIoTDevice) {
                            LocalIoTBaseDevice deviceInfo = (LocalIoTBaseDevice) ((ALIoTDevice)iotDevice).getLocalIoTDevice();
                            if (deviceInfo != null) {
                                deviceInfo.setRegion(params.getRegion());
                                deviceInfo.setTimeDiff(params.getTimeDiff());
                            }
                        }
                    }
                }).doOnError(new ThrowingConsumer() {
                    @Override
                    public void accept(Object throwable) {
                        // Failure is only logged; the error still reaches the caller.
                        AppLog.logVerboseTagged("FFS", "set time fail");
                    }
                });
    }

    /**
     * Set the geographic location and mark the location info as set on success.
     * @return the action
     */
    public Completable setGeographicLocation(int latitude, int longitude) {
        // onLocationInfoSet runs only after the set has completed, whether locally or through the
        // thing setting. A failed set leaves hasSetLocationInfo unchanged.
        return setDeviceInfo(new DeviceInfoParams(latitude, longitude))
                .doOnComplete(this::onLocationInfoSet);
    }

    /**
     * Set the nickname remotely if there is a thing device, otherwise through {@link #setDeviceInfo(DeviceInfoParams)}.
     * The setting flag blocks the running info requests until the action finishes.
     * @return the action
     */
    public Completable setNickname(String nickname) {
        // The flag works the same way as in setAvatar. A thing device goes straight to the remote
        // setting; other devices try the local set first.
        mNicknameAvatarIsSetting.set(true);
        if (mThingContext.getThingDevice() != null) {
            return setDeviceInfoRemotely(new DeviceInfoParams(nickname, null))
                    .doFinally(this::resetNicknameSettingRemote);
        } else {
            return setDeviceInfo(new DeviceInfoParams(nickname, null))
                    .doFinally(this::resetNicknameSettingLocal);
        }
    }

    /**
     * Set the auto update info locally, or through the thing feature for fallback.
     * @return the action
     */
    public Completable setThingAutoUpdateInfo(AutoUpdateBean autoUpdateBean) {
        return postRequest("set_auto_update_info", autoUpdateBean, Boolean.class)
                .ignoreElements()
                .onErrorResumeNext(new ThrowingFunction() {
                    @Override
                    public Object apply(Object x) {
                        // The bean is sent as the auto update mode feature.
                        return updateThingFeature(EnumFeatureType.AUTO_UPDATE_MODE.getName(), autoUpdateBean)
                                .ignoreElements();
                    }
                })
                .doOnComplete(() -> postAutoUpdateSetting(autoUpdateBean));
    }

    /**
     * Request the device info and the component negotiation together, retrying once on transport errors.
     * @return the request observable
     */
    public Observable syncComponentInfoAndDeviceInfo() {
        // The device id is logged so each sync can be traced.
        AppLog.logDebugTagged("AbstractSubThingRepo", "syncComponentInfoAndDeviceInfo: " + mThingContext.getDeviceId());
        // Both requests run in parallel on the io scheduler, and zip waits for one result from
        // each before building the merged device. If either side fails, the whole pair is
        // resubscribed once, but only when the error is an IoTTransportException. Any other error,
        // or a second transport error, goes to onSyncFailed, which marks the device offline. The
        // chain then emits false instead of erroring, so callers always get exactly one Boolean.
        return Observable.zip(observeDeviceInfoRequest().subscribeOn(Schedulers.io()), getComponentNegotiation().subscribeOn(Schedulers.io()),
                (t1, t2) -> syncComponentsAndDevice((LocalIoTBaseDevice) t1, (List) t2))
                .retry(1L, x -> x instanceof IoTTransportException)
                .doOnNext(x -> onDeviceFeatureSyncDone((Boolean) x))
                .doOnError(x -> onSyncFailed((Throwable) x))
                .onErrorReturnItem(false);
    }

    /**
     * Request the sub device features through the connected hub client in one request,
     * otherwise request each feature separately.
     */
    public void getSubDeviceFeatureForHomeIfNeeded() {
        // Each call is logged.
        AppLog.logDebugTagged("AbstractSubThingRepo", "getSubDeviceFeatureForHomeIfNeeded");
        // The client is fetched fresh on each call.
        IoTClient ioTClient = getIoTClient();
        // A multiple request is sent only when the IoT client is a connected hub client. Every
        // other case requests each supported feature on its own.
        if (ioTClient instanceof IoTCameraClientDelegate && ioTClient.isConnected()) {
            // Trigger logs are never part of buildSubMultipleRequest, so they are always requested
            // separately.
            loadTriggerLogIfSupported();
            IoTCameraClientDelegate sub = (IoTCameraClientDelegate) ioTClient;
            // The multiple request covers battery and firmware download state.
            requestSubMultipleFeatures(sub);
        } else {
            // This is the path for clients that are not hubs or are disconnected.
            loadAllSubDeviceFeatures();
        }
    }

    /**
     * Request the firmware download locally, or through the cloud for fallback.
     * @return the action
     */
    public Completable upgradeThingFirmware() {
        // The local fw_download result is discarded; only completion or error matters. When
        // tryRemote accepts the local error, the upgrade is requested through the cloud.
        return postRequest("fw_download", Boolean.class)
                .ignoreElements()
                .onErrorResumeNext(x -> retryUpgradeFirmwareRemotely((Throwable) x));
    }

    /**
     * Request Hidden Status info
     */
    public Observable requestHiddenStatusInfo() {
        // On success, the hidden flag is applied to sub devices and posted, whichever source
        // answered.
        return postRequest("get_hidden_status_info", HiddenStatusBean.class)
                .onErrorResumeNext((Throwable x) -> fallbackHiddenStatusFeature(x))
                .doOnNext(x -> applyHiddenStatus((HiddenStatusBean) x));
    }

    /**
     * Request temp humidity notification locally, or through the thing feature for fallback.
     */
    public Observable requestTempHumidityNotification() {
        return postRequest("get_temp_humidity_notification", TempHumidityAlertMainSwitchBean.class)
                .onErrorResumeNext((Throwable response) -> fallbackTempHumidityFeature(response))
                .doOnNext(x -> applyTempHumidityNotification((TempHumidityAlertMainSwitchBean) x));
    }
}
