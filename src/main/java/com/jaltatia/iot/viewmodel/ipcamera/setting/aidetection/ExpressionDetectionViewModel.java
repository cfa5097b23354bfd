/*
 * Holds the expression detection on/off state for one camera, and loads or flips it through one of
 * two paths chosen by the mode last passed to loadExpressionMode. Mode 3 goes through an
 * ExpressionDetectionRepository, whose enabled LiveData this class exposes as expressionState.
 * Other modes go through DatabaseOps, with a flag that is true only for mode 1.
 * fetchExpressionConfig checks the EXPRESSION_DETECTION component's status, and a result of 2 runs
 * the toggle again.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.ExpressionDetectionRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import cloud.DatabaseOps;

import io.reactivex.disposables.CompositeDisposable;

import analytics.EventTracker;

import event.Event;

import valuebox.ValueCallback2;

public class ExpressionDetectionViewModel extends AndroidViewModel {
    public final MutableLiveData<Event<Boolean>> successEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> cloudErrorEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> errorMessageEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> errorState = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> pendingState = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> invertedState = new MutableLiveData<>(false);

    /**
     * It stays 0 until loadExpressionMode runs, so a toggle made before that takes the DatabaseOps
     * branch with the flag false.
     */
    protected int mode;

    protected final CompositeDisposable disposables = new CompositeDisposable();

    private final String deviceId;
    private final ExpressionDetectionRepository repository;

    public ExpressionDetectionViewModel(@NonNull Application application, TPCameraDeviceContext context) {
        super(application);
        deviceId = context.getDeviceIdMD5();
        repository = RepositoryLookup.forCameraDeviceId(deviceId, ExpressionDetectionRepository.class);
        // expressionState is the repository's own LiveData, so values posted here reach anyone
        // observing that object.
        expressionState = repository.getEnabledLiveData();
    }

    public final MutableLiveData<Boolean> expressionState;

    /**
     * Cloud exceptions raise cloudErrorEvent; any other failure raises errorMessageEvent with the
     * generic operation-failed text.
     */
    private void onRequestError(Throwable err) {
        if (err instanceof IoTCloudException) {
            cloudErrorEvent.postValue(new Event<>(true));
        } else {
            errorMessageEvent.postValue(new Event<>(getApplication().getResources().getString(R.string.common_operation_failed)));
        }
    }

    /**
     * Result 1 posts success and reports it, 2 flips the switch again through
     * retryToggleExpression, and 3 posts a cloud error and reports a rejection. Any other value,
     * for example 0, posts only a cloud error.
     */
    private void handleResultCode(int resultCode) {
        switch (resultCode) {
            case 1:
                successEvent.postValue(new Event<>(true));
                EventTracker.reportSuccess(deviceId);
                break;
            case 2:
                retryToggleExpression();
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
     * Stores the mode that toggleExpressionDetection later reads, so call this first.
     */
    public void loadExpressionMode(int mode) {
        this.mode = mode;
        // Mode 3 uses the detection repository; other modes go through the settings model.
        if (mode == 3) {
            // doOnError sets errorState and logs the failure. The empty error consumer in
            // subscribe keeps RxJava from raising its missing-error-handler exception.
            disposables.add(repository.fetchDetection()
                    .doOnError(err -> {
                        errorState.postValue(true);
                        err.printStackTrace();
                    })
                    .doOnSubscribe(d -> loadingState.postValue(true))
                    .doFinally(() -> loadingState.postValue(false))
                    .subscribe(v -> {
                        // A false result posts nothing and leaves the previous state showing.
                        if (v) {
                            expressionState.postValue(repository.isDetectionEnabled());
                            invertedState.postValue(!repository.isDetectionEnabled());
                        }
                    }, err -> { }));
            return;
        }
        DatabaseOps.loadModeSetting(deviceId,
                mode == 1,
                new ValueCallback2<AlarmDbModel>() {
                    @Override
                    public void accept(AlarmDbModel record) {
                        expressionState.postValue(record.isExpressionDetectionEnabled());
                    }
                });
    }

    /**
     * In mode 3 it saves the negation of the repository's current state and posts new values only
     * on a true result; a thrown error sets errorState instead.
     */
    private void toggleExpressionDetection() {
        if (mode == 3) {
            disposables.add(repository.saveDetectionEnabled(!repository.isDetectionEnabled())
                    .doOnSubscribe(d -> loadingState.postValue(true))
                    .doFinally(() -> loadingState.postValue(false))
                    .subscribe(v -> {
                        if (v) {
                            expressionState.postValue(repository.isDetectionEnabled());
                            // invertedState always mirrors the opposite of expressionState.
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
                        // The negated value is computed before the setter, so both lines use the
                        // old flag: a stored true becomes a posted and stored false.
                        expressionState.postValue(!record.isExpressionDetectionEnabled());
                        record.setExpressionDetectionEnabled(!record.isExpressionDetectionEnabled());
                    }
                });
    }

    /**
     * Public entry to the toggle, also reached through handleResultCode on result 2.
     */
    public void retryToggleExpression() {
        toggleExpressionDetection();
    }

    public void fetchExpressionConfig() {
        // The status check drives loadingState through its callback, then passes the integer
        // result to handleResultCode or any error to onRequestError.
        disposables.add(CameraUtils.loadSubscriptionStatus(deviceId, true, ComponentType.EXPRESSION_DETECTION, loading -> loadingState.postValue(loading))
                .subscribe(this::handleResultCode, this::onRequestError));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops pending repository and status calls from posting after the ViewModel is
        // cleared.
        disposables.dispose();
    }
}
