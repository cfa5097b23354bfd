/*
 * Backs a bulb detail screen for the one device described by a ThingContext. It wires
 * BulbRepository and CloudConnectRepository, and mirrors the account's device list, reduced to
 * this device, plus device info and usage into MediatorLiveData, while other repository LiveData
 * is passed straight through the getters. Most action methods start a repository call and
 * subscribe without using the result, so the data reaches the screen through the repository's
 * LiveData. Three timers refresh data: startPolling, startRefreshTimer and startPollingHttpState.
 * Only the last two keep handles, which cancelRefreshTimer and cancelPolling dispose. setPower
 * also reports how long the switch took to LoadingTracker.
 */
package com.jaltatia.iot.viewmodel.iotbulb;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import app.analytics4.LoadingTracker;
import app.functional.ThrowingConsumer;
import app.functional.ThrowingRunnable;
import app.iot.capability.DeviceCapabilities;
import app.login.presenter.PresenterProvider;
import io.reactivex.Observable;

import com.jaltatia.iot.cloud.bean.thing.common.NextEvent;
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotapi.repository.CloudConnectRepository;
import com.jaltatia.libtapoiotapi.repository.parent.BulbRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.bulb.IoTBulbDevice;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.AutoLightBean;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.result.BulbNextEvent;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.colorbulb.EditPresetRule;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import kotlin.jvm.functions.Function1;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.model6.ApiResult;

import io.reactivex.schedulers.Schedulers;

public class BulbDetailViewModel extends AndroidViewModel {
    /**
     * Although typed for a list, it receives the single device returned by findDeviceById, or
     * null.
     */
    private MediatorLiveData devicesLiveData = new MediatorLiveData<List<BaseALIoTDevice>>();
    private MediatorLiveData deviceLiveData = new MediatorLiveData<IoTBulbDevice>();
    private MediatorLiveData usageLiveData = new MediatorLiveData<ThingUsage>();
    private CloudConnectRepository cloudRepository;
    /**
     * Receives ApiResult(0, result) when the cloud connect query succeeds and ApiResult(1, null)
     * when it fails.
     */
    private MutableLiveData cloudConnectLiveData = new MutableLiveData<>();
    private BulbRepository bulbRepository;
    /**
     * Handle of the startRefreshTimer subscription; cancelRefreshTimer disposes it.
     */
    private Disposable refreshDisposable;
    /**
     * Receives the requested subscribe flag once the update in setDeviceSubscribe completes.
     */
    private MutableLiveData subscribeLiveData = new MutableLiveData<Boolean>();
    /**
     * Handle of the HTTP state polling; the polling tick can dispose it itself.
     */
    private Disposable pollDisposable;
    /**
     * Overwritten in the constructor with DeviceCapabilities.supportsLightEffect for this device.
     */
    private boolean supportsRemote = false;
    /**
     * Set from DeviceCapabilities.supportsIoTCloudComponent for this device.
     */
    private boolean supportsLocal;
    /**
     * Null unless the context has a local device; returned by getRegion2.
     */
    private String region;
    /**
     * Identifies the device in the switch timing records of recordSuccess and recordFailure.
     */
    private String deviceIdMd5;

    public BulbDetailViewModel(@NonNull Application application, ThingContext context) {
        super(application);
        this.deviceIdMd5 = context.getDeviceIdMD5();
        this.bulbRepository = RepositoryLookup.forThingDevice(context, BulbRepository.class);
        this.cloudRepository =
                RepositoryLookup.forThingDevice(context, CloudConnectRepository.class);
        devicesLiveData.addSource(PresenterProvider.providePresenter(context.getAccountContext(),
                TPIoTClientManager.class).getDeviceListLiveData(), new Observer<List<BaseALIoTDevice>>() {
            @Override
            public void onChanged(List<BaseALIoTDevice> deviceList) {
                // postValue is used, so the update is delivered on the main thread even if the
                // source changes elsewhere.
                devicesLiveData.postValue(findDeviceById(context.getDeviceIdMD5(), deviceList));
            }
        });
        deviceLiveData.addSource(bulbRepository.getDeviceInfoLiveData(), new Observer<IoTBulbDevice>() {
            @Override
            public void onChanged(IoTBulbDevice bulbDevice) {
                deviceLiveData.postValue(bulbDevice);
            }
        });
        usageLiveData.addSource(bulbRepository.getDeviceUsageLiveData(),
                new Observer<ThingUsage>() {
                    @Override
                    public void onChanged(ThingUsage thingUsage) {
                        usageLiveData.postValue(thingUsage);
                    }
                });
        this.supportsRemote = DeviceCapabilities.supportsLightEffect(context.getDeviceIdMD5());
        this.supportsLocal = DeviceCapabilities.supportsIoTCloudComponent(context.getDeviceIdMD5());
        if (context.getIoTDevice() != null && context.getIoTDevice().getLocalIoTDevice() != null) {
            region = context.getIoTDevice().getLocalIoTDevice().getRegion();
        }
    }

