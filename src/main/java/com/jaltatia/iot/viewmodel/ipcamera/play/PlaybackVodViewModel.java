/*
 * Holds only observable state for data binding: a title string and flags that start empty or
 * false. The views that bind them set them, since no method here changes them.
 */
package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;

/** The cloud-video (VOD) state of the playback page: its title and which side plays. */
public class PlaybackVodViewModel extends AndroidViewModel {

    private final TPCameraDeviceContext deviceContext;

    public final ObservableField<String> vodTitle = new ObservableField<>("");
    public final ObservableBoolean vodFlag = new ObservableBoolean(false);
    /**
     * The left and right flags are separate, so each side can be marked playing or stopped on its
     * own.
     */
    public final ObservableBoolean vodPlayingL = new ObservableBoolean(false);
    public final ObservableBoolean vodPlayingR = new ObservableBoolean(false);

    public PlaybackVodViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceContext = deviceContext;
    }
}
