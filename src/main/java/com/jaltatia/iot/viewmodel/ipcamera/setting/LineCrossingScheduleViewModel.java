/*
 * Holds two bindable flags, enabled and loading, both starting false, next to the camera device
 * context. The class reads and writes neither flag itself.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;

/** The line-crossing detection's schedule page: whether the schedule is on, and whether a request runs. */
public class LineCrossingScheduleViewModel extends AndroidViewModel {

    private final TPCameraDeviceContext deviceContext;

    /**
     * Bound to the schedule switch. Nothing here sends it to the camera, so flipping it changes
     * only this field.
     */
    public final ObservableBoolean enabled = new ObservableBoolean(false);
    public final ObservableBoolean loading = new ObservableBoolean(false);

    public LineCrossingScheduleViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceContext = deviceContext;
    }
}
