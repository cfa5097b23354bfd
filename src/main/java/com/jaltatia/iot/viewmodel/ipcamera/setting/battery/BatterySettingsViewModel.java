/*
 * Backs a battery-camera settings screen. It binds to a device's battery repository and loads the
 * battery status, the power-save mode, the live-view display switch and, where supported, the
 * use-time figures, then turns them into values the UI can bind to. initDevice must run first,
 * because it sets the repository that the loaders and most getters read and the feature flags that
 * choose the tip text and decide whether use time is fetched. loadMultiInfo zips the multi-info
 * fetch with an optional use-time fetch, then passes the result through the refresh methods; each
 * of these posts to the repository's LiveData, or fetches its own part when that part is missing.
 * The two update methods show the new value before saving and restore the previous one if the save
 * fails, keeping the observable loading flag set while the request runs.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.battery;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libtapocameraapi.repo.BatterySettingRepository;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtapocameranetwork.model.BatteryCamMultiInfo;
import com.jaltatia.libtapocameranetwork.model.BatteryConfig;
import com.jaltatia.libtapocameranetwork.model.BatteryPowerSave;
import com.jaltatia.libtapocameranetwork.model.BatteryStatus;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import org.apache.commons.lang.BooleanUtils;

import app.functional.ThrowingConsumer;

import app.functional.ThrowingRunnable;

import app.logging2.AppLog;

import app.analytics4.CloudStateTracker;

/**
 * ViewModel that holds the observable loading, tip and use-time fields for data binding, and
 * exposes the repository's LiveData through its own getter names; apart from the formatted
 * use-time and cycle texts, it keeps no battery values itself.
 */
public class BatterySettingsViewModel extends AndroidViewModel {
    /**
     * Set only by initDevice and null until then. The LiveData getters, other than
     * getErrorLiveData, dereference it, so they need initDevice first; only
     * getBatteryPercentLiveData checks for null and returns null instead.
     */
    private BatterySettingRepository repository;
    private String deviceId;
    /**
     * Falls back to CAMERA_C420, both here and in initDevice, when the device context has no
     * camera device.
     */
    private DeviceModel deviceModel = DeviceModel.CAMERA_C420;

    /**
     * True while a multi-info load or a save is running; it is cleared in doFinally, so it resets
     * on success and on error alike.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableField<String> tipText = new ObservableField<>("");

    /**
     * Receives the localized general-failure text when loadMultiInfo or updatePowerSave fails;
     * updateShowOnLiveView reverts without posting anything here.
     */
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Defaults to true, so a device without camera component info gets the common low-power tip
     * rather than the no-spotlight one.
     */
    private boolean supportWhitelampV3 = true;

    /**
     * Set in initDevice only when the component supports battery V2 and also reports use-time
     * support; it gates the use-time fetch in loadMultiInfo and in refreshUseTime.
     */
    public final ObservableBoolean supportBatteryUseTime = new ObservableBoolean(false);
    /**
     * Filled by updateUseTime or onMultiInfoLoaded with the day-count string; cycleCountText is
     * set in the same step from the repository's alarm event count.
     */
    public final ObservableField<String> useTimeText = new ObservableField<>();
    public final ObservableField<String> cycleCountText = new ObservableField<>();

    public BatterySettingsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Exposes repository.commonStatusLiveData, which the show*State methods fill with the battery
     * percent.
     */
    public MutableLiveData<Integer> getLevelLiveData() {
        return repository.commonStatusLiveData;
    }

    /**
     * Backed by repository.configLiveData; refreshBatteryStatus posts the raw battery percent to
     * it.
     */
    public MutableLiveData<Integer> getBatteryLevelLiveData() {
        return repository.configLiveData;
    }


    /**
     * Backed by chargingModeLiveData. It holds "auto", "on" or "off" as written by
     * refreshPowerSave, or the raw argument of updatePowerSave.
     */
    public MutableLiveData<String> getPowerSaveLiveData() {
        return repository.chargingModeLiveData;
    }

    /**
     * 电池状态
     */
    public MutableLiveData<Integer> getStatusLiveData() {
        return repository.multiInfoLiveData;
    }

    /**
     * Backed by enabledLiveData; it is true when the battery config's showOnLiveView value is
     * "on".
     */
    public MutableLiveData<Boolean> getLiveViewLiveData() {
        return repository.enabledLiveData;
    }

