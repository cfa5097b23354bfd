/*
 * Extends the device provider contract with three light controls for a device: lighting effect,
 * full light state and brightness. Each returns a Completable, so callers learn only whether the
 * change completed or failed.
 */
package com.jaltatia.libtpnetwork.iprovider.kasa;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtpnetwork.iprovider.base.iDeviceProvider;
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect;

import io.reactivex.Completable;

public interface iSytaNia extends iDeviceProvider {

    Completable setLightingEffect(BaseALIoTDevice baseALIoTDevice, DeviceLightingEffect effect);

    Completable setLightState(BaseALIoTDevice baseALIoTDevice, LightStateBean lightStateBean);

    Completable setLightBrightness(BaseALIoTDevice baseALIoTDevice, int brightness);

}
