/*
 * Fragment for a camera's motion sensitivity, using two bubble seek bars: one for the sensitivity
 * level and one for the minimum trigger duration. bindSettings copies stored values into the bars,
 * and applySettings reads the bars back into a settings builder. The bars are looked up in
 * onViewCreated, so both methods need the view to exist first.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings;

import android.os.Bundle;
import android.view.View;

import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.ui.TPBubbleSeekBar;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

public class OutdoorCameraSensitivitySettingFragment extends AbstractKCSensitivitySettingFragment {
    private TPBubbleSeekBar sensitivityLevelSeekBar;
    private TPBubbleSeekBar minDurationSeekBar;

    public static OutdoorCameraSensitivitySettingFragment newInstance(DeviceContext deviceContext) {
        Bundle args = new Bundle();
        // Only the device id goes into the arguments, under EXTRA_KEY_DEVICE_ID.
        args.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());

        OutdoorCameraSensitivitySettingFragment fragment = new OutdoorCameraSensitivitySettingFragment();
        // The bundle is kept as the fragment's arguments, so the device id is kept when the
        // fragment is recreated.
        fragment.setArguments(args);

        return fragment;
    }

    private void bindViews(View view) {
        sensitivityLevelSeekBar = (TPBubbleSeekBar) view.findViewById(R.id.sensitivity_level_seekbar);
        minDurationSeekBar = (TPBubbleSeekBar) view.findViewById(R.id.min_duration_seekbar);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    protected void applySettings(TalriLixSettings.SettingsBuilder sensitivitySettingsBuilder) {
        sensitivitySettingsBuilder.withSensitivityLevel(sensitivityLevelSeekBar.getProgress());
        // The bar holds seconds as a float while the setting is in milliseconds. For example, 1.5
        // becomes 1500, and rounding turns 0.0004 into 0.
        sensitivitySettingsBuilder.withMinTriggerTime(Math.round(minDurationSeekBar.getProgressFloat() * 1000)); // Change to ms scale
    }

    @Override
    protected void bindSettings(TalriLixSettings sensitivitySettings) {
        // A null field leaves its bar where it is instead of resetting it.
        if (sensitivitySettings.getSensitivityLevel() != null) {
            sensitivityLevelSeekBar.setProgress(sensitivitySettings.getSensitivityLevel().intValue());
        }
        if (sensitivitySettings.getMinTriggerTime() != null) {
            // Dividing by 1000.0f keeps fractions, so 2500 ms shows as 2.5.
            minDurationSeekBar.setProgress(sensitivitySettings.getMinTriggerTime() / 1000.0f); // Change to seconds scale
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kc_sensitivity_setting;
    }
}
