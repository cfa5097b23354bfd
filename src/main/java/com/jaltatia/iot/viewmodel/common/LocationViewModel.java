/*
 * Sets a device's geographic location from the phone's location and then refreshes the device's
 * running info, reporting one integer code through a LiveData. The constructor decides once which
 * repository receives the write, based on whether the device is a power strip or switch child, a
 * sub device under a hub, or a standalone device. setLocation writes through that repository,
 * chains fetchRunningInfo, and posts 0 when both complete. A failure in either step posts -1012
 * for auth errors or -1 otherwise, and requestLocation posts 30 when no valid location is
 * obtained.
 */
package com.jaltatia.iot.viewmodel.common;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.jaltatia.iot.Utils.AuthUtils;
import app.device.avatar.DeviceHelper;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.utils.quicksetup.DeviceLocationInfo;
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorSettingRepository;
import com.jaltatia.libtapocameranetwork.model.LocationInfo;
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository;
import com.jaltatia.libtapoiotapi.repository.child.AbstractSubThingRepository;
import com.jaltatia.libtapoiotapi.repository.parent.AbstractThingRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.Completable;

import app.functional.ThrowingConsumer;

import app.functional.ThrowingRunnable;

import app.location2.LocationProvider;

import app.iot.capability2.ThingRepositoryHelper;