    /**
     * Returns the first device whose MD5 id equals deviceId. It returns null for a null or empty
     * list, or when nothing matches.
     */
    private BaseALIoTDevice findDeviceById(String deviceId, List<BaseALIoTDevice> deviceList) {
        if (deviceList == null || deviceList.isEmpty()) {
            return null;
        }
        for (BaseALIoTDevice device : deviceList) {
            if (device.getDeviceIdMD5().equals(deviceId)) {
                return device;
            }
        }
        return null;
    }

    public LiveData getDevicesLiveData() {
        return devicesLiveData;
    }

    /**
     * Does nothing when the HTTP transport is unavailable; the result lands in
     * getRunningInfoLiveData.
     */
    public void refreshHttpState() {
        if (bulbRepository.isHttpTMPAvailable()) {
            bulbRepository.getDeviceRunningInfo().subscribe();
        }
    }

    public LiveData getRunningInfoLiveData() {
        return bulbRepository.getRunningInfoLiveData();
    }

    public LiveData getDeviceLiveData() {
        return deviceLiveData;
    }

    /**
     * Returns the repository's own connect state, which is separate from the wrapped result of
     * loadCloudConnectState.
     */
    public LiveData getCloudConnectState() {
        return cloudRepository.getConnectStateData();
    }

    public LiveData getCloudConnectLiveData() {
        return cloudConnectLiveData;
    }

    /**
     * Posts 0 with the result on success and 1 with null on error, so observers can tell the
     * outcomes apart without a Throwable.
     */
    public void loadCloudConnectState() {
        cloudRepository.queryCloudConnectState().doOnNext(new ThrowingConsumer<CloudConnectStateResult>() {
            @Override
            public void accept(CloudConnectStateResult values) {
                cloudConnectLiveData.postValue(new ApiResult(0, values));
            }
        }).doOnError(new ThrowingConsumer<Throwable>() {
            @Override
            public void accept(Throwable values) {
                cloudConnectLiveData.postValue(new ApiResult(1, null));
            }
        }).subscribe();
    }

    /**
     * Returns the same LiveData as getRunningInfoLiveData.
     */
    public LiveData getHttpStateLiveData() {
        return bulbRepository.getRunningInfoLiveData();
    }

    public String getRegion2() {
        return region;
    }


    public void fetchRunningInfo() {
        bulbRepository.getDeviceRunningInfoMultiplexing().subscribeOn(Schedulers.io()).subscribe();
    }

    public void fetchUsage() {
        bulbRepository.getDeviceUsage().subscribeOn(Schedulers.io()).subscribe();
    }

    public LiveData getUsageLiveData() {
        return usageLiveData;
    }

    public LiveData getFirmwareLatestLiveData() {
        return bulbRepository.getFirmwareLiveData();
    }

    public void requestFirmware() {
        bulbRepository.getFirmwareLatestInfo().subscribeOn(Schedulers.io()).subscribe();
    }

    /** Reads the device info and the light presets kept on the bulb. */
    public void requestDeviceInfo() {
        bulbRepository.getDeviceInfo().subscribeOn(Schedulers.io()).subscribe();
        bulbRepository.fetchBulbPresets().subscribeOn(Schedulers.io()).subscribe();
    }

    public LiveData getColorPresetsLiveData() {
        return bulbRepository.getBulbLiveData();
    }

    public void fetchNextEvent() {
        bulbRepository.getNextEvent().subscribeOn(Schedulers.io()).subscribe();
    }

