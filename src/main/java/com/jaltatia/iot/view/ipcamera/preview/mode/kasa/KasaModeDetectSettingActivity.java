/*
 * Serves as the detection settings hub for one camera in a chosen mode. Extras from launch give
 * the device ids and mode, which are stored in fields, handed to the view model, and passed on to
 * every sub-screen. A tap on any of the four items opens its detail screen. The view model reloads
 * its settings on every resume so that changes made there show up on return.
 */
package com.jaltatia.iot.view.ipcamera.preview.mode.kasa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.ActivityKasaModeDetectSettingBinding;
import com.jaltatia.iot.viewmodel.ipcamera.play.kasa.KasaModeDetectionSettingsViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

public class KasaModeDetectSettingActivity extends BaseActivity {


    /**
     * Defaults to true when the extra is absent, the same default KasaAIDetectionActivity uses.
     */
    private boolean detectionHomeMode;

    private String deviceIdMd5;

    private String deviceId;

    private ActivityKasaModeDetectSettingBinding binding;

    private KasaModeDetectionSettingsViewModel viewModel;

    /**
     * Dispatches by view id and ignores any id not listed. Every target screen gets the same
     * device ids and mode as this one.
     */
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_motion:
                KasaModeMotionDetectionActivity.Companion.launch(this, deviceIdMd5, deviceId, detectionHomeMode);
                break;
            case R.id.ll_notification:
                KasaModeNotificationActivity.Companion.launch(this, deviceIdMd5, deviceId, detectionHomeMode);
                break;
            case R.id.target_track:
                KasaModeTargetTrackActivity.Companion.launch(this, deviceIdMd5, deviceId, detectionHomeMode);
                break;
            case R.id.ai_detection:
                KasaAIDetectionActivity.launch(this, deviceIdMd5, deviceId, detectionHomeMode);
                break;
        }
    }

    /**
     * The toolbar arrow goes through onBackPressed, so it follows the same path as the system back
     * key.
     */
    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        detectionHomeMode = getIntent().getBooleanExtra("detection_home_mode", true);
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        deviceId = getIntent().getStringExtra("device_id");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_kasa_mode_detect_setting);
        // ViewModelProviders.of(this) scopes the view model to this activity, so the same instance
        // survives a configuration change.
        viewModel = ViewModelProviders.of(this).get(KasaModeDetectionSettingsViewModel.class);
        binding.setViewModel(viewModel);
        binding.setClickListener(this::onClick);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // Runs in onCreate, which precedes onResume, so the device is always set before the first
        // loadSettings call.
        viewModel.setDevice(deviceIdMd5, deviceId, detectionHomeMode);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on each resume so edits made on a sub-screen show when the user comes back.
        viewModel.loadSettings();
    }

    /**
     * These keys must match those read in onCreate.
     */
    public static void launch(Activity activity, String deviceIdMd5, String deviceId, boolean detectionHomeMode) {
        Intent intent = new Intent(activity, KasaModeDetectSettingActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("detection_home_mode", detectionHomeMode);
        activity.startActivity(intent);
    }
}
