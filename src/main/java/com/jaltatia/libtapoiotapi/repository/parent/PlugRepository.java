package com.jaltatia.libtapoiotapi.repository.parent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.jaltatia.iot.cloud.bean.thing.params.ThingHistoryDataReportParams;
import com.jaltatia.iot.cloud.bean.thing.result.ThingHistoryDataReportResult;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libtapoiotapi.repository.IoTComponentProxyRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult;
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice;
import com.jaltatia.libtapoiotnetwork.bean.plug.params.EnergyPowerDataParams;
import com.jaltatia.libtapoiotnetwork.bean.plug.params.PlugDeviceInfoParams;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffConfig;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.CurrentPowerResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.ElectricityPriceConfig;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyPowerDataResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyUsageResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.MaxPowerResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.PowerProtectionConfig;

import io.reactivex.Completable;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import iot.repository.IoTRepositoryFactory;
import kotlin.jvm.functions.Function1;

/** Repository of a newer-generation plug: its device info and running info, from the device or the cloud thing. */
public class PlugRepository extends AbstractThingRepository<IoTPlugDevice> {

    private final MutableLiveData<MaxPowerResult> maxPowerLiveData = new MutableLiveData<>();
    private final MutableLiveData<PowerProtectionConfig> powerProtectionConfigLiveData = new MutableLiveData<>();
    private final MutableLiveData<EnergyUsageResult> energyUsageLiveData = new MutableLiveData<>();
    private final MutableLiveData<CurrentPowerResult> currentPowerLiveData = new MutableLiveData<>();
    private final MutableLiveData<ElectricityPriceConfig> electricityPriceConfigLiveData = new MutableLiveData<>();
    private final Map<String, MutableLiveData<EnergyPowerDataResult>> energyPowerDataLiveData = new HashMap<>();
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

