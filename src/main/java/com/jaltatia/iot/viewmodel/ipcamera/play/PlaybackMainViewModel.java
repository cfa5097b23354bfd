package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;

import event.Event;
import event.Event2;

/**
 * The playback page's own state, shared by the playback activity and its clip dialog: whether a
 * recording plays, the layout shown and whether a channel is enabled.
 */
public class PlaybackMainViewModel extends AndroidViewModel {

    private final TPCameraDeviceContext deviceContext;

    public final ObservableBoolean isPlaying = new ObservableBoolean(false);
    public final ObservableBoolean isRecordPlaying = new ObservableBoolean(false);
    public final ObservableBoolean hasEnabledChannel = new ObservableBoolean(false);
    public final ObservableBoolean alternateLayout = new ObservableBoolean(false);
    public final ObservableBoolean mainFlag = new ObservableBoolean(false);

    // The player's full-screen and landscape state, and the landscape controls shown over it.
    public final ObservableBoolean fullScreen = new ObservableBoolean(false);
    public final ObservableBoolean landscape = new ObservableBoolean(false);
    public final ObservableBoolean landscapePanelVisible = new ObservableBoolean(false);
    public final ObservableBoolean landscapeOverlayVisible = new ObservableBoolean(false);

    /** The device id (MD5) the recordings' player is keyed by. */
    public final String deviceId;

    public final MutableLiveData<Event<Boolean>> recordErrorEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> exitFullScreenEvent = new MutableLiveData<>();
    /** The result code the video detail page hands back. */
    public final MutableLiveData<Integer> detailResult = new MutableLiveData<>();
    /** Posted when the device is not found, so the page tells the user. */
    public final MutableLiveData<Event2<Boolean>> toastLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event2<String>> toastMessage = new MutableLiveData<>();
    /** The orientation the page asks the screen to lock to: true landscape, false portrait. */
    private final MutableLiveData<Event<Boolean>> orientationRequest = new MutableLiveData<>();

    public PlaybackMainViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceContext = deviceContext;
        this.deviceId = deviceContext != null ? deviceContext.getDeviceIdMD5() : null;
    }

    public void showToast(String text) {
        toastMessage.postValue(new Event2<>(text));
    }

    public LiveData<Event<Boolean>> getOrientationRequest() {
        return orientationRequest;
    }

    /** Switches the player to landscape or back, and asks the screen to turn with it. */
    public void switchLandscape(boolean landscape) {
        this.landscape.set(landscape);
        orientationRequest.setValue(new Event<>(landscape));
    }

    /** Follows the screen's orientation after it turned. */
    public void updateOrientation(boolean isLandscape) {
        landscape.set(isLandscape);
    }
}
