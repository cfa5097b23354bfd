/*
 * Reads the phone's location and writes it to a camera through that camera's
 * CameraSettingRepository, reporting the outcome as an integer on one LiveData. requestLocation
 * checks the reading and then calls setLocation, which can also be called directly with
 * coordinates. The posted codes are 30 when no usable location was obtained, 0 when the write
 * completed, -1012 when AuthUtils classes the failure as an auth error, and -1 for other failures.
 */
package com.jaltatia.iot.viewmodel.common;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.jaltatia.iot.Utils.AuthUtils;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.libbaseui.base.utils.quicksetup.DeviceLocationInfo;
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.LocationInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.Completable;

import app.functional.ThrowingConsumer;

import app.functional.ThrowingRunnable;

import app.location2.LocationProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LocationCameraViewModel extends AndroidViewModel {
    /**
     * Raw MediatorLiveData used as a plain holder for the integer codes; no sources are added to
     * it.
     */
    private MediatorLiveData resultLiveData = new MediatorLiveData<>();
    private CameraSettingRepository cameraSettingRepository;

    public LocationCameraViewModel(@NonNull Application application, @NonNull TPCameraDeviceContext cameraDeviceContext) {
        super(application);
        // May yield null; setLocation checks for that and reports failure instead of throwing.
        cameraSettingRepository = RepositoryLookup.forCameraDevice(cameraDeviceContext, CameraSettingRepository.class);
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
                        // Longitude is passed first; a pair that fails the check posts 30 and no
                        // write is tried.
                        if (QuickSetupUtils.isValidLocation(longitude, latitude)) {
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
                    // The work happens in doOnNext, so this consumer is empty; an error consumer
                    // is still passed so RxJava does not send the error to its global handler.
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

    public void setLocation(int longitude, int latitude) {
        // Starts as an error so a missing repository takes the same failure branch as a failed
        // write.
        Completable actionResult = Completable.error(new Throwable("Null Device Repository"));
        if (null != cameraSettingRepository) {
            LocationInfo locationInfo = new LocationInfo(longitude, latitude);
            actionResult = this.cameraSettingRepository.setLocationInfo(locationInfo);
        }
        // observeOn moves the callbacks to the main thread, and postValue then delivers the code
        // to observers.
        actionResult
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThrowingRunnable() {
                    @Override
                    public void run() {
                        resultLiveData.postValue(0);
                    }
                }, new ThrowingConsumer<Throwable>(){
                    @Override
                    public void accept(Throwable throwable) {
                        if (AuthUtils.isAuthError(throwable)){
                            resultLiveData.postValue(-1012);
                        } else {
                            resultLiveData.postValue(-1);
                        }
                    }
                });
    }
}
