package com.jaltatia.iot.view.ipcamera.setting.battery;

/**
 * Battery replacement sheet of the C420 series.
 */
public class BatCameraReplaceBatteryC420Fragment extends BatCameraReplaceBatteryFragment {
}
