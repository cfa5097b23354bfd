package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;

/** The line-crossing region page: whether its settings panel and its buttons are hidden (while a line is drawn). */
public class LineCrossingViewModel extends AndroidViewModel {

    private final TPCameraDeviceContext deviceContext;

    public final ObservableBoolean panelHidden = new ObservableBoolean(false);
    public final ObservableBoolean buttonHidden = new ObservableBoolean(false);

    public LineCrossingViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceContext = deviceContext;
    }
}
