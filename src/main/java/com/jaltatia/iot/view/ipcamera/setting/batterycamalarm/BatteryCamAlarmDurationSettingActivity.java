/*
 * Lets the user pick how long the battery camera's alarm sounds, either from three presets (5, 10
 * and 30 seconds) or from a custom number picker. Each choice is sent to the shared alarm-settings
 * view model through setAlarmDuration. The view model's alarm-duration LiveData then decides which
 * preset check mark or custom picker is visible. The customSelected flag is shared by the click
 * handler, the picker listener and the observer, so a value of 5, 10 or 30 reached through the
 * picker does not switch the screen back to a preset.
 */
package com.jaltatia.iot.view.ipcamera.setting.batterycamalarm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.ActivityBatteryCamAlarmDurationSettingBinding;
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;

import picker.PickerValues;

public class BatteryCamAlarmDurationSettingActivity extends IoTMVVMBaseActivity<ActivityBatteryCamAlarmDurationSettingBinding> implements View.OnClickListener {
    private BatteryCamAlarmSettingsViewModel viewModel;
    /**
     * Used when the launching intent carries no mode, then passed to initDurationSetting in
     * onCreate.
     */
    private int detectionHomeMode = 3;

    /**
     * True while the custom picker is the active choice; the observer reads it to keep the picker
     * shown instead of a preset check mark.
     */
    private boolean customSelected = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_cam_alarm_duration_setting;
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.gm_config_alarm_time));
        customSelected = false;
        // The picker's positions are offset from seconds by 5, so whatever getDurationValues
        // supplies must line up with that offset.
        mBinding.batCamAlarmDurationSettingCustom.updateDisplayedValues(PickerValues.getDurationValues());
        mBinding.batCamAlarmDurationSettingCustom.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldValue, int newValue) {
                // Set before the new duration reaches the view model, so the observer treats a
                // result of 5, 10 or 30 as custom and only hides that preset's check.
                customSelected = true;
                // picker index 0 stands for 5 seconds
                viewModel.setAlarmDuration(newValue + 5);
            }
        });
        // Preset buttons are labelled through the seconds format string, so their text matches the
        // values the click handler sends.
        mBinding.btnInDay.setText(getString(R.string.time_seconds, 5));
        mBinding.btnInNight.setText(getString(R.string.time_seconds, 10));
        mBinding.btnAllDay.setText(getString(R.string.time_seconds, 30));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bat_cam_alarm_duration_setting_five_sec:
                customSelected = false;
                viewModel.setAlarmDuration(5);
                break;
            case R.id.bat_cam_alarm_duration_setting_ten_sec:
                customSelected = false;
                viewModel.setAlarmDuration(10);
                break;
            case R.id.bat_cam_alarm_duration_setting_thirty_sec:
                customSelected = false;
                viewModel.setAlarmDuration(30);
                break;
            case R.id.bat_cam_alarm_duration_setting_custom:
                customSelected = true;
                mBinding.batCamAlarmDurationSettingCustomLayout.setVisibility(View.VISIBLE);
                mBinding.batCamAlarmDurationSettingCustom.setVisibility(View.VISIBLE);
                // Without a known duration the picker opens at 5 seconds; otherwise it opens at
                // the current value, e.g. 12 seconds becomes picker position 7.
                int lastValue = viewModel.getAlarmDuration().getValue() == null ? 5 : viewModel.getAlarmDuration().getValue();
                mBinding.batCamAlarmDurationSettingCustom.setValue(lastValue - 5);
                viewModel.setAlarmDuration(lastValue);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setClickHandler(this);
        // When there is no intent, no view model is created and nothing is observed.
        if (getIntent() != null) {
            String deviceId = getIntent().getStringExtra("device_id_md5");
            detectionHomeMode =
                    getIntent().getIntExtra("detection_home_mode", 3);
            // The factory is given the device id, and the view model is scoped to this activity.
            viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceId)).get(BatteryCamAlarmSettingsViewModel.class);
            mBinding.setViewModel(viewModel);
            // The detection mode is handed to the view model before the observers are registered.
            viewModel.initDurationSetting(detectionHomeMode);
            observeViewModel();
        }
    }

    private void observeViewModel() {
        viewModel.getSnackbarMessage().observe(this, this::showSnackbar);
        viewModel.getAlarmDuration().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                updateDurationViews(integer);
            }

            // With a null duration, the 5-second check is shown. For 5, 10 or 30 outside custom
            // mode, only that preset's check is shown and the picker is hidden. In custom mode,
            // only that preset's check is hidden and the picker stays as it was. Any other value
            // switches to custom mode and shows the picker.
            public void updateDurationViews(Integer duration) {
                if (duration == null) {
                    mBinding.btnInDur.setVisibility(View.VISIBLE);
                } else {
                    switch (duration) {
                        case 5:
                            if (customSelected) {
                                mBinding.btnInDur.setVisibility(View.INVISIBLE);
                            } else {
                                mBinding.btnInDur.setVisibility(View.VISIBLE);
                                mBinding.btnInNsl.setVisibility(View.INVISIBLE);
                                mBinding.btnInDsl.setVisibility(View.INVISIBLE);
                                mBinding.batCamAlarmDurationSettingCustomLayout.setVisibility(View.INVISIBLE);
                                mBinding.batCamAlarmDurationSettingCustom.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 10:
                            if (customSelected) {
                                mBinding.btnInNsl.setVisibility(View.INVISIBLE);
                            } else {
                                mBinding.btnInDur.setVisibility(View.INVISIBLE);
                                mBinding.btnInNsl.setVisibility(View.VISIBLE);
                                mBinding.btnInDsl.setVisibility(View.INVISIBLE);
                                mBinding.batCamAlarmDurationSettingCustomLayout.setVisibility(View.INVISIBLE);
                                mBinding.batCamAlarmDurationSettingCustom.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 30:
                            if (customSelected) {
                                mBinding.btnInDsl.setVisibility(View.INVISIBLE);
                            } else {
                                mBinding.btnInDur.setVisibility(View.INVISIBLE);
                                mBinding.btnInNsl.setVisibility(View.INVISIBLE);
                                mBinding.btnInDsl.setVisibility(View.VISIBLE);
                                mBinding.batCamAlarmDurationSettingCustomLayout.setVisibility(View.INVISIBLE);
                                mBinding.batCamAlarmDurationSettingCustom.setVisibility(View.INVISIBLE);
                            }
                            break;
                        default:
                            customSelected = true;
                            mBinding.btnInDur.setVisibility(View.INVISIBLE);
                            mBinding.btnInNsl.setVisibility(View.INVISIBLE);
                            mBinding.btnInDsl.setVisibility(View.INVISIBLE);
                            mBinding.batCamAlarmDurationSettingCustomLayout.setVisibility(View.VISIBLE);
                            mBinding.batCamAlarmDurationSettingCustom.setVisibility(View.VISIBLE);
                            // Values here are never 5, 10 or 30. In-range values map to a picker
                            // position, e.g. 17 gives position 12, while out-of-range values such
                            // as 45 reset the picker to position 0.
                            if (duration <= 30 && duration >= 5) {
                                mBinding.batCamAlarmDurationSettingCustom.setValue(duration - 5);
                            } else {
                                mBinding.batCamAlarmDurationSettingCustom.setValue(0);
                            }
                            break;
                    }
                }

            }

        });
    }

    private void showSnackbar(String txt) {
        TSnackbar snackbar = TSnackbar.make(this, txt, -1);
        snackbar.show();
    }

    /**
     * The extra keys must match the ones onCreate reads; a missing mode falls back to 3 there.
     */
    public static void start(Context context, String deviceMac, int detectionHomeMode) {
        Intent intent = new Intent(context, BatteryCamAlarmDurationSettingActivity.class);
        intent.putExtra("device_id_md5", deviceMac);
        intent.putExtra("detection_home_mode", detectionHomeMode);
        context.startActivity(intent);
    }
}
