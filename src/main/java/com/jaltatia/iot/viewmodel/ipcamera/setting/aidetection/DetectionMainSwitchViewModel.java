/*
 * Exposes a main switch flag that starts false, and keeps the hashed device ID taken from the
 * camera context for whoever observes or reads it.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;

public class DetectionMainSwitchViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> mainSwitchState = new MutableLiveData<>(false);

    public String deviceId;

    public DetectionMainSwitchViewModel(@NonNull Application application, TPCameraDeviceContext context) {
        super(application);
        // This is the only place deviceId is set; the field stays public and can be changed.
        deviceId = context.getDeviceIdMD5();
    }
}
