/*
 * Maps a thing device from the cloud list for FirmwareRepository's status fallback. It checks
 * whether the MD5 of the device's thing name equals the camera's device-ID MD5, and if so, and the
 * camera device is an ALCameraDevice, attaches the thing device and passes the camera to
 * TPIoTClientManager.updateDevice. Matched or not, it returns a fresh fetchUpdateStatus from the
 * repository, so the status is requested again either way.
 */
package com.jaltatia.libtapocameraapi.repo;

import android.text.TextUtils;

import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import context.AppContextHolder;
import app.functional.ThrowingFunction;
import app.logging2.AppLog;
import app.login.presenter.PresenterProvider;
import io.reactivex.ObservableSource;
import app.util2.Codec;

class ThingDeviceMatcher implements ThrowingFunction {

    /**
     * Repository whose context is read and whose status fetch is returned.
     */
    final FirmwareRepository this$0;

    ThingDeviceMatcher(FirmwareRepository repository) {
        super();
        this.this$0 = repository;
    }

    public ObservableSource matchThingDevice(ThingDevice thingDevice) {
        if (TextUtils.equals(
                ((TPCameraDeviceContext) this$0.mThingContext).getDeviceIdMD5(),
                Codec.md5(thingDevice.getThingName()))) {
            AppLog.logVerboseTagged(
                    "FirmwareUpdate",
                    "findCameraIoT=true"
            );
            // The instanceof test also skips a null camera device.
            if (((TPCameraDeviceContext) this$0.mThingContext).getCameraDevice() instanceof ALCameraDevice) {
                ((TPCameraDeviceContext) this$0.mThingContext).getCameraDevice().setThingDevice(thingDevice);

                TPIoTClientManager tpIoTClientManager =
                        (TPIoTClientManager) PresenterProvider.providePresenter(
                                AppContextHolder.getContext(),
                                TPIoTClientManager.class
                        );

                tpIoTClientManager.updateDevice(
                        ((TPCameraDeviceContext) this$0.mThingContext).getCameraDevice());
            }
        }

        return this$0.fetchUpdateStatus();
    }

    @Override
    public Object apply(Object o) {
        return matchThingDevice((ThingDevice) o);
    }
}
