/*
 * Routes device-control calls for many kinds of device to the repository that serves that kind,
 * found through RepositoryLookup.forThingDeviceId using the device's MD5 identifier and the
 * repository class. Most methods work only for devices where isTapoProtocolEnergy() is true and go
 * to TRVRepository. For any other device they return a finished Completable or a single default
 * bean, so callers always get a stream. Six methods dispatch across every kind with the same
 * ordered chain of checks: power strip, bulb, hub, sensor, switch, energy, dimmer plug, then plug
 * as the fallback. The class keeps no state; cached values live in the repositories' data holders.
 */
package tapo.iot.provider;

import android.content.Context;

import app.logging2.AppLog;

import com.jaltatia.iot.cloud.bean.thing.result.SmartControlSchedule;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository;
import com.jaltatia.libtapoiotapi.repository.child.SwitchRepository;
import com.jaltatia.libtapoiotapi.repository.child.TRVRepository;
import com.jaltatia.libtapoiotapi.repository.parent.BulbRepository;
import com.jaltatia.libtapoiotapi.repository.parent.DimmerPlugRepository;
import com.jaltatia.libtapoiotapi.repository.parent.HubRepository;
import com.jaltatia.libtapoiotapi.repository.parent.VeldeRixRepository;
import com.jaltatia.libtapoiotapi.repository.parent.PlugRepository;
import com.jaltatia.libtapoiotapi.repository.parent.PowerStripRepository;
import com.jaltatia.libtapoiotapi.repository.parent.SwitchStripRepository;
import com.jaltatia.libtapoiotapi.repository.parent.WiFiSwitchRepository;
import com.jaltatia.libtapoiotnetwork.bean.sub.params.SubDeviceInfoParams;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ChildProtectionBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.FrostProtectionBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.NightModeInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ScreenSettingBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ShutdownInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TemperatureCorrectionBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.result.ProgressCalibrationInfoResult;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libtpnetwork.iprovider.tapo.iot.iTapoIoTProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Holds no fields, so every call looks up its repository again and concurrent calls share nothing
 * here.
 */
public class TapoIoTProvider implements iTapoIoTProvider {
    /**
     * Sends one parameter object that sets the target, fixes the unit to Celsius whatever unit the
     * caller has in mind, and turns frost protection off. For example, 21.5f sends target 21.5,
     * unit Celsius and frostProtectionOn false, so setting a target also counts as "on" in the
     * sense used by setDeviceEnabled.
     */
    @Override
    public Completable setTargetTemperature(BaseALIoTDevice deviceObj, float targetTemperature) {
        if (deviceObj.isTapoProtocolEnergy()) {
            TRVRepository tRVRepository = (TRVRepository) RepositoryLookup.forThingDeviceId(deviceObj.getDeviceIdMD5(), TRVRepository.class);
            SubDeviceInfoParams subDeviceInfoParams = new SubDeviceInfoParams();
            subDeviceInfoParams.setTargetTemp(targetTemperature);
            subDeviceInfoParams.setTempUnit(EnumTemperatureUnit.CELSIUS.getValue());
            subDeviceInfoParams.setFrostProtectionOn(Boolean.FALSE);
            return tRVRepository.setSubDeviceParams(subDeviceInfoParams);
        }
        // For a non-energy device nothing is sent, and the caller sees the same completion as a
        // successful write.
        return Completable.complete();
    }

    @Override
    public Completable setTemperatureCorrection(BaseALIoTDevice deviceObj, TemperatureCorrectionBean temperatureCorrectionBean) {
        if (deviceObj.isTapoProtocolEnergy()) {
            return ((TRVRepository) RepositoryLookup.forThingDeviceId(deviceObj.getDeviceIdMD5(), TRVRepository.class)).setTemperatureCorrection(temperatureCorrectionBean);
        }
        return Completable.complete();
    }