    /**
     * Backed by useTimeLiveData; the show*State methods post the battery-percent text to it.
     */
    public MutableLiveData<String> getTextLiveData() {
        return repository.useTimeLiveData;
    }

    /**
     * Backed by statusLiveData; it holds the numeric code from resolveBatteryState.
     */
    public MutableLiveData<Integer> getChargeStateLiveData() {
        return repository.statusLiveData;
    }


    public MutableLiveData<String> getErrorLiveData() {
        return errorMessage;
    }

    /**
     * Unlike the other repository getters, this one tolerates a missing repository and returns
     * null, so any caller that runs before initDevice must check for null.
     */
    public MutableLiveData<Integer> getBatteryPercentLiveData() {
        if (null == repository) {
            return null;
        }
        return repository.batteryPercentLiveData;
    }

    /**
     * A non-null config is read directly; a null one means the multi-info lacked it, so the config
     * is fetched separately. "on" maps to true and any other non-null value maps to false; a null
     * showOnLiveView leaves the LiveData unchanged.
     */
    private void refreshShowOnLiveView(BatteryConfig config) {
        if (config != null) {
            if (config.getShowOnLiveView() != null) {
                getLiveViewLiveData().postValue("on".equals(config.getShowOnLiveView()));
            }
        } else {
            repository.fetchConfig().subscribe(new ThrowingConsumer<BatteryConfig>() {
                @Override
                public void accept(BatteryConfig batteryConfig) {
                    if (batteryConfig != null && batteryConfig.getShowOnLiveView() != null) {
                        getLiveViewLiveData().postValue("on".equals(batteryConfig.getShowOnLiveView()));
                    }

                }
            });
        }
    }


    /**
     * Normalizes the enabled value to one of three strings: "auto" is kept, anything
     * OptionSwitch.isOn accepts becomes "on", and everything else becomes "off". A null object
     * triggers a fetch, and a null enabled value posts nothing.
     */
    private void refreshPowerSave(BatteryPowerSave powerSave) {
        if (powerSave != null) {
            if (powerSave.getEnabled() != null) {
                if ("auto".equals(powerSave.getEnabled())) {
                    getPowerSaveLiveData().postValue("auto");
                } else if (OptionSwitch.isOn(powerSave.getEnabled())) {
                    getPowerSaveLiveData().postValue("on");
                } else {
                    getPowerSaveLiveData().postValue("off");
                }
            }
        } else {
            repository.fetchPowerSave().subscribe(new ThrowingConsumer<BatteryPowerSave>() {
                @Override
                public void accept(BatteryPowerSave batteryPowerSave) {
                    if (batteryPowerSave != null && batteryPowerSave.getEnabled() != null) {
                        if ("auto".equals(batteryPowerSave.getEnabled())) {
                            getPowerSaveLiveData().postValue("auto");
                        } else if (OptionSwitch.isOn(batteryPowerSave.getEnabled())) {
                            getPowerSaveLiveData().postValue("on");
                        } else {
                            getPowerSaveLiveData().postValue("off");
                        }
                    }

                }
            });
        }

    }

    /**
     * Posts the raw percent to two LiveData, the resolved state code to the charge-state LiveData,
     * and then the display status through refreshChargeState. A null status is fetched, but the
     * power-save object passed in is reused, so a null one still makes resolveBatteryState return
     * 0 and refreshChargeState do nothing.
     */
    private void refreshBatteryStatus(BatteryStatus status, BatteryPowerSave powerSave) {
        if (status != null) {
            getBatteryLevelLiveData().postValue(status.getBatteryPercent());
            getBatteryPercentLiveData().postValue(this.batteryPercentOrDefault(status, powerSave));
            getChargeStateLiveData().postValue(this.resolveBatteryState(status, powerSave));
            refreshChargeState(status, powerSave);
        } else {
            repository.fetchStatus().subscribe(new ThrowingConsumer<BatteryStatus>() {
                @Override
                public void accept(BatteryStatus batteryStatus) {
                    if (batteryStatus != null) {
                        getBatteryLevelLiveData().postValue(batteryStatus.getBatteryPercent());
                        getBatteryPercentLiveData().postValue(batteryPercentOrDefault(batteryStatus, powerSave));
                        getChargeStateLiveData().postValue(resolveBatteryState(batteryStatus, powerSave));
                        refreshChargeState(batteryStatus, powerSave);
                    }
                }
            });
        }
    }

