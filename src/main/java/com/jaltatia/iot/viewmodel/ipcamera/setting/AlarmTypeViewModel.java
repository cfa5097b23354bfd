/*
 * Backs the alarm-type choice for one camera: whether an alarm uses sound, light or both, exposed
 * as an AlertOption in alertOptionLiveData with loading and error flags. setMode must run first.
 * Mode 3 reads and writes through the AlarmSettingRepository, while other modes use the local mode
 * setting through DatabaseOps, keyed by the MD5 device id and a flag that is true for mode 1.
 * Repository calls go into one CompositeDisposable that onCleared disposes.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.AlarmSettingRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.business.model.AlertOption;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import cloud.DatabaseOps;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import model.AlarmSettings;

public class AlarmTypeViewModel extends AndroidViewModel {

    public final MutableLiveData<AlertOption> alertOptionLiveData;
    public final MutableLiveData<Boolean> loadingLiveData;
    public final MutableLiveData<Boolean> errorLiveData;
    private CompositeDisposable disposables = new CompositeDisposable();
    private AlarmSettingRepository repository;
    private String deviceId;
    private int mode;

    public AlarmTypeViewModel(@NonNull Application application, TPCameraDeviceContext tpCameraDeviceContext) {
        super(application);
        this.alertOptionLiveData = new MutableLiveData<>();
        this.loadingLiveData = new MutableLiveData<>(false);
        this.errorLiveData = new MutableLiveData<>(false);

        this.deviceId = tpCameraDeviceContext.getDeviceIdMD5();
        this.repository = RepositoryLookup.forCameraDeviceId(this.deviceId, AlarmSettingRepository.class);
    }

    /**
     * A failed save re-reads the option from the busy state, so the UI falls back to what the
     * repository holds, and then raises the error flag.
     */
    private void onLoadError(Throwable th) {
        loadAlertOption();
        th.printStackTrace();
        this.errorLiveData.postValue(true);
    }

    /**
     * Defaults to SOUND when there is no busy state; otherwise it passes the busy state's
     * isLightOn and isMuted, in that order, to toAlertOption.
     */
    private void loadAlertOption() {
        AlertOption alertOption = AlertOption.SOUND;
        AlarmSettings busyState = this.repository.getBusyState();
        if (busyState != null) {
            alertOption = toAlertOption(busyState.isLightOn(), busyState.isMuted());
        }
        this.alertOptionLiveData.postValue(alertOption);
    }

    private void fetchAlertOption() {
        // The result arrives later, through the value that applyAlertOption posts.
        DatabaseOps.loadModeSetting(this.deviceId, 1 == this.mode,
                model -> applyAlertOption((AlarmDbModel) model));
    }

    private void saveAlertOption(final boolean soundEnabled, final boolean lightEnabled) {
        // Writes both flags into the stored mode setting in one save.
        DatabaseOps.saveModeSetting(this.deviceId, 1 == this.mode, model -> {
            AlarmDbModel alarmDbModel = (AlarmDbModel) model;
            alarmDbModel.setSoundEnabled(soundEnabled);
            alarmDbModel.setLightEnabled(lightEnabled);
        });
    }

    /**
     * BOTH only when both flags are true. lightEnabled alone gives LIGHT, and everything else,
     * including both false, gives SOUND.
     */
    private AlertOption toAlertOption(boolean soundEnabled, boolean lightEnabled) {
        if (lightEnabled && soundEnabled) {
            return AlertOption.BOTH;
        }
        return lightEnabled ? AlertOption.LIGHT : AlertOption.SOUND;
    }

    private void applyAlertOption(AlarmDbModel alarmDbModel) {
        this.alertOptionLiveData.postValue(toAlertOption(alarmDbModel.isSoundEnabled(), alarmDbModel.isLightEnabled()));
    }

    private void showSaveLoading(Disposable disposable) {
        this.loadingLiveData.postValue(true);
    }

    private void hideSaveLoading() {
        this.loadingLiveData.postValue(false);
    }

    /**
     * Ignores the result and re-reads the option from the busy state.
     */
    private void onAlertSaved(Boolean bool) {
        loadAlertOption();
    }

    /**
     * LIGHT gives sound off and light on, and SOUND gives sound on and light off. BOTH, or a null
     * option, gives both on.
     */
    public void setAlertOption(AlertOption alertOption) {
        boolean lightEnabled = false;
        boolean soundEnabled = alertOption != AlertOption.LIGHT;
        if (alertOption != AlertOption.SOUND) {
            lightEnabled = true;
        }
        // In mode 3 nothing is posted until the device call finishes and the busy state is
        // re-read.
        if (this.mode == 3) {
            this.disposables.add(this.repository.enableAlarm(soundEnabled, lightEnabled)
                    .doOnSubscribe(disposable -> showSaveLoading((Disposable) disposable))
                    .doFinally(() -> hideSaveLoading())
                    .subscribe(result -> onAlertSaved((Boolean) result),
                            throwable -> onLoadError((Throwable) throwable)));
            return;
        }

        // Other modes save locally and post the requested option directly, without reading it
        // back.
        saveAlertOption(soundEnabled, lightEnabled);
        this.alertOptionLiveData.postValue(alertOption);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.disposables.dispose();
    }

    /**
     * Only mode 3 uses the repository's busy state; every other value, including the initial 0,
     * loads from the database.
     */
    public void setMode(int i) {
        this.mode = i;
        if (this.mode == 3) {
            loadAlertOption();
        } else {
            fetchAlertOption();
        }
    }
}
