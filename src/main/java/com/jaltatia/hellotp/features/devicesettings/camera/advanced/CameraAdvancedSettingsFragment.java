/*
 * Shows one row for hardware acceleration and keeps it tied to AppConfig. When the view is
 * created, the switch starts from the stored setting. The checked-change listener given to the row
 * writes hardware acceleration and the software decoder as opposites: turning acceleration on
 * turns the software decoder off, and the reverse. With TalkBack enabled, a tap on the row itself
 * flips the switch.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.advanced;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.SilentSwitch;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.config.AppConfig;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class CameraAdvancedSettingsFragment extends TPFragment {

    public static final String TAG = "CameraAdvancedSettingsFragment";
    private SilentSwitch accelerationSwitch;
    private ControlRow hardwareAccelerationItem;
    /**
     * Assigned in onViewCreated before the row is bound, so the listener has a config to write to.
     */
    private AppConfig accelerationSettings;

    public static CameraAdvancedSettingsFragment newInstance() {
        return new CameraAdvancedSettingsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_camera_advanced_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the row is bound, because the checked-change listener writes through
        // this field.
        accelerationSettings = AppConfig.getOrCreateInstance(getActivity());
        final View hardwareAccelerationView = view.findViewById(ViewIds.view_hardware_acceleration);
        hardwareAccelerationItem = new ControlRow(hardwareAccelerationView);
        hardwareAccelerationItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.kc_android_hardware_acceleration))
                .setCheckedChangeListener(checkedChangeListener)
                .build());

        accelerationSwitch = view.findViewById(ViewIds.switch_view);
        accelerationSwitch.setChecked(accelerationSettings.isHardwareAccelerationEnabled(), true);
        hardwareAccelerationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without TalkBack a tap on the row does nothing here; with TalkBack on, the whole
                // row acts as the toggle.
                if (AccessibilityUtilsKt.isTalkBackEnabled(requireContext())) {
                    accelerationSwitch.setChecked(!accelerationSwitch.isChecked());
                }
            }
        });
    }

    /**
     * A field initialized when the fragment is constructed, so it already exists when
     * onViewCreated passes it to the row builder.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
        accelerationSettings.setHardwareAcceleration(isChecked);
        // Keeps the two flags opposite: acceleration on means the software decoder is off, and the
        // reverse.
        accelerationSettings.setUseSoftwareDecoder(!isChecked);
    };
}
