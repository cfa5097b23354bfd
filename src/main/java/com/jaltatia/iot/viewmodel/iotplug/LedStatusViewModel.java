/*
 * Exposes a device's LED setting to the UI and writes new settings back. It mirrors the common
 * feature repository's LED LiveData into its own mediator and converts status values using the
 * device's time settings. Local-time support, region and sunrise/sunset support are read once in
 * the constructor and are not refreshed later. A write reports 0 on success, -1012 for an
 * authentication error and -1 for any other error through setLedResultLiveData. Location checks
 * look up the local device info through the repository registered for the stored device id.
 */
package com.jaltatia.iot.viewmodel.iotplug;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.functional.ThrowingConsumer;

import app.iot.capability2.ThingRepositoryHelper;

import com.jaltatia.iot.Utils.AuthUtils;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils;
import com.jaltatia.libtapoiotapi.repository.base.IoTCommonFeatureRepository;
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository;
import com.jaltatia.libtapoiotapi.repository.child.AbstractSubThingRepository;
import com.jaltatia.libtapoiotapi.repository.parent.AbstractThingRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

public class LedStatusViewModel extends AndroidViewModel {
    /**
     * Re-posts every value from the repository's LED LiveData; a mediator only forwards while it
     * has an active observer.
     */
    private MediatorLiveData<LedInfoBean> ledInfoLiveData = new MediatorLiveData<>();
    private MediatorLiveData<Integer> setLedResultLiveData = new MediatorLiveData<>();

    private BaseALIoTDevice ioTDevice;
    private String region;
    private boolean supportLocalTime = false;
    private boolean supportSunriseSunset = false;
    private String deviceIdMd5;
    private IoTCommonFeatureRepository commonFeatureRepository;

    /**
     * The flags stay false when the context has no device. region stays null when the device has
     * no local device. ioTDevice itself may be null, which the device-type checks below guard
     * against.
     */
    public LedStatusViewModel(@NonNull Application application, ThingContext thingContext) {
        super(application);
        deviceIdMd5 = thingContext.getDeviceIdMD5();
        commonFeatureRepository = RepositoryLookup.forThingDevice(thingContext, IoTCommonFeatureRepository.class);
        ledInfoLiveData.addSource(commonFeatureRepository.getLedInfoLiveData(), new Observer<LedInfoBean>() {
            @Override
            public void onChanged(LedInfoBean ledInfoBean) {
                ledInfoLiveData.postValue(ledInfoBean);
            }
        });
        if (thingContext.getIoTDevice() != null) {
            supportLocalTime = thingContext.getIoTDevice().isSupportDeviceLocalTime();
            if (thingContext.getIoTDevice().getLocalIoTDevice() != null) {
                region = thingContext.getIoTDevice().getLocalIoTDevice().getRegion();
            }
            supportSunriseSunset = thingContext.getIoTDevice().isSupportSunriseSunset();
        }

        ioTDevice = thingContext.getIoTDevice();
    }

    public BaseALIoTDevice getBaseALIoTDevice() {
        return ioTDevice;
    }

    /**
     * Converts with toDeviceTime, passing the local-time flag and region captured at construction.
     */
    public int getLedStatusTitle(int status) {
        return TimeZoneUtils.toDeviceTime(status, supportLocalTime, region);
    }

    /**
     * Does the opposite conversion, fromDeviceTime, with the same captured flag and region.
     */
    public int getLedStatusDescription(int status) {
        return TimeZoneUtils.fromDeviceTime(status, supportLocalTime, region);
    }

    public LiveData getLedInfoLiveData() {
        return ledInfoLiveData;
    }

    /**
     * For a parent repository the result is the device info value currently cached, which is null
     * before any has been loaded. For a child repository the device held by the client manager's
     * context wins when its local device is a LocalIoTBaseDevice; otherwise the repository's
     * cached value is used. Any other repository type, or none, gives null.
     */
    public LocalIoTBaseDevice getLocalDeviceInfo(String deviceIdMD5) {
        ThingBaseRepository thingBaseRepository = ThingRepositoryHelper.getRepository(deviceIdMD5);
        if (thingBaseRepository instanceof AbstractThingRepository) {
            return (LocalIoTBaseDevice) ((AbstractThingRepository) thingBaseRepository).getDeviceInfoLiveData().getValue();
        } else if (thingBaseRepository instanceof AbstractSubThingRepository) {
            BaseALIoTDevice baseALIoTDevice = TPIoTClientManager.getDeviceContext(deviceIdMD5).getIoTDevice();
            if (baseALIoTDevice != null && baseALIoTDevice.getLocalIoTDevice() instanceof LocalIoTBaseDevice) {
                return (LocalIoTBaseDevice) baseALIoTDevice.getLocalIoTDevice();
            }
            return (LocalIoTBaseDevice) ((AbstractSubThingRepository) thingBaseRepository).getDeviceInfoLiveData().getValue();
        }
        return null;
    }

    public LiveData getLedResultLiveData() {
        return setLedResultLiveData;
    }

    /**
     * Uses the id captured in the constructor. It returns false both when no local info is found
     * and when the device reports no location set.
     */
    public boolean hasLocationInfo() {
        LocalIoTBaseDevice localIoTBaseDevice = getLocalDeviceInfo(deviceIdMd5);
        return localIoTBaseDevice != null && localIoTBaseDevice.isHasSetLocationInfo();
    }

    public boolean isTapoSwitchOrStrip() {
        return ioTDevice != null && (ioTDevice.isTapoProtocolSwitch() || ioTDevice.isTapoPowerStrip());
    }

    public boolean isSupportSunriseSunset() {
        return supportSunriseSunset;
    }

    /**
     * Views hidden by the schedule mode keep their space only while the device can switch to the
     * sunrise/sunset mode; without it they collapse.
     */
    public boolean shouldCollapseHiddenViews() {
        return !supportSunriseSunset;
    }

    public boolean isTapoProtocolSwitch() {
        return ioTDevice != null && ioTDevice.isTapoProtocolSwitch();
    }

    /**
     * Success posts 0 whatever Boolean the repository emits. AuthUtils splits failures so the
     * screen can tell an authentication problem from other errors. postValue lets either callback
     * run on any thread.
     */
    public void setLedInfo(LedInfoBean ledInfoBean) {
        commonFeatureRepository.setLedInfo(ledInfoBean).subscribe(
                new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        setLedResultLiveData.postValue(0);
                    }
                },
                new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (AuthUtils.isAuthError(error)) {
                            setLedResultLiveData.postValue(-1012);
                        } else {
                            setLedResultLiveData.postValue(-1);
                        }
                    }
                }
        );
    }
}
