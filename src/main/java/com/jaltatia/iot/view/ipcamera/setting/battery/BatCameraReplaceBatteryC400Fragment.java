package com.jaltatia.iot.view.ipcamera.setting.battery;

/**
 * Battery replacement sheet of the C400 series.
 */
public class BatCameraReplaceBatteryC400Fragment extends BatCameraReplaceBatteryFragment {
}
