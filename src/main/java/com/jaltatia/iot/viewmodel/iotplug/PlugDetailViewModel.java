/*
 * Backs a plug's detail screen. The constructor resolves the plug and cloud-connect repositories
 * and derives the current device by matching the device id MD5 against the client manager's device
 * list. It also maps firmware info to an upgrade flag and caches component support flags from the
 * local device. Fetch methods start repository requests without handling their results, and
 * getters hand out the repository's LiveData, some of it mapped. Energy usage every 5 s, next
 * event twice 3 s apart, and running info every 20 s while HTTP TMP is available each keep a
 * disposable that the matching stop method cancels; startDeviceRefreshPolling runs a short burst
 * that is not kept.
 */
package com.jaltatia.iot.viewmodel.iotplug;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import app.analytics4.LoadingTracker;
import app.iot.capability.DeviceCapabilities;
import app.functional.ThrowingConsumer;
import app.functional.ThrowingRunnable;
import app.logging2.AppLog;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.login.presenter.PresenterProvider;
import io.reactivex.Observable;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffConfig;
import com.jaltatia.iot.Utils.AuthUtils;
import com.jaltatia.iot.cloud.bean.thing.common.NextEvent;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libtapoiotapi.repository.CloudConnectRepository;
import com.jaltatia.libtapoiotapi.repository.parent.PlugRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult;
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.PlugNextEvent;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import kotlin.jvm.functions.Function1;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import event.Event2;

import result.ApiResult;

public class PlugDetailViewModel extends AndroidViewModel {

    /**
     * Holds the entry of the shared device list whose MD5 matches this context, or null when it is
     * absent; getDeviceIconLiveData derives from it.
     */
    private MediatorLiveData<BaseALIoTDevice> currentDeviceLiveData = new MediatorLiveData<>();
    private PlugRepository plugRepository;
    private CloudConnectRepository cloudConnectRepository;
    /**
     * True only when firmware info exists and says an upgrade is needed; null firmware maps to
     * false.
     */
    private SingleLiveEvent<Boolean> firmwareUpgradeEvent = new SingleLiveEvent<>();
    private Disposable httpTmpPollingDisposable;
    private SingleLiveEvent<Boolean> deviceOnEvent = new SingleLiveEvent<>();

    /**
     * The constructor sets these from the local device, and refreshComponentSupport overwrites all
     * of them except supportDeviceUsage.
     */
    private boolean supportDeviceUsage = false;
    private boolean supportEnergyMonitoring = false;
    private boolean energyMonitoringV2 = false;
    private boolean supportAutoOff = false;
    private boolean autoOffV2 = false;

    private MutableLiveData<Boolean> deviceSubscribeState = new MutableLiveData<>();
    private MutableLiveData<ApiResult<CloudConnectStateResult>> cloudConnectState = new MutableLiveData<>();

    private Disposable nextEventDisposable;

    private MediatorLiveData eventResultLiveData = new MediatorLiveData<>();
    /**
     * Starts as null. Energy polling posts a fresh Event2(true) for each completed usage request
     * and null for each failed one.
     */
    private MutableLiveData<Event2<Boolean>> deviceUsageResult = new MutableLiveData<>(null);
    private Disposable energyPollDisposable;

    private String region;
    private String deviceIdMd5;

    public PlugDetailViewModel(@NonNull Application application, ThingContext thingContext) {
        super(application);
        deviceIdMd5 = thingContext.getDeviceIdMD5();
        plugRepository = RepositoryLookup.forThingDevice(thingContext, PlugRepository.class);
        cloudConnectRepository = RepositoryLookup.forThingDevice(thingContext, CloudConnectRepository.class);
        TPIoTClientManager iotClientManager = PresenterProvider.providePresenter(thingContext.getAccountContext(), TPIoTClientManager.class);

        firmwareUpgradeEvent.addSource(plugRepository.getFirmwareLiveData(), new Observer<ThingFirmware>() {
            @Override
            public void onChanged(ThingFirmware thingFirmware) {
                firmwareUpgradeEvent.postValue(thingFirmware != null && thingFirmware.isNeedToUpgrade());
            }
        });
        currentDeviceLiveData.addSource(iotClientManager.getDeviceListLiveData(), new Observer<List<BaseALIoTDevice>>() {
            @Override
            public void onChanged(List<BaseALIoTDevice> baseALIoTBaseDevices) {
                // Each change to the device list re-posts the match, so the value turns null when
                // the device drops out of the list.
                currentDeviceLiveData.postValue(findDeviceById(thingContext.getDeviceIdMD5(), baseALIoTBaseDevices));
            }
        });
        // Without a local device the flags stay false and region stays null. A component version
        // of 2 or more counts as V2. For example, an energy monitoring component at version 1
        // gives supportEnergyMonitoring true and energyMonitoringV2 false.
        if (thingContext.getIoTDevice() != null
                && thingContext.getIoTDevice().getLocalIoTDevice() != null) {
            LocalIoTBaseDevice baseDevice = thingContext.getIoTDevice().getLocalIoTDevice();
            supportDeviceUsage = baseDevice.getComponentVersion(EnumIoTComponent.DEVICE) >= 2;
            supportEnergyMonitoring = baseDevice.isSupportComponent(EnumIoTComponent.ENERGY_MONITORING);
            energyMonitoringV2 = baseDevice.getComponentVersion(EnumIoTComponent.ENERGY_MONITORING) >= 2;
            supportAutoOff = baseDevice.isSupportComponent(EnumIoTComponent.AUTO_OFF);
            autoOffV2 = baseDevice.getComponentVersion(EnumIoTComponent.AUTO_OFF) >= 2;
            region = baseDevice.getRegion();
        }
    }