    @Override
    public Completable setScreenSetting(BaseALIoTDevice deviceObj, ScreenSettingBean screenSettingBean) {
        if (deviceObj.isTapoProtocolEnergy()) {
            return ((TRVRepository) RepositoryLookup.forThingDeviceId(deviceObj.getDeviceIdMD5(), TRVRepository.class)).setScreenSetting(screenSettingBean);
        }
        return Completable.complete();
    }

    @Override
    public Observable fetchDeviceState(BaseALIoTDevice deviceObj) {
        if (deviceObj.isTapoProtocolEnergy()) {
            TRVRepository tRVRepository = (TRVRepository) RepositoryLookup.forThingDeviceId(deviceObj.getDeviceIdMD5(), TRVRepository.class);
            // Use the cached value when present, otherwise fetch it from the device
            return tRVRepository.getShutdownInfoData().getValue() != null ? Observable.just((ShutdownInfoBean) tRVRepository.getShutdownInfoData().getValue()) : tRVRepository.fetchShutdownInfo();
        }
        // Default for non-energy devices: a bean with false and four nulls, emitted without any
        // request.
        return Observable.just(new ShutdownInfoBean(false, null, null, null, null));
    }

    @Override
    public Observable getScreenSetting(BaseALIoTDevice deviceObj) {
        if (deviceObj.isTapoProtocolEnergy()) {
            return ((TRVRepository) RepositoryLookup.forThingDeviceId(deviceObj.getDeviceIdMD5(), TRVRepository.class)).fetchProgressCalibrationInfo();
        }
        // Non-energy devices get a progress result of 0.
        return Observable.just(new ProgressCalibrationInfoResult(0));
    }

    @Override
    public Observable queryDeviceInfo(BaseALIoTDevice deviceObj) {
        AppLog.logInfo("TapoIoTProvider syncComponentInfoAndDeviceInfo deviceId=" + deviceObj.getDeviceId());
        String deviceIdMD5 = deviceObj.getDeviceIdMD5();
        // Power strips are tested before everything else, including the switch checks further
        // down.
        if (deviceObj.isTapoPowerStrip()) {
            return ((PowerStripRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, PowerStripRepository.class)).syncComponentInfoAndDeviceInfo();
        }
        if (deviceObj.isTapoBulb()) {
            // Within bulbs, isTapoVeldeRix selects VeldeRixRepository; every other bulb uses
            // BulbRepository.
            return deviceObj.isTapoVeldeRix() ? ((VeldeRixRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, VeldeRixRepository.class)).syncComponentInfoAndDeviceInfo() : ((BulbRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, BulbRepository.class)).syncComponentInfoAndDeviceInfo();
        }
        if (deviceObj.isTapoProtocolHub()) {
            return ((HubRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, HubRepository.class)).syncComponentInfoAndDeviceInfo();
        }
        if (deviceObj.isTapoSensor()) {
            return ((SensorRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, SensorRepository.class)).syncComponentInfoAndDeviceInfo();
        }
        if (deviceObj.isTapoProtocolSwitch()) {
            // Switches resolve in three steps: a switch strip goes to SwitchStripRepository,
            // otherwise a WiFi switch goes to WiFiSwitchRepository, otherwise SwitchRepository.
            return deviceObj.isTapoSwitchStrip() ? ((SwitchStripRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, SwitchStripRepository.class)).syncComponentInfoAndDeviceInfo() : deviceObj.isWiFiSwitchDevice() ? ((WiFiSwitchRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, WiFiSwitchRepository.class)).syncComponentInfoAndDeviceInfo() : ((SwitchRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, SwitchRepository.class)).syncComponentInfoAndDeviceInfo();
        }
        if (deviceObj.isTapoProtocolEnergy()) {
            return ((TRVRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, TRVRepository.class)).syncComponentInfoAndDeviceInfo();
        }
        if (deviceObj.isTapoDimmerPlug()) {
            return ((DimmerPlugRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, DimmerPlugRepository.class)).syncComponentInfoAndDeviceInfo();
        }
        // Fallback for any device no earlier check claimed.
        return ((PlugRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, PlugRepository.class)).syncComponentInfoAndDeviceInfo();
    }

