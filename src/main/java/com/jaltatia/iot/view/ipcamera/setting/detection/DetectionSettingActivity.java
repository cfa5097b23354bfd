package com.jaltatia.iot.view.ipcamera.setting.detection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.ActivityMotionDetectionBinding;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.MotionDetectionViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

/**
 * The camera's detection settings, opened with the extra "device_id_md5" (from the live view when
 * detection must be on before the alarm is): it shows the device's own motion detection settings
 * (detection mode 3, as the motion region page's default), loaded from the camera.
 */
public class DetectionSettingActivity extends BaseActivity {

    public static void start(Activity activity, String deviceIdMd5) {
        Intent intent = new Intent(activity, DetectionSettingActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        MotionDetectionViewModel viewModel = ViewModelProviders.of(this,
                new CameraViewModelFactory(this, deviceIdMd5 == null ? "" : deviceIdMd5))
                .get(MotionDetectionViewModel.class);
        ActivityMotionDetectionBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_motion_detection);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        viewModel.setDetectionMode(3);
    }
}
