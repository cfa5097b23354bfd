/*
 * Exposes a device's countdown rule, plus the bulb, preset and TRV data shown beside it, to a
 * timer screen, backed by the IoTCommonFeatureRepository that RepositoryLookup returns for the
 * given ThingContext. The constructor reads component support from the local device once into the
 * flag fields, so later component changes are not picked up. Saving and deleting a rule report
 * outcomes only through resultLiveData: 1 when a save starts, 0 on success, 10000 on a conflict,
 * -1 on failure and -1012 on an auth error. The per-type getters choose a repository from the
 * device's type on every call and hand back an empty MutableLiveData when the type does not match.
 */
package com.jaltatia.iot.viewmodel.iotcommon.feature;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.jaltatia.iot.Utils.AuthUtils;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleTimer;
import com.jaltatia.iot.cloud.bean.thing.result.ThingRuleUpdateResult;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libtapoiotapi.repository.base.IoTCommonFeatureRepository;
import com.jaltatia.libtapoiotapi.repository.child.TRVRepository;
import com.jaltatia.libtapoiotapi.repository.parent.BulbRepository;
import com.jaltatia.libtapoiotapi.repository.parent.DimmerPlugRepository;
import com.jaltatia.libtapoiotapi.repository.parent.VeldeRixRepository;
import com.jaltatia.libtapoiotapi.repository.parent.WiFiSwitchRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CountdownRuleBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import kotlin.jvm.functions.Function1;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.trv.util.TrvUtils;

public class TimerViewModel extends AndroidViewModel {
    /**
     * Kept for the per-type getters, which look up their repository through it on each call
     * instead of caching one.
     */
    private ThingContext thingContext;
    private IoTCommonFeatureRepository featureRepository;
    public boolean supportsBrightness = false;
    public boolean supportsColor = false;
    public boolean supportsAutoLight = false;
    public boolean isVeldeRix = false;
    public boolean supportsTempControl = false;
    public boolean supportsFrostProtection = false;
    public boolean supportsFanControl = false;
    /**
     * Private, unlike the other flags, and read through isCountdownSupported.
     */
    private boolean supportsCountdown = false;
    /**
     * Shared by saveCountdownRule and deleteCountdownRule, so an observer cannot tell which call a
     * code came from.
     */
    private MutableLiveData<Integer> resultLiveData = new MutableLiveData<>();

    public TimerViewModel(@NonNull Application application, ThingContext deviceContext) {
        super(application);
        thingContext = deviceContext;
        // Looked up before the null check below, so the rule methods still work for a device
        // without local data while every flag keeps its false default.
        featureRepository = RepositoryLookup.forThingDevice(deviceContext, IoTCommonFeatureRepository.class);

        ALIoTDevice device = thingContext.getIoTDevice();
        if (device == null || device.getLocalIoTDevice() == null) {
            return;
        }
        LocalIoTBaseDevice localDevice = device.getLocalIoTDevice();
        // Requires component version 2 or higher: a device reporting version 1 leaves countdown
        // unsupported.
        supportsCountdown = localDevice.getComponentVersion(EnumIoTComponent.COUNTDOWN) >= 2;
        supportsBrightness = localDevice.isSupportComponent(EnumIoTComponent.BRIGHTNESS);
        supportsColor = localDevice.isSupportColorAndColorTemp();
        supportsAutoLight = localDevice.isSupportComponent(EnumIoTComponent.AUTO_LIGHT);
        // Reads the same device as above through thingContext rather than localDevice, because the
        // check lives on the device itself.
        isVeldeRix = thingContext.getIoTDevice().isTapoVeldeRix();
        supportsTempControl = localDevice.isSupportComponent(EnumIoTComponent.TEMP_CONTROL);
        supportsFrostProtection = localDevice.isSupportComponent(EnumIoTComponent.FROST_PROTECTION);
        supportsFanControl = localDevice.isSupportComponent(EnumIoTComponent.FAN_CONTROL);
    }

    public boolean isFeatureEnabled() {
        return featureRepository.isFeatureEnabled();
    }

    public boolean isCountdownSupported() {
        return supportsCountdown;
    }

    public boolean isProtocolSwitch() {
        return thingContext != null && thingContext.getIoTDevice() != null && thingContext.getIoTDevice().isTapoProtocolSwitch();
    }

    public void deleteCountdownRule(CountdownRuleBean countdownRuleBean) {
        // Only failures post a code here; a successful delete posts nothing, so the screen learns
        // of the change through the rule data instead.
        featureRepository.deleteCountdownRule(countdownRuleBean).doOnError((Throwable throwable) -> {
            if (AuthUtils.isAuthError(throwable)) {
                resultLiveData.postValue(-1012);
                return;
            }
            resultLiveData.postValue(-1);
        }).subscribe();
    }

    public void saveCountdownRule(CountdownRuleBean countdownRuleBean) {
        // Posted before the request starts so an observer can show a busy state straight away.
        resultLiveData.postValue(1);
        featureRepository.saveCountdownRule(countdownRuleBean).observeOn(AndroidSchedulers.mainThread()).subscribe((ThingRuleUpdateResult result) -> {
            // A reply without an id counts as a failure (-1) even though no error was raised; with
            // an id, a non-null conflict id turns success 0 into 10000.
            if (!TextUtils.isEmpty(result.getId())) {
                if (result.getConflictId() == null) {
                    resultLiveData.postValue(0);
                } else {
                    // the saved rule conflicts with an existing one
                    resultLiveData.postValue(10000);
                }
            } else {
                resultLiveData.postValue(-1);
            }
        }, (Throwable throwable) -> {
            // Same mapping as in deleteCountdownRule: auth errors give -1012 and every other error
            // gives -1.
            if (AuthUtils.isAuthError(throwable)) {
                resultLiveData.postValue(-1012);
                return;
            }
            resultLiveData.postValue(-1);
        });
    }

