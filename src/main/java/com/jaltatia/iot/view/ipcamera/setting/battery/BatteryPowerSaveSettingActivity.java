package com.jaltatia.iot.view.ipcamera.setting.battery;

import com.jaltatia.libbaseui.base.core.BaseActivity;

/**
 * The battery camera's power-save mode screen. The clip, frame rate, night vision and white lamp
 * pages open it with the device id MD5 (extra "device_id_md5") when power save holds their
 * settings at its values, and read the power-save state again when they come back.
 */
public class BatteryPowerSaveSettingActivity extends BaseActivity {
}
