package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;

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

    public PlaybackMainViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceContext = deviceContext;
    }
}
