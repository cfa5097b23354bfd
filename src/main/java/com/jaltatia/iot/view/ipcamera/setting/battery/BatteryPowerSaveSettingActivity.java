package com.jaltatia.iot.view.ipcamera.setting.battery;

import com.jaltatia.iot.databinding.ActivityBatteryPowerSaveSettingBinding;
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity;
import com.jaltatia.kasa_android.R;

/**
 * The battery camera's power-save mode screen. The clip, frame rate, night vision and white lamp
 * pages open it with the device id MD5 (extra "device_id_md5") when power save holds their
 * settings at its values, and read the power-save state again when they come back. It shows its
 * binding's rows; what they set is nowhere in the code.
 */
public class BatteryPowerSaveSettingActivity extends IoTMVVMBaseActivity<ActivityBatteryPowerSaveSettingBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_power_save_setting;
    }

    @Override
    public void initView() {
    }
}
