package app.device.callback;

import com.midetec.iot.devices.DeviceContext;

import camera.CameraPresenter;

/**
 * Callback for when a device context is ready.
 */

public interface DeviceContextCallback extends CameraPresenter {

    /**
     * Invoked once the device context is available; the parameter is passed through as received.
     */
    void onDeviceContextReady(DeviceContext deviceContext);
}
