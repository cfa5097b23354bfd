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

/**
 * Exposes the camera's anti-theft state and request progress through LiveData; all requests share
 * one CompositeDisposable that is disposed in onCleared.
 */
public class AntiTheftViewModel extends AndroidViewModel {

    private final MediatorLiveData<Boolean> enabledLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> statusLiveData = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>();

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
        repository = RepositoryLookup.forCameraDeviceId(deviceId, AntiTheftRepository.class);
        disposables = new CompositeDisposable();
        MutableLiveData<Boolean> status = repository.getEnabledLiveData();
        // Repository values are re-posted rather than set, so they reach observers on the main
        // thread even when the repository emits from a background thread.
        enabledLiveData.addSource(status, enabledLiveData::postValue);
        // The cast picks the Observer overload for the method reference; raw status objects are
        // mapped to a Boolean in updateStatus.
        statusLiveData.addSource(repository.getStatusLiveData(), (Observer<AntiTheftStatus>) this::updateStatus);
    }

    private void onFetchStarted(Disposable disposable) {
        loadingLiveData.postValue(true);
    }

    private void onFetchFailed(Throwable t) {
        t.printStackTrace();
        errorLiveData.postValue(true);
    }

    private void onFetchFinished() {
        loadingLiveData.postValue(false);
    }

    private void onEnableStarted(Disposable disposable) {
        loadingLiveData.postValue(true);
    }

    private void onEnableFailed(Throwable t) {
        t.printStackTrace();
        errorLiveData.postValue(true);
    }

    private void onEnableFinished() {
        loadingLiveData.postValue(false);
    }

    private void onDisableStarted(Disposable it) {
        loadingLiveData.postValue(true);
    }

    private void onDisableFailed(Throwable t) {
        errorLiveData.postValue(true);
        t.printStackTrace();
    }

    private void onDisableFinished() {
        loadingLiveData.postValue(false);
    }

    private void updateStatus(AntiTheftStatus status) {
        // Only a status of exactly 1 counts as active; a null status or any other number posts
        // false.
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

    /**
     * Runs observeStatus, while disableAntiTheft runs fetchStatus and fetchStatus runs
     * switchAntiTheft; callers get the request each body invokes, not the one its name suggests.
     */
    public void enableAntiTheft() {
        Disposable disposable = repository.observeStatus()
                .doOnSubscribe(this::onEnableStarted)
                .doOnError(this::onEnableFailed)
                .doFinally(this::onEnableFinished)
                .subscribe();
        // Keeping the subscription in the composite lets onCleared cancel it, so no callback posts
        // to a cleared ViewModel.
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

    public void disableAntiTheft() {
        Disposable disposable = repository.fetchStatus()
                .doOnSubscribe(this::onDisableStarted)
                .doOnError(this::onDisableFailed)
                .doFinally(this::onDisableFinished)
                .subscribe();
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing also refuses any later additions, so no request may be started after
        // onCleared.
        disposables.dispose();
    }

    public void fetchStatus() {
        Disposable disposable = repository.switchAntiTheft()
                .doOnSubscribe(this::onFetchStarted)
                .doOnError(this::onFetchFailed)
                .doFinally(this::onFetchFinished)
                .subscribe();
        disposables.add(disposable);
    }

    public void toggleAlarmEnabled() {
        alarmEnabled.set(!alarmEnabled.get());
    }
}
