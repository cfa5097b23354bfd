/*
 * Shows the AI detection menu for one camera, with a person item and a sound item that each open
 * their own settings screen. The device ids and home-mode flag arrive as extras written by launch
 * and are passed on unchanged. The status text of both items is reloaded from the stored record
 * plan on every resume, so changes made on the detail screens appear on return.
 */
package com.jaltatia.iot.view.ipcamera.preview.mode.kasa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.jaltatia.iot.databinding.ActivityKasaModeAiDetectionBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtpmediaother.database.model.CameraRecordPlan;

import cloud.DatabaseOps;

public class KasaAIDetectionActivity extends BaseActivity {


    /**
     * Filled in onCreate; the listeners and updateSwitches rely on it, so it must not be used
     * before then.
     */
    private ActivityKasaModeAiDetectionBinding binding;

    /**
     * Chooses between the two mode settings. Read from the intent, with true as the default when
     * the extra is missing.
     */
    private boolean detectionHomeMode;

    private String deviceIdMd5;

    private String deviceId;

    /**
     * Both detail screens receive the same three values this screen was started with.
     */
    private void onHumanDetectionClick(View view) {
        KasaModeHumanDetectionActivity.Companion.start(this, deviceIdMd5, deviceId, detectionHomeMode);
    }

    private void onSoundDetectionClick(View view) {
        KasaModeSoundDetectionActivity.Companion.start(this, deviceIdMd5, deviceId, detectionHomeMode);
    }

    /**
     * Each item shows the raw text of an OptionSwitch built from one boolean of the loaded plan.
     */
    private void updateSwitches(CameraRecordPlan cameraRecordPlan) {
        binding.itemAiPerson.setItemInfo(OptionSwitch.fromBoolean(cameraRecordPlan.isSoundDetect()).getRaw());
        binding.itemAiSound.setItemInfo(OptionSwitch.fromBoolean(cameraRecordPlan.isSmartDetect()).getRaw());
    }

    /**
     * The extra keys here must match the ones read in onCreate, or the started screen falls back
     * to its defaults and null ids.
     */
    public static void launch(Activity activity, String deviceIdMd5, String deviceId, boolean detectionHomeMode) {
        Intent intent = new Intent(activity, KasaAIDetectionActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("detection_home_mode", detectionHomeMode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        detectionHomeMode = getIntent().getBooleanExtra("detection_home_mode", true);
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        deviceId = getIntent().getStringExtra("device_id");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_kasa_mode_ai_detection);
        binding.itemAiPerson.setOnClickListener(this::onHumanDetectionClick);
        binding.itemAiSound.setOnClickListener(this::onSoundDetectionClick);
        // The person item is shown only when the device has the person feature. The sound item is
        // always visible.
        binding.itemAiPerson.setVisibility(KasaDetectionAvailability.isAiDetectionEnabled(deviceId)? View.VISIBLE: View.GONE);
        setTitle(R.string.ai_detection_title);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading in onResume rather than onCreate refreshes the items whenever a detail screen
        // closes.
        DatabaseOps.loadKasaModeSetting(deviceIdMd5, detectionHomeMode, (cameraRecordPlan) -> updateSwitches(cameraRecordPlan));
    }
}
