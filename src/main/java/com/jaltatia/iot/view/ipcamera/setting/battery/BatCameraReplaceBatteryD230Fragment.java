package com.jaltatia.iot.view.ipcamera.setting.battery;

/**
 * Battery replacement sheet of the D230 series.
 */
public class BatCameraReplaceBatteryD230Fragment extends BatCameraReplaceBatteryFragment {
}
