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
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * No-op implementation of the Tapo IoT provider that returns default values.
 */
public class EmptyIoTProvider implements iTapoIoTProvider {


    /**
     * Only logs. The context is not kept, so no other method depends on init having been called
     * first.
     */
    @Override
    public void init(Context context) {
        AppLog.logInfo("EmptyTapoIoTProvider init");
    }

    @Override
    public Observable<ThingFirmware> getTemperatureInfo(BaseALIoTDevice aldevice) {
       // A new ThingFirmware is built on each call, so a subscriber that changes it does not
       // affect later calls.
       return Observable.just(new ThingFirmware());
    }

    @Override
    public Observable<TemperatureCorrectionBean> getBatteryStatus(BaseALIoTDevice aldevice) {
        // The default bean is built from false, 0, an empty string and false. Subscribers get this
        // one item and then completion.
        return Observable.just(new TemperatureCorrectionBean(false, 0,"",false));
    }

    @Override
    public Observable<FrostProtectionBean> getDeviceInfo(BaseALIoTDevice aldevice) {
        // Emits a FrostProtectionBean built from 0 and the literal "celsius". It is the same on
        // every call, whatever setFrostProtection was given.
        return Observable.just(new FrostProtectionBean(0,"celsius"));
    }

    @Override
    public Completable setFrostProtection(BaseALIoTDevice aldevice, FrostProtectionBean frostProtection) {
        // Completes at once without reading the bean, so getDeviceInfo will still return its fixed
        // default afterwards.
        return Completable.complete();
    }

    @Override
    public Completable setDeviceEnabled(BaseALIoTDevice aldevice, boolean weekSchedule) {
        return Completable.complete();
    }

    @Override
    public Observable<ShutdownInfoBean> getShutdownInfo(BaseALIoTDevice aldevice) {
        // Four of the five constructor arguments are null, so consumers reading those fields must
        // handle null.
        return Observable.just(new ShutdownInfoBean(false, null, null, null, null));
    }

    @Override
    public Completable setShutdownInfo(BaseALIoTDevice aldevice, ShutdownInfoBean shutdownInfoBean) {
        return Completable.complete();
    }

    @Override
    public Observable<NightModeInfo> getNightMode(BaseALIoTDevice aldevice) {
        // Both fields of the emitted NightModeInfo are null.
        return Observable.just(new NightModeInfo(null, null));
    }

    @Override
    public Completable setNightMode(BaseALIoTDevice aldevice, NightModeInfo nightModeInfo) {
        return Completable.complete();
    }

    @Override
    public Observable<ChildProtectionBean> getChildProtection(BaseALIoTDevice aldevice) {

        return Observable.just(new ChildProtectionBean(false));
    }

    @Override
    public Completable setChildProtection(BaseALIoTDevice aldevice, ChildProtectionBean childProtectionBean) {
        return Completable.complete();
    }

    @Override
    public Observable<ScreenSettingBean> getScreenSetting(BaseALIoTDevice aldevice) {
        return Observable.just(new ScreenSettingBean(null));
    }

    @Override
    public Completable setScreenSetting(BaseALIoTDevice aldevice, ScreenSettingBean screenSettingBean) {
        return Completable.complete();
    }

    @Override
    public Observable<Boolean> refreshDevice(BaseALIoTDevice aldevice) {
        // Emits false, signalling to the caller that no refresh happened. syncDevice and
        // removeDevice do the same.
        return Observable.just(false);
    }

    @Override
    public Observable<Boolean> syncDevice(BaseALIoTDevice aldevice) {
            return Observable.just(false);
    }

    @Override
    public Observable<Boolean> removeDevice(BaseALIoTDevice device) {
        return Observable.just(false);
    }

    @Override
    public Observable<ProgressCalibrationInfoResult> fetchDeviceState(BaseALIoTDevice aldevice) {
        // The only default here built from a nonzero number, 1.
        return Observable.just(new ProgressCalibrationInfoResult(1));
    }

    @Override
    public Completable setTargetTemperature(BaseALIoTDevice aldevice, float temperature) {
        return Completable.complete();
    }

    @Override
    public Observable<Boolean> queryDeviceInfo(BaseALIoTDevice appComponent) {
        // Logs a fixed message before emitting false. The device argument is not read.
        AppLog.logInfo("EmptyTapoIoTProvider syncComponentInfoAndDeviceInfo");
        return Observable.just(false);
    }

    @Override
    public Observable<SmartControlSchedule> getSmartSchedule(BaseALIoTDevice aldevice) {
        // The emitted schedule is built from two nulls, so it carries no schedule data.
        return Observable.just(new SmartControlSchedule(null, null));
    }

    @Override
    public Completable setTemperatureCorrection(BaseALIoTDevice aldevice,
                                                 TemperatureCorrectionBean temperatureCorrectionBean) {
        return Completable.complete();
    }

    @Override
    public Completable setSmartSchedule(BaseALIoTDevice aldevice,
                                         SmartControlSchedule smartSchedule) {
        return Completable.complete();
    }

    @Override
    public Completable triggerCalibration(BaseALIoTDevice aldevice) {
        // No calibration starts. fetchDeviceState keeps emitting its fixed result regardless.
        return Completable.complete();

    }

}
