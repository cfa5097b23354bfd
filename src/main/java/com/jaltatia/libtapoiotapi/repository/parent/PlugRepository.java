package com.jaltatia.libtapoiotapi.repository.parent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapoiotapi.repository.IoTComponentProxyRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult;
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice;
import com.jaltatia.libtapoiotnetwork.bean.plug.params.PlugDeviceInfoParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffConfig;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.CurrentPowerResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyUsageResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.MaxPowerResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.PowerProtectionConfig;

import io.reactivex.Completable;
import io.reactivex.Observable;
import iot.repository.IoTRepositoryFactory;

/** Repository of a Tapo plug: its device info and running info, from the device or the cloud thing. */
public class PlugRepository extends AbstractThingRepository<IoTPlugDevice> {

    private final MutableLiveData<MaxPowerResult> maxPowerLiveData = new MutableLiveData<>();
    private final MutableLiveData<PowerProtectionConfig> powerProtectionConfigLiveData = new MutableLiveData<>();
    private final MutableLiveData<EnergyUsageResult> energyUsageLiveData = new MutableLiveData<>();
    private final MutableLiveData<CurrentPowerResult> currentPowerLiveData = new MutableLiveData<>();
    private final IoTComponentProxyRepository componentProxyRepository;

    public PlugRepository(ThingContext context) {
        super(context, IoTPlugDevice.class, DeviceRunningInfoResult.class);
        componentProxyRepository = IoTRepositoryFactory.createProxyRepository(context);
    }

    /** The most power the plug can take, last read. */
    public LiveData<MaxPowerResult> getMaxPowerLiveData() {
        return maxPowerLiveData;
    }

    public Observable<MaxPowerResult> requestMaxPower() {
        return postRequest("get_max_power", MaxPowerResult.class)
                .doOnNext(maxPowerLiveData::postValue);
    }

    /** Whether the plug turns off above a set power, and that power, last read or saved. */
    public LiveData<PowerProtectionConfig> getPowerProtectionConfigLiveData() {
        return powerProtectionConfigLiveData;
    }

    public Observable<PowerProtectionConfig> refreshPowerProtection() {
        return postRequest("get_power_protection", PowerProtectionConfig.class)
                .doOnNext(powerProtectionConfigLiveData::postValue);
    }

    public Completable savePowerProtectionConfig(PowerProtectionConfig config) {
        return postRequest("set_power_protection", config, Boolean.class)
                .doOnComplete(() -> powerProtectionConfigLiveData.postValue(config))
                .ignoreElements();
    }

    /** Runtime, energy and power samples of the plug, last read. */
    public LiveData<EnergyUsageResult> getEnergyUsageLiveData() {
        return energyUsageLiveData;
    }

    public Observable<EnergyUsageResult> refreshEnergyUsage() {
        return postRequest("get_energy_usage", EnergyUsageResult.class)
                .doOnNext(energyUsageLiveData::postValue);
    }

    public Completable setDeviceOn(boolean deviceOn) {
        PlugDeviceInfoParams params = new PlugDeviceInfoParams();
        params.setDeviceOn(deviceOn);
        return setDeviceShadow(params);
    }

    /** The plug's power now, read every few seconds while its detail screen shows energy. */
    public LiveData<CurrentPowerResult> getDeviceMonitorLiveData() {
        return currentPowerLiveData;
    }

    public Completable requestDeviceUsageStatus() {
        return postRequest("get_current_power", CurrentPowerResult.class)
                .doOnNext(currentPowerLiveData::postValue)
                .ignoreElements();
    }

    /** The status the plug reports (its overheat status), empty when it reports none. */
    public String getDeviceStatusText() {
        LocalIoTBaseDevice device = getDeviceInfoLiveData().getValue();
        if (device instanceof IoTPlugDevice && ((IoTPlugDevice) device).getOverheatStatus() != null) {
            return ((IoTPlugDevice) device).getOverheatStatus();
        }
        return "";
    }

    /** The auto-off config, read from the plug through its auto-off component. */
    public Observable<AutoOffConfig> getAutoOffConfig() {
        return componentProxyRepository.getAutoOffRepository().fetchConfig();
    }

    /** Minutes after which the plug turns itself off, from the last config read; null if none read. */
    public Integer getAutoOffDelayMin() {
        AutoOffConfig config = componentProxyRepository.getAutoOffRepository().getCachedConfig();
        return config != null ? config.getDelayMin() : null;
    }
}
