package com.jaltatia.iot.viewmodel.ipcamera.setting.smartlight;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.SmartLightRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import event.Event2;

import io.reactivex.disposables.CompositeDisposable;

import org.apache.commons.lang.BooleanUtils;

/**
 * A camera's smart night light switch, read and set through its smart light repository: on is the
 * AUTO night mode, off the DAY mode. The mode is read once when the view model is made.
 */
public class SmartNightLightViewModel extends AndroidViewModel {

    public final ObservableBoolean lightEnabled = new ObservableBoolean(false);
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final MutableLiveData<Event2> messageEvent = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final SmartLightRepository repository;

    public SmartNightLightViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        repository = RepositoryLookup.forCameraDevice(deviceContext, SmartLightRepository.class);
        disposables.add(repository.queryNightMode()
                .doOnSubscribe(disposable -> loading.set(true))
                .doFinally(() -> loading.set(false))
                .subscribe(result -> {
                }, throwable -> postFailure()));
    }

    /** Whether the AUTO night mode is on, as the camera last reported or accepted it. */
    public LiveData<Boolean> getSmartLightEnabled() {
        return repository.getNightModeLiveData();
    }

    /**
     * Sets the mode the switch now shows; when the camera refuses, the switch goes back to the
     * last reported mode.
     */
    public void toggleSmartLight() {
        disposables.add(repository.setNightMode(lightEnabled.get())
                .doOnSubscribe(disposable -> loading.set(true))
                .doFinally(() -> loading.set(false))
                .subscribe(result -> {
                }, throwable -> {
                    lightEnabled.set(BooleanUtils.isTrue(getSmartLightEnabled().getValue()));
                    postFailure();
                }));
    }

    private void postFailure() {
        messageEvent.postValue(new Event2<>(getApplication().getString(R.string.general_failed)));
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }
}
