/*
 * Backs a camera's meow detection setting screen, holding both an on/off flag and a sensitivity
 * level that a view observes and edits through LiveData. setMode stores the mode and loads both
 * values, from the camera repository when the mode is 3 or from the stored alarm settings
 * otherwise. reapply toggles the flag and setLevel changes the sensitivity, each branching on that
 * stored mode. loadSettings checks the cloud subscription for MEOW_DETECTION and calls reapply
 * when the result allows it. Requests are tracked in one CompositeDisposable that is disposed in
 * onCleared.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.MeowDetectionRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import cloud.DatabaseOps;

import event.Event;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.analytics4.EventTracker2;
import valuebox.ValueCallback2;

public class MeowDetectionViewModel extends AndroidViewModel {
    private final MeowDetectionRepository repository;
    private final String deviceId;
    public final MutableLiveData<Boolean> status;
    public final MutableLiveData<Boolean> loading = new MutableLiveData(false);
    public final MutableLiveData successEvent = new MutableLiveData();
    public final MutableLiveData cloudError = new MutableLiveData();
    public final MutableLiveData errorMessage = new MutableLiveData();
    public final MutableLiveData<Boolean> failed = new MutableLiveData(false);
    public final MutableLiveData busy = new MutableLiveData(false);
    public final MutableLiveData levelValue= new MutableLiveData(0);
    /**
     * Like status, levelData comes from the repository in the constructor, so setLevel and the
     * load and rollback paths post into the repository's LiveData.
     */
    public final MutableLiveData<Integer> levelData;
    public int threshold = 0x000a;
    public int level = 0x0001;
    public final MutableLiveData<Boolean> invertedStatus = new MutableLiveData(false);
    protected final CompositeDisposable disposables = new CompositeDisposable();
    protected int mode;

    public MeowDetectionViewModel(@NonNull Application application, TPCameraDeviceContext context) {
        super(application);
        String deviceId = context.getDeviceIdMD5();
        this.deviceId = deviceId;
        this.repository = RepositoryLookup.forCameraDeviceId(deviceId, MeowDetectionRepository.class);
        this.status = repository.getDetectionEnabledLiveData();
        this.levelData = repository.getSensitivityLiveData();
    }

    public void loadSettings() {
        // setLoading drives loading while the subscription check runs; the action code goes to
        // onCommand and errors go to onCloudError.
        disposables.add(CameraUtils.loadSubscriptionStatus(deviceId, true, ComponentType.MEOW_DETECTION, this::setLoading)
                .subscribe(this::onCommand, this::onCloudError));
    }

    private void setLoading(Boolean loading) {
        this.loading.postValue(loading);
    }

    /**
     * Code 1 posts successEvent and tracks an enable prompt, 2 lets reapply toggle the flag, 3
     * posts cloudError and tracks a blocked prompt, and any other code posts cloudError only.
     */
    private void onCommand(int action) {
        switch (action) {
            case 1:
                this.successEvent.postValue(new Event<>(true));
                EventTracker2.trackEnablePrompt(deviceId);
                break;
            case 2:
                // the change may go ahead
                reapply();
                break;
            case 3:
                cloudError.postValue(new Event<>(true));
                EventTracker2.trackBlockedPrompt(deviceId);
                break;
            default:
                cloudError.postValue(new Event<>(true));
        }
    }

    /**
     * Cloud exceptions become a cloudError event; other failures become the generic
     * operation-failed text.
     */
    private void onCloudError(Throwable throwable) {
        if (throwable instanceof IoTCloudException) {
            cloudError.postValue(new Event<>(true));
        } else {
            errorMessage.postValue(new Event<>(getApplication().getResources().getString(R.string.common_operation_failed)));
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
        // mode 3 goes through the repository; other modes use the stored alarm settings
        if (mode == 3) {
            disposables.add(repository.loadDetection()
                    .doOnError(this::onLevelRequestFailed)
                    .doOnSubscribe(this::onDetectionRequestStart)
                    .doFinally(this::onDetectionRequestEnd)
                    .subscribe(this::onDetectionStatus, throwable -> { }));
        } else {
            boolean detectionOnline = mode == 1;
            DatabaseOps.loadModeSetting(deviceId, detectionOnline, new ValueCallback2<AlarmDbModel>() {
                @Override
                public void accept(AlarmDbModel alarmSettings) {
                    status.postValue(alarmSettings.isMeowDetectionEnabled());
                    // The stored-settings path fills both LiveData fields, so the view gets the
                    // flag and the sensitivity from one read.
                    levelData.postValue(alarmSettings.getMeowDetectionSensitivity());
                }
            });
        }
    }

    private void onLevelRequestFailed(Throwable throwable) {
        failed.postValue(true);
        throwable.printStackTrace();
    }

    private void onDetectionRequestStart(Disposable disposable) {
        loading.postValue(true);
    }

    private void onDetectionRequestEnd() {
        loading.postValue(false);
    }

    /**
     * Only a true result refreshes status and invertedStatus from the repository's flag; a false
     * result leaves them as they were.
     */
    private void onDetectionStatus(Boolean status) {
        if (status) {
            this.status.postValue(repository.isDetectionEnabled());
            invertedStatus.postValue(!repository.isDetectionEnabled());
        }
    }

    public void reapply() {
        applySwitchChange();
    }

    /**
     * The new level is posted before the request, so the view moves at once; onStateChanged puts
     * the repository's value back if the camera reports false.
     */
    public void setLevel(int level) {
        this.levelData.postValue(level);
        applyLevel(level);
    }

    private void applySwitchChange() {
        if (mode == 3) {
            // Passing the repository's current sensitivity keeps the level as it is while only the
            // flag is flipped.
            disposables.add(repository.setDetection(!repository.isDetectionEnabled(), repository.getSensitivity())
                    .doOnSubscribe(this::onLevelRequestStart)
                    .doFinally(this::onRequestEnd)
                    .subscribe(this::onSwitchResult, this::onFailure));
        } else {
            boolean level = mode == 1;
            DatabaseOps.saveModeSetting(deviceId, level, new ValueCallback2<AlarmDbModel>() {
                @Override
                public void accept(AlarmDbModel alarmSettings) {
                    // status gets the toggled value before the model field is flipped, so both end
                    // on the same value; for example, stored false gives status true and a field
                    // value of true.
                    status.postValue(!alarmSettings.isMeowDetectionEnabled());
                    alarmSettings.setMeowDetectionEnabled(!alarmSettings.isMeowDetectionEnabled());
                }
            });
        }
    }

    private void applyLevel(int levelValue) {
        if (mode == 3) {
            // The flag is read back from status and sent unchanged with the new level; for
            // example, status true and level 3 sends true and 3.
            disposables.add(repository.setDetection((Boolean) status.getValue(), levelValue)
                    .doOnSubscribe(this::onLevelRequestStartDone)
                    .doFinally(this::onLevelRequestEnd)
                    .subscribe(this::onStateChanged, this::onRequestFailed));
        } else {
            boolean level = mode == 1;
            DatabaseOps.saveModeSetting(deviceId, level, new ValueCallback2<AlarmDbModel>() {
                @Override
                public void accept(AlarmDbModel alarmSettings) {
                    // Only the sensitivity is written here; the enabled flag in the stored model
                    // is not touched.
                    alarmSettings.setMeowDetectionSensitivity(levelValue);
                }
            });
        }
    }

    private void onLevelRequestStart(Disposable __) {
        loading.postValue(true);
    }

    private void onRequestEnd() {
        loading.postValue(false);
    }

    private void onSwitchResult(Boolean result) {
        if (result) {
            status.postValue(repository.isDetectionEnabled());
            invertedStatus.postValue(!repository.isDetectionEnabled());
        }
    }

    private void onStateChanged(Boolean status) {
        // on failure fall back to the sensitivity the repository holds
        if (!status) {
            levelData.postValue(repository.getSensitivity());
        }
    }

    private void onRequestFailed(Throwable __) {
        failed.postValue(true);
    }

    private void onLevelRequestStartDone(Disposable __) {
        loading.postValue(true);
    }

    private void onLevelRequestEnd() {
        loading.postValue(false);
    }

    private void onFailure(Throwable __) {
        failed.postValue(true);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposal stops pending requests from posting into LiveData after the view model is
        // cleared.
        disposables.dispose();
    }
}
