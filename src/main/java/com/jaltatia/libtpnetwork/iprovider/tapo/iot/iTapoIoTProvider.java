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

import app.rx.ActionResult;
import app.rx.Observable2;

/**
 * Device settings exposed as pairs: getters return an Observable2 stream, setters return an
 * ActionResult.
 */
public interface iTapoIoTProvider extends iDeviceProvider {

    Observable2 getTemperatureInfo(BaseALIoTDevice baseALIoTDevice);

    /**
     * The temperature is passed as a float with no unit or range checked at this interface.
     */
    ActionResult setTargetTemperature(BaseALIoTDevice baseALIoTDevice, float temperature);

    Observable2 getScreenSetting(BaseALIoTDevice baseALIoTDevice);

    ActionResult setScreenSetting(BaseALIoTDevice baseALIoTDevice, ScreenSettingBean screenSettingBean);

    ActionResult setFrostProtection(BaseALIoTDevice baseALIoTDevice, FrostProtectionBean frostProtectionBean);

    Observable2 getChildProtection(BaseALIoTDevice baseALIoTDevice);

    ActionResult setChildProtection(BaseALIoTDevice baseALIoTDevice, ChildProtectionBean childProtectionBean);

    Observable2 getDeviceInfo(BaseALIoTDevice baseALIoTDevice);

    /**
     * Setter for temperature correction; its current value can be read through getDeviceInfo.
     */
    ActionResult setTemperatureCorrection(BaseALIoTDevice baseALIoTDevice, TemperatureCorrectionBean temperatureCorrectionBean);

    Observable2 getSmartSchedule(BaseALIoTDevice baseALIoTDevice);

    ActionResult setSmartSchedule(BaseALIoTDevice baseALIoTDevice, SmartControlSchedule smartControlSchedule);

    Observable2 getShutdownInfo(BaseALIoTDevice baseALIoTDevice);

    /**
     * Writes the shutdown settings returned by getShutdownInfo.
     */
    ActionResult setShutdownInfo(BaseALIoTDevice baseALIoTDevice, ShutdownInfoBean shutdownInfoBean);

    /**
     * Starts a calibration with no parameters and returns only the command result.
     */
    ActionResult triggerCalibration(BaseALIoTDevice baseALIoTDevice);

    Observable2 getNightMode(BaseALIoTDevice baseALIoTDevice);

    ActionResult setNightMode(BaseALIoTDevice baseALIoTDevice, NightModeInfo nightModeInfo);

    /**
     * Battery status is read only; there is no matching setter.
     */
    Observable2 getBatteryStatus(BaseALIoTDevice baseALIoTDevice);

    Observable2 fetchDeviceState(BaseALIoTDevice baseALIoTDevice);

}