    /**
     * Returns the first device whose MD5 equals the given id. It returns null for a null list, an
     * empty list, or no match.
     */
    private BaseALIoTDevice findDeviceById(String deviceIdMD5, List<BaseALIoTDevice> baseALIoTBaseDevices) {
        if (baseALIoTBaseDevices == null || baseALIoTBaseDevices.isEmpty()) {
            return null;
        }
        for (BaseALIoTDevice ioTBaseDevice : baseALIoTBaseDevices) {
            if (ioTBaseDevice.getDeviceIdMD5().equals(deviceIdMD5)) {
                return ioTBaseDevice;
            }
        }
        return null;
    }

    /**
     * Sends the same request as fetchDeviceRunningInfo; the result is not handled here.
     */
    public void refreshDevice() {
        plugRepository.getDeviceRunningInfo().subscribe();
    }

    /**
     * The state is posted only after the request completes, so a failure leaves
     * deviceSubscribeState at its last value.
     */
    public void updateDeviceSubscribe(boolean isSubscribe) {
        plugRepository.updateDeviceCommonDeviceSubscribe(isSubscribe).doOnComplete(new ThrowingRunnable() {
            @Override
            public void run() {
                deviceSubscribeState.postValue(isSubscribe);
            }
        }).subscribe();
    }

    public LiveData<BaseALIoTDevice> getCurrentDeviceLiveData() {
        return currentDeviceLiveData;
    }

    public Observable getDeviceInfo() {
        return plugRepository.getDeviceInfo();
    }

    /**
     * The value comes from the repository's getAutoOffDelayMin.
     */
    public Integer getDeviceStatusCode() {
        return plugRepository.getAutoOffDelayMin();
    }

    /**
     * Builds a new derived LiveData on every call, so callers should observe the returned instance
     * instead of calling this repeatedly. A null device value maps to a null icon.
     */
    public LiveData getDeviceIconLiveData() {
        return Transformations.distinctUntilChanged(Transformations.map(currentDeviceLiveData,
                baseALIoTDevice -> baseALIoTDevice != null ? baseALIoTDevice.getDeviceIcon() : null));
    }

    public LiveData<ApiResult<CloudConnectStateResult>> getCloudConnectStateLiveData() {
        return cloudConnectState;
    }

