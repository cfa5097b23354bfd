/*
 * Drives a white lamp settings screen. loadCapability parses the allowed intensity range,
 * loadConfig asks the repository to reload the white lamp config, and saveConfig writes an edited
 * copy of it. The config LiveData belongs to the night vision repository, so this class reads it
 * and posts into it. saveConfig posts the new value when the request is subscribed and puts the
 * previous value back if the request fails. combinedState forwards the power save state from the
 * battery repository and is detached in onCleared.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.BatterySettingRepository;
import com.jaltatia.libtapocameraapi.repo.NightVisionRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtapocameranetwork.model.BatteryPowerSave;
import com.jaltatia.libtapocameranetwork.model.WhiteLampConfigV3;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

/**
 * Fetches white lamp capability and configs through the night vision repository
 * and battery power save status through the battery setting repository.
 */
public class WhitelampConfigV3ViewModel extends AndroidViewModel {
    /**
     * Set true on subscribe and false in finally or in the result and error handlers; loadConfig
     * sets it directly before subscribing.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    // Emits whether power save is on whenever the battery power save state changes.
    public final MediatorLiveData combinedState = new MediatorLiveData();
    /**
     * Carries the same localized failure string for every load or save error.
     */
    private MutableLiveData errorMessage = new MutableLiveData();
    /**
     * Holds the parsed range as an Integer and stays empty until a capability with a range
     * arrives.
     */
    private MutableLiveData intensityRange = new MutableLiveData();
    private String deviceId;
    private NightVisionRepository nightVisionRepo;
    private BatterySettingRepository batteryRepo;
    private DeviceModel deviceModel;

    public WhitelampConfigV3ViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        deviceId = deviceContext.getDeviceIdMD5();
        // Falls back to CAMERA_C200 when the context has no camera device.
        deviceModel = deviceContext.getCameraDevice() == null ? DeviceModel.CAMERA_C200 :
                DeviceModel.fromValue(deviceContext.getCameraDevice().getModel());
        nightVisionRepo = (NightVisionRepository) RepositoryLookup.forCameraDeviceId(deviceId, NightVisionRepository.class);
        batteryRepo = (BatterySettingRepository) RepositoryLookup.forCameraDeviceId(deviceId, BatterySettingRepository.class);
        // The cast selects the Observer overload; the emitted value is ignored and the state is
        // re-read from the battery repository.
        combinedState.addSource(batteryRepo.powerSaveLiveData, (Observer<BatteryPowerSave>) this::onBatterySaveChanged);
    }

    public MutableLiveData getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData getIntensityRange() {
        return intensityRange;
    }

    public MutableLiveData getConfig() {
        // Fetched from the repository on every call; saveConfig both reads and posts through it.
        return nightVisionRepo.getWhiteLampConfigLiveData();
    }

    public void loadCapability() {
        nightVisionRepo
                .loadWhitelampCapability()
                .doOnSubscribe(disposable -> loading.set(true))
                .doFinally(() -> loading.set(false))
                .subscribe(capability -> {
                    // The range arrives as a string and is parsed here; a non-numeric value makes
                    // parseInt throw, and the error consumer reports it as a load error.
                    if (capability != null && capability.getWtlIntensityRange() != null) {
                        intensityRange.postValue(Integer.parseInt(capability.getWtlIntensityRange()));
                    }
                }, this::onLoadError);
    }

    public void loadConfig() {
        // Set before subscribing because this chain has no finally; onConfigLoaded or onLoadError
        // clears it.
        loading.set(true);
        nightVisionRepo
                .loadWhiteLampConfig()
                .subscribe(this::onConfigLoaded, this::onLoadError);
    }

    public void saveConfig(Integer intensityLevel, Integer forceTime) {
        // Null when no config has been loaded; then both arguments go to the constructor as given,
        // even when null.
        WhiteLampConfigV3 oldConfig = (WhiteLampConfigV3) getConfig().getValue();
        WhiteLampConfigV3 newConfig;
        if (oldConfig != null) {
            // Copies the two fields so the old object stays intact for rollback, and any argument
            // left null keeps its old value. Example: old level "50" and force time "30" with
            // saveConfig(80, null) give level "80" and force time "30".
            newConfig = new WhiteLampConfigV3(oldConfig.getWtlIntensityLevel(), oldConfig.getWtlForceTime());
            if (intensityLevel != null) {
                newConfig.setWtlIntensityLevel(intensityLevel.toString());
            }
            if (forceTime != null) {
                newConfig.setWtlForceTime(forceTime.toString());
            }
        } else {
            newConfig = new WhiteLampConfigV3(intensityLevel, forceTime);
        }

        // A final copy so the lambdas below can capture it.
        WhiteLampConfigV3 finalNewConfig = newConfig;
        nightVisionRepo.setWhiteLampConfigV3(newConfig)
                .doOnSubscribe(disposable -> {
                    loading.set(true);
                    // Show the new config before the request completes; restored on error.
                    getConfig().postValue(finalNewConfig);
                })
                .doOnError(throwable -> {
                    getConfig().postValue(oldConfig);
                    errorMessage.postValue(getApplication().getString(R.string.general_failed));
                })
                .doFinally(() -> loading.set(false))
                .subscribe(result -> { }, throwable -> {
                    // Already reported and rolled back in doOnError.
                });
    }

    // Re-evaluates the power save state when the battery power save changes.
    private void onBatterySaveChanged(BatteryPowerSave data) {
        // Posts a Boolean, so observers get true or false rather than the battery object.
        combinedState.postValue(isPowerSaveOn());
    }

    @Override
    protected void onCleared() {
        // Detaching stops combinedState from observing the battery repository's LiveData after
        // this view model is cleared.
        combinedState.removeSource(batteryRepo.powerSaveLiveData);
        super.onCleared();
    }

    public boolean isPowerSaveOn() {
        return batteryRepo.isPowerSaveOn();
    }

    private void onLoadError(Throwable throwable) {
        loading.set(false);
        // Shared by both load chains; it clears loading itself because loadConfig's chain has no
        // finally.
        errorMessage.postValue(getApplication().getString(R.string.general_failed));
    }

    private void onConfigLoaded(Boolean result) {
        // The result value is ignored; a completed load only clears the loading flag.
        loading.set(false);
    }
}