import app.logging2.AppLog;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LocationViewModel extends AndroidViewModel {
    private MediatorLiveData resultLiveData = new MediatorLiveData<>();
    /**
     * Kept so fetchRunningInfo can look up the device's own repository, which may differ from the
     * one chosen for the write.
     */
    private final ThingContext thingContext;
    /**
     * Set only for a sub device whose parent hub isDorviDor; in that case thingBaseRepository
     * stays null, so setLocation falls through to this one.
     */
    private DorviDorSettingRepository dorviDorSettingRepository;
    private ThingBaseRepository thingBaseRepository;

    public LocationViewModel(@NonNull Application application,
            @NonNull ThingContext thingContext) {
        super(application);
        this.thingContext = thingContext;
        // If the context holds no device, neither repository is set and setLocation reports
        // failure.
        ALIoTDevice targetIoTDevice = thingContext.getIoTDevice();
        if (targetIoTDevice != null) {
            // Power strip and switch children write through the device found by their original id;
            // if that device is not found, the child's own repository is used.
            if (targetIoTDevice.isTapoPowerStripChildDevice() || targetIoTDevice.isTapoSwitchChildDevice()) {
                BaseALIoTDevice hubDevice = TPIoTClientManager.getDeviceByIdMD5(
                        targetIoTDevice.getOriginalDeviceIdMD5());
                if (hubDevice != null) {
                    thingBaseRepository = ThingRepositoryHelper.getRepository(hubDevice.getDeviceIdMD5());
                } else {
                    thingBaseRepository = ThingRepositoryHelper.getRepository(targetIoTDevice.getDeviceIdMD5());
                }
            } else if (targetIoTDevice.isSubDevice()) {
                // Sub devices go to their parent hub: a DorviDor hub gets the camera-side setting
                // repository, any other hub its thing repository, and a missing hub falls back to
                // the device's own.
                BaseALIoTDevice hubDevice = TPIoTClientManager.getDeviceByIdMD5(
                        targetIoTDevice.getParentDeviceIDMD5());
                if (hubDevice != null && hubDevice.isDorviDor()) {
                    dorviDorSettingRepository = RepositoryLookup.forCameraDeviceId(
                            hubDevice.getDeviceIdMD5(), DorviDorSettingRepository.class);
                } else if (hubDevice != null) {
                    thingBaseRepository = ThingRepositoryHelper.getRepository(hubDevice.getDeviceIdMD5());
                } else {
                    thingBaseRepository = ThingRepositoryHelper.getRepository(targetIoTDevice.getDeviceIdMD5());
                }
            } else {
                // Standalone devices use their own repository.
                thingBaseRepository = ThingRepositoryHelper.getRepository(targetIoTDevice.getDeviceIdMD5());
            }
        }
    }

    /**
     * Fetches through the repository for this device's own context, not the one chosen in the
     * constructor: a power strip child writes its location through the original device but
     * refreshes its own running info. ignoreElements drops the fetched values and only waits for
     * completion or error; any other repository type completes at once.
     */
    private Completable fetchRunningInfo() {
        // Logged when setLocation builds its chain, which happens before the location write runs.
        AppLog.logDebugTagged("LocationViewModel", "getDeviceRunningInfo after set location success.");
        ThingBaseRepository thingBaseRepository = ThingRepositoryHelper.getRepository(thingContext);

        if (thingBaseRepository instanceof AbstractThingRepository) {
            return ((AbstractThingRepository) thingBaseRepository).getDeviceRunningInfo().ignoreElements();
        } else if (thingBaseRepository instanceof AbstractSubThingRepository) {
            return ((AbstractSubThingRepository) thingBaseRepository).getDeviceRunningInfo()
                    .ignoreElements();
        }

        return Completable.complete();
    }

    public void requestLocation() {
        LocationProvider.getInstance().getDeviceLocation(15000L)
                .doOnNext(new ThrowingConsumer<DeviceLocationInfo>() {
                    @Override
                    public void accept(DeviceLocationInfo deviceLocationInfo) {
                        int longitude;
                        int latitude;
                        // The getters return boxed values, so both are null-checked before being
                        // unboxed into ints; any missing part posts 30.
                        if (deviceLocationInfo == null
                                || deviceLocationInfo.getLatitude() == null
                                || deviceLocationInfo.getLongitude() == null) {
                            resultLiveData.postValue(30);
                            return;
                        }
                        latitude = deviceLocationInfo.getLatitude();
                        longitude = deviceLocationInfo.getLongitude();
                        // Longitude is passed first to DeviceHelper's check; a pair that fails it
                        // posts 30 without any write.
                        if (DeviceHelper.isValidLocation(longitude, latitude)) {
                            //到这合法的经纬度
                            setLocation(longitude, latitude);
                        } else {
                            resultLiveData.postValue(30);
                        }
                    }
                }).doOnError(new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        resultLiveData.postValue(30);
                    }
                }).subscribe(new ThrowingConsumer<DeviceLocationInfo>() {
                    // The work happens in doOnNext, so this consumer is empty; the error consumer
                    // keeps errors away from RxJava's global handler.
                    @Override
                    public void accept(DeviceLocationInfo deviceLocationInfo) {
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Already posted in doOnError.
                    }
                });
    }

    public LiveData getResultData() {
        return resultLiveData;
    }

    /**
     * set location
     * it will 1) set location; 2) update device info
     */
    public void setLocation(int longitude, int latitude) {
        // Stays an error when no repository matches, for example when the context has no device,
        // or when thingBaseRepository is neither abstract type and no DorviDor repository exists.
        Completable actionResult = Completable.error(new Throwable("Null Device Repository"));

        // The instanceof checks come first, so the DorviDor repository is used only when
        // thingBaseRepository is not one of the two thing types.
        if (thingBaseRepository instanceof AbstractThingRepository) {
            actionResult = ((AbstractThingRepository) thingBaseRepository).setGeographicLocation(longitude, latitude);
        } else if (thingBaseRepository instanceof AbstractSubThingRepository) {
            actionResult = ((AbstractSubThingRepository) thingBaseRepository).setGeographicLocation(longitude, latitude);
        } else if (null != dorviDorSettingRepository) {
            LocationInfo locationInfo = new LocationInfo(longitude, latitude);
            actionResult = dorviDorSettingRepository.setLocationInfo(locationInfo);
        }

        // fetchRunningInfo() is evaluated right here as an argument, so its lookup and log run at
        // once; andThen subscribes to it only after the write completes, and a failed write skips
        // it.
        actionResult
                .andThen(fetchRunningInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThrowingRunnable() {
                    @Override
                    public void run() {
                        resultLiveData.postValue(0);
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed refresh is reported with the same codes as a failed write.
                        if (AuthUtils.isAuthError(throwable)) {
                            resultLiveData.postValue(-1012);
                        } else {
                            resultLiveData.postValue(-1);
                        }
                    }
                });
    }
}
