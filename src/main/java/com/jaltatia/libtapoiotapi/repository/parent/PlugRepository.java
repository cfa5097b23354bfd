package com.jaltatia.libtapoiotapi.repository.parent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult;
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyUsageResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.MaxPowerResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.PowerProtectionConfig;

import io.reactivex.Completable;
import io.reactivex.Observable;

/** Repository of a Tapo plug: its device info and running info, from the device or the cloud thing. */
public class PlugRepository extends AbstractThingRepository<IoTPlugDevice> {

    private final MutableLiveData<MaxPowerResult> maxPowerLiveData = new MutableLiveData<>();
    private final MutableLiveData<PowerProtectionConfig> powerProtectionConfigLiveData = new MutableLiveData<>();
    private final MutableLiveData<EnergyUsageResult> energyUsageLiveData = new MutableLiveData<>();

    public PlugRepository(ThingContext context) {
        super(context, IoTPlugDevice.class, DeviceRunningInfoResult.class);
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
}
