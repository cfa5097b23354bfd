/*
 * Drives a UPnP switch for one camera. The constructor seeds the switch from the repository's
 * enabled-state LiveData through LiveDataUtils.isTrue. setUpnp updates the switch at once, sends
 * the new value, and logs the change to analytics. loading is true while the request runs. On
 * failure the switch is flipped back and a generic failure message is posted to errorMessage.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.UpnpSettingRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.Disposable;

import event.Event;

import app.util5.LiveDataUtils;

import app.analytics4.CameraSettingHelper;

public class UpnpSettingViewModel extends AndroidViewModel {
    public ObservableBoolean upnpEnabled = new ObservableBoolean(false);
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private String deviceIdMD5;
    private UpnpSettingRepository upnpSettingRepository;

    public UpnpSettingViewModel(@NonNull Application application,
                                TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceIdMD5 = deviceContext.getDeviceIdMD5();
        upnpSettingRepository = RepositoryLookup.forCameraDevice(deviceContext, UpnpSettingRepository.class);
        // The switch reflects whatever enabled state the repository holds at construction; it is
        // not updated by later changes to that LiveData.
        upnpEnabled.set(LiveDataUtils.isTrue(upnpSettingRepository.getEnabledState()));
    }

    private void onUpnpError(Throwable throwable) {
        loading.set(false);
        // The throwable is not inspected, so every failure shows the same message. postValue lets
        // this run on whatever thread the error arrives on.
        errorMessage.postValue(new Event<>(getApplication().getString(R.string.common_operation_failed)));
    }

    private void onRequestStarted(Disposable d) {
        loading.set(true);
    }

    private void onRequestFinished() {
        loading.set(false);
    }

    /**
     * Rolls back by negating the requested value. For example, a failed request to enable UPnP
     * (true) sets the switch back to false.
     */
    private void onSetUpnpFailed(boolean isOn, Throwable throwable) {
        upnpEnabled.set(!isOn);
        onUpnpError(throwable);
    }

    private void saveUpnpSetting(boolean state) {
        CameraSettingHelper.onUpnpChanged(deviceIdMD5, state);
    }

    public void setUpnp(boolean isOn) {
        upnpEnabled.set(isOn);
        // The switch is already set, so the success callback does nothing. doFinally clears
        // loading after success or error.
        upnpSettingRepository.setUpnpEnabled(isOn)
                .doOnSubscribe(d -> onRequestStarted(d))
                .doFinally(UpnpSettingViewModel.this::onRequestFinished)
                .subscribe(aBoolean -> {
                }, throwable -> onSetUpnpFailed(isOn, throwable));
        // Analytics are logged right after subscribing, whatever the request's outcome.
        saveUpnpSetting(isOn);
    }
}