    public String getBulbDisplayText() {
        BaseALIoTDevice device = thingContext.getIoTDevice();
        if (device != null && device.isTapoBulb()) {
            // Checked inside the isTapoBulb branch, so a VeldeRix device gets its text here only
            // if it also reports itself as a bulb.
            if (thingContext.getIoTDevice().isTapoVeldeRix()) {
                VeldeRixRepository veldeRixRepository = RepositoryLookup.forThingDevice(thingContext, VeldeRixRepository.class);
                return veldeRixRepository.getBulbDisplayText();
            } else {
                BulbRepository bulbRepository = RepositoryLookup.forThingDevice(thingContext, BulbRepository.class);
                // A plain bulb takes its display text from the bulb repository.
                return bulbRepository.getBulbDisplayText();
            }
        }
        // Devices that are not bulbs, or a missing device, yield null rather than an empty string.
        return null;
    }

    public LiveData getBulbLiveData() {
        BaseALIoTDevice device = thingContext.getIoTDevice();
        if (device != null && device.isTapoBulb()) {
            BulbRepository bulbRepository = RepositoryLookup.forThingDevice(thingContext, BulbRepository.class);
            return bulbRepository.getBulbLiveData();
        }
        // A new instance that never gets a value, so observers of a non-bulb device receive
        // nothing and each call returns a different object.
        return new MutableLiveData<>();
    }

    public LiveData getVeldeRixLiveData() {
        BaseALIoTDevice device = thingContext.getIoTDevice();
        if (device != null && device.isTapoVeldeRix()) {
            VeldeRixRepository veldeRixRepository = RepositoryLookup.forThingDevice(thingContext, VeldeRixRepository.class);
            return veldeRixRepository.getVeldeRixLiveData();
        }
        return new MutableLiveData<>();
    }

    public LiveData<CountdownRuleBean> getCountdownRuleLiveData() {
        // Each timer the repository emits becomes a new CountdownRuleBean; the mapping runs only
        // while the returned LiveData has an active observer.
        return (LiveData<CountdownRuleBean>) Transformations.map(featureRepository.getCountdownRuleLiveData(),
                (Function1) timer -> new CountdownRuleBean((ThingRuleTimer) timer));
    }

    public void refreshRules() {
        // The call's result is discarded; new rules reach the screen through the repository's
        // LiveData, such as the one mapped in getCountdownRuleLiveData.
        featureRepository.refreshRules().subscribe();
    }

    public int getCurrentStatus() {
        // Reads the current value once without observing it; before the repository has posted any
        // status this returns 0.
        Integer status = (Integer) featureRepository.getCurrentStatusLiveData().getValue();
        return status == null ? 0 : status;
    }

    public boolean isDeviceOn() {
        // Uses the repository's own device context rather than thingContext, and the cast below
        // assumes that device is an ALIoTDevice.
        TPBaseDeviceContext deviceContext = featureRepository.getIoTDeviceContext();
        BaseALIoTDevice device = deviceContext != null ? deviceContext.getIoTDevice() : null;
        if (device == null) {
            return false;
        }
        LocalIoTBaseDevice localIoTDevice = ((ALIoTDevice) device).getLocalIoTDevice();
        return localIoTDevice != null && localIoTDevice.isDeviceOn();
    }

    /**
     * Checks run in order bulb, WiFi switch, dimmer plug, so a device matching several takes the
     * first; the raw casts hand each repository's list LiveData back under the List<Integer> type.
     */
    public LiveData<List<Integer>> getDeviceTimerLiveData() {
        BaseALIoTDevice device = thingContext.getIoTDevice();
        if (device == null) {
            return new MutableLiveData<>();
        } else if (device.isTapoBulb()) {
            return (LiveData) RepositoryLookup.forThingDevice(thingContext, BulbRepository.class).getBulbTimerLiveData();
        } else if (device.isWiFiSwitchDevice()) {
            return (LiveData) RepositoryLookup.forThingDevice(thingContext, WiFiSwitchRepository.class).getBrightnessPresetListLiveData();
        } else {
            if (device.isTapoDimmerPlug()) {
                return (LiveData) RepositoryLookup.forThingDevice(thingContext, DimmerPlugRepository.class).getPresetList();
            }
            return new MutableLiveData<>();
        }
    }

    public LiveData<Integer> getResultLiveData() {
        return resultLiveData;
    }

    public LiveData getTrvDeviceInfoLiveData() {
        BaseALIoTDevice device = thingContext.getIoTDevice();
        // TRV device info is returned only for devices that TrvUtils.isEnergyE100Device accepts;
        // every other device gets an empty LiveData.
        if (device == null || !TrvUtils.isEnergyE100Device(device)) {
            return new MutableLiveData<>();
        }
        return RepositoryLookup.forThingDevice(thingContext, TRVRepository.class).getDeviceInfoLiveData();
    }
}
