package app.device.callback;

import camera.CameraCvrView;

/**
 * Callback when the device monitoring starts.
 */

public interface DeviceCallback extends CameraCvrView {

    /**
     * Signals that device monitoring has begun; takes no arguments.
     */
    void onDeviceMonitorStart();
}
