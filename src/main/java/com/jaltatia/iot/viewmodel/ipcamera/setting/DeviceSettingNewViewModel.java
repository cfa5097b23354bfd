/*
 * Holds the camera device context it is built with for the settings page, and exposes no state or
 * actions of its own.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;

/** The camera's settings page. */
public class DeviceSettingNewViewModel extends AndroidViewModel {

    private final TPCameraDeviceContext deviceContext;

    public DeviceSettingNewViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceContext = deviceContext;
    }
}
