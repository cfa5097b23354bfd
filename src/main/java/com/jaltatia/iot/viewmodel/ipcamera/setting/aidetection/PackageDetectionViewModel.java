/*
 * Backs a camera's package detection setting screen: it loads and toggles an on/off flag and
 * reports loading, failure and cloud errors through LiveData a view observes. setMode stores the
 * mode and reads the flag, from the camera repository when the mode is 3 or from stored alarm
 * settings otherwise; reapply later flips the flag along the same branch. loadSettings asks the
 * cloud for the PACKAGE_DETECTION subscription state and calls reapply when the returned action
 * allows it. All Rx work shares one CompositeDisposable, which is disposed when the view model is
 * cleared.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.PackageDetectionRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import cloud.DatabaseOps;

import event.Event;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.analytics4.EventTracker2;

public class PackageDetectionViewModel extends AndroidViewModel {
    private final PackageDetectionRepository repository;
    private final String deviceId;
    public final MutableLiveData<Boolean> status;
    public final MutableLiveData<Boolean> loading = new MutableLiveData(false);
    public final MutableLiveData successEvent = new MutableLiveData();
    public final MutableLiveData cloudError = new MutableLiveData();
    public final MutableLiveData errorMessage = new MutableLiveData();
    public final MutableLiveData<Boolean> failed = new MutableLiveData(false);
    public final MutableLiveData enabled = new MutableLiveData(false);
    public final MutableLiveData<Boolean> inverted = new MutableLiveData(false);
    protected final CompositeDisposable disposables = new CompositeDisposable();
    protected int mode;

    public PackageDetectionViewModel(@NonNull Application application, TPCameraDeviceContext context) {
        super(application);
        this.deviceId = context.getDeviceIdMD5();
        repository = RepositoryLookup.forCameraDeviceId(this.deviceId, PackageDetectionRepository.class);
        // status is the repository's own enabled LiveData, not a new one, so the posts below go
        // into it.
        status = repository.getEnabledLiveData();
    }

    public void setMode(int mode) {
        this.mode = mode;
        // mode 3 goes through the repository; other modes use the stored alarm settings
        if (mode == 3) {
            disposables.add(repository.fetchDetectionBean()
                    .doOnError(this::onError)
                    .doOnSubscribe(this::onRequestBegin)
                    .doFinally(this::onRequestDone)
                    .subscribe(this::onStatusResult, throwable -> { }));
        } else {
            boolean detectionOnline = mode == 1;
            // Mode 1 passes true and other non-3 modes pass false; applySettingStatus copies the
            // stored flag into status.
            DatabaseOps.loadModeSetting(deviceId, detectionOnline, this::applySettingStatus);
        }
    }

    public void loadSettings() {
        disposables.add(CameraUtils.loadSubscriptionStatus(deviceId, true, ComponentType.PACKAGE_DETECTION, this::setLoading)
                .subscribe(this::onCommand, this::onCloudError));
    }

    private void setLoading(Boolean loading) {
        this.loading.postValue(loading);
    }

    /**
     * Code 1 posts successEvent and tracks an enable prompt, 2 runs reapply, 3 posts cloudError
     * and tracks a blocked prompt, and any other code posts cloudError with no tracking.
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
     * An IoTCloudException gives a cloudError event; any other error gives the generic
     * operation-failed string.
     */
    private void onCloudError(Throwable throwable) {
        if (throwable instanceof IoTCloudException) {
            cloudError.postValue(new Event<>(true));
        } else {
            errorMessage.postValue(new Event<>(getApplication().getResources().getString(R.string.common_operation_failed)));
        }
    }

    private void onError(Throwable throwable) {
        failed.postValue(true);
        throwable.printStackTrace();
    }

    private void onRequestBegin(Disposable __) {
        loading.postValue(true);
    }

    private void onRequestDone() {
        loading.postValue(false);
    }

    /**
     * Only a true result refreshes status and inverted from the repository; for example, enabled
     * true gives status true and inverted false.
     */
    private void onStatusResult(Boolean status) {
        if (status) {
            this.status.postValue(repository.isDetectionEnabled());
            inverted.postValue(!repository.isDetectionEnabled());
        }
    }

    private void applySettingStatus(AlarmDbModel settings) {
        status.postValue(settings.isPackageDetectionEnabled());
    }

    public void reapply() {
        applyDetectionChange();
    }

    private void applyDetectionChange() {
        if (mode == 3) {
            // Requests the opposite of the repository's current flag; the result goes to onResult,
            // which refreshes status and inverted the same way onStatusResult does.
            disposables.add(repository.setDetectionEnabled(!repository.isDetectionEnabled())
                    .doOnSubscribe(this::onRequestStart)
                    .doFinally(this::onRequestEnd)
                    .subscribe(this::onResult, this::onFailure));
        } else {
            boolean detectionOnline = mode == 1;
            DatabaseOps.saveModeSetting(deviceId, detectionOnline, this::toggleSetting);
        }
    }

    /**
     * status is posted with the negated value before the field flips, so both hold the toggled
     * value; for example, stored true gives false for each.
     */
    private void toggleSetting(AlarmDbModel settings) {
        status.postValue(!settings.isPackageDetectionEnabled());
        settings.setPackageDetectionEnabled(!settings.isPackageDetectionEnabled());
    }

    private void onRequestStart(Disposable __) {
        loading.postValue(true);
    }

    private void onRequestEnd() {
        loading.postValue(false);
    }

    private void onResult(Boolean status) {
        if (status) {
            this.status.postValue(repository.isDetectionEnabled());
            inverted.postValue(!repository.isDetectionEnabled());
        }
    }

    private void onFailure(Throwable __) {
        failed.postValue(true);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Drops pending requests so nothing posts after the view model is cleared.
        disposables.dispose();
    }
}