    @Override
    public Observable getChildProtection(BaseALIoTDevice deviceObj) {
        if (deviceObj.isTapoProtocolEnergy()) {
            TRVRepository tRVRepository = (TRVRepository) RepositoryLookup.forThingDeviceId(deviceObj.getDeviceIdMD5(), TRVRepository.class);
            return tRVRepository.getScreenSettingData().getValue() != null ? Observable.just((ScreenSettingBean) tRVRepository.getScreenSettingData().getValue()) : tRVRepository.fetchScreenSetting();
        }
        // Non-energy devices get a ScreenSettingBean built with null.
        return Observable.just(new ScreenSettingBean(null));
    }

    @Override
    public Completable setDeviceEnabled(BaseALIoTDevice deviceObj, boolean enabled) {
        String deviceIdMD5 = deviceObj.getDeviceIdMD5();
        if (deviceObj.isTapoPowerStrip()) {
            return ((PowerStripRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, PowerStripRepository.class)).setOnShadow(enabled);
        }
        if (deviceObj.isTapoBulb()) {
            return deviceObj.isTapoVeldeRix() ? ((VeldeRixRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, VeldeRixRepository.class)).setVeldeRixOn(enabled) : ((BulbRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, BulbRepository.class)).setBulbOn(enabled);
        }
        if (deviceObj.isTapoProtocolHub()) {
            return Completable.complete();
        }
        if (deviceObj.isTapoSensor()) {
            return Completable.complete();
        }
        if (deviceObj.isTapoProtocolSwitch()) {
            return deviceObj.isWiFiSwitchDevice() ? ((WiFiSwitchRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, WiFiSwitchRepository.class)).setDeviceOnState(enabled) : ((SwitchRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, SwitchRepository.class)).setSwitchOn(enabled);
        }
        if (deviceObj.isTapoProtocolEnergy()) {
            TRVRepository tRVRepository = (TRVRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, TRVRepository.class);
            // A new params object is built and only the frost-protection field is assigned, so no
            // target temperature or unit is sent with this call. For example, enabled=false sends
            // frostProtectionOn true.
            SubDeviceInfoParams subDeviceInfoParams = new SubDeviceInfoParams();
            // A thermostat counts as "off" while frost protection is on
            subDeviceInfoParams.setFrostProtectionOn(!enabled);
            return tRVRepository.setSubDeviceParams(subDeviceInfoParams);
        }
        if (deviceObj.isTapoDimmerPlug()) {
            return ((DimmerPlugRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, DimmerPlugRepository.class)).setDeviceOn(enabled);
        }
        // Any device not matched above is treated as a plug.
        return ((PlugRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, PlugRepository.class)).setPlugOn(enabled);
    }

    @Override
    public Completable setFrostProtection(BaseALIoTDevice deviceObj, FrostProtectionBean frostProtectionBean) {
        if (deviceObj.isTapoProtocolEnergy()) {
            return ((TRVRepository) RepositoryLookup.forThingDeviceId(deviceObj.getDeviceIdMD5(), TRVRepository.class)).setFrostProtection(frostProtectionBean);
        }
        return Completable.complete();
    }

    @Override
    public Observable getShutdownInfo(BaseALIoTDevice deviceObj) {
        if (deviceObj.isTapoProtocolEnergy()) {
            return ((TRVRepository) RepositoryLookup.forThingDeviceId(deviceObj.getDeviceIdMD5(), TRVRepository.class)).fetchSmartControlSchedule();
        }
        return Observable.just(new SmartControlSchedule(null, null));
    }

