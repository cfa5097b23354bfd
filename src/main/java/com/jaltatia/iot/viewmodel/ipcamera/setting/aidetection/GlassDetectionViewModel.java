/*
 * Holds the glass detection switch and sensitivity for one camera, routing reads and writes by the
 * mode stored in loadGlassMode. Mode 3 goes through a GlassDetectionRepository, whose enabled and
 * sensitivity LiveData are exposed here unchanged. Other modes go through DatabaseOps, with a flag
 * that is true only for mode 1. fetchGlassConfig checks the GLASS_DETECTION component's status and
 * turns the integer result into events, where a result of 2 flips the switch. A single
 * CompositeDisposable holds the Rx work and is disposed in onCleared.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.GlassDetectionRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import cloud.DatabaseOps;

import io.reactivex.disposables.CompositeDisposable;

import analytics.EventTracker;

import event.Event;

import valuebox.ValueCallback2;

public class GlassDetectionViewModel extends AndroidViewModel {
    public int defaultSensitivity = 10;
    public int defaultMode = 1;
    public final MutableLiveData<Event<Boolean>> successEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> cloudErrorEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> errorMessageEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> errorState = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> pendingState = new MutableLiveData<>(false);
    public final MutableLiveData<Integer> countState = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> invertedState = new MutableLiveData<>(false);

    private final CompositeDisposable disposables = new CompositeDisposable();

    private final String deviceId;
    /**
     * It stays 0 until loadGlassMode sets it, so an update made earlier takes the DatabaseOps
     * branch with the flag false.
     */
    private int mode;
    private GlassDetectionRepository repository;

    /**
     * In mode 3 it sends the negated enabled state with the current sensitivity, so only the
     * switch changes. LiveData is updated only on a true result, and an error sets errorState.
     */
    private void updateGlassSwitch() {
        if (mode == 3) {
            disposables.add(repository.setDetection(!repository.isDetectionEnabled(), repository.getSensitivity())
                    .doOnSubscribe((d) -> {
                        loadingState.postValue(true);
                    })
                    .doFinally(() -> loadingState.postValue(false))
                    .subscribe(v -> {
                        if (v) {
                            enabledLiveData.postValue(repository.isDetectionEnabled());
                            // invertedState is always the opposite of the value just posted to
                            // enabledLiveData.
                            invertedState.postValue(!repository.isDetectionEnabled());
                        }
                    }, throwable -> errorState.postValue(true)));
            return;
        }
        DatabaseOps.saveModeSetting(deviceId,
                mode == 1,
                new ValueCallback2<AlarmDbModel>() {
                    @Override
                    public void accept(AlarmDbModel record) {
                        // Both lines read the record's old flag, so a stored false is posted as
                        // true and then stored as true.
                        enabledLiveData.postValue(!record.isGlassDetectionEnabled());
                        record.setGlassDetectionEnabled(!record.isGlassDetectionEnabled());
                    }
                });
    }

    /**
     * In mode 3 the current enabled value is resent with the new level. If the call returns false,
     * levelLiveData falls back to the repository's sensitivity, which undoes the value
     * setGlassLevel posted first.
     */
    private void updateGlassLevel(int level) {
        if (mode == 3) {
            disposables.add(repository.setDetection(enabledLiveData.getValue(), level)
                    .doOnSubscribe((d) -> {
                        loadingState.postValue(true);
                    })
                    .doFinally(() -> loadingState.postValue(false))
                    .subscribe(v -> {
                        if (!v) {
                            levelLiveData.postValue(repository.getSensitivity());
                        }
                    }, throwable -> {
                        errorState.postValue(true);
                    }));
            return;
        }
        DatabaseOps.saveModeSetting(deviceId,
                mode == 1,
                new ValueCallback2<AlarmDbModel>() {
                    @Override
                    public void accept(AlarmDbModel record) {
                        // Only the record's sensitivity changes here; setGlassLevel has already
                        // posted the level, so nothing is posted.
                        record.setGlassDetectionSensitivity(level);
                    }
                });
    }

    /**
     * Assigned from the repository in the constructor; the update methods post to these same
     * objects.
     */
    public final MutableLiveData<Boolean> enabledLiveData;
    public final MutableLiveData<Integer> levelLiveData;

    public GlassDetectionViewModel(@NonNull Application application, TPCameraDeviceContext context) {
        super(application);
        deviceId = context.getDeviceIdMD5();
        repository = RepositoryLookup.forCameraDeviceId(deviceId, GlassDetectionRepository.class);
        enabledLiveData = repository.getDetectionEnabledLiveData();
        levelLiveData = repository.getSensitivityLiveData();
    }

    /**
     * IoTCloudException maps to cloudErrorEvent; any other error shows the generic
     * operation-failed string through errorMessageEvent.
     */
    private void onRequestError(Throwable err) {
        if (err instanceof IoTCloudException) {
            cloudErrorEvent.postValue(new Event<>(true));
        } else {
            errorMessageEvent.postValue(new Event<>(getApplication().getResources().getString(R.string.common_operation_failed)));
        }
    }

    /**
     * 1 posts success and reports it, 2 re-runs the switch toggle, and 3 posts a cloud error and
     * reports a rejection. Any other code, for example 5, posts a cloud error and reports nothing.
     */
    private void handleResultCode(int resultCode) {
        switch (resultCode) {
            case 1:
                successEvent.postValue(new Event<>(true));
                EventTracker.reportSuccess(deviceId);
                break;
            case 2:
                retryToggleGlass();
                break;
            case 3:
                cloudErrorEvent.postValue(new Event<>(true));
                EventTracker.reportRejected(deviceId);
                break;
            default:
                cloudErrorEvent.postValue(new Event<>(true));
                break;
        }
    }

    /**
     * The mode saved here decides the path for every later toggle and level change, so call this
     * before them.
     */
    public void loadGlassMode(int mode) {
        this.mode = mode;
        // Mode 3 uses the detection repository; other modes go through the settings model.
        if (mode == 3) {
            disposables.add(repository.fetchDetection()
                    .doOnError(err -> {
                        errorState.postValue(true);
                        err.printStackTrace();
                    })
                    .doOnSubscribe(d -> loadingState.postValue(true))
                    .doFinally(() -> loadingState.postValue(false))
                    .subscribe(v -> {
                        if (v) {
                            enabledLiveData.postValue(repository.isDetectionEnabled());
                            invertedState.postValue(!repository.isDetectionEnabled());
                        }
                    }, err -> {
                        // Already reported through doOnError above.
                    }));
            return;
        }
        // Unlike the mode 3 branch, this path also posts the stored sensitivity.
        DatabaseOps.loadModeSetting(deviceId,
                mode == 1,
                new ValueCallback2<AlarmDbModel>() {
                    @Override
                    public void accept(AlarmDbModel record) {
                        enabledLiveData.postValue(record.isGlassDetectionEnabled());
                        levelLiveData.postValue(record.getGlassDetectionSensitivity());
                    }
                });
    }

    /**
     * Posts the new level at once so the UI follows the slider, then saves it; in mode 3 a false
     * result restores the repository's value.
     */
    public void setGlassLevel(int sensitivity) {
        levelLiveData.postValue(sensitivity);
        updateGlassLevel(sensitivity);
    }

    /**
     * Also called from handleResultCode when the status result is 2.
     */
    public void retryToggleGlass() {
        updateGlassSwitch();
    }

    public void fetchGlassConfig() {
        // Progress from the status check is forwarded into loadingState. The integer result goes
        // to handleResultCode and failures go to onRequestError.
        disposables.add(CameraUtils.loadSubscriptionStatus(deviceId, true, ComponentType.GLASS_DETECTION, loading -> loadingState.postValue(loading))
                .subscribe(this::handleResultCode, this::onRequestError));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels outstanding repository and status subscriptions so none of their callbacks post
        // after clearing.
        disposables.dispose();
    }
}
