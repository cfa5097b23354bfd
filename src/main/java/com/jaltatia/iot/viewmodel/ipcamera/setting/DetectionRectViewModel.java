/*
 * Holds two on/off display flags for a camera, persisted in the SP store under the device id.
 * loadRectState reads them back, except that a user-role device gets both flags off. Each toggle
 * flips the current value, saves it, then posts it.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;

import app.util5.LiveDataUtils;

public class DetectionRectViewModel extends AndroidViewModel {
    private final SP spStore = SP.getInstance();
    public MutableLiveData<Boolean> rectEnabled = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> rectAltEnabled = new MutableLiveData<>(false);
    private String deviceId;
    private TPCameraDeviceContext deviceContext;

    public DetectionRectViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceId = deviceContext.getDeviceIdMD5();
        this.deviceContext = deviceContext;
    }

    public void toggleRect() {
        // Saves the flipped value before posting it.
        boolean value = LiveDataUtils.isTrue(rectEnabled);
        spStore.setRectEnabled(deviceId, !value);
        rectEnabled.postValue(!value);
    }

    public void toggleRectAlt() {
        boolean value = LiveDataUtils.isTrue(rectAltEnabled);
        spStore.setRectAltEnabled(deviceId, !value);
        rectAltEnabled.postValue(!value);
    }

    public void loadRectState() {
        if (deviceContext.getCameraDevice() != null && deviceContext.getCameraDevice().isUserRoleTypeDevice()) {
            rectEnabled.postValue(false);
            rectAltEnabled.postValue(false);
            return;
        }
        boolean rect = spStore.isRectEnabled(deviceId);
        boolean rectAlt = spStore.isRectAltEnabled(deviceId);
        rectEnabled.postValue(rect);
        // rectAltEnabled is posted only when rect is on; otherwise it keeps whatever value it held
        // before.
        if (rect) {
            rectAltEnabled.postValue(rectAlt);
        }
    }

    public void changeDevice(String deviceId) {
        // Only the key changes; the role check in loadRectState still uses the device from the
        // context given at construction.
        this.deviceId = deviceId;
        loadRectState();
    }
}
