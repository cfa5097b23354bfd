/*
 * Backs the screen for one outlet of a power strip. It finds that child in the account's device
 * list and sends usage, running-info, next-event and power commands to the child's power strip
 * repository. The constructor gets the id hash, the client manager and two repositories from the
 * ThingContext. It then links deviceLiveData to the device list, so each list change runs
 * matchDevice. Commands only subscribe, and the streams they return are not read here.
 */
package com.jaltatia.iot.devices.powerstrip.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.jaltatia.iot.cloud.bean.thing.common.NextEvent;
import com.jaltatia.iot.devicecommon.feature.LocalControlRefreshTimer;
import com.jaltatia.iot.devicecommon.feature.NextEventFeature;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotapi.repository.parent.PowerStripRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.PlugNextEvent;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import app.login.presenter.PresenterProvider;

import kotlin.jvm.functions.Function1;

import java.util.List;

public class PowerStripChildDetailViewModel extends AndroidViewModel {

    /**
     * Hash of the child's device id, compared with each listed device's getDeviceIdMD5 to pick
     * this outlet.
     */
    private final String deviceIdMd5;

    private final TPIoTClientManager clientManager;

    /**
     * Holds the latest matching device, fed only by matchDevice through the source added in the
     * constructor.
     */
    private final MediatorLiveData<BaseALIoTDevice> deviceLiveData = new MediatorLiveData<>();

    private final PowerStripRepository repository;
    /**
     * Repository looked up by the original device id hash that the IoT device reports, and read
     * only by the refresh timer's shouldRefresh.
     */
    private final PowerStripRepository originalRepository;

    public PowerStripChildDetailViewModel(@NonNull Application application, ThingContext thingContext) {
        super(application);
        this.deviceIdMd5 = thingContext.getDeviceIdMD5();
        clientManager = PresenterProvider.providePresenter(thingContext.getAccountContext(), TPIoTClientManager.class);
        repository = RepositoryLookup.forThingDevice(thingContext, PowerStripRepository.class);
        if (thingContext.getIoTDevice() != null) {
            String originalDeviceIdMd5 = thingContext.getIoTDevice().getOriginalDeviceIdMD5();
            originalRepository = RepositoryLookup.forThingDeviceId(originalDeviceIdMd5, PowerStripRepository.class);
        } else {
            // Without an IoT device the child's own repository stands in for the original one
            originalRepository = repository;
        }
        // A MediatorLiveData observes its sources only while it is itself observed, so matching
        // runs only while something watches deviceLiveData.
        deviceLiveData.addSource(clientManager.getDeviceListLiveData(), new Observer<List>() {
            @Override
            public void onChanged(List list) {
                matchDevice(list);
            }
        });
    }

    /**
     * Posts the first device whose hash equals deviceIdMd5 and stops. If none matches, nothing is
     * posted and the previous value stays. TextUtils.equals treats two nulls as equal, and
     * postValue lets this run off the main thread.
     */
    private void matchDevice(List deviceList) {
        for (BaseALIoTDevice device : (List<BaseALIoTDevice>) deviceList) {
            if (TextUtils.equals(deviceIdMd5, device.getDeviceIdMD5())) {
                deviceLiveData.postValue(device);
                break;
            }
        }
    }

    /**
     * The device is mapped to its icon string, and distinctUntilChanged drops updates that leave
     * the icon unchanged. Each call builds a new chain.
     */
    public LiveData<String> deviceIconLiveData() {
        return Transformations.distinctUntilChanged(Transformations.map(deviceLiveData,
                new Function1<BaseALIoTDevice, String>() {
                    @Override
                    public String invoke(BaseALIoTDevice thisIoTDevice) {
                        return thisIoTDevice.getDeviceIcon();
                    }
                }));
    }

    public MediatorLiveData<BaseALIoTDevice> getDeviceLiveData() {
        return deviceLiveData;
    }

    public void refreshDeviceUsage() {
        // Subscribing starts the usage request. Usage is observed separately through
        // deviceUsageLiveData.
        repository.getDeviceUsage().subscribe();
    }

    public LiveData deviceUsageLiveData() {
        return repository.getDeviceUsageLiveData();
    }

    /**
     * Given out by getNextEventCallback, and each of its requests goes to the child repository.
     */
    private final NextEventFeature.Callback nextEventCallback = new NextEventFeature.Callback() {
        @Override
        public void refreshDeviceRunningInfo() {
            repository.getDeviceRunningInfo().subscribe();
        }

        @Override
        public LiveData getNextEventLiveData() {
            // Each emitted NextEvent is wrapped in a new PlugNextEvent, so observers receive that
            // subtype.
            return Transformations.map(repository.getNextEventLiveData(), new Function1<NextEvent, NextEvent>() {
                @Override
                public NextEvent invoke(NextEvent response) {
                    return toPlugEvent(response);
                }

                private NextEvent toPlugEvent(NextEvent event) {
                    return new PlugNextEvent(event);
                }
            });
        }

        @Override
        public void requestNextEvent() {
            repository.getNextEvent().subscribe();
        }

        @Override
        public String getRegion() {
            return ((ThingContext) repository.getIoTDeviceContext()).getIoTDevice().getLocalIoTDevice().getRegion();
        }
    };


    public NextEventFeature.Callback getNextEventCallback() {
        return nextEventCallback;
    }

    /**
     * Refreshes only while the original device's repository reports HTTP TMP available. Each
     * refresh asks the child repository for running info again.
     */
    private final LocalControlRefreshTimer.RefreshCallback refreshTimerCallback = new LocalControlRefreshTimer.RefreshCallback() {
        @Override
        public boolean shouldRefresh() {
            return originalRepository.isHttpTMPAvailable();
        }

        @Override
        public void onRefresh() {
            repository.getDeviceRunningInfo().subscribe();
        }
    };

    /**
     * Passes the level to the repository's setPositionShadow without reading the result.
     */
    public void setPowerStateLevel(int level) {
        repository.setPositionShadow(level).subscribe();
    }

    /**
     * Passes the flag to setOnShadow without reading the result.
     */
    public void setPowerStateEnabled(boolean enabled) {
        repository.setOnShadow(enabled).subscribe();
    }

}