    /**
     * Success posts code 0 with the result, and an error posts code 1 with no result. Observers
     * must check the code before reading the data.
     */
    public void fetchCloudConnectState() {
        cloudConnectRepository.queryCloudConnectState().doOnNext(new ThrowingConsumer<CloudConnectStateResult>() {
            @Override
            public void accept(CloudConnectStateResult cloudConnectStateResult) {
                cloudConnectState.postValue(new ApiResult<>(0, cloudConnectStateResult));
            }
        }).doOnError(new ThrowingConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                cloudConnectState.postValue(new ApiResult<>(1, null));
            }
        }).subscribe();
    }

    public LiveData<Event2<Boolean>> getCloudConnectUpdates() {
        return cloudConnectRepository.getConnectStateData();
    }

    public String getDeviceStatusText() {
        return plugRepository.getDeviceStatusText();
    }

    public LiveData getEventResultLiveData() {
        return eventResultLiveData;
    }

    public LiveData getDeviceMonitorLiveData() {
        return plugRepository.getDeviceMonitorLiveData();
    }

    public LiveData getDeviceUsageResultLiveData() {
        return deviceUsageResult;
    }

    /**
     * The screens read the plug's time usage from its local device, so each energy usage update
     * re-emits that device; null when the context holds no plug.
     */
    public LiveData<IoTPlugDevice> getEnergyUsageLiveData() {
        return Transformations.map(plugRepository.getEnergyUsageLiveData(), usage -> getLocalPlugDevice());
    }

    /**
     * Null when the repository has no context, when the context has no device, or when its local
     * device is not a plug.
     */
    private IoTPlugDevice getLocalPlugDevice() {
        if (plugRepository.getIoTDeviceContext() == null
                || ((ThingContext) plugRepository.getIoTDeviceContext()).getIoTDevice() == null) {
            return null;
        }
        Object local = ((ThingContext) plugRepository.getIoTDeviceContext()).getIoTDevice().getLocalIoTDevice();
        return local instanceof IoTPlugDevice ? (IoTPlugDevice) local : null;
    }

    /**
     * Returns an empty string instead of null when there is no context or device.
     */
    public String getDeviceName4() {
        if (plugRepository.getIoTDeviceContext() == null
                || ((ThingContext) plugRepository.getIoTDeviceContext()).getIoTDevice() == null) {
            return "";
        }
        return ((ThingContext) plugRepository.getIoTDeviceContext()).getIoTDevice().getDeviceName();
    }

    public String getRegion() {
        return region;
    }

    public void fetchDeviceRunningInfo() {
        plugRepository.getDeviceRunningInfo().subscribe();
    }

    /**
     * subscribeOn moves the request onto the io scheduler instead of the caller's thread.
     */
    public void fetchDeviceUsage() {
        plugRepository.getDeviceUsage().subscribeOn(Schedulers.io()).subscribe();
    }

    private void onDeviceUsageError(Throwable throwable) {
        deviceUsageResult.postValue(null);
    }

    private void onDeviceUsageSuccess() {
        deviceUsageResult.postValue(new Event2<>(true));
    }

    public LiveData getDeviceUsageLiveData() {
        return plugRepository.getDeviceUsageLiveData();
    }

    public void fetchEnergyData() {
        plugRepository.refreshEnergyUsage().subscribeOn(Schedulers.io()).subscribe();
    }

    public LiveData getEnergyDataLiveData() {
        return plugRepository.getEnergyUsageLiveData();
    }

    public void fetchFirmwareLatestInfo() {
        plugRepository.getFirmwareLatestInfo().subscribe();
    }

    public void fetchNextEvent() {
        plugRepository.getNextEvent().subscribe();
    }

    /**
     * Creates a new mapped LiveData on each call, wrapping each NextEvent in a PlugNextEvent.
     */
    public LiveData getNextEventLiveData() {
        return Transformations.map(plugRepository.getNextEventLiveData(), new Function1<NextEvent, PlugNextEvent>() {
            @Override
            public PlugNextEvent invoke(NextEvent nextEvent) {
                return new PlugNextEvent(nextEvent);
            }
        });
    }

    public LiveData<Boolean> getFirmwareUpgradeLiveData() {
        return firmwareUpgradeEvent;
    }

    public boolean isSupportDeviceUsage() {
        return supportDeviceUsage;
    }

    /** The plug's auto-off setting as the plug reports it. */
    public Observable<AutoOffConfig> getAutoOffConfig() {
        return plugRepository.getAutoOffConfig();
    }

    public boolean isSupportAutoOff() {
        return supportAutoOff;
    }

    public boolean isSupportEnergyMonitoring() {
        return supportEnergyMonitoring;
    }

    public boolean isEnergyMonitoringV2() {
        return energyMonitoringV2;
    }

    /**
     * intervalRange(1, 3, 0, 2 s) emits 1, 2 and 3 at 0, 2 and 4 seconds and then completes, so
     * both fetches run three times. The disposable is not stored, so no stop method can end the
     * burst early.
     */
    public void startDeviceRefreshPolling() {
        Observable.intervalRange(1, 3, 0, 2, TimeUnit.SECONDS, Schedulers.io()).subscribe(new ThrowingConsumer<Long>() {
            @Override
            public void accept(Long aLong) {
                fetchNextEvent();
                fetchDeviceRunningInfo();
            }
        });
    }

    /**
     * Reads support from DeviceCapabilities by device id, so these flags can change after
     * construction. supportDeviceUsage and region keep their constructor values.
     */
    public void refreshComponentSupport() {
        supportAutoOff = DeviceCapabilities.supportsComponentById(deviceIdMd5, EnumIoTComponent.AUTO_OFF);
        supportEnergyMonitoring = DeviceCapabilities.supportsComponentById(deviceIdMd5, EnumIoTComponent.ENERGY_MONITORING);
        energyMonitoringV2 = DeviceCapabilities.getComponentVersion3(deviceIdMd5, EnumIoTComponent.ENERGY_MONITORING) >= 2;
        autoOffV2 = DeviceCapabilities.getComponentVersion3(deviceIdMd5, EnumIoTComponent.AUTO_OFF) >= 2;
    }

    public void syncDeviceSettings() {
        plugRepository.syncComponentInfoAndDeviceInfo().subscribe();
    }

    public void setDeviceOn(boolean isChecked) {
        // The elapsed time from just before the request to its result is recorded for both
        // outcomes.
        final long startTime = System.currentTimeMillis();
        AppLog.logAlert("AutoOff", "setDeviceOnStatus SystemTime: " + startTime);
        plugRepository.setDeviceOn(isChecked)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThrowingRunnable() {
                    @Override
                    public void run() {
                        // Flips the last posted value; while the event holds no value it posts
                        // null.
                        deviceOnEvent.postValue(deviceOnEvent.getValue() != null ? !deviceOnEvent.getValue() : null);
                        LoadingTracker.recordSwitchResult(deviceIdMd5, System.currentTimeMillis() - startTime, true);
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An authentication failure is handled globally before the failed switch
                        // is recorded.
                        if (AuthUtils.isAuthError(throwable)) {
                            AuthUtils.handleAuthError();
                        }
                        LoadingTracker.recordSwitchResult(deviceIdMd5, System.currentTimeMillis() - startTime, false);
                    }
                });

    }

    public void startEnergyPolling() {
        // Does nothing for plugs without energy monitoring. Stopping first keeps a second call
        // from leaving two timers running. interval(0, 5 s) ticks at once and then every 5 seconds
        // until stopEnergyPolling is called.
        if (!supportEnergyMonitoring) return;
        stopEnergyPolling();
        energyPollDisposable = Observable.interval(0, 5, TimeUnit.SECONDS).subscribe(new ThrowingConsumer<Long>() {
            @Override
            public void accept(Long aLong) {
                fetchDeviceUsageStatus(aLong);
            }
        });
    }

    private void fetchDeviceUsageStatus(Long aLong) {
        plugRepository.requestDeviceUsageStatus().doOnError(new ThrowingConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                onDeviceUsageError(throwable);
            }
        }).doOnComplete(new ThrowingRunnable() {
            @Override
            public void run() {
                onDeviceUsageSuccess();
            }
        }).subscribe();
    }

    public void startNextEventPolling() {
        stopNextEventPolling();
        // intervalRange(1, 2, 0, 3 s) fetches at 0 and 3 seconds and then completes. Stopping
        // first drops a burst that is still waiting for its second tick.
        nextEventDisposable = Observable.intervalRange(1, 2, 0, 3, TimeUnit.SECONDS, Schedulers.io()).subscribe(new ThrowingConsumer<Long>() {
            @Override
            public void accept(Long aLong) {
                fetchNextEvent();
            }
        });
    }

    public void startHttpTmpPolling() {
        // Any earlier HTTP TMP poll is cancelled first. When HTTP TMP is unavailable the running
        // info is fetched once and no timer starts. Otherwise it is fetched at once and then every
        // 20 seconds, and the timer disposes itself on the first tick that finds HTTP TMP
        // unavailable.
        if (httpTmpPollingDisposable != null) {
            httpTmpPollingDisposable.dispose();
        }
        if (!plugRepository.isHttpTMPAvailable()) {
            fetchDeviceRunningInfo();
            return;
        }

        httpTmpPollingDisposable = Observable.interval(0, 20, TimeUnit.SECONDS).subscribe(new ThrowingConsumer<Long>() {
            @Override
            public void accept(Long aLong) {
                if (plugRepository.isHttpTMPAvailable()) {
                    fetchDeviceRunningInfo();
                } else {
                    if (httpTmpPollingDisposable != null) {
                        httpTmpPollingDisposable.dispose();
                    }
                }
            }
        });
    }

    /**
     * The stop methods can be called repeatedly because disposing a poll that is already disposed
     * has no effect. A later start simply replaces the field.
     */
    public void stopEnergyPolling() {
        if (energyPollDisposable != null) {
            energyPollDisposable.dispose();
        }
    }

    public void stopNextEventPolling() {
        if (nextEventDisposable != null) {
            nextEventDisposable.dispose();
        }
    }

    public void stopHttpTmpPolling() {
        if (httpTmpPollingDisposable != null) {
            httpTmpPollingDisposable.dispose();
        }
    }
}
