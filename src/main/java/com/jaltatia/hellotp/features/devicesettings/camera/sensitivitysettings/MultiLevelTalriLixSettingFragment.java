/*
 * Shows two bubble seek bars for a camera's motion sensitivity level and its minimum trigger
 * duration. It fills them from a TalriLixSettings object and copies them back into a settings
 * builder. The duration is kept in milliseconds in the settings but shown in seconds. On devices
 * with the power saving mode trait it is held at 0.5 s or more, both by the bar's minimum and by
 * computeMinDuration. initViews must run before bindSettings, applySettings and
 * setupAccessibility, because those methods use the two bar fields it sets. The accessibility
 * actions step the level by 1 and the duration by 0.1 s.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings;

import android.os.Bundle;
import android.view.View;

import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.views.CameraSnapshotChoiceView;
import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.ui.TPBubbleSeekBar;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;

import app.device.util.DeviceUtils;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.functions.Action2;

import kotlin.Unit;

public class MultiLevelTalriLixSettingFragment extends AbstractKCSensitivitySettingFragment {

    private TPBubbleSeekBar sensitivityLevelSeekBar;

    private TPBubbleSeekBar minDurationSeekBar;

    /**
     * The arguments carry the device id and the settings serialized to JSON by Utils.toJSON, under
     * fixed string keys, so anything that reads them back must use the same keys.
     */
    public static MultiLevelTalriLixSettingFragment newInstance(DeviceContext deviceContext, TalriLixSettings settings) {
        Bundle args = new Bundle();
        args.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        args.putString("EXTRA_KEY_SENSITIVITY_SETTINGS", Utils.toJSON(settings));

        MultiLevelTalriLixSettingFragment fragment = new MultiLevelTalriLixSettingFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Converts the millisecond trigger time to seconds with float division, then applies the power
     * saving floor. For example, 1200 ms gives 1.2, and 300 ms gives 0.3, which becomes 0.5 on a
     * power saving device. A null trigger time throws on unboxing, so callers check it first or
     * set it themselves.
     */
    private Float computeMinDuration(TalriLixSettings settings) {
        float minDuration = Float.valueOf(settings.getMinTriggerTime()) / 1000;
        // Devices with the power saving mode trait get a minimum of 0.5s
        if (isPowerSavingModeSupported(deviceContext) && minDuration < 0.5f){
            minDuration = 0.5f;
        }
        return minDuration;
    }

    /**
     * A null context counts as unsupported, so the 0.5 s floor is skipped rather than failing.
     */
    private boolean isPowerSavingModeSupported(DeviceContext deviceContext) {
        if(deviceContext == null){
            return false;
        }
        return DeviceUtils.hasTrait(deviceContext, "traits.devices.PowerSavingMode");
    }

    /**
     * The controls are shown only in RECORD mode; every other mode uses GONE, so the hidden
     * controls also take no layout space.
     */
    private CameraSnapshotChoiceView.SnapshotModeListener privacyModeListener =
            new CameraSnapshotChoiceView.SnapshotModeListener() {

                @Override
                public void onModeChanged(CameraSnapshotChoiceView.PrivacyMode privacyMode) {
                    if (privacyMode == CameraSnapshotChoiceView.PrivacyMode.RECORD) {
                        controlSettings.setVisibility(View.VISIBLE);
                    } else {
                        controlSettings.setVisibility(View.GONE);
                    }
                }
            };

    @Override
    protected void applySettings(TalriLixSettings.SettingsBuilder settingsBuilder) {
        // The level is sent as the bar's raw integer progress.
        settingsBuilder.withSensitivityLevel(sensitivityLevelSeekBar.getProgress());
        // Seconds go back to milliseconds with rounding rather than truncation. For example, a
        // float of 1.2 times 1000 can come out just under 1200, and rounding keeps it at 1200
        // instead of 1199.
        settingsBuilder.withMinTriggerTime(Math.round(minDurationSeekBar.getProgressFloat() * 1000));
    }

    @Override
    protected void onSettingsLoaded(TalriLixSettings settings) {
        // The base handling runs first, then the detection switch hooks below get the same
        // settings.
        super.onSettingsLoaded(settings);
        updateSettingsViews(settings);
    }

    /**
     * Hands the loaded settings to the detection switches of subclasses that have them.
     */
    private void updateSettingsViews(TalriLixSettings settings) {
        // Both hooks are empty here, so for this layout the call has no effect unless a subclass
        // overrides them.
        applySensitivitySettings(settings);
        applyBabyCrySettings(settings);
    }

    /** Sets the motion and person detection switches from the settings; this layout has none. */
    protected void applySensitivitySettings(TalriLixSettings settings) {
    }

    /** Sets the baby cry detection switch from the settings; this layout has none. */
    protected void applyBabyCrySettings(TalriLixSettings settings) {
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes2.fragment_kc_sensitivity_setting;
    }

    @Override
    protected void setupAccessibility(View rootView) {
        super.setupAccessibility(rootView);

        // Marks the duration label as a heading for screen readers.
        AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.tv_record_motion_duration)).asHeading();

        sensitivityLevelSeekBar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityUtilsKt.defaultDelegate(sensitivityLevelSeekBar)
                .asSeekBar()
                .description(new Action2() {
                    @Override
                    public String invoke() {
                        // The description is built each time it is requested, so it always reads
                        // the bar's current level.
                        return getString(StringIds.kc_camera_motion_sensitivity) + " " + sensitivityLevelSeekBar.getProgress();
                    }
                })
                .withScrollBackwardAction(new Action2() {
                    @Override
                    public Unit invoke() {
                        // Steps one level down and announces the new value, which is read back
                        // from the bar after setProgress.
                        sensitivityLevelSeekBar.setProgress(sensitivityLevelSeekBar.getProgress() - 1);
                        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(sensitivityLevelSeekBar, getString(StringIds.kc_camera_motion_sensitivity) + " " + sensitivityLevelSeekBar.getProgress());
                        return null;
                    }
                })
                .withScrollForwardAction(new Action2() {
                    @Override
                    public Unit invoke() {
                        sensitivityLevelSeekBar.setProgress(sensitivityLevelSeekBar.getProgress() + 1);
                        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(sensitivityLevelSeekBar, getString(StringIds.kc_camera_motion_sensitivity) + " " + sensitivityLevelSeekBar.getProgress());
                        return null;
                    }
                });

        minDurationSeekBar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityUtilsKt.defaultDelegate(minDurationSeekBar)
                .asSeekBar()
                .description(new Action2() {
                    @Override
                    public String invoke() {
                        return getString(StringIds.kc_camera_motion_sensitivity_duration) + " " + minDurationSeekBar.getProgressFloat() + getString(StringIds.text_seconds);
                    }
                })
                .withScrollBackwardAction(new Action2() {
                    @Override
                    public Unit invoke() {
                        // A temporary settings object is used so the stepped value goes through
                        // the same conversion and floor as loaded settings. For example, 1.0 s
                        // becomes 900 ms, so 0.9 s; on a power saving device, 0.5 s becomes 400
                        // ms, which is raised back to 0.5 s.
                        final TalriLixSettings mt = new TalriLixSettings();
                        mt.setMinTriggerTime(Math.round(minDurationSeekBar.getProgressFloat() * 1000) - 100);
                        Float updatedMinDuration = computeMinDuration(mt);
                        minDurationSeekBar.setProgress(updatedMinDuration);
                        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(minDurationSeekBar, getString(StringIds.kc_camera_motion_sensitivity_duration) + " " + minDurationSeekBar.getProgressFloat() + getString(StringIds.text_seconds));
                        return null;
                    }
                })
                .withScrollForwardAction(new Action2() {
                    @Override
                    public Unit invoke() {
                        final TalriLixSettings mt = new TalriLixSettings();
                        // Steps up by 100 ms through the same path; for example, 0.9 s becomes
                        // 1000 ms, so 1.0 s.
                        mt.setMinTriggerTime(Math.round(minDurationSeekBar.getProgressFloat() * 1000) + 100);
                        Float updatedMinDuration = computeMinDuration(mt);
                        minDurationSeekBar.setProgress(updatedMinDuration);
                        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(minDurationSeekBar, getString(StringIds.kc_camera_motion_sensitivity_duration) + " " + minDurationSeekBar.getProgressFloat() + getString(StringIds.text_seconds));
                        return null;
                    }
                });
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        sensitivityLevelSeekBar = rootView.findViewById(ViewIds.sensitivity_level_seekbar);
        minDurationSeekBar = rootView.findViewById(ViewIds.min_duration_seekbar);

        // Raises the bar's minimum to match the floor that computeMinDuration applies to values
        // set in code.
        if(isPowerSavingModeSupported(deviceContext)){
            minDurationSeekBar.setMin(0.5f);
        }

    }

    @Override
    protected void bindSettings(TalriLixSettings settings) {
        // A null level or trigger time leaves that bar where it already was.
        if (settings.getSensitivityLevel() != null){
            sensitivityLevelSeekBar.setProgress(settings.getSensitivityLevel());
        }
        if(settings.getMinTriggerTime() != null){
            Float minDuration = computeMinDuration(settings);
            minDurationSeekBar.setProgress(minDuration);
        }
    }
}
