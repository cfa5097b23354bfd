/*
 * Hub screen for the white lamp settings. It reads the device id MD5 from the launching intent and
 * opens the duration or brightness screen for that device. On creation it builds
 * WhitelampConfigV3ViewModel, calls toggleEnabled once, and shows the view model's error messages
 * as a top snackbar.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.ActivityWhitelampConfigV3Binding;
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.WhitelampConfigV3ViewModel;
import com.jaltatia.kasa_android.R;

/**
 * This is the activity for configuring the whitelamp settings of the device
 */
public class WhiteLampConfigActivityV3 extends IoTMVVMBaseActivity<ActivityWhitelampConfigV3Binding> implements View.OnClickListener {

    /**
     * Filled from the "device_id_md5" extra in onCreate and forwarded unchanged to each
     * sub-screen.
     */
    String deviceIdMd5;

    private WhitelampConfigV3ViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_whitelamp_config_v3;
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.whitelamp_spotlight_settings));
    }

    /**
     * Resource ids are not constants in library modules, so lint flags a switch on R.id values.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.whitelamp_duration_setting:
                gotoActivityByDeviceIdMD5(WhiteLampDurationConfigActivity.class, deviceIdMd5);
                break;
            case R.id.whitelamp_brightness_setting:
                gotoActivityByDeviceIdMD5(WhiteLampBrightnessConfigActivity.class, deviceIdMd5);
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setClickListener(this);
        // With no intent, the view model is never created and no error observer is registered.
        if (getIntent() != null) {
            deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
            viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceIdMd5)).get(WhitelampConfigV3ViewModel.class);
            mBinding.setViewModel(viewModel);
            viewModel.toggleEnabled();
            observeErrorMessages();
        }
    }

    private void observeErrorMessages() {
        viewModel.getErrorMessage().observe(this, this::showSnackbar);
    }

    private void showSnackbar(String errorMessage) {
        TSnackbar.make(WhiteLampConfigActivityV3.this,
                errorMessage,
                -1)
                .show();
    }

}
