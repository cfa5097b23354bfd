/*
 * Caches one camera's battery settings and state, fetched through the hub camera service: config,
 * status, power-save settings, charging mode, the enabled flag, use time and alarm count. Each
 * fetch method builds an Rx stream that unwraps the response with resultTransformer on the io
 * scheduler and then stores the result in a field, or posts it to powerSaveLiveData, in a doOnNext
 * or map; that storing runs only once a caller subscribes. Status results are also copied into the
 * device's CameraBasicInfo. The getters return the last cached value, which is a default or null
 * until the matching fetch has emitted. The save methods send a value and cache it locally once
 * the request reports back.
 */
package com.jaltatia.libtapocameraapi.repo;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.bean.CameraBasicInfo;
import com.jaltatia.libtapocameranetwork.model.BatteryCamMultiInfo;
import com.jaltatia.libtapocameranetwork.model.BatteryCapability;
import com.jaltatia.libtapocameranetwork.model.BatteryConfig;
import com.jaltatia.libtapocameranetwork.model.BatteryPowerSave;
import com.jaltatia.libtapocameranetwork.model.BatteryStatus;
import com.jaltatia.libtapocameranetwork.model.BatteryUseTime;
import com.jaltatia.libtapocameranetwork.model.ChargingMode;
import com.jaltatia.libtapocameranetwork.model.CommonStatus;

import io.reactivex.Completable;
import io.reactivex.Observable;

import org.apache.commons.lang.BooleanUtils;

import app.device.request2.HubCameraService;

