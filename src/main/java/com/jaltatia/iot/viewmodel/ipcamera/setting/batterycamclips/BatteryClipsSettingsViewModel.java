/*
 * A view model for a battery camera's clip recording settings: retrigger time, record buffer and
 * clip length. It fetches a ClipsConfig through a repository keyed by the device's MD5 id,
 * publishes each value to its own LiveData, and writes edited values back. A save posts the new
 * values as soon as it is subscribed and restores values captured beforehand if it fails. A
 * mediator re-reads the power-save flag whenever the battery setting repository's power-save
 * LiveData changes. Subscriptions go into one CompositeDisposable, which onCleared clears after
 * detaching the mediator source.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamclips;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.BatteryClipsSettingRepository;
import com.jaltatia.libtapocameraapi.repo.BatterySettingRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtapocameranetwork.model.BatteryPowerSave;
import com.jaltatia.libtapocameranetwork.model.ClipsConfig;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class BatteryClipsSettingsViewModel extends AndroidViewModel {

    @NonNull
    private BatterySettingRepository settingRepository;

    @NonNull
    private BatteryClipsSettingRepository clipsRepository;

    public ObservableBoolean loading = new ObservableBoolean(false);

    private MutableLiveData errorMessage = new MutableLiveData<String>();

    private MutableLiveData retriggerTime = new MutableLiveData<Integer>();

    private MutableLiveData recordBuffer = new MutableLiveData<Integer>();

    private MutableLiveData clipsLength = new MutableLiveData<Integer>();
    public final MediatorLiveData<Boolean> mediator = new MediatorLiveData<>();

    private final String deviceId;

    private final DeviceModel deviceModel;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Instantiates a new Battery clips settings view model.
     *
     * @param application the application
     */
    public BatteryClipsSettingsViewModel(@NonNull Application application, TPCameraDeviceContext cameraOpContext) {
        super(application);

        deviceId = cameraOpContext.getDeviceIdMD5();
        // With no camera device in the context the model falls back to CAMERA_C200; otherwise it
        // is mapped from the device's model string.
        deviceModel = cameraOpContext.getCameraDevice() == null ? DeviceModel.CAMERA_C200 : DeviceModel.fromValue(cameraOpContext.getCameraDevice().getModel());
        clipsRepository = (BatteryClipsSettingRepository) RepositoryLookup.forCameraDeviceId(deviceId, BatteryClipsSettingRepository.class);
        settingRepository = (BatterySettingRepository) RepositoryLookup.forCameraDeviceId(deviceId, BatterySettingRepository.class);
        // The emitted BatteryPowerSave object is ignored; onPowerSaveChanged posts whatever
        // isBatteryPowerSaveOn reports from the repository at that moment.
        mediator.addSource(settingRepository.powerSaveLiveData, batteryPowerSave -> BatteryClipsSettingsViewModel.this.onPowerSaveChanged(batteryPowerSave));
    }

    private void onPowerSaveChanged(BatteryPowerSave batteryPowerSave) {
        mediator.postValue(isBatteryPowerSaveOn());
    }

    /**
     * Missing fields fall back to 5, 6 and 20. For example, a config holding only clipsLength 30
     * posts 5, 6 and 30. postValue lets this run from any thread the Rx chain uses.
     */
    private void postConfig(ClipsConfig clipsConfig) {
        retriggerTime.postValue(clipsConfig.getRetriggerTime() != null ? clipsConfig.getRetriggerTime() : 5);
        recordBuffer.postValue(clipsConfig.getRecordBuffer() != null ? clipsConfig.getRecordBuffer() : 6);
        clipsLength.postValue(clipsConfig.getClipsLength() != null ? clipsConfig.getClipsLength() : 20);
    }

    public MutableLiveData getClipsLength() {
        return this.clipsLength;
    }

    public MutableLiveData getErrorMessage() {
        return this.errorMessage;
    }

    public MutableLiveData getRetriggerTime() {
        return retriggerTime;
    }

    public MutableLiveData getRecordBuffer() {
        return recordBuffer;
    }


    /**
     * Load config.
     */
    public void loadConfig() {
        loading.set(true);
        // loading is raised before subscribing, and doFinally lowers it on success, on error or on
        // disposal.
        disposables.add(((Observable<ClipsConfig>) clipsRepository.fetchClipsConfig())
                .doFinally(() -> {
                    loading.set(false);
                })
                .subscribe((ClipsConfig config) -> {
                    // A null config leaves the current values untouched.
                    if (config != null) {
                        postConfig(config);
                    }
                }, (Throwable t) -> {
                    // On failure an error text is posted along with fallback values 5, 6 and 60,
                    // so observers still get numbers.
                    errorMessage.postValue(getApplication().getString(R.string.general_failed));
                    retriggerTime.postValue(5);
                    recordBuffer.postValue(6);
                    clipsLength.postValue(60);
                }));
    }

    /**
     * Is battery power save on boolean.
     *
     * @return the boolean
     */
    public boolean isBatteryPowerSaveOn() {
        return settingRepository.isPowerSaveOn();
    }

    /**
     * A null argument keeps the current LiveData value. For example, saveConfig(null, 3, null)
     * sends the current retrigger time, 3 and the current clip length.
     */
    public void saveConfig(Integer retrigger, Integer beforeClip, Integer clipTime) {

        ClipsConfig config = new ClipsConfig();
        ClipsConfig backup = new ClipsConfig();
        config.setRetriggerTime(retrigger == null ? (Integer) retriggerTime.getValue() : retrigger);
        config.setRecordBuffer(beforeClip == null ? (Integer) getRecordBuffer().getValue() : beforeClip);
        config.setClipsLength(clipTime == null ? (Integer) clipsLength.getValue() : clipTime);

        // The backup must be taken here, before doOnSubscribe overwrites the LiveData with the new
        // values.
        backup.setClipsLength((Integer) clipsLength.getValue());
        backup.setRecordBuffer((Integer) getRecordBuffer().getValue());
        backup.setRetriggerTime((Integer) getRetriggerTime().getValue());

        disposables.add(clipsRepository.saveClipsConfig(config)
                .doOnSubscribe(disposable -> {
                    // The new values show at once, before the device replies.
                    postConfig(config);
                })
                .doOnError((Throwable e) -> {
                    errorMessage.postValue(getApplication().getString(R.string.general_failed));
                    postConfig(backup);
                })
                .subscribe(() -> { }, (Throwable e) -> { }));
    }

    @Override
    protected void onCleared() {
        // The source is detached first so no power-save change reaches the mediator after the view
        // model is cleared.
        mediator.removeSource(settingRepository.powerSaveLiveData);
        disposables.clear();
        super.onCleared();
    }
}