    @Override
    public Observable refreshDevice(BaseALIoTDevice deviceObj) {
        String deviceIdMD5 = deviceObj.getDeviceIdMD5();
        if (deviceObj.isTapoPowerStrip()) {
            return ((PowerStripRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, PowerStripRepository.class)).refreshComponentInfoAndDeviceInfo();
        }
        if (deviceObj.isTapoBulb()) {
            return deviceObj.isTapoVeldeRix() ? ((VeldeRixRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, VeldeRixRepository.class)).refreshComponentInfoAndDeviceInfo() : ((BulbRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, BulbRepository.class)).refreshComponentInfoAndDeviceInfo();
        }
        if (deviceObj.isTapoProtocolHub()) {
            return ((HubRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, HubRepository.class)).refreshComponentInfoAndDeviceInfo();
        }
        if (deviceObj.isTapoSensor()) {
            return ((SensorRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, SensorRepository.class)).refreshComponentInfoAndDeviceInfo();
        }
        if (deviceObj.isTapoProtocolSwitch()) {
            // Switch-strip and WiFi-switch precedence matches queryDeviceInfo.
            return deviceObj.isTapoSwitchStrip() ? ((SwitchStripRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, SwitchStripRepository.class)).refreshComponentInfoAndDeviceInfo() : deviceObj.isWiFiSwitchDevice() ? ((WiFiSwitchRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, WiFiSwitchRepository.class)).refreshComponentInfoAndDeviceInfo() : ((SwitchRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, SwitchRepository.class)).refreshComponentInfoAndDeviceInfo();
        }
        if (deviceObj.isTapoProtocolEnergy()) {
            return ((TRVRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, TRVRepository.class)).refreshComponentInfoAndDeviceInfo();
        }
        if (deviceObj.isTapoDimmerPlug()) {
            return ((DimmerPlugRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, DimmerPlugRepository.class)).refreshComponentInfoAndDeviceInfo();
        }
        return ((PlugRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, PlugRepository.class)).refreshComponentInfoAndDeviceInfo();
    }

    @Override
    public Completable setShutdownInfo(BaseALIoTDevice deviceObj, ShutdownInfoBean shutdownInfoBean) {
        if (deviceObj.isTapoProtocolEnergy()) {
            return ((TRVRepository) RepositoryLookup.forThingDeviceId(deviceObj.getDeviceIdMD5(), TRVRepository.class)).setShutdownInfo(shutdownInfoBean);
        }
        return Completable.complete();
    }

    @Override
    public Observable getNightMode(BaseALIoTDevice deviceObj) {
        if (deviceObj.isTapoProtocolEnergy()) {
            TRVRepository tRVRepository = (TRVRepository) RepositoryLookup.forThingDeviceId(deviceObj.getDeviceIdMD5(), TRVRepository.class);
            return tRVRepository.getChildProtectionData().getValue() != null ? Observable.just((ChildProtectionBean) tRVRepository.getChildProtectionData().getValue()) : tRVRepository.fetchChildProtection();
        }
        // Non-energy default is a ChildProtectionBean built with false.
        return Observable.just(new ChildProtectionBean(false));
    }

    @Override
    public Completable setChildProtection(BaseALIoTDevice deviceObj, ChildProtectionBean childProtectionBean) {
        if (deviceObj.isTapoProtocolEnergy()) {
            return ((TRVRepository) RepositoryLookup.forThingDeviceId(deviceObj.getDeviceIdMD5(), TRVRepository.class)).setChildProtection(childProtectionBean);
        }
        return Completable.complete();
    }

    @Override
    public Completable setSmartSchedule(BaseALIoTDevice deviceObj, SmartControlSchedule smartControlSchedule) {
        if (deviceObj.isTapoProtocolEnergy()) {
            return ((TRVRepository) RepositoryLookup.forThingDeviceId(deviceObj.getDeviceIdMD5(), TRVRepository.class)).setSmartControlSchedule(smartControlSchedule);
        }
        return Completable.complete();
    }

