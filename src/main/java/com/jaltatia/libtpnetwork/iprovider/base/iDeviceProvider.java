/*
 * Declares the ARouter service contract for device-level operations on a BaseALIoTDevice,
 * returning RxJava streams. setDeviceEnabled is a Completable that signals only success or
 * failure; the others return raw Observables.
 */
package com.jaltatia.libtpnetwork.iprovider.base;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface iDeviceProvider extends IProvider {
    Observable queryDeviceInfo(BaseALIoTDevice baseALIoTDevice);

    Observable removeDevice(BaseALIoTDevice baseALIoTDevice);

    Observable syncDevice(BaseALIoTDevice baseALIoTDevice);

    Completable setDeviceEnabled(BaseALIoTDevice baseALIoTDevice, boolean enabled);

    Observable refreshDevice(BaseALIoTDevice baseALIoTDevice);
}
