/*
 * Holds the tamper detection switch and sensitivity for one camera and exposes them, with loading
 * and error flags, as LiveData. The mode field picks the source. Mode 3 reads and writes the
 * config through the camera's repository, using Rx calls collected in one CompositeDisposable. Any
 * other mode loads and saves an AlarmDbModel through DatabaseOps, with mode 1 passed as the
 * boolean flag. setMode should be called before setEnabled or setSensitivity, since both branch on
 * the mode it stores. Repository writes rebuild the whole config from the current settings, change
 * one field, and re-read the settings when the save reports true.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.TamperDetectionRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.TamperDetectConfig;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import analytics.EventTracker;

import cloud.DatabaseOps;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import model.TamperConfigBuilder;

public class VideoTamperingViewModel extends AndroidViewModel {
    /**
     * Starts false and changes only when a load or a write posts a value.
     */
    private final MutableLiveData<Boolean> enabled = new MutableLiveData<>(false);
    /**
     * Set only after a save through the repository reports true; it is true when the sent config
     * carries an enabled value that OptionSwitch reports as off.
     */
    public final MutableLiveData<Boolean> switchState = new MutableLiveData<>(false);
    private final MutableLiveData<String> alarmLevel = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> error = new MutableLiveData<>(false);
    private final CompositeDisposable disposables = new CompositeDisposable();
    private TamperDetectionRepository repository;
    private AlarmDbModel config;
    private String deviceId;
    /**
     * Defaults to 3, so until setMode is called the setters write through the repository.
     */
    private int mode = 3;

    public VideoTamperingViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        // The same id is used for the repository lookup, the database calls and the analytics
        // events.
        this.deviceId = deviceContext.getDeviceIdMD5();
        repository = (TamperDetectionRepository) RepositoryLookup.forCameraDeviceId(this.deviceId, TamperDetectionRepository.class);
    }

    public MutableLiveData<String> getAlarmLevel() {
        return alarmLevel;
    }

    public MutableLiveData<Boolean> getEnabled() {
        return enabled;
    }

    public void setMode(int mode) {
        // Stored before loading because fetchState reads it to choose the database flag.
        this.mode = mode;
        // Mode 3 reads the config through the repository; other modes use the local database.
        if (mode == 3) {
            requestConfig();
        } else {
            fetchState();
        }
    }

    public void refreshState() {
        // Reads the repository's current settings synchronously, so the posted values are whatever
        // the repository holds at that moment; postValue lets this run from Rx callback threads.
        TamperConfigBuilder builder = repository.getTamperSettings().toBuilder();
        enabled.postValue(builder.isEnabled());
        alarmLevel.postValue(builder.getSensitivity());
    }

    public void fetchState() {
        // The callback receives an untyped value, which is cast to AlarmDbModel and handed to
        // loadConfig.
        DatabaseOps.loadModeSetting(deviceId, mode == 1, alarmDbModel -> loadConfig((AlarmDbModel) alarmDbModel));
    }

    public void setEnabled(boolean enabled) {
        if (mode == 3) {
            saveEnabled(enabled);
        } else {
            updateEnabled(enabled);
        }
        // Tracked on every call, before and regardless of the save's outcome; the last argument is
        // true for the database modes.
        EventTracker.trackTamperDetection(deviceId, enabled, mode != 3);
    }

    public void setSensitivity(String sensitivity) {
        if (mode == 3) {
            saveSensitivity(sensitivity);
        } else {
            updateSensitivity(sensitivity);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing cancels in-flight repository requests so their callbacks do not post after the
        // view model is gone.
        disposables.dispose();
    }

    private void loadConfig(AlarmDbModel model) {
        this.config = model;
        enabled.postValue(this.config.isTamperEnabled());
        alarmLevel.postValue(this.config.getTamperSensitivity());
    }

    private void updateEnabled(boolean enabled) {
        // The change is applied to the model that saveModeSetting hands to the callback, and
        // enabled is posted right away without waiting for any result.
        DatabaseOps.saveModeSetting(deviceId, mode == 1, alarmDbModel -> applyEnabled(enabled, (AlarmDbModel) alarmDbModel));
    }

    private void applyEnabled(boolean enabled, AlarmDbModel model) {
        model.setTamperEnabled(enabled);
        this.enabled.postValue(enabled);
    }

    private void updateSensitivity(String sensitivity) {
        DatabaseOps.saveModeSetting(deviceId, mode == 1, alarmDbModel -> applySensitivity(sensitivity, (AlarmDbModel) alarmDbModel));
    }

    private void applySensitivity(String sensitivity, AlarmDbModel model) {
        model.setTamperSensitivity(sensitivity);
        this.alarmLevel.postValue(sensitivity);
    }

    private void requestConfig() {
        // Errors are printed in doOnError and then swallowed by the empty consumer, so a failed
        // load keeps the previous values and only clears loading.
        Disposable disposable = repository.fetchTamperConfig()
                .doOnSubscribe(this::showLoading)
                .doOnError(Throwable::printStackTrace)
                .doFinally(this::hideLoading)
                .subscribe(this::onConfigLoaded, throwable -> { });
        disposables.add(disposable);
    }

    private void showLoading(Disposable disposable) {
        loading.postValue(true);
    }

    private void hideLoading() {
        loading.postValue(false);
    }

    private void onConfigLoaded(TamperDetectConfig config) {
        // The emitted config is ignored; the values come from the repository's settings.
        refreshState();
    }

    private void saveEnabled(boolean enabled) {
        // Starting from the current settings keeps the sensitivity unchanged when only the switch
        // is written.
        TamperConfigBuilder settings = repository.getTamperSettings().toBuilder();
        settings.setEnabled(enabled);
        saveConfig(settings.build());
    }

    private void saveSensitivity(String sensitivity) {
        TamperConfigBuilder settings = repository.getTamperSettings().toBuilder();
        settings.setSensitivity(sensitivity);
        saveConfig(settings.build());
    }

    private void saveConfig(TamperDetectConfig config) {
        // onSwitchResult gets the config that was sent, not one read back afterwards.
        Disposable disposable = repository.setTamperConfig(config)
                .doOnSubscribe(this::showSaving)
                .doFinally(this::hideSaving)
                .subscribe(b -> onSwitchResult(config, b), this::onError);
        disposables.add(disposable);
    }

    private void showSaving(Disposable disposable) {
        loading.postValue(true);
    }

    private void hideSaving() {
        loading.postValue(false);
    }

    private void onSwitchResult(TamperDetectConfig config, Boolean aBoolean) {
        // A false result changes nothing: no values are refreshed and no error is posted.
        if (aBoolean) {
            refreshState();
            // Example: a sent config whose enabled value is off posts true; a config with a null
            // enabled value posts false.
            switchState.postValue(config.getEnabled() != null && OptionSwitch.isOff(config.getEnabled()));
        }
    }

    private void onError(Throwable throwable) {
        // Re-reading the settings after a failure resets enabled and alarmLevel to the
        // repository's values before the error flag is raised.
        refreshState();
        error.postValue(true);
    }

    public MutableLiveData<Boolean> getError() {
        return error;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }
}
