/*
 * Drives a record-audio switch for one camera. The constructor seeds the switch from the
 * repository's stored value. setRecordAudio updates the switch at once, sends the new value, and
 * logs the change to analytics. loading is true while the save runs. On failure the switch is
 * flipped back and a generic failure message is posted to errorMessage wrapped in an Event.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.RecordAudioRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.Disposable;

import event.Event;

import app.analytics4.CameraSettingHelper;

public class RecordAudioSettingViewModel extends AndroidViewModel {
    public ObservableBoolean audioRecordEnabled = new ObservableBoolean(false);
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private String deviceIdMD5;
    private RecordAudioRepository recordAudioRepository;

    public RecordAudioSettingViewModel(@NonNull Application application, TPCameraDeviceContext tpCameraDeviceContext) {
        super(application);
        this.deviceIdMD5 = tpCameraDeviceContext.getDeviceIdMD5();
        recordAudioRepository = RepositoryLookup.forCameraDevice(tpCameraDeviceContext, RecordAudioRepository.class);
        audioRecordEnabled.set(recordAudioRepository.isAudioEnabled());
    }

    /**
     * The throwable is not inspected, so every failure shows the same message. postValue lets this
     * run on whatever thread the error arrives on.
     */
    private void onRecordAudioError(Throwable throwable) {
        loading.set(false);
        errorMessage.postValue(new Event<>(getApplication().getString(R.string.common_operation_failed)));
    }

    private void onRequestStarted(Disposable d) {
        loading.set(true);
    }

    private void onRequestFinished() {
        loading.set(false);
    }

    /**
     * Rolls back by negating the requested value. For example, a failed request to turn audio on
     * (true) sets the switch back to false.
     */
    private void onSetAudioFailed(boolean record_audio, Throwable throwable) {
        audioRecordEnabled.set(!record_audio);
        onRecordAudioError(throwable);
    }

    private void logAudioSetting(boolean record_audio) {
        CameraSettingHelper.onRecordAudioChanged(deviceIdMD5, record_audio);
    }

    public void setRecordAudio(boolean record_audio) {
        audioRecordEnabled.set(record_audio);
        // The switch is set before the request so the UI reflects the choice immediately, which is
        // why the success callback is empty. doFinally clears loading after success or error.
        recordAudioRepository.saveAudioEnabled(record_audio).doOnSubscribe(d -> onRequestStarted(d)).doFinally(RecordAudioSettingViewModel.this::onRequestFinished).subscribe(aBoolean -> {
        }, throwable -> onSetAudioFailed(record_audio, throwable));
        // Analytics are logged right after subscribing, whatever the request's outcome.
        logAudioSetting(record_audio);
    }
}