    public LiveData getBulbNextEventLiveData() {
        // Each call builds a new mapped LiveData, so an observer must keep the instance it got.
        // Every NextEvent from the repository is wrapped in a new BulbNextEvent.
        return Transformations.map(bulbRepository.getNextEventLiveData(),
                new Function1<NextEvent, BulbNextEvent>() {
                    @NonNull
                    @Override
                    public BulbNextEvent invoke(NextEvent input) {
                        return new BulbNextEvent(input);
                    }
                });
    }

    public void refreshCloudState() {
        bulbRepository.refreshCloudState().subscribe();
    }

    public boolean isSupportsLocal() {
        return supportsLocal;
    }

    public boolean isSupportsRemote() {
        return supportsRemote;
    }

    public void startPolling() {
        // intervalRange(1, 3, 0, 2 s) emits 1, 2 and 3 at 0, 2 and 4 seconds and then completes.
        // The subscription is not kept, so neither cancel method stops it.
        Observable.intervalRange(1L, 3L, 0, 2, TimeUnit.SECONDS, Schedulers.io()).subscribe(new ThrowingConsumer<Long>() {
            @Override
            public void accept(Long aLong) {
                fetchNextEvent();
                fetchRunningInfo();
            }
        });
    }

    public void setAutoLight(AutoLightBean bean) {
        bulbRepository.setAutoLight(bean).subscribe();
    }

    public void setBrightness(int brightness) {
        bulbRepository.setBrightness(brightness).subscribe();
    }

    public void setPower(boolean open) {
        // Wall-clock start; for example, a start at 5000 ms that completes at 5320 ms is recorded
        // as 320 ms.
        long startTime = System.currentTimeMillis();
        bulbRepository.setDeviceOn(open)
                .doOnComplete(() -> recordSuccess(startTime))
                .doOnError(throwable -> recordFailure(startTime, throwable))
                .subscribe();
    }

    public void setLightState(LightStateBean bean) {
        bulbRepository.setBulbLightState(bean).subscribe();
    }

    public void startRefreshTimer() {
        // Disposes the earlier timer first so that restarting doesn't leave two timers fetching.
        cancelRefreshTimer();
        refreshDisposable =
                Observable.intervalRange(1, 2L, 0, 3L, TimeUnit.SECONDS, Schedulers.io()).subscribe(new ThrowingConsumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                fetchNextEvent();
                            }
                        });
    }

    public void startPollingHttpState() {
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
        // Without HTTP transport, running info is fetched once and no polling starts.
        if (!bulbRepository.isHttpTMPAvailable()) {
            fetchRunningInfo();
            return;
        }
        // Fires at once and then every 20 seconds on RxJava's default computation scheduler for
        // interval. Each tick re-checks the transport and disposes its own subscription once it
        // becomes unavailable.
        pollDisposable = Observable.interval(0L, 20L, TimeUnit.SECONDS).subscribe(new ThrowingConsumer<Long>() {
            @Override
            public void accept(Long aLong) {
                if (bulbRepository.isHttpTMPAvailable()) {
                    fetchRunningInfo();
                } else {
                    if (pollDisposable != null) {
                        pollDisposable.dispose();
                    }
                }
            }
        });
    }

    private void recordSuccess(long startTime) {
        LoadingTracker.recordSwitchResult(deviceIdMd5, System.currentTimeMillis() - startTime, true);
    }

    /**
     * Records the elapsed time with a false result; the Throwable is not included in the record.
     */
    private void recordFailure(long startTime, Throwable error) {
        LoadingTracker.recordSwitchResult(deviceIdMd5, System.currentTimeMillis() - startTime, false);
    }

    public void cancelRefreshTimer() {
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
    }

    public void cancelPolling() {
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
    }

    public void setDeviceSubscribe(boolean subscribe) {
        // subscribeLiveData is posted only on completion; on error nothing is posted.
        bulbRepository.updateDeviceCommonDeviceSubscribe(subscribe).doOnComplete(new ThrowingRunnable() {
            @Override
            public void run() {
                subscribeLiveData.postValue(subscribe);
            }
        }).subscribe();
    }

    public void setPresetRule(EditPresetRule rule) {
        bulbRepository.editPresetRule(rule).subscribe();
    }
}
