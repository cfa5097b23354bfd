/*
 * Holds the bark detection switch and sensitivity for one camera, and reads and writes them
 * through one of two paths chosen by the mode last passed to loadDetectionMode. Mode 3 goes
 * through a BarkDetectionRepository, whose enabled and sensitivity LiveData this class exposes
 * directly. Any other mode goes through DatabaseOps, with a flag that is true only for mode 1.
 * fetchDetectionConfig checks the BARK_DETECTION component's status, and a result of 2 runs the
 * same toggle as retryToggleDetection.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.BarkDetectionRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import cloud.DatabaseOps;

import io.reactivex.disposables.CompositeDisposable;

import analytics.EventTracker;

import event.Event;

import valuebox.ValueCallback2;

public class BarkDetectionViewModel extends AndroidViewModel {
    public int defaultSensitivity = 10;
    public int defaultMode = 1;
    /**
     * Every update method reads this to pick its path. It stays 0 until loadDetectionMode sets it,
     * so a toggle or level change made before that takes the DatabaseOps branch with the flag
     * false.
     */
    protected int mode;
    public final MutableLiveData<Event<Boolean>> successEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> cloudErrorEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> errorMessageEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> errorState = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> pendingState = new MutableLiveData<>(false);
    public final MutableLiveData<Integer> countState = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> invertedState = new MutableLiveData<>(false);

    protected final CompositeDisposable disposables = new CompositeDisposable();

    private final String deviceId;
    private BarkDetectionRepository repository;

    /**
     * Flips the switch on the selected path. In mode 3 it sends the negated current state with the
     * unchanged sensitivity, and updates the LiveData only when the call returns true; a false
     * result leaves the UI as it is, and an error sets errorState.
     */
    private void updateDetectionSwitch() {
        if (mode == 3) {
            disposables.add(repository.saveDetection(!repository.isEnabled(), repository.getSensitivityValue())
                    .doOnSubscribe((d) -> {
                        loadingState.postValue(true);
                    })
                    .doFinally(() -> loadingState.postValue(false))
                    .subscribe(v -> {
                        if (v) {
                            enabledLiveData.postValue(repository.isEnabled());
                            // invertedState is always posted as the opposite of the value posted
                            // to enabledLiveData.
                            invertedState.postValue(!repository.isEnabled());
                        }
                    }, throwable -> errorState.postValue(true)));
            return;
        }
        DatabaseOps.saveModeSetting(deviceId,
                mode == 1,
                new ValueCallback2<AlarmDbModel>() {
                    @Override
                    public void accept(AlarmDbModel record) {
                        // The negation is read before the setter runs, so both lines use the old
                        // flag: if it was true, false is posted and false is stored on the record.
                        enabledLiveData.postValue(!record.isBarkDetectionEnabled());
                        record.setBarkDetectionEnabled(!record.isBarkDetectionEnabled());
                    }
                });
    }

    /**
     * In mode 3 the current enabled value is sent along, so only the level changes. A false result
     * resets levelLiveData to the repository's sensitivity, which undoes the value that
     * setDetectionLevel posted up front.
     */
    private void updateDetectionLevel(int level) {
        if (mode == 3) {
            disposables.add(repository.saveDetection(enabledLiveData.getValue(), level)
                    .doOnSubscribe((d) -> {
                        loadingState.postValue(true);
                    })
                    .doFinally(() -> loadingState.postValue(false))
                    .subscribe(v -> {
                        if (!v) {
                            levelLiveData.postValue(repository.getSensitivityValue());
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
                        record.setBarkDetectionSensitivity(level);
                    }
                });
    }

    /**
     * These are assigned in the constructor from the repository, so posts made here go to the
     * LiveData objects the repository returned at construction.
     */
    public final MutableLiveData<Boolean> enabledLiveData;
    public final MutableLiveData<Integer> levelLiveData;

    public BarkDetectionViewModel(@NonNull Application application, TPCameraDeviceContext context) {
        super(application);
        deviceId = context.getDeviceIdMD5();
        repository = RepositoryLookup.forCameraDeviceId(deviceId, BarkDetectionRepository.class);
        enabledLiveData = repository.getEnabledLiveData();
        levelLiveData = repository.getSensitivityLiveData();
    }

    private void onRequestError(Throwable err) {
        if (err instanceof IoTCloudException) {
            cloudErrorEvent.postValue(new Event<>(true));
        } else {
            errorMessageEvent.postValue(new Event<>(getApplication().getResources().getString(R.string.common_operation_failed)));
        }
    }

    /**
     * Maps the status result: 1 posts success and reports it, 2 re-runs the switch toggle, 3 posts
     * a cloud error and reports a rejection, and any other value, such as 0 or 4, posts a cloud
     * error without reporting anything.
     */
    private void handleResultCode(int resultCode) {
        switch (resultCode) {
            case 1:
                successEvent.postValue(new Event<>(true));
                EventTracker.reportSuccess(deviceId);
                break;
            case 2:
                retryToggleDetection();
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
     * Must run before the update methods, because the mode it stores decides which path they take.
     */
    public void loadDetectionMode(int mode) {
        this.mode = mode;

        // Mode 3 uses the detection repository; other modes go through the settings model.
        if (mode == 3) {
            // The empty error consumer below is there because doOnError already handles the
            // failure; passing one stops RxJava from raising its missing-error-handler exception.
            disposables.add(repository.fetchDetection()
                    .doOnError(err -> {
                        errorState.postValue(true);
                        err.printStackTrace();
                    })
                    .doOnSubscribe(d -> loadingState.postValue(true))
                    .doFinally(() -> loadingState.postValue(false))
                    .subscribe(v -> {
                        if (v) {
                            enabledLiveData.postValue(repository.isEnabled());
                            invertedState.postValue(!repository.isEnabled());
                        }
                    }, throwable -> {
                    }));
            return;
        }
        // This path posts the level along with the switch state, while the mode 3 branch above
        // posts only the enabled and inverted values.
        DatabaseOps.loadModeSetting(deviceId,
                mode == 1,
                new ValueCallback2<AlarmDbModel>() {
                    @Override
                    public void accept(AlarmDbModel record) {
                        enabledLiveData.postValue(record.isBarkDetectionEnabled());
                        levelLiveData.postValue(record.getBarkDetectionSensitivity());
                    }
                });
    }

    /**
     * Posts the level first so the UI moves at once, then saves it; in mode 3 a false result rolls
     * the value back.
     */
    public void setDetectionLevel(int sensitivity) {
        levelLiveData.postValue(sensitivity);
        updateDetectionLevel(sensitivity);
    }

    public void retryToggleDetection() {
        updateDetectionSwitch();
    }

    /**
     * The loading callback mirrors the check's progress into loadingState. The integer result goes
     * to handleResultCode and failures go to onRequestError.
     */
    public void fetchDetectionConfig() {
        disposables.add(CameraUtils.loadSubscriptionStatus(deviceId, true, ComponentType.BARK_DETECTION, loading -> loadingState.postValue(loading))
                .subscribe(this::handleResultCode, this::onRequestError));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels pending repository and status calls so their callbacks stop posting into this
        // ViewModel's LiveData.
        disposables.dispose();
    }
}
