/*
 * Backs the schedule screens for one device. The constructor reads the device's local description
 * once to set the region and capability flags; without a local device every flag stays false. Add,
 * edit, update and delete go through IoTCommonFeatureRepository, are observed on the main thread,
 * and write their outcome to a dedicated MediatorLiveData. Add, update and a successful delete
 * then call reloadSchedules, which refreshes the repository so getScheduleRules emits the new
 * list. Data for particular device types (bulb, Wi-Fi switch, dimmer plug, VeldeRix, TRV) is taken
 * from type-specific repositories, with an empty MutableLiveData as fallback.
 */
package com.jaltatia.iot.viewmodel.iotcommon.feature;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.jaltatia.iot.Utils.AuthUtils;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleSchedule;
import com.jaltatia.iot.cloud.bean.thing.result.ThingRuleUpdateResult;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils;
import com.jaltatia.libtapoiotapi.repository.base.IoTCommonFeatureRepository;
import com.jaltatia.libtapoiotapi.repository.child.TRVRepository;
import com.jaltatia.libtapoiotapi.repository.parent.BulbRepository;
import com.jaltatia.libtapoiotapi.repository.parent.DimmerPlugRepository;
import com.jaltatia.libtapoiotapi.repository.parent.VeldeRixRepository;
import com.jaltatia.libtapoiotapi.repository.parent.WiFiSwitchRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.ScheduleItemEditResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.ScheduleRuleBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util5.ErrorCodeMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import result.ApiResult;

import schedule.ScheduleEventHelper;

import app.trv.util.TrvUtils;

public class ScheduleViewModel extends AndroidViewModel {
    private ThingContext thingContext;
    /**
     * deviceIdMd5 is used only as the key passed to ScheduleEventHelper.onScheduleSaved.
     */
    private String deviceIdMd5,region;

    private boolean scheduleV2Supported;
    private boolean localTimeSupported = false;
    public boolean brightnessSupported = false;
    public boolean colorAndColorTempSupported = false;
    public boolean autoLightSupported = false;
    public boolean veldeRix = false;
    public boolean tempControlSupported = false;
    public boolean frostProtectionSupported = false; //frost protection
    public boolean earlyStartSupported = false; //scheduled early- start
    public boolean fanControlSupported = false; //Fan Control

    private IoTCommonFeatureRepository repository;
    /**
     * Receives add outcomes: 0, 10000 on conflict, -1012 for auth errors, otherwise the code from
     * ErrorCodeMapper.
     */
    private MediatorLiveData<Object> saveResult = new MediatorLiveData<>();
    /**
     * Same code scheme as saveResult, written by updateScheduleWithSync.
     */
    private MediatorLiveData<Object> updateResult = new MediatorLiveData<>();
    /**
     * Each value ties a state code to the list position and the rule that was edited.
     */
    private MediatorLiveData<ScheduleItemEditResult> editResult = new MediatorLiveData<>();
    /**
     * Success posts ApiResult(0, null). Failures carry the bean that could not be deleted.
     */
    private MediatorLiveData<ApiResult> deleteResult = new MediatorLiveData<>();
    private MediatorLiveData<Object> reservedResult = new MediatorLiveData<>();
    public BaseALIoTDevice ioTDevice;