    /**
     * The energy or power samples last read for a chart: "day_power" (5 minutes), "week_power"
     * (hourly), "day_energy" (hourly, seven days), "month_energy" (daily) and "year_energy" (monthly,
     * last year and this year).
     */
    public synchronized LiveData<EnergyPowerDataResult> getEnergyPowerDataLiveData(String tag) {
        MutableLiveData<EnergyPowerDataResult> liveData = energyPowerDataLiveData.get(tag);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            energyPowerDataLiveData.put(tag, liveData);
        }
        return liveData;
    }

    /** Reads energy (or power) samples of the range and keeps them under the chart they are for. */
    public Completable loadEnergyPowerData(boolean energy, EnergyPowerDataParams params) {
        String tag = chartTag(energy, params.getInterval());
        return requestEnergyPowerData(energy, params)
                .doOnNext(result -> postEnergyPowerData(tag, result))
                .ignoreElements();
    }

    /** Reads the monthly energy of last year and of this year and keeps them as one series. */
    public Completable loadYearlyEnergyData(EnergyPowerDataParams lastYear, EnergyPowerDataParams thisYear) {
        return Observable.zip(requestEnergyPowerData(true, lastYear), requestEnergyPowerData(true, thisYear),
                        (first, second) -> {
                            List<Integer> data = new ArrayList<>();
                            if (first.getData() != null) {
                                data.addAll(first.getData());
                            }
                            if (second.getData() != null) {
                                data.addAll(second.getData());
                            }
                            return new EnergyPowerDataResult(first.getStartTimestamp(), second.getEndTimestamp(),
                                    first.getInterval(), data);
                        })
                .doOnNext(result -> postEnergyPowerData("year_energy", result))
                .ignoreElements();
    }

    private Observable<EnergyPowerDataResult> requestEnergyPowerData(boolean energy, EnergyPowerDataParams params) {
        return postRequest(energy ? "get_energy_data" : "get_power_data", params, EnergyPowerDataResult.class);
    }

    private void postEnergyPowerData(String tag, EnergyPowerDataResult result) {
        ((MutableLiveData<EnergyPowerDataResult>) getEnergyPowerDataLiveData(tag)).postValue(result);
    }

    private static String chartTag(boolean energy, int intervalMinutes) {
        if (energy) {
            return intervalMinutes >= 24 * 60 ? "month_energy" : "day_energy";
        }
        return intervalMinutes >= 60 ? "week_power" : "day_power";
    }

    /** The prices the plug's energy costs are counted at (constant or time of use), last read or saved. */
    public LiveData<ElectricityPriceConfig> getElectricityPriceConfigLiveData() {
        return electricityPriceConfigLiveData;
    }

    public Observable<ElectricityPriceConfig> getElectricityPriceConfig() {
        return postRequest("get_electricity_price_config", ElectricityPriceConfig.class)
                .doOnNext(electricityPriceConfigLiveData::postValue);
    }

    public Completable updateElectricityPriceConfig(ElectricityPriceConfig config) {
        return postRequest("set_electricity_price_config", config, Boolean.class)
                .doOnComplete(() -> electricityPriceConfigLiveData.postValue(config))
                .ignoreElements();
    }

    /**
     * The account's other newer-generation plugs that monitor energy, following the device list: the plugs a
     * bill config can be copied to or from.
     */
    public LiveData<List<BaseALIoTDevice>> getSupportEnergyMonitoringPlugs() {
        return Transformations.map(mClientManager.getDeviceListLiveData(),
                (Function1<List<BaseALIoTDevice>, List<BaseALIoTDevice>>) this::energyMonitoringPlugsOf);
    }

    private List<BaseALIoTDevice> energyMonitoringPlugsOf(List<BaseALIoTDevice> devices) {
        List<BaseALIoTDevice> plugs = new ArrayList<>();
        if (devices == null) {
            return plugs;
        }
        for (BaseALIoTDevice device : devices) {
            if (device instanceof ALIoTDevice && device.isPlug()
                    && !device.getDeviceIdMD5().equals(mThingContext.getDeviceIdMD5())
                    && ((ALIoTDevice) device).getLocalIoTDevice() != null
                    && ((ALIoTDevice) device).getLocalIoTDevice().isSupportComponent(EnumIoTComponent.ENERGY_MONITORING)) {
                plugs.add(device);
            }
        }
        return plugs;
    }

    public Completable setDeviceOn(boolean deviceOn) {
        PlugDeviceInfoParams params = new PlugDeviceInfoParams();
        params.setDeviceOn(deviceOn);
        return setDeviceShadow(params);
    }

    public Completable setDeviceLocation(String location) {
        return setDeviceShadow(new PlugDeviceInfoParams(location));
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

    /** The currency symbol energy costs are shown in: the one of the phone's locale, "$" when the locale has none. */
    public String getCurrency() {
        return currency.CurrencyUtils.getCurrencySymbol(Locale.getDefault());
    }

    /**
     * The energy report mailed to the address in the params. The sensors' reports name their data
     * type in the cloud path ("temp-hmdt"); the plug's energy type is nowhere in the tree, so the
     * export answers an error until it is known.
     */
    public Observable<ThingHistoryDataReportResult> exportHistoryDataReport(ThingHistoryDataReportParams params) {
        return Observable.error(new UnsupportedOperationException("the plug energy report's data type is unknown"));
    }

    /**
     * Reads the account's role on this plug again from the cloud's thing list and keeps it on the
     * device, so views of the device see the current role.
     */
    public Completable loadUserRole() {
        return mThingCloudRepository.getThingDevices()
                .doOnNext(things -> applyUserRole(things))
                .ignoreElements();
    }

    private void applyUserRole(List<ThingDevice> things) {
        ThingDevice own = mThingContext.getIoTDevice() != null ? mThingContext.getIoTDevice().getThingDevice() : null;
        if (own == null || own.getThingInfo() == null) {
            return;
        }
        for (ThingDevice thing : things) {
            if (thing.getThingInfo() != null && own.getThingName() != null && own.getThingName().equals(thing.getThingName())) {
                own.getThingInfo().setRole(thing.getThingInfo().getRole());
                mClientManager.notifyDevicesChanged();
                return;
            }
        }
    }
}
