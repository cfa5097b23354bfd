/*
 * Backs a vehicle-detection settings screen for one camera by exposing LiveData for the screen to
 * observe and methods for it to call. changeMode records a mode and loads the setting. Mode 3
 * queries a VehicleDetectionRepository looked up by the device's MD5 id through RxJava. Other
 * modes read an AlarmDbModel via DatabaseOps, with mode 1 as the cloud flag. Later calls to
 * toggleEnabled and updateLevel write along the same path, so changeMode must come first; before
 * that, mode is 0 and the non-cloud DatabaseOps path is taken. loadSettings runs a separate
 * subscription check whose result code becomes one-shot events.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.VehicleDetectionRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import cloud.DatabaseOps;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import valuebox.ValueCallback2;

import analytics.EventTracker;

public class VehicleDetectionViewModel extends AndroidViewModel {
    public int maxSensitivity = 10;
    public int minSensitivity = 1;
    /**
     * One-shot events wrapped in event.Event; only handleResult and onRequestError post them.
     */
    public final MutableLiveData<event.Event<Boolean>> enableSuccessEvent = new MutableLiveData<>();
    public final MutableLiveData<event.Event<Boolean>> disableSuccessEvent = new MutableLiveData<>();
    public final MutableLiveData<event.Event<String>> errorMessageEvent = new MutableLiveData<>();
    /**
     * True for the duration of each repository request, and also driven by the progress callback
     * of the subscription check.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> errorOccurred = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>(false);
    public final MutableLiveData<Integer> currentLevel = new MutableLiveData<>(0);
    /**
     * Holds the inverse of the repository's detection flag after a successful mode-3 query or
     * toggle.
     */
    public final MutableLiveData<Boolean> notEnabled = new MutableLiveData<>(false);
    /**
     * Collects each Rx subscription for cancellation in onCleared.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Written only in changeMode: 3 routes to the repository, 1 sends is_cloud true to
     * DatabaseOps, and any other value sends false.
     */
    protected int mode;
    /**
     * Used as the repository key, the DatabaseOps key and the tracking id.
     */
    protected String deviceId;
    private final VehicleDetectionRepository repository;
    /**
     * Taken from the repository getters instead of being created here, so observers watch the
     * repository's LiveData.
     */
    public final MutableLiveData<Boolean> enabledState;
    public final MutableLiveData<Integer> levelState;

    public VehicleDetectionViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceId = deviceContext.getDeviceIdMD5();
        repository = RepositoryLookup.forCameraDeviceId(deviceId, VehicleDetectionRepository.class);
        enabledState = repository.getDetectionEnabledLiveData();
        levelState = repository.getSensitivityLiveData();
    }

    private void toggleDetection() {
        // Mode 3 goes through the device repository; other modes edit the stored alarm settings
        if (mode == 3) {
            // Sends the inverse of the repository's current flag together with its current
            // sensitivity, since setDetectionConfig always takes both.
            Disposable disposable = repository.setDetectionConfig(!repository.isDetectionEnabled(), repository.getSensitivity())
                    .doOnSubscribe(this::onRepoRequestStart)
                    .doFinally(this::onRepoRequestEnd)
                    .subscribe(this::onEnabledChanged, this::onRepoError);
            disposables.add(disposable);
        } else {
            boolean is_cloud = mode == 1;
            DatabaseOps.saveModeSetting(deviceId, is_cloud, new ValueCallback2<AlarmDbModel>() {
                @Override
                public void accept(AlarmDbModel alarmModel) {
                    handleAlarm(alarmModel);
                }

                // The flag is read twice before it is changed. For example, a stored false posts
                // true and then sets the model to true. Reversing the two lines would post the
                // stale value.
                public void handleAlarm(AlarmDbModel alarmModel) {
                    enabledState.postValue(!alarmModel.isVehicleDetectionEnabled());
                    alarmModel.setVehicleDetectionEnabled(!alarmModel.isVehicleDetectionEnabled());
                }
            });
        }
    }

    private void applySensitivity(int level) {
        if (mode == 3) {
            // Sends the enabled flag currently in enabledState together with the new level.
            Disposable disposable = repository.setDetectionConfig(enabledState.getValue(), level)
                    .doOnSubscribe(this::onSensitivityRequestStart)
                    .doFinally(this::onSensitivityRequestEnd)
                    .subscribe(this::onSensitivityChanged, this::onSensitivityError);
            disposables.add(disposable);
        } else {
            boolean is_cloud = mode == 1;
            DatabaseOps.saveModeSetting(deviceId, is_cloud, new ValueCallback2<AlarmDbModel>() {
                @Override
                public void accept(AlarmDbModel alarmModel) {
                    handleAlarm(alarmModel);
                }

                public void handleAlarm(AlarmDbModel alarmModel) {
                    // Changes the level only; neither the stored enabled flag nor enabledState is
                    // touched.
                    alarmModel.setVehicleDetectionSensitivity(level);
                }
            });
        }
    }

    /**
     * An IoTCloudException counts as a disabled subscription; every other error posts the
     * localized generic failure message.
     */
    private void onRequestError(Throwable error) {
        if (error instanceof IoTCloudException) {
            disableSuccessEvent.postValue(new event.Event<>(true));
        } else {
            errorMessageEvent.postValue(new event.Event<>(getApplication().getResources().getString(R.string.common_operation_failed)));
        }
    }

    /**
     * Handles the code from the status check. Code 1 sends the enable event and tracks it. Code 2
     * toggles detection through the path for the current mode. Code 3 sends the disable event and
     * tracks it. Any other code sends the disable event untracked.
     */
    private void handleResult(int result) {
        switch (result) {
            case 1:
                enableSuccessEvent.postValue(new event.Event<>(true));
                EventTracker.trackEnable(deviceId);
                break;
            case 2:
                toggleEnabled();
                break;
            case 3:
                disableSuccessEvent.postValue(new event.Event<>(true));
                EventTracker.trackDisable(deviceId);
                break;
            default:
                disableSuccessEvent.postValue(new event.Event<>(true));
                break;
        }
    }

    private void onRepoRequestStart(Disposable disposable) {
        loading.postValue(true);
    }

    private void onRepoRequestEnd() {
        loading.postValue(false);
    }

    /**
     * Both fields are refreshed from the repository only when the result is true; a false result
     * changes nothing.
     */
    private void onEnabledChanged(Boolean result) {
        if (result) {
            enabledState.postValue(repository.isDetectionEnabled());
            notEnabled.postValue(!repository.isDetectionEnabled());
        }
    }

    private void onRepoError(Throwable error) {
        errorOccurred.postValue(true);
    }

    /**
     * On false, the repository's sensitivity replaces the level that updateLevel had already
     * posted. For example, choosing 3 and getting false restores the stored level.
     */
    private void onSensitivityChanged(Boolean result) {
        if (!result) {
            levelState.postValue(repository.getSensitivity());
        }
    }

    private void onSensitivityError(Throwable error) {
        errorOccurred.postValue(true);
    }

    private void onSensitivityRequestStart(Disposable disposable) {
        loading.postValue(true);
    }

    private void onSensitivityRequestEnd() {
        loading.postValue(false);
    }

    /**
     * Passed to loadSubscriptionStatus as a progress callback and copies its flag into loading.
     */
    private void onLoadingResult(Boolean enable) {
        loading.postValue(enable);
    }

    /**
     * Called from doOnError in changeMode before the empty consumer absorbs the error.
     */
    private void onLoadError(Throwable error) {
        errorOccurred.postValue(true);
        error.printStackTrace();
    }

    private void onLoadStart(Disposable disposable) {
        loading.postValue(true);
    }

    private void onLoadEnd() {
        loading.postValue(false);
    }

    private void onEnabledLoaded(Boolean result) {
        if (result) {
            enabledState.postValue(repository.isDetectionEnabled());
            notEnabled.postValue(!repository.isDetectionEnabled());
        }
    }

    /**
     * Uses the VEHICLE_DETECTION component with the flag true; codes go to handleResult and errors
     * go to onRequestError.
     */
    public void loadSettings() {
        Disposable disposable = CameraUtils.loadSubscriptionStatus(deviceId, true, ComponentType.VEHICLE_DETECTION,
                        this::onLoadingResult)
                .subscribe(this::handleResult, this::onRequestError);
        disposables.add(disposable);
    }

    public void changeMode(int mode) {
        this.mode = mode;
        if (mode == 3) {
            // The error consumer passed to subscribe is empty; errors are handled only by
            // doOnError above.
            Disposable disposable = repository.queryDetectionConfig()
                    .doOnError(this::onLoadError)
                    .doOnSubscribe(this::onLoadStart)
                    .doFinally(this::onLoadEnd)
                    .subscribe(this::onEnabledLoaded, error -> { });
            disposables.add(disposable);
        } else {
            boolean is_cloud = mode == 1;
            // Read only: the stored enabled flag and sensitivity are copied into the state fields.
            DatabaseOps.loadModeSetting(deviceId, is_cloud, new ValueCallback2<AlarmDbModel>() {
                @Override
                public void accept(AlarmDbModel alarmModel) {
                    handleAlarm(alarmModel);
                }

                public void handleAlarm(AlarmDbModel alarmModel) {
                    enabledState.postValue(alarmModel.isVehicleDetectionEnabled());
                    levelState.postValue(alarmModel.getVehicleDetectionSensitivity());
                }
            });
        }
    }


    public void toggleEnabled() {
        toggleDetection();
    }

    public void updateLevel(int level) {
        // Shown immediately, before the save finishes; in mode 3 a false result rolls it back.
        levelState.postValue(level);
        applySensitivity(level);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops pending Rx work; DatabaseOps callbacks are outside disposables and still run.
        disposables.dispose();
    }
}
