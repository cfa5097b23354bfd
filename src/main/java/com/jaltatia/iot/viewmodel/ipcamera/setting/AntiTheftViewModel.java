/*
 * Shows and drives a camera's anti-theft feature through an AntiTheftRepository found by the
 * device's MD5 id. The constructor links the repository's enabled and status LiveData into two
 * mediators: the enabled value is passed through unchanged, and the status is reduced to a
 * Boolean. The three public calls (fetchAntiTheftStatus, fetchSwitchState, switchAntiTheft) each
 * subscribe to a repository stream. They ignore the values it emits, raise loadingLiveData for the
 * duration and post true to errorLiveData on failure. The three ObservableBoolean toggles only
 * flip local state.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jaltatia.libtapocameraapi.repo.AntiTheftRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.AntiTheftStatus;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class AntiTheftViewModel extends AndroidViewModel {

    /**
     * Forwards each value of the repository's enabled LiveData as is.
     */
    private final MediatorLiveData<Boolean> enabledLiveData = new MediatorLiveData<>();
    /**
     * Holds true only when the repository reports status 1.
     */
    private final MediatorLiveData<Boolean> statusLiveData = new MediatorLiveData<>();
    /**
     * One flag shared by the three repository calls: each sets it true on subscribe and false in
     * doFinally.
     */
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * Only ever posted true here, so observers should treat any emission as an error signal.
     */
    private final MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>();

    /**
     * These three flags change only through the toggle methods below and are not sent to the
     * repository by this class.
     */
    public final ObservableBoolean alarmEnabled = new ObservableBoolean(false);
    public final ObservableBoolean sirenEnabled = new ObservableBoolean(false);
    public final ObservableBoolean notifyEnabled = new ObservableBoolean(false);

    private final AntiTheftRepository repository;

    private final CompositeDisposable disposables;
    private final String deviceId;

    public AntiTheftViewModel(@NonNull Application application,
                              TPCameraDeviceContext deviceContext) {
        super(application);
        deviceId = deviceContext.getDeviceIdMD5();
        // The repository is looked up by the same MD5 id stored in deviceId, so it must be read
        // first.
        repository = RepositoryLookup.forCameraDeviceId(deviceId, AntiTheftRepository.class);
        disposables = new CompositeDisposable();
        MutableLiveData<Boolean> status = repository.getEnabledLiveData();
        enabledLiveData.addSource(status, enabledLiveData::postValue);
        // The cast picks the Observer overload for the method reference, so updateStatus receives
        // the raw AntiTheftStatus.
        statusLiveData.addSource(repository.getStatusLiveData(), (Observer<AntiTheftStatus>) this::updateStatus);
    }

    private void onSwitchStarted(Disposable disposable) {
        loadingLiveData.postValue(true);
    }

    private void onSwitchFailed(Throwable t) {
        t.printStackTrace();
        errorLiveData.postValue(true);
    }

    private void onSwitchFinished() {
        loadingLiveData.postValue(false);
    }

    private void onStatusFetchStarted(Disposable disposable) {
        loadingLiveData.postValue(true);
    }

    private void onStatusFetchFailed(Throwable t) {
        t.printStackTrace();
        errorLiveData.postValue(true);
    }

    private void onStatusFetchFinished() {
        loadingLiveData.postValue(false);
    }

    private void onSwitchFetchStarted(Disposable it) {
        loadingLiveData.postValue(true);
    }

    private void onSwitchFetchFailed(Throwable t) {
        errorLiveData.postValue(true);
        t.printStackTrace();
    }

    private void onSwitchFetchFinished() {
        loadingLiveData.postValue(false);
    }

    private void updateStatus(AntiTheftStatus status) {
        // Checks for null before the unboxed comparison: status 1 gives true, 0 or a null status
        // gives false. The status object itself must not be null.
        if (status.getStatus() != null && status.getStatus() == 1) {
            statusLiveData.postValue(true);
        } else {
            statusLiveData.postValue(false);
        }
    }

    public void toggleSirenEnabled() {
        sirenEnabled.set(!sirenEnabled.get());
    }

    public void toggleNotifyEnabled() {
        notifyEnabled.set(!notifyEnabled.get());
    }

    public MutableLiveData<Boolean> getEnabledLiveData() {
        return enabledLiveData;
    }

    public void fetchAntiTheftStatus() {
        // The subscription ignores what it emits; statusLiveData changes only through the
        // repository LiveData attached in the constructor.
        Disposable disposable = repository.observeStatus()
                .doOnSubscribe(this::onStatusFetchStarted)
                .doOnError(this::onStatusFetchFailed)
                .doFinally(this::onStatusFetchFinished)
                .subscribe();
        disposables.add(disposable);
    }

    public MediatorLiveData<Boolean> getStatusLiveData() {
        return statusLiveData;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public MutableLiveData<Boolean> getErrorLiveData() {
        return errorLiveData;
    }

    public void fetchSwitchState() {
        // Works like fetchAntiTheftStatus but calls the repository's fetchStatus and uses the
        // switch-fetch callbacks.
        Disposable disposable = repository.fetchStatus()
                .doOnSubscribe(this::onSwitchFetchStarted)
                .doOnError(this::onSwitchFetchFailed)
                .doFinally(this::onSwitchFetchFinished)
                .subscribe();
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops pending callbacks from posting to LiveData after the ViewModel is
        // cleared.
        disposables.dispose();
    }

    public void switchAntiTheft() {
        // The new state comes back only through the repository's enabled LiveData, not through
        // this subscription.
        Disposable disposable = repository.switchAntiTheft()
                .doOnSubscribe(this::onSwitchStarted)
                .doOnError(this::onSwitchFailed)
                .doFinally(this::onSwitchFinished)
                .subscribe();
        disposables.add(disposable);
    }

    public void toggleAlarmEnabled() {
        alarmEnabled.set(!alarmEnabled.get());
    }
}