    @Override
    public Observable getSmartSchedule(BaseALIoTDevice deviceObj) {
        if (deviceObj.isTapoProtocolEnergy()) {
            TRVRepository tRVRepository = (TRVRepository) RepositoryLookup.forThingDeviceId(deviceObj.getDeviceIdMD5(), TRVRepository.class);
            return tRVRepository.getNightModeData().getValue() != null ? Observable.just((NightModeInfo) tRVRepository.getNightModeData().getValue()) : tRVRepository.fetchNightMode();
        }
        // Non-energy devices get a NightModeInfo built with two nulls.
        return Observable.just(new NightModeInfo(null, null));
    }

    @Override
    public Completable triggerCalibration(BaseALIoTDevice deviceObj) {
        if (deviceObj.isTapoProtocolEnergy()) {
            return ((TRVRepository) RepositoryLookup.forThingDeviceId(deviceObj.getDeviceIdMD5(), TRVRepository.class)).startCalibration();
        }
        return Completable.complete();
    }

    @Override
    public Observable removeDevice(BaseALIoTDevice deviceObj) {
        String deviceIdMD5 = deviceObj.getDeviceIdMD5();
        if (deviceObj.isTapoPowerStrip()) {
            return ((PowerStripRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, PowerStripRepository.class)).reset();
        }
        if (deviceObj.isTapoBulb()) {
            return deviceObj.isTapoVeldeRix() ? ((VeldeRixRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, VeldeRixRepository.class)).reset() : ((BulbRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, BulbRepository.class)).reset();
        }
        if (deviceObj.isTapoProtocolHub()) {
            return ((HubRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, HubRepository.class)).reset();
        }
        if (deviceObj.isTapoSensor()) {
            return ((SensorRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, SensorRepository.class)).reset();
        }
        if (deviceObj.isTapoProtocolSwitch()) {
            return deviceObj.isTapoSwitchStrip() ? ((SwitchStripRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, SwitchStripRepository.class)).reset() : deviceObj.isWiFiSwitchDevice() ? ((WiFiSwitchRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, WiFiSwitchRepository.class)).reset() : ((SwitchRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, SwitchRepository.class)).reset();
        }
        if (deviceObj.isTapoProtocolEnergy()) {
            return ((TRVRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, TRVRepository.class)).reset();
        }
        // The dimmer-plug check and the plug fallback are folded into one expression here, but the
        // outcome matches the separate branches used elsewhere.
        return deviceObj.isTapoDimmerPlug() ? ((DimmerPlugRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, DimmerPlugRepository.class)).reset() : ((PlugRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, PlugRepository.class)).reset();
    }

    @Override
    public void init(Context context) {
        AppLog.logInfo("TapoIoTProvider init");
    }

    @Override
    public Completable setNightMode(BaseALIoTDevice deviceObj, NightModeInfo nightModeInfo) {
        if (deviceObj.isTapoProtocolEnergy()) {
            return ((TRVRepository) RepositoryLookup.forThingDeviceId(deviceObj.getDeviceIdMD5(), TRVRepository.class)).setNightMode(nightModeInfo);
        }
        return Completable.complete();
    }