    public ScheduleViewModel(@NonNull Application application, ThingContext context) {
        super(application);

        this.thingContext = context;
        this.deviceIdMd5 = context.getDeviceIdMD5();
        this.repository = RepositoryLookup.forThingDevice(context, IoTCommonFeatureRepository.class);

        // May be null. Inside the block below, a local named ioTDevice shadows this field and
        // refers to the local device instead.
        ioTDevice = context.getIoTDevice();
        if (context.getIoTDevice() != null && context.getIoTDevice().getLocalIoTDevice() != null) {
            LocalIoTBaseDevice ioTDevice = context.getIoTDevice().getLocalIoTDevice();

            // True only for schedule component version 2 or higher, e.g. version 1 gives false.
            scheduleV2Supported = ioTDevice.getComponentVersion(EnumIoTComponent.SCHEDULE) >= 2;
            localTimeSupported = ioTDevice.isSupportComponent(EnumIoTComponent.DEVICE_LOCAL_TIME);
            region = ioTDevice.getRegion();

            brightnessSupported = ioTDevice.isSupportComponent(EnumIoTComponent.BRIGHTNESS);
            colorAndColorTempSupported = ioTDevice.isSupportColorAndColorTemp();
            autoLightSupported = ioTDevice.isSupportComponent(EnumIoTComponent.AUTO_LIGHT);
            // Read from the BaseALIoTDevice rather than from the local device used for the other
            // flags.
            veldeRix = context.getIoTDevice().isTapoVeldeRix();

            tempControlSupported = ioTDevice.isSupportComponent(EnumIoTComponent.TEMP_CONTROL);
            frostProtectionSupported = ioTDevice.isSupportComponent(EnumIoTComponent.FROST_PROTECTION);

            earlyStartSupported = ioTDevice.isSupportComponent(EnumIoTComponent.EARLY_START);
            fanControlSupported = ioTDevice.isSupportComponent(EnumIoTComponent.FAN_CONTROL);
        }
    }

