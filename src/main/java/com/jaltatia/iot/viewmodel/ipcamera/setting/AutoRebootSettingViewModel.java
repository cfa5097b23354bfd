/*
 * Holds the camera device context it is built with and one bindable loading flag that starts
 * false. The class itself sends no request and never changes the flag.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;

/** The camera's scheduled reboot page; loading is true while a request runs. */
public class AutoRebootSettingViewModel extends AndroidViewModel {

    /**
     * Set once in the constructor. Because the constructor takes a second argument, a custom
     * ViewModel factory must supply the context.
     */
    private final TPCameraDeviceContext deviceContext;

    public final ObservableBoolean loading = new ObservableBoolean(false);

    public AutoRebootSettingViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceContext = deviceContext;
    }
}