    @Override
    public Observable getTemperatureInfo(BaseALIoTDevice deviceObj) {
        String deviceIdMD5 = deviceObj.getDeviceIdMD5();
        if (deviceObj.isTapoPowerStrip()) {
            return ((PowerStripRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, PowerStripRepository.class)).getFirmwareLatestInfo();
        }
        if (deviceObj.isTapoBulb()) {
            return deviceObj.isTapoVeldeRix() ? ((VeldeRixRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, VeldeRixRepository.class)).getFirmwareLatestInfo() : ((BulbRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, BulbRepository.class)).getFirmwareLatestInfo();
        }
        if (deviceObj.isTapoProtocolHub()) {
            return ((HubRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, HubRepository.class)).getFirmwareLatestInfo();
        }
        if (deviceObj.isTapoSensor()) {
            return ((SensorRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, SensorRepository.class)).getFirmwareLatestInfo();
        }
        if (deviceObj.isTapoProtocolSwitch()) {
            // Same three-step switch resolution as queryDeviceInfo and refreshDevice.
            return deviceObj.isTapoSwitchStrip() ? ((SwitchStripRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, SwitchStripRepository.class)).getFirmwareLatestInfo() : deviceObj.isWiFiSwitchDevice() ? ((WiFiSwitchRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, WiFiSwitchRepository.class)).getFirmwareLatestInfo() : ((SwitchRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, SwitchRepository.class)).getFirmwareLatestInfo();
        }
        if (deviceObj.isTapoProtocolEnergy()) {
            return ((TRVRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, TRVRepository.class)).getFirmwareLatestInfo();
        }
        if (deviceObj.isTapoDimmerPlug()) {
            return ((DimmerPlugRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, DimmerPlugRepository.class)).getFirmwareLatestInfo();
        }
        return ((PlugRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, PlugRepository.class)).getFirmwareLatestInfo();
    }

    @Override
    public Observable getBatteryStatus(BaseALIoTDevice deviceObj) {
        if (deviceObj.isTapoProtocolEnergy()) {
            return ((TRVRepository) RepositoryLookup.forThingDeviceId(deviceObj.getDeviceIdMD5(), TRVRepository.class)).fetchTemperatureCorrection();
        }
        return Observable.just(new TemperatureCorrectionBean(false, 0, "", false));
    }

    @Override
    public Observable syncDevice(BaseALIoTDevice deviceObj) {
        String deviceIdMD5 = deviceObj.getDeviceIdMD5();
        if (deviceObj.isTapoPowerStrip()) {
            return ((PowerStripRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, PowerStripRepository.class)).loginDevice();
        }
        if (deviceObj.isTapoBulb()) {
            return deviceObj.isTapoVeldeRix() ? ((VeldeRixRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, VeldeRixRepository.class)).loginDevice() : ((BulbRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, BulbRepository.class)).loginDevice();
        }
        if (deviceObj.isTapoProtocolHub()) {
            return ((HubRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, HubRepository.class)).loginDevice();
        }
        if (deviceObj.isTapoSensor()) {
            return Observable.just(Boolean.FALSE);
        }
        if (deviceObj.isTapoProtocolSwitch()) {
            // Here the last choice in the switch chain is Boolean.FALSE rather than
            // SwitchRepository.
            return deviceObj.isTapoSwitchStrip() ? ((SwitchStripRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, SwitchStripRepository.class)).loginDevice() : deviceObj.isWiFiSwitchDevice() ? ((WiFiSwitchRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, WiFiSwitchRepository.class)).loginDevice() : Observable.just(Boolean.FALSE);
        }
        if (deviceObj.isTapoProtocolEnergy()) {
            return Observable.just(Boolean.FALSE);
        }
        // Dimmer plugs and the plug fallback both log in through their own repositories.
        return deviceObj.isTapoDimmerPlug() ? ((DimmerPlugRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, DimmerPlugRepository.class)).loginDevice() : ((PlugRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, PlugRepository.class)).loginDevice();
    }

    @Override
    public Observable getDeviceInfo(BaseALIoTDevice deviceObj) {
        if (deviceObj.isTapoProtocolEnergy()) {
            TRVRepository tRVRepository = (TRVRepository) RepositoryLookup.forThingDeviceId(deviceObj.getDeviceIdMD5(), TRVRepository.class);
            return tRVRepository.getFrostProtectionData().getValue() != null ? Observable.just((FrostProtectionBean) tRVRepository.getFrostProtectionData().getValue()) : tRVRepository.fetchFrostProtection();
        }
        // Non-energy devices get a bean built with 0 and the unit string "celsius".
        return Observable.just(new FrostProtectionBean(0, "celsius"));
    }
}
