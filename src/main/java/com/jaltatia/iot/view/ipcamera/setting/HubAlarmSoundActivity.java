/*
 * Shows whether the hub alarm is on, with a switch to change it and an entry into
 * HubAlarmSettingActivity, for the device named by the device_id_md5 extra. initData builds a
 * BatteryCamAlarmSettingsViewModel, and initView binds the layout with this activity as click
 * handler and picks the device image. observeViewModel then ties alarmEnabled, loading and failure
 * state to the views. Clicks are routed by view id in onClick.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.ActivityHubAlarmSoundBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtapocameranetwork.model.CommonStatus;

import org.apache.commons.lang.BooleanUtils;

import app.util5.LiveDataUtils;

public class HubAlarmSoundActivity extends BaseActivity implements View.OnClickListener {

    private ActivityHubAlarmSoundBinding binding;

    private String deviceIdMd5;
    int detectionHomeMode;
    private BatteryCamAlarmSettingsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.alarmEnabled.observe(this, this::updateSwitchState);
        viewModel.loading.observe(this, this::updateLoading);
        viewModel.requestFailed.observe(this, this::showRequestFailed);
    }

    private void updateLoading(Boolean aBoolean) {
        if (BooleanUtils.isTrue(aBoolean)) {
            binding.loadingView.show();
        } else {
            binding.loadingView.hide();
        }
    }

    private void showRequestFailed(Boolean aBoolean) {
        if (BooleanUtils.isTrue(aBoolean)) {
            TSnackbar.y(this, getString(R.string.general_failed), 3000).O();
        }
    }

    private void updateSwitchState(Boolean enable) {
        // INVISIBLE keeps the settings row's space in the layout while the alarm is off; the
        // switch then mirrors the same value.
        binding.alarmSettingItem.setVisibility(BooleanUtils.isTrue(enable) ? View.VISIBLE : View.INVISIBLE);
        binding.alarmSwitch.setChecked(enable);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The settings screen is opened with this screen's device id and home mode, so both act on
        // the same device.
        if (id == R.id.hub_alarm_setting) {
            HubAlarmSettingActivity.start(this, deviceIdMd5, detectionHomeMode);
        } else if (id == R.id.hub_alarm_switch) {
            // The requested state is the opposite of what alarmEnabled holds: turnToOn is true
            // when LiveDataUtils.isFalse reports it false.
            boolean turnToOn = LiveDataUtils.isFalse(viewModel.alarmEnabled);
            // Turning off unchecks the switch right away, while turning on leaves the switch to be
            // checked when alarmEnabled updates through updateSwitchState.
            if (!turnToOn) {
                binding.alarmSwitch.setChecked(false);
            }
            viewModel.setAlarmStatus(new CommonStatus(turnToOn));
        }
    }

    private void onNavigationClick(android.view.View view) {
        // Unlike the settings screens, navigation here finishes directly without asking the view
        // model.
        finish();
    }

    public static void start(Context context, String deviceIdMd5, int detectionHomeMode) {
        Intent intent = new Intent(context, HubAlarmSoundActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("detection_home_mode", detectionHomeMode);
        context.startActivity(intent);
    }

    private void initData() {
        Intent intent = getIntent();
        // With no intent, deviceIdMd5 stays null and becomes an empty string below, and
        // detectionHomeMode keeps the field default 0 rather than 3.
        if (intent != null) {
            deviceIdMd5 = intent.getStringExtra("device_id_md5");
            detectionHomeMode = intent.getIntExtra("detection_home_mode", 3);
        }
        viewModel = ViewModelProviders.of(this,
                new CameraViewModelFactory(this, deviceIdMd5 == null ? "" : deviceIdMd5)).get(BatteryCamAlarmSettingsViewModel.class);
        viewModel.init();
    }

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hub_alarm_sound);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        binding.setClickHandler(this);
        // This needs the view model from initData, since the image depends on its device model.
        binding.deviceImage.setBackgroundResource(getBackgroundResId());
    }

    private int getBackgroundResId() {
        DeviceModel model = viewModel.getDeviceModel();
        // A null model or any model other than CAMERA_C400 falls back to the generic connected-hub
        // image.
        if (model == null) {
            return R.mipmap.alarm_connected_hub;
        }
        switch (model) {
            case CAMERA_C400:
                return R.mipmap.hub_alarm_c400_image;
            default:
                return R.mipmap.alarm_connected_hub;
        }
    }
}