import app.camera.retry.ResponseTransformers;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BatterySettingRepository extends CameraRepository {
    //电池配置
    private BatteryConfig config = new BatteryConfig();
    //当前电池状态
    private BatteryStatus status = new BatteryStatus();
    //电池规格配置能力
    private BatteryCapability capability;
    //当前充电模式
    private ChargingMode chargingMode;
    //省电配置
    public final MutableLiveData<BatteryPowerSave> powerSaveLiveData = new MutableLiveData<>();
    public final MutableLiveData configLiveData = new MutableLiveData<>();
    //电池百分比
    public final MutableLiveData<Integer> batteryPercentLiveData = new MutableLiveData<>();
    public final MutableLiveData statusLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> enabledLiveData = new MutableLiveData<>(false);
    public final MutableLiveData chargingModeLiveData = new MutableLiveData<>();
    public final MutableLiveData multiInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData useTimeLiveData = new MutableLiveData<>();
    public final MutableLiveData commonStatusLiveData = new MutableLiveData<>();
    //电池功能开关
    private Boolean enabled;
    //电池使用时长
    private long useTime = 0L;
    //电池告警次数
    private int alarmEventNum = 0;

    public BatterySettingRepository(TPCameraDeviceContext context) {
        super(context);
    }

    /**
     * The client is resolved on every call, so each stream uses whichever client the base
     * repository returns when the stream is built.
     */
    private HubCameraService getBatteryApi() {
        return resolveClient().getHubCameraService();
    }

    /**
     * Gives -1 when there is no status, and otherwise the status percent, which can itself be null
     * because it is a boxed value. The power-save argument does not affect the result.
     */
    private Integer batteryPercentOf(BatteryStatus status, BatteryPowerSave powerSave) {
        if (status == null) {
            return -1;
        }
        return status.getBatteryPercent();
    }

    // ===== fetchMultiInfo pipeline =====
    private void applyMultiInfo(BatteryCamMultiInfo info) {
        // A null multi-info result leaves every cached value unchanged.
        if (info != null) {
            setConfig(info.getBatteryConfig());
            setStatus(info.getBatteryStatus());
            postPowerSave(info.getBatteryPowerSave());
            // Passing the power-save object here also fills the power-save fields of the basic
            // info, which applyStatus leaves untouched.
            updateCameraBasicInfo(info.getBatteryStatus(), info.getBatteryPowerSave());
        }
    }

    // ===== fetchConfig pipeline =====
    private void applyConfig(BatteryConfig data) {
        setConfig(data);
    }

    // ===== fetchPowerSave pipeline =====
    private void applyPowerSave(BatteryPowerSave data) {
        postPowerSave(data);
    }

    // ===== fetchStatus pipeline =====
    private void applyStatus(BatteryStatus data) {
        setStatus(data);
        // A null power-save object means the power-save fields in the basic info keep their old
        // values.
        updateCameraBasicInfo(data, null);
    }

    // ===== fetchUseTime pipeline =====
    private Boolean applyUseTime(BatteryUseTime data) {
        // All three values must be present. For example, a use time of 3600 with a null alarm
        // count returns false and keeps the previous useTime and alarmEventNum. Unboxing happens
        // only after the null checks.
        boolean success = data != null && data.getUseTime() != null && data.getAlarmEventNum() != null;
        if (success) {
            this.useTime = data.getUseTime();
            this.alarmEventNum = data.getAlarmEventNum();
        }
        return success;
    }

    // ===== fetchEnabledStatus =====
    private void applyEnabledStatus(CommonStatus data) {
        // Only the exact string "on" gives true. Any other value, including null, sets enabled to
        // false. The data itself must be non-null.
        this.enabled = "on".equals(data.getEnabled());
    }

    /**
     * The response flag is not read. The sent config is cached as soon as the request emits.
     */
    private void applyConfigResult(BatteryConfig config, Boolean rsp) {
        setConfig(config);
    }

    private void applyPowerSaveResult(BatteryPowerSave powerSave, Boolean rsp) {
        postPowerSave(powerSave);
    }

    /**
     * Null is accepted and replaces the default instance, so getConfig-style reads can see null
     * afterward; the same holds for setStatus.
     */
    private void setConfig(BatteryConfig newConfig) {
        this.config = newConfig;
    }

    private void setStatus(BatteryStatus newStatus) {
        this.status = newStatus;
    }

    private void updateCameraBasicInfo(BatteryStatus status, BatteryPowerSave powerSave) {
        if (status != null) {
            // Nothing is updated when the context has no IoT device or that device has no basic
            // info.
            CameraBasicInfo basicInfo = ((TPCameraDeviceContext) mThingContext).getIoTDevice() != null ? ((TPCameraDeviceContext) mThingContext).getIoTDevice().getBasicInfo() : null;
            if (basicInfo != null) {
                basicInfo.setPower(status.getPowerMode());
                basicInfo.setBatteryCharging(status.getBatteryCharging());
                basicInfo.setBatteryPercent(status.getBatteryPercent());
                // The overheated flag is reset to false whenever a status arrives.
                basicInfo.setBatteryOverheated(false);
                basicInfo.setLowBattery(status.getLowBattery());
                if (powerSave != null) {
                    basicInfo.setPowerSaveMode(powerSave.getEnabled());
                    basicInfo.setPowerSaveStatus(powerSave.getCurStatus());
                }
            }
        }
    }

    // ===== api =====

    public Observable<Boolean> checkDisallowFirmwareUpdate() {
        // This goes through fetchStatus, so as a side effect it caches the status and updates the
        // basic info. take(1) ends the stream after the first status. A null percent is checked as
        // 0.
        return fetchStatus().take(1L).map(data ->
                BatteryStatus.isDisallowFirmwareUpdate(data.getBatteryPercent() != null ? data.getBatteryPercent() : 0));
    }

    public Observable<BatteryCamMultiInfo> fetchMultiInfo() {
        // subscribeOn puts the request on io and observeOn moves applyMultiInfo to the main
        // thread; the other fetches use the same split.
        return getBatteryApi().getBatteryCamMultiInfo().compose(ResponseTransformers.<BatteryCamMultiInfo>resultTransformer())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> applyMultiInfo(data));
    }

    public ChargingMode getChargingMode() {
        return chargingMode;
    }

    public Observable<BatteryConfig> fetchConfig() {
        return getBatteryApi().getBatteryConfig().compose(ResponseTransformers.<BatteryConfig>resultTransformer())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> applyConfig(data));
    }

    public Observable<BatteryPowerSave> fetchPowerSave() {
        return getBatteryApi().getBatteryPowerSave().compose(ResponseTransformers.<BatteryPowerSave>resultTransformer())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> applyPowerSave(data));
    }

    public Observable<BatteryStatus> fetchStatus() {
        return getBatteryApi().getBatteryStatus().compose(ResponseTransformers.<BatteryStatus>resultTransformer())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> applyStatus(data));
    }

    /**
     * The second subscribeOn does not move the map to the main thread; the first subscribeOn
     * decides where work starts, and observeOn moves the map to the main thread.
     */
    public Observable<Boolean> fetchUseTime() {
        // map turns the response into applyUseTime's flag, so an incomplete use-time response
        // emits false rather than an error.
        return getBatteryApi().getBatteryUseTime().compose(ResponseTransformers.<BatteryUseTime>resultTransformer())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(data -> applyUseTime(data))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    public long getUseTime() {
        return useTime;
    }

    public BatteryCapability getCapability() {
        return capability;
    }

    public Observable<Boolean> fetchChargingMode() {
        // map stores the mode on the main thread and emits true. It emits false only when the data
        // is null.
        return getBatteryApi().getChargingMode().compose(ResponseTransformers.resultTransformer())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ThrowingFunction<ChargingMode, Boolean>() {
                    @Override
                    public Boolean apply(ChargingMode data) {
                        if (data != null) {
                            chargingMode = data;
                            return true;
                        } else {
                            return false;
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> fetchEnabledStatus() {
        // Here doOnNext runs before observeOn, so applyEnabledStatus runs on the io thread, unlike
        // the other fetches. The map then emits true for every status it applies.
        return getBatteryApi().getCommonStatus()
                .subscribeOn(Schedulers.io())
                .compose(ResponseTransformers.<CommonStatus>resultTransformer())
                .doOnNext(data -> applyEnabledStatus(data))
                .map(data -> true)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public int getAlarmEventNum() {
        return alarmEventNum;
    }

    public BatteryPowerSave getPowerSave() {
        return powerSaveLiveData.getValue();
    }

    public BatteryStatus getStatus() {
        return status;
    }

    /**
     * 电量管理是否开启
     */
    public boolean isPowerSaveOn() {
        // Gives false while no power-save value has been posted, or while the posted value is not
        // in power-save mode.
        return powerSaveLiveData.getValue() != null && powerSaveLiveData.getValue().inPowerSaveMode();
    }

    /**
     * 把电池百分比更新到当前电池状态中，并发布新的电量百分比
     */
    public void updateBatteryPercent(int batteryPercent) {
        // The update is ignored unless both a status and a power-save value exist. The cached
        // status object is changed in place before the percent is posted.
        if (status != null && powerSaveLiveData.getValue() != null) {
            status.setBatteryPercent(batteryPercent);
            batteryPercentLiveData.postValue(batteryPercentOf(status, powerSaveLiveData.getValue()));
        }
    }

    public Completable saveConfig(BatteryConfig config) {
        // No result transformer is applied, so any emission from the request counts as success.
        // The argument replaces the cached config, and the Completable discards the value.
        return getBatteryApi().setBatteryConfig(config)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(rsp -> true)
                .doOnNext(rsp -> applyConfigResult(config, rsp))
                .ignoreElements();
    }

    public Completable savePowerSave(BatteryPowerSave powerSave) {
        return getBatteryApi().setBatteryPowerSave(powerSave)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(rsp -> true)
                .doOnNext(rsp -> applyPowerSaveResult(powerSave, rsp))
                .ignoreElements();
    }

    public Observable<Boolean> saveChargingMode(ChargingMode mode) {
        // booleanResultTransformer yields the device's success flag. chargingMode changes only
        // when that flag is true.
        return getBatteryApi().setChargingMode(mode).compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean rsp) {
                        if (rsp) {
                            chargingMode = mode;
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> saveEnabled(boolean enable) {
        // BooleanUtils.isTrue treats a null response as failure. enabled is updated on the io
        // thread because doOnNext runs before observeOn.
        return getBatteryApi().setEnabled(enable)
                .subscribeOn(Schedulers.io())
                .compose(ResponseTransformers.booleanResultTransformer())
                .doOnNext(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean rsp) {
                        if (BooleanUtils.isTrue(rsp)) {
                            enabled = enable;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    // ===== setter/LiveData =====

    public void setEnabled(boolean enable) {
        // Only the local cache changes; no request is sent.
        this.enabled = enable;
    }

    public void setCapability(BatteryCapability capability) {
        this.capability = capability;
    }

    public void postPowerSave(BatteryPowerSave data) {
        // postValue hands the value to the main thread later, so getPowerSave called straight
        // afterward can still return the older object.
        powerSaveLiveData.postValue(data);
    }

    public void setPowerSaveEnabled(String status) {
        // The current object is changed in place and then posted again so observers are notified.
        // When no value exists yet, nothing happens.
        BatteryPowerSave powerSave = powerSaveLiveData.getValue();
        if (powerSave != null) {
            powerSave.setEnabled(status);
            powerSaveLiveData.postValue(powerSave);
        }
    }

    public void setPowerSaveEnabledValue(String status) {
        BatteryPowerSave powerSave = powerSaveLiveData.getValue();
        if (powerSave != null) {
            powerSave.setEnabled(status);
            powerSaveLiveData.postValue(powerSave);
        }
    }
}