    /**
     * Returns -1 when there is no status; otherwise it returns the reported percent, which may
     * itself be null.
     */
    private Integer batteryPercentOrDefault(BatteryStatus status, BatteryPowerSave powerSave) {
        if (status == null) {
            return -1;
        }
        return status.getBatteryPercent();
    }

    /**
     * The checks run in priority order. Missing data gives 0; any charging value other than "NO",
     * including null, gives 4; power-save mode gives 2; low battery gives 3; a percent that is
     * null or at most 60 gives 1; anything else gives 0. For example, not charging, not in power
     * save, at 60 percent and with isLowBattery(60) false gives 1, while 61 under the same
     * conditions gives 0.
     */
    private Integer resolveBatteryState(BatteryStatus status, BatteryPowerSave powerSave) {
        if (status == null || powerSave == null) {
            return 0;
        }
        if (!"NO".equals(status.getBatteryCharging())) {
            return 4;
        }
        if (powerSave.inPowerSaveMode()) {
            return 2;
        }
        if (status.getBatteryPercent() != null && BatteryStatus.isLowBattery(status.getBatteryPercent())) {
            return 3;
        }
        if (status.getBatteryPercent() == null || status.getBatteryPercent() <= 60) {
            return 1;
        }
        return 0;
    }

    /**
     * Picks the no-spotlight tip when the device lacks white-lamp V3 status support, so it must
     * run after initDevice has set that flag.
     */
    private void refreshTipText() {
        if (!supportWhitelampV3) {
            tipText.set(getApplication().getString(R.string.bat_cam_low_power_mode_tip_no_spotlight));
        } else {
            tipText.set(getApplication().getString(R.string.bat_cam_low_power_mode_tip_common));
        }

    }

