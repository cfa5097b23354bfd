/*
 * Backs a camera's HPR detection setting screen. It reads and toggles an on/off flag and reports
 * loading, failure and cloud errors through LiveData fields that a view observes. setMode must run
 * first: it stores the mode that later toggles branch on, and it loads the current flag. In mode 3
 * that flag comes from the camera repository; in other modes it comes from the stored alarm
 * settings. loadDetection checks the cloud subscription for the HPR_DETECTION component and calls
 * reapply to flip the flag when the returned action allows it. Every Rx subscription goes into one
 * CompositeDisposable, which is disposed when the view model is cleared.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.HprDetectionRepository;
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

public class HprDetectionViewModel extends AndroidViewModel {
    private final HprDetectionRepository repository;
    private final String deviceId;
    /**
     * status is not created here but taken from the repository in the constructor, so it is the
     * repository's own LiveData and this class posts into it.
     */
    public final MutableLiveData<Boolean> status;
    public final MutableLiveData<Boolean> loading = new MutableLiveData(false);
    public final MutableLiveData enableResult = new MutableLiveData();
    public final MutableLiveData cloudError = new MutableLiveData();
    public final MutableLiveData errorMessage = new MutableLiveData();
    public final MutableLiveData<Boolean> failed = new MutableLiveData(false);
    public final MutableLiveData enabled = new MutableLiveData(false);
    public final MutableLiveData<Boolean> inverted = new MutableLiveData(false);
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * setMode sets this and applyChange reads it. The value 3 selects the repository path; on the
     * stored-settings path, 1 passes true and any other value passes false.
     */
    protected int mode;

    public HprDetectionViewModel(@NonNull Application application, TPCameraDeviceContext context) {
        super(application);
        String deviceId = context.getDeviceIdMD5();
        this.deviceId = deviceId;
        this.repository = RepositoryLookup.forCameraDeviceId(deviceId, HprDetectionRepository.class);
        this.status = repository.getDetectionEnabledLiveData();
    }

    public void loadDetection() {
        // loadSubscriptionStatus gets setLoading as a callback to drive loading while it runs; its
        // integer result goes to handleAction and its errors go to handleCloudError.
        disposables.add(CameraUtils.loadSubscriptionStatus(deviceId, true, ComponentType.HPR_DETECTION, this::setLoading)
                .subscribe(this::handleAction, this::handleCloudError));
    }

    private void setLoading(Boolean loading) {
        this.loading.postValue(loading);
    }

    /**
     * Code 1 posts enableResult and tracks an enable prompt, 2 flips the flag through reapply, 3
     * posts cloudError and tracks a blocked prompt, and any other code posts cloudError without
     * tracking.
     */
    private void handleAction(int action) {
        switch (action) {
            case 1:
                this.enableResult.postValue(new Event<>(true));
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
     * An IoTCloudException becomes a cloudError event; anything else is shown as the generic
     * operation-failed string in errorMessage.
     */
    private void handleCloudError(Throwable throwable) {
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
            disposables.add(repository.fetchDetection()
                    .doOnError(this::logFailure)
                    .doOnSubscribe(this::onDetectionStart)
                    .doFinally(this::onDetectionEnd)
                    .subscribe(this::onStatusResult, throwable -> { }));
        } else {
            boolean detectionOnline = mode == 1;
            DatabaseOps.loadModeSetting(deviceId, detectionOnline, new ValueCallback2<AlarmDbModel>() {
                @Override
                public void accept(AlarmDbModel alarmSettings) {
                    status.postValue(alarmSettings.isHprDetectionEnabled());
                }
            });
        }
    }

    private void logFailure(Throwable throwable) {
        failed.postValue(true);
        throwable.printStackTrace();
    }

    private void onDetectionStart(Disposable disposable) {
        loading.postValue(true);
    }

    private void onDetectionEnd() {
        loading.postValue(false);
    }

    /**
     * Only a true result republishes: with the repository reporting enabled, status becomes true
     * and inverted false. A false result leaves both unchanged.
     */
    private void onStatusResult(Boolean status) {
        if (status) {
            this.status.postValue(repository.isDetectionEnabled());
            inverted.postValue(!repository.isDetectionEnabled());
        }
    }

    public void reapply() {
        applyChange();
    }

    private void applyChange() {
        if (mode == 3) {
            // The request asks for the opposite of the repository's current flag, and doFinally
            // clears loading whether the request succeeds, fails or is disposed.
            disposables.add(repository.setDetection(!repository.isDetectionEnabled())
                    .doOnSubscribe(this::onRequestStart)
                    .doFinally(this::onRequestEnd)
                    .subscribe(this::onResult, this::onFailure));
        } else {
            boolean detectionOnline = mode == 1;
            DatabaseOps.saveModeSetting(deviceId, detectionOnline, new ValueCallback2<AlarmDbModel>() {
                @Override
                public void accept(AlarmDbModel alarmSettings) {
                    // The new value is posted first and is computed from the same unflipped field,
                    // so status and the model end at the same toggled value; for example, stored
                    // true gives status false and a model value of false.
                    status.postValue(!alarmSettings.isHprDetectionEnabled());
                    alarmSettings.setHprDetectionEnabled(!alarmSettings.isHprDetectionEnabled());
                }
            });
        }
    }

    private void onRequestStart(Disposable disposable) {
        loading.postValue(true);
    }

    private void onRequestEnd() {
        loading.postValue(false);
    }

    private void onResult(Boolean enabled) {
        if (enabled) {
            status.postValue(repository.isDetectionEnabled());
            inverted.postValue(!repository.isDetectionEnabled());
        }
    }

    private void onFailure(Throwable __) {
        failed.postValue(true);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing drops any pending repository or subscription request so no callback posts
        // after the view model is cleared.
        disposables.dispose();
    }
}
