package app.iot.empty;

import android.content.Context;

import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlSchedule;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ChildProtectionBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.FrostProtectionBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.NightModeInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ScreenSettingBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ShutdownInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TemperatureCorrectionBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.result.ProgressCalibrationInfoResult;
import com.jaltatia.libtpnetwork.iprovider.tapo.iot.iTapoIoTProvider;

import app.logging2.AppLog;
import app.rx.ActionResult;
import app.rx.Observable2;

/**
 * No-op implementation of the Tapo IoT provider that returns default values.
 */
public class EmptyIoTProvider implements iTapoIoTProvider {


    /**
     * Only logs; this provider holds no state and keeps no context.
     */
    @Override
    public void init(Context context) {
        AppLog.logInfo("EmptyTapoIoTProvider init");
    }

    @Override
    public Observable2<ThingFirmware> getFirmware(BaseALIoTDevice aldevice) {
       // Each call builds a fresh default object, so callers never share a mutable instance.
       return Observable2.just(new ThingFirmware());
    }

    @Override
    public Observable2<TemperatureCorrectionBean> getTemperatureCorrection(BaseALIoTDevice aldevice) {
        // Reports correction off with a zero value and empty text.
        return Observable2.just(new TemperatureCorrectionBean(false, 0,"",false));
    }

    @Override
    public Observable2<FrostProtectionBean> getFrostProtection(BaseALIoTDevice aldevice) {
        // Default frost value of zero in celsius.
        return Observable2.just(new FrostProtectionBean(0,"celsius"));
    }

    @Override
    public ActionResult setFrostProtection(BaseALIoTDevice aldevice, FrostProtectionBean frostProtection) {
        // Every setter reports success at once without sending anything, so callers cannot tell
        // that no device changed.
        return ActionResult.complete();
    }

    @Override
    public ActionResult setDeviceEnabled(BaseALIoTDevice aldevice, boolean weekSchedule) {
        return ActionResult.complete();
    }

    @Override
    public Observable2<ShutdownInfoBean> getShutdownInfo(BaseALIoTDevice aldevice) {
        // Shutdown off with all other fields null; callers reading them must handle null.
        return Observable2.just(new ShutdownInfoBean(false, null, null, null, null));
    }

    @Override
    public ActionResult setShutdownInfo(BaseALIoTDevice aldevice, ShutdownInfoBean shutdownInfoBean) {
        return ActionResult.complete();
    }

    @Override
    public Observable2<NightModeInfo> getNightMode(BaseALIoTDevice aldevice) {
        // Both fields null, so readers must not assume a night mode window is present.
        return Observable2.just(new NightModeInfo(null, null));
    }

    @Override
    public ActionResult setNightMode(BaseALIoTDevice aldevice, NightModeInfo nightModeInfo) {
        return ActionResult.complete();
    }

    @Override
    public Observable2<ChildProtectionBean> getChildProtection(BaseALIoTDevice aldevice) {

        return Observable2.just(new ChildProtectionBean(false));
    }

    @Override
    public ActionResult setChildProtection(BaseALIoTDevice aldevice, ChildProtectionBean childProtectionBean) {
        return ActionResult.complete();
    }

    @Override
    public Observable2<ScreenSettingBean> getScreenSetting(BaseALIoTDevice aldevice) {
        return Observable2.just(new ScreenSettingBean(null));
    }

    @Override
    public ActionResult setScreenSetting(BaseALIoTDevice aldevice, ScreenSettingBean screenSettingBean) {
        return ActionResult.complete();
    }

    @Override
    public Observable2<Boolean> refreshDevice(BaseALIoTDevice aldevice) {
        // False means no refresh took place; it is emitted instead of an error.
        return Observable2.just(false);
    }

    @Override
    public Observable2<Boolean> syncDevice(BaseALIoTDevice aldevice) {
            return Observable2.just(false);
    }

    @Override
    public Observable2<Boolean> removeDevice(BaseALIoTDevice device) {
        // Reports the device as not removed while still completing normally.
        return Observable2.just(false);
    }

    @Override
    public Observable2<ProgressCalibrationInfoResult> getCalibrationProgress(BaseALIoTDevice aldevice) {
        // Calibration progress reported with a value of one so waiting callers are not left
        // polling.
        return Observable2.just(new ProgressCalibrationInfoResult(1));
    }

    @Override
    public ActionResult setTargetTemperature(BaseALIoTDevice aldevice, float temperature) {
        return ActionResult.complete();
    }

    @Override
    public Observable2<Boolean> queryDeviceInfo(BaseALIoTDevice appComponent) {
        // The logged name differs from the method name; search logs for this text, not
        // queryDeviceInfo.
        AppLog.logInfo("EmptyTapoIoTProvider syncComponentInfoAndDeviceInfo");
        return Observable2.just(false);
    }

    @Override
    public Observable2<SmartControlSchedule> getSmartSchedule(BaseALIoTDevice aldevice) {
        // Schedule with both parts null; readers must handle a missing schedule.
        return Observable2.just(new SmartControlSchedule(null, null));
    }

    @Override
    public ActionResult setTemperatureCorrection(BaseALIoTDevice aldevice,
                                                 TemperatureCorrectionBean temperatureCorrectionBean) {
        return ActionResult.complete();
    }

    @Override
    public ActionResult setSmartSchedule(BaseALIoTDevice aldevice,
                                         SmartControlSchedule smartSchedule) {
        return ActionResult.complete();
    }

    @Override
    public ActionResult triggerCalibration(BaseALIoTDevice aldevice) {
        return ActionResult.complete();

    }

}