    /**
     * Fetches use time on its own and does not touch loading; the texts change only when the
     * emitted flag is true, and errors are only printed.
     */
    public void loadBatteryInfo() {
        repository.fetchUseTime()
                .doOnNext(aBoolean -> updateUseTime(aBoolean))
                .doOnError(new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
                .subscribe();
    }

    /**
     * zipWith waits for one item from each source before calling onMultiInfoLoaded, so the screen
     * updates only when both have arrived. When use time is unsupported, Observable.just(false)
     * supplies the second item so the zip can still emit.
     */
    public void loadMultiInfo() {
        loading.set(true);
        Observable<BatteryCamMultiInfo> configObservable = repository.fetchMultiInfo();
        Observable<Boolean> useTimeObservable = supportBatteryUseTime.get()
                ? repository.fetchUseTime()
                : Observable.just(false);

        // An error from either source goes to onLoadError. The empty error consumer in subscribe
        // keeps that error from reaching RxJava's global handler, and doFinally clears loading on
        // either outcome.
        configObservable.zipWith(useTimeObservable,
                        (info, use) -> onMultiInfoLoaded(info, use))
                .doOnError(throwable -> onLoadError(throwable))
                .doFinally(() -> clearLoading())
                .subscribe(result -> { }, throwable -> { });
    }

    /**
     * Divides the repository's use time by 86400 with integer truncation: 86399 gives 0 and the
     * singular string with "<1", 86400 gives "1", and 200000 gives 2 with the plural string. The
     * day count is reported to CloudStateTracker before the texts are set.
     */
    private void updateUseTime(Boolean display) {
        if (display) {
            long useTime = repository.getUseTime() / (long) (60 * 60 * 24);
            String text;
            if (useTime == 0) {
                text = getApplication().getResources().getString(R.string.common_use_day, "<1");
            } else if (useTime == 1) {
                text = getApplication().getResources().getString(R.string.common_use_day, "1");
            } else {
                text = getApplication().getResources().getString(R.string.common_use_days, String.format("%d", useTime));
            }
            CloudStateTracker.reportBatteryUseDays(deviceId, (int) useTime);
            useTimeText.set(text);
            int discharging_num = repository.getAlarmEventNum();
            cycleCountText.set(String.valueOf(discharging_num));
        }
    }

    /**
     * Returns true only so the zip has a value to emit. Battery status is refreshed before power
     * save, and both refresh paths read the same power-save object.
     */
    private Boolean onMultiInfoLoaded(BatteryCamMultiInfo info, Boolean useTime) {

        if (info != null) {
            refreshBatteryStatus(info.getBatteryStatus(), info.getBatteryPowerSave());
            refreshShowOnLiveView(info.getBatteryConfig());
            refreshPowerSave(info.getBatteryPowerSave());
        }

        if (BooleanUtils.isTrue(useTime)) {
            long days = repository.getUseTime() / (long) (60 * 60 * 24);
            // Uses the same day rule as updateUseTime in shorter form: 0 and 1 days take the
            // singular string, with 0 shown as "<1".
            int resId = days <= 1 ? R.string.common_use_day : R.string.common_use_days;
            String dayText = days == 0 ? "<1" : String.valueOf(days);
            String text = getApplication().getResources().getString(resId, dayText);
            int discharging_num = repository.getAlarmEventNum();

            useTimeText.set(text);
            cycleCountText.set(String.valueOf(discharging_num));
            AppLog.logDebugTagged("BatteryUseTime", useTimeText + "  " + cycleCountText);
            CloudStateTracker.reportBatteryUseDays(deviceId, (int) days);
        }
        return true;
    }

    /**
     * The throwable is ignored; the UI only receives the generic failure text.
     */
    private void onLoadError(Throwable throwable) {
        errorMessage.postValue(getApplication().getString(R.string.general_failed));
    }

    private void clearLoading() {
        loading.set(false);
    }

    /**
     * Does nothing when the device lacks use-time support, so callers need no check of their own.
     */
    public void refreshUseTime() {
        if (supportBatteryUseTime.get()) {
            loadBatteryInfo();

        }
    }


    /**
     * Must be called before any load, update or repository-backed getter. The device context is
     * looked up by id and the model is read from its camera device; the feature flags keep their
     * defaults when the device or its component is absent.
     */
    public void initDevice(String deviceId) {
        this.deviceId = deviceId;
        final TPBaseDeviceContext deviceContext = TPIoTClientManager.getDeviceContext(deviceId);
        deviceModel = deviceContext.getCameraDevice() == null ? DeviceModel.CAMERA_C420 : DeviceModel.fromValue(((ALCameraDevice) deviceContext.getCameraDevice()).getModel());
        repository = RepositoryLookup.forCameraDeviceId(deviceId, BatterySettingRepository.class);
        if (deviceContext.getCameraDevice() != null && ((ALCameraDevice) deviceContext.getCameraDevice()).getCameraComponent() != null) {
            CameraComponent cameraComponent = ((ALCameraDevice) deviceContext.getCameraDevice()).getCameraComponent();
            supportWhitelampV3 = cameraComponent.isSupportWhitelampStatusV3();
            supportBatteryUseTime.set(cameraComponent.isSupportBatteryV2() && cameraComponent.getSupportBatteryUseTime());
        }
        refreshTipText();

    }


    /**
     * Applies the requested value in doOnSubscribe before the save completes, recomputing the
     * charge-state code from the repository's cached status and the new setting. On failure it
     * restores the previous value (defaulting to "on" when none was set), recomputes the code from
     * that restored value, and then posts the error text.
     */
    public void updatePowerSave(final String enabled) {
        final BatteryPowerSave powerSave = new BatteryPowerSave();
        powerSave.setEnabled(enabled);
        // Captured before the request starts, so a revert uses the value shown at call time rather
        // than the optimistic one.
        final String previousValue = getPowerSaveLiveData().getValue() != null ? getPowerSaveLiveData().getValue() : "on";
        repository.savePowerSave(powerSave)
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        loading.set(true);
                        getPowerSaveLiveData().postValue(enabled);
                        getChargeStateLiveData().postValue(resolveBatteryState(repository.getStatus(), powerSave));
                    }
                })
                .doOnError(new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getPowerSaveLiveData().postValue(previousValue);
                        // Recomputed from the value being restored, not from the requested
                        // power-save object.
                        final BatteryPowerSave restoredPowerSave = new BatteryPowerSave();
                        restoredPowerSave.setEnabled(previousValue);
                        getChargeStateLiveData().postValue(resolveBatteryState(repository.getStatus(), restoredPowerSave));
                        getErrorLiveData().postValue(getApplication().getString(R.string.general_failed));
                    }
                })
                .doFinally(new ThrowingRunnable() {
                    @Override
                    public void run() {
                        loading.set(false);
                    }
                })
                .subscribe(() -> { }, throwable -> { });
    }

    /**
     * Follows the same pattern as updatePowerSave, but a failure only restores the previous flag
     * (false if none was set) and shows no error.
     */
    public void updateShowOnLiveView(boolean enabled) {
        final BatteryConfig config = new BatteryConfig();
        final boolean previousValue = (getLiveViewLiveData().getValue() != null) && getLiveViewLiveData().getValue();
        config.setShowOnLiveView(enabled ? "on" : "off");
        repository.saveConfig(config)
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        getLiveViewLiveData().postValue(enabled);
                        loading.set(true);

                    }
                })
                .doOnError(new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getLiveViewLiveData().postValue(previousValue);
                    }
                })
                .doFinally(new ThrowingRunnable() {
                    @Override
                    public void run() {
                        loading.set(false);
                    }
                })
                .subscribe();
    }


    /**
     * Chooses the display status from the charging string. "NO" splits on power-save mode, "QUICK"
     * and "NORMAL" both take the charging path, and "HALT" shows charging disabled; any other
     * string leaves the switch and falls back to the same power-save or normal choice as "NO". A
     * null status, charging value, power-save object or percent posts nothing, and the
     * null-charging check also keeps the string switch from throwing.
     */
    public void refreshChargeState(BatteryStatus batteryStatus, BatteryPowerSave powerSave) {
        if (batteryStatus == null || batteryStatus.getBatteryCharging() == null || powerSave == null) {
            return;
        }
        final boolean inPowerSaveMode = powerSave.inPowerSaveMode();
        final Integer batteryPercent = batteryStatus.getBatteryPercent();
        if (batteryPercent == null) {
            return;
        }
        switch (batteryStatus.getBatteryCharging()) {
            case "NO":
                if (inPowerSaveMode) {
                    showPowerSaveState(batteryPercent);
                    return;
                } else {
                    showNormalState(batteryPercent);
                    return;
                }
            case "QUICK":
                showQuickCharge(batteryPercent);
                return;
            case "NORMAL":
                showQuickCharge(batteryPercent);
                return;
            case "HALT":
                showChargingDisabled();
                return;
        }
        if (inPowerSaveMode) {
            showPowerSaveState(batteryPercent);
        } else {
            showNormalState(batteryPercent);
        }
    }

    /**
     * Posts status code 1 together with the level and the percent text.
     */
    private void showNormalState(Integer batteryPercent) {
        if (batteryPercent == null) {
            return;
        }
        getStatusLiveData().postValue(1);
        getLevelLiveData().postValue(batteryPercent);
        getTextLiveData().postValue(getApplication().getResources().getString(R.string.battery_percent, batteryPercent));

    }

    /**
     * Same as showNormalState, but with status code 5.
     */
    private void showPowerSaveState(Integer batteryPercent) {
        if (batteryPercent == null) {
            return;
        }
        getStatusLiveData().postValue(5);
        getLevelLiveData().postValue(batteryPercent);
        getTextLiveData().postValue(getApplication().getResources().getString(R.string.battery_percent, batteryPercent));
    }

    /**
     * Posts code 4 and a fixed English text; the level LiveData keeps its previous value.
     */
    private void showChargingDisabled() {
        getStatusLiveData().postValue(4);
        getTextLiveData().postValue("Charging Disabled");
    }

    /**
     * Below 100 it posts code 2 with the percent; at 100 or more it hands off to showFullyCharged,
     * so "QUICK" at 100 gives code 3.
     */
    private void showQuickCharge(Integer batteryPercent) {
        if (batteryPercent == null) {
            return;
        }
        if (batteryPercent < 100) {
            getStatusLiveData().postValue(2);
            getLevelLiveData().postValue(batteryPercent);
            getTextLiveData().postValue(getApplication().getResources().getString(R.string.battery_percent, batteryPercent));
        } else {
            showFullyCharged();
        }
    }

    /**
     * Posts code 3 with the text fixed at 100 percent whatever the reported value; the level is
     * not posted.
     */
    private void showFullyCharged() {
        getStatusLiveData().postValue(3);
        getTextLiveData().postValue(getApplication().getResources().getString(R.string.battery_percent, 100));
    }


}
