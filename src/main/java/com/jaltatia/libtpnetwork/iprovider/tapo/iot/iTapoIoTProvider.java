/*
 * Extends the device provider contract with device settings whose beans come from the trv bean
 * package. Reads return untyped Observables, and writes return Completables that carry only
 * success or failure. Screen setting, child protection, smart schedule, shutdown info and night
 * mode each have a get and set pair. Frost protection and temperature correction have setters
 * only. Every method takes the BaseALIoTDevice to act on. The default disconnect does nothing, so
 * implementations need not override it.
 */
package com.jaltatia.libtpnetwork.iprovider.tapo.iot;

import com.jaltatia.iot.cloud.bean.thing.result.SmartControlSchedule;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ChildProtectionBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.FrostProtectionBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.NightModeInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ScreenSettingBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ShutdownInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TemperatureCorrectionBean;
import com.jaltatia.libtpnetwork.iprovider.base.iDeviceProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface iTapoIoTProvider extends iDeviceProvider {

    Observable getTemperatureInfo(BaseALIoTDevice baseALIoTDevice);

    /**
     * Takes the target as a float; the interface states no unit or range.
     */
    Completable setTargetTemperature(BaseALIoTDevice baseALIoTDevice, float temperature);

    Observable getScreenSetting(BaseALIoTDevice baseALIoTDevice);

    Completable setScreenSetting(BaseALIoTDevice baseALIoTDevice, ScreenSettingBean screenSettingBean);

    /**
     * No getter for frost protection is declared here, only this setter.
     */
    Completable setFrostProtection(BaseALIoTDevice baseALIoTDevice, FrostProtectionBean frostProtectionBean);

    Observable getChildProtection(BaseALIoTDevice baseALIoTDevice);

    Completable setChildProtection(BaseALIoTDevice baseALIoTDevice, ChildProtectionBean childProtectionBean);

    /**
     * A separate method from the inherited queryDeviceInfo, and an implementation must supply
     * both.
     */
    Observable getDeviceInfo(BaseALIoTDevice baseALIoTDevice);

    /**
     * Like frost protection, temperature correction is write-only in this interface.
     */
    Completable setTemperatureCorrection(BaseALIoTDevice baseALIoTDevice, TemperatureCorrectionBean temperatureCorrectionBean);

    Observable getSmartSchedule(BaseALIoTDevice baseALIoTDevice);

    Completable setSmartSchedule(BaseALIoTDevice baseALIoTDevice, SmartControlSchedule smartControlSchedule);

    Observable getShutdownInfo(BaseALIoTDevice baseALIoTDevice);

    Completable setShutdownInfo(BaseALIoTDevice baseALIoTDevice, ShutdownInfoBean shutdownInfoBean);

    /**
     * Takes no settings beyond the device and completes without a payload.
     */
    Completable triggerCalibration(BaseALIoTDevice baseALIoTDevice);

    Observable getNightMode(BaseALIoTDevice baseALIoTDevice);

    Completable setNightMode(BaseALIoTDevice baseALIoTDevice, NightModeInfo nightModeInfo);

    Observable getBatteryStatus(BaseALIoTDevice baseALIoTDevice);

    /**
     * Separate from the inherited refreshDevice and syncDevice, and each needs its own
     * implementation.
     */
    Observable fetchDeviceState(BaseALIoTDevice baseALIoTDevice);

    /** As iKasaCommonProvider.disconnect: nothing held per device to drop by default. */
    default void disconnect(BaseALIoTDevice device) {
    }
}