    /**
     * Results reach observers through getScheduleRules. stateResult gets true only on a failure
     * that is not a cancellation; success posts nothing.
     */
    private void refreshState() {
        repository.refreshScheduleRules()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (!IoTTransportException.isCancelException(throwable)) {
                            stateResult.postValue(true);
                        }
                    }
                })
                .subscribe();
    }

    /**
     * A field initializer, so it exists before the constructor body runs, even though it is
     * declared after refreshState.
     */
    private MediatorLiveData<Boolean> stateResult = new MediatorLiveData<>();

    /**
     * Device types are tried in order: bulb, Wi-Fi switch, dimmer plug, and the first match wins.
     * Any other device gets a new, empty MutableLiveData, so callers get a different instance on
     * each call.
     */
    public LiveData getScheduleLiveData() {
        BaseALIoTDevice ioTDevice = thingContext.getIoTDevice();
        if (ioTDevice != null) {
            if (ioTDevice.isTapoBulb()) {
                return RepositoryLookup.forThingDevice(thingContext, BulbRepository.class).getBulbTimerLiveData();
            } else if (ioTDevice.isWiFiSwitchDevice()) {
                return RepositoryLookup.forThingDevice(thingContext, WiFiSwitchRepository.class).getBrightnessPresetListLiveData();
            } else if (ioTDevice.isTapoDimmerPlug()) {
                return RepositoryLookup.forThingDevice(thingContext, DimmerPlugRepository.class).getPresetList();
            }
        }
        return new MutableLiveData<>();
    }

    public LiveData getBulbScheduleLiveData() {
        // Non-bulb devices get a new, empty MutableLiveData instead of the bulb state.
        if (thingContext.getIoTDevice() != null && thingContext.getIoTDevice().isTapoBulb()) {
            return RepositoryLookup.forThingDevice(thingContext, BulbRepository.class).getBulbLiveData();
        }
        return new MutableLiveData<>();
    }

    public int formatTimeShort(int systemMinutesOfDay) {
        // Converts with the DEVICE_LOCAL_TIME flag and region read at construction.
        return TimeZoneUtils.formatTimeShort(systemMinutesOfDay, localTimeSupported, region);
    }
    public String getRegion() {
        return region;
    }

    public int formatTimeLong(int systemMinutesOfDay) {
        return TimeZoneUtils.formatTimeLong(systemMinutesOfDay, localTimeSupported, region);
    }

    public LiveData getStateResultLiveData() {
        return stateResult;
    }

    public LiveData getVeldeRixScheduleLiveData() {
        // Only VeldeRix devices get repository data; others get an empty MutableLiveData.
        if (thingContext.getIoTDevice() != null && thingContext.getIoTDevice().isTapoVeldeRix()) {
            return RepositoryLookup.forThingDevice(thingContext, VeldeRixRepository.class).getVeldeRixLiveData();
        }
        return new MutableLiveData<>();
    }

    public LiveData getSaveResultLiveData() {
        return saveResult;
    }

    public LiveData getUpdateResultLiveData() {
        return updateResult;
    }

    public MediatorLiveData getEditResultLiveData() {
        return editResult;
    }

    public int getScheduleCount() {
        return repository.getScheduleCount();
    }

    public LiveData getDeleteResultLiveData() {
        return deleteResult;
    }

    public LiveData getScheduleRules() {
        // Each call builds a new mapped LiveData. Every repository emission is wrapped item by
        // item into ScheduleRuleBean, and a null list maps to an empty one, so observers never
        // receive null.
        return Transformations.map(repository.getScheduleRulesLiveData(), new Function1<List<ThingRuleSchedule>, List<ScheduleRuleBean>>() {
            @Override
            public List<ScheduleRuleBean> invoke(List<ThingRuleSchedule> beans) {
                List<ScheduleRuleBean> scheduleRuleBeans = new ArrayList<>();
                if (beans != null) {
                    for (ThingRuleSchedule bean : beans) {
                        scheduleRuleBeans.add(new ScheduleRuleBean(bean));
                    }
                }
                return scheduleRuleBeans;
            }
        });
    }

    public LiveData getTrvDeviceInfoLiveData() {
        // Only devices that TrvUtils classifies as E100 get TRV device info.
        if (thingContext.getIoTDevice() != null && TrvUtils.isEnergyE100Device(thingContext.getIoTDevice())) {
            return RepositoryLookup.forThingDevice(thingContext, TRVRepository.class).getDeviceInfoLiveData();
        }
        return new MutableLiveData<>();
    }

    public boolean isProtocolSwitchOrPowerStrip(){
        // Unlike the other accessors, this checks thingContext itself for null.
        return thingContext != null && thingContext.getIoTDevice()!=null && (thingContext.getIoTDevice().isTapoProtocolSwitch() || thingContext.getIoTDevice().isTapoPowerStrip());
    }

    public boolean isScheduleV2Supported() {
        return scheduleV2Supported;
    }

    public boolean isLocalTimeSupported() {
        return localTimeSupported;
    }

    public void enableSchedule(String deviceId, ScheduleRuleBean scheduleRule) {
        // Goes through ScheduleEventHelper only, not the repository, so no result LiveData is
        // updated here.
        ScheduleEventHelper.enableSchedule(deviceId, scheduleRule);
    }

    public void disableSchedule(String deviceId, ScheduleRuleBean scheduleRule) {
        ScheduleEventHelper.disableSchedule(deviceId, scheduleRule);
    }

    public void reloadSchedules() {
        refreshState();
    }

    public void deleteSchedule(final ScheduleRuleBean bean) {
        // Deletes by a one-item id list. On success the reload is started before 0 is posted, and
        // the failure codes match the add and update paths.
        repository.deleteScheduleRules(false, Arrays.asList(bean.getId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        reloadSchedules();
                        deleteResult.setValue(new ApiResult(0, null));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (AuthUtils.isAuthError(throwable)) {
                            deleteResult.setValue(new ApiResult(-1012, bean));
                        } else {
                            deleteResult.setValue(new ApiResult(-1, bean));
                        }
                    }
                });

    }

    public void addSchedule(ScheduleRuleBean bean) {
        // Success is judged only by the conflict id, with no check of the returned rule id.
        repository.addScheduleRule(bean.toThingRuleSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ThingRuleUpdateResult>() {
                        @Override
                        public void accept(ThingRuleUpdateResult result) {
                            reloadSchedules();
                            if (result.getConflictId() == null) {
                                saveResult.setValue(0);
                            } else {
                                saveResult.setValue(10000);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            if (AuthUtils.isAuthError(throwable)) {
                                saveResult.setValue(-1012);
                            } else {
                                // Non-auth errors are mapped through ErrorCodeMapper rather than
                                // collapsed to -1.
                                saveResult.setValue(ErrorCodeMapper.getErrorCode(throwable));
                            }
                        }
                    });
    }

    /**
     * Unlike add and update, an edit does not trigger reloadSchedules. When
     * turnOnEnableLoginEnabled is true, ScheduleEventHelper is told the outcome after editResult
     * is set.
     */
    public void editSchedule(ScheduleRuleBean bean, int position, boolean turnOnEnableLoginEnabled) {
        // Built before the request and shared by both callbacks, so position and rule are fixed at
        // call time and only the state code differs.
        ScheduleItemEditResult itemEditResult = new ScheduleItemEditResult();
        itemEditResult.setPosition(position);
        itemEditResult.setScheduleRule(bean);
        repository.editScheduleRule(bean.toThingRuleSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ThingRuleUpdateResult>() {
                    @Override
                    public void accept(ThingRuleUpdateResult result) {
                        if (result.getConflictId() == null) {
                            itemEditResult.setStateResult(0);
                        } else {
                            itemEditResult.setStateResult(10000);
                        }
                        editResult.setValue(itemEditResult);

                        if (turnOnEnableLoginEnabled){
                            ScheduleEventHelper.onScheduleSaved(deviceIdMd5, true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (AuthUtils.isAuthError(throwable)) {
                            itemEditResult.setStateResult(-1012);
                        } else {
                            itemEditResult.setStateResult(ErrorCodeMapper.getErrorCode(throwable));
                        }
                        editResult.setValue(itemEditResult);
                        if (turnOnEnableLoginEnabled){
                            ScheduleEventHelper.onScheduleSaved(deviceIdMd5, false);
                        }
                    }
                });
    }

    public void updateSchedule(ScheduleRuleBean bean) {
        // Passing false means onScheduleSaved is never called for plain updates.
        updateScheduleWithSync(bean, false);
    }

    public void updateScheduleWithSync(ScheduleRuleBean bean, boolean turnOnEnableLoginEnabled) {
        repository.updateScheduleRule(bean.toThingRuleSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ThingRuleUpdateResult>() {
                    @Override
                    public void accept(ThingRuleUpdateResult result) {
                        // Reload starts before the code is posted, so the refreshed list follows
                        // the result.
                        reloadSchedules();
                        if (result.getConflictId() == null) {
                            updateResult.setValue(0);
                        } else {
                            updateResult.setValue(10000);
                        }
                        if (turnOnEnableLoginEnabled){
                            ScheduleEventHelper.onScheduleSaved(deviceIdMd5, true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (AuthUtils.isAuthError(throwable)) {
                            updateResult.setValue(-1012);
                        } else {
                            updateResult.setValue(ErrorCodeMapper.getErrorCode(throwable));
                        }
                        if (turnOnEnableLoginEnabled) {
                            ScheduleEventHelper.onScheduleSaved(deviceIdMd5, false);
                        }
                    }
                });
    }

    /**
     * The VeldeRix check applies only to bulbs. Every non-bulb device gets null, so callers must
     * handle null.
     */
    public String getDeviceModelKey() {
        if (thingContext.getIoTDevice() != null && thingContext.getIoTDevice().isTapoBulb()) {
            if (thingContext.getIoTDevice().isTapoVeldeRix()) {
                return RepositoryLookup.forThingDevice(thingContext, VeldeRixRepository.class).getBulbModelKey();
            } else {
                return RepositoryLookup.forThingDevice(thingContext, BulbRepository.class).getBulbModelKey();
            }
        }
        return null;
    }
}
