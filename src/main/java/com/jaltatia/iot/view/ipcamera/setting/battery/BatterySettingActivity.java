package com.jaltatia.iot.view.ipcamera.setting.battery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.iot.databinding.ActivityBatterySettingBinding;
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity;
import com.jaltatia.iot.viewmodel.ipcamera.setting.battery.BatterySettingsViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.DialogUtils;

/**
 * The battery camera's battery page, opened with the device id MD5 (extra "device_id_md5"), as
 * the notification center's battery messages open it: its binding shows the view model's loading,
 * use time and cycle count; the page shows the battery percent and the show-on-live-view switch,
 * and its power-save row opens the power-save page.
 */
public class BatterySettingActivity extends IoTMVVMBaseActivity<ActivityBatterySettingBinding>
        implements View.OnClickListener {

    private BatterySettingsViewModel viewModel;

    public static void start(Activity activity, String deviceIdMD5) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, BatterySettingActivity.class);
        intent.putExtra("device_id_md5", deviceIdMD5);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_setting;
    }

    @Override
    public void initView() {
        viewModel = new ViewModelProvider(this).get(BatterySettingsViewModel.class);
        viewModel.initDevice(getMDeviceIdMD5());
        mBinding.setViewModel(viewModel);
        mBinding.setClickHandler(this);
        // Only a user's touch saves; the observer below sets the switch without it.
        mBinding.showOnLiveViewSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                viewModel.updateShowOnLiveView(isChecked);
            }
        });
    }

    @Override
    public void subscribeToViewModel() {
        viewModel.getBatteryPercentLiveData().observe(this, percent -> {
            if (percent != null) {
                mBinding.batteryPercentText.setText(percent + "%");
                mBinding.batteryStatusProgressView.setProgress(percent);
            }
        });
        viewModel.getLiveViewLiveData().observe(this, enabled ->
                mBinding.showOnLiveViewSwitch.setChecked(Boolean.TRUE.equals(enabled)));
        viewModel.getErrorLiveData().observe(this, message -> DialogUtils.showToast(this, message));
    }

    @Override
    public void loadData() {
        viewModel.loadMultiInfo();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.power_save_row) {
            Intent intent = new Intent(this, BatteryPowerSaveSettingActivity.class);
            intent.putExtra("device_id_md5", getMDeviceIdMD5());
            startActivity(intent);
        }
    }
}
