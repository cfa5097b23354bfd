/*
 * Shows a camera's motion sensitivity, minimum trigger duration and person sensitivity as three
 * bubble seek bars, and moves their values to and from TalriLixSettings. initViews looks up the
 * bars and raises the duration bar's minimum to 0.5 s on power-saving devices. bindSettings copies
 * loaded values into the bars, and applySettings reads them back into a builder, turning duration
 * seconds into milliseconds. setupAccessibility gives each bar a spoken description and one-step
 * scroll actions. getDurationSeconds is the one place that turns stored milliseconds into bar
 * seconds, so loaded values and accessibility steps share the same power-saving floor.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.v2;

import android.view.View;

import app.device.util.DeviceUtils;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.AbstractKCSensitivitySettingFragment;
import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.TalriLixSettings;
import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.views.CameraSnapshotChoiceView;
import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.ui.TPBubbleSeekBar;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;

import app.functions.Action2;

import kotlin.Unit;

/**
 * New motion sensitivity setting fragment used for multi-sensitivity level camera
 */

public class MultiLevelTalriLixSettingFragmentV2 extends AbstractKCSensitivitySettingFragment {
    /**
     * Motion sensitivity level; its integer progress is stored unchanged as the sensitivity level.
     */
    private TPBubbleSeekBar sensitivityLevelSeekBar;
    /**
     * Minimum trigger duration in seconds, as a float; the settings hold the same value in
     * milliseconds.
     */
    private TPBubbleSeekBar minDurationSeekBar;
    /**
     * Person detection sensitivity; its integer progress is stored as the person sensitivity
     * level.
     */
    private TPBubbleSeekBar personSensitivitySeekBar;

    /**
     * Shows controlSettings only for RECORD and hides it for every other mode.
     */
    private CameraSnapshotChoiceView.SnapshotModeListener snapshotChoiceListener = new CameraSnapshotChoiceView.SnapshotModeListener() {
        @Override
        public void onModeChanged(CameraSnapshotChoiceView.PrivacyMode mode) {
            // update record options layout visibility
            if (mode == CameraSnapshotChoiceView.PrivacyMode.RECORD) {
                controlSettings.setVisibility(View.VISIBLE);
            } else {
                controlSettings.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void applySettings(TalriLixSettings.SettingsBuilder settings) {
        // Bar progress maps one to one onto the stored sensitivity level.
        int progress = sensitivityLevelSeekBar.getProgress();
        settings.withSensitivityLevel(progress);
        float offset = minDurationSeekBar.getProgressFloat();
        // Seconds to whole milliseconds, rounded; for example 1.5f gives 1500 and 0.55f gives 550.
        int to = Math.round(offset*1000);
        settings
                .withMinTriggerTime(to);
    // Stored as the person sensitivity level in the same builder.
    int round = Math.round(personSensitivitySeekBar.getProgress());
        settings.withPersonSensitivityLevel(round);
    }

    @Override
    protected void onSettingsLoaded(TalriLixSettings settings) {
        // The base handling runs first, then the two hooks, which subclasses can override to set
        // switches.
        super.onSettingsLoaded(settings);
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
        // Layout inflated for this fragment.
        return LayoutRes2.fragment_kc_sensitivity_setting;
    }

    @Override
    protected void setupAccessibility(View rootView) {
        super.setupAccessibility(rootView);
        // Screen readers announce the duration label as a heading.
        AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.tv_record_motion_duration)).asHeading();

        // The bar is made reachable by accessibility so the delegate below can describe it and
        // step it.
        personSensitivitySeekBar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityUtilsKt.defaultDelegate(personSensitivitySeekBar)
                .asSeekBar()
                .description(new Action2() {
                    @Override
                    public String invoke() {
                        // Spoken as the person sensitivity label, a space and the current
                        // progress.
                        return getString(StringIds.person_sensitivity) + " "
                                + personSensitivitySeekBar.getProgress();
                    }
                }).withScrollBackwardAction(new Action2() {
                    @Override
                    public Unit invoke() {
                        // Steps back by one, then reads progress back from the bar, so the
                        // announcement speaks the value the bar actually holds.
                        personSensitivitySeekBar.setProgress(personSensitivitySeekBar.getProgress() - 1);
                        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(personSensitivitySeekBar,
                                getString(StringIds.person_sensitivity) + " "
                                        + MultiLevelTalriLixSettingFragmentV2.this.personSensitivitySeekBar.getProgress());
                        return null;
                    }
                }).withScrollForwardAction(new Action2() {
                    @Override
                    public Unit invoke() {
                        // Steps forward by one and announces the value read back from the bar.
                        personSensitivitySeekBar.setProgress(personSensitivitySeekBar.getProgress() + 1);
                        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(personSensitivitySeekBar,
                                getString(StringIds.person_sensitivity) + " "
                                        + MultiLevelTalriLixSettingFragmentV2.this.personSensitivitySeekBar.getProgress());
                        return null;
                    }
                });

        // Same pattern as the person bar, with the motion sensitivity label.
        sensitivityLevelSeekBar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityUtilsKt.defaultDelegate(sensitivityLevelSeekBar)
                .asSeekBar()
                .description(new Action2() {
                    @Override
                    public String invoke() {
                        return getString(StringIds.kc_camera_motion_sensitivity)
                                + " "
                                + sensitivityLevelSeekBar.getProgress();
                    }
                })
                .withScrollBackwardAction(new Action2() {
                    @Override
                    public Unit invoke() {
                        // Steps back by one and announces the value read back from the bar.
                        sensitivityLevelSeekBar.setProgress(sensitivityLevelSeekBar.getProgress() - 1);
                        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(sensitivityLevelSeekBar,
                                getString(StringIds.kc_camera_motion_sensitivity)
                                        + " "
                                        + sensitivityLevelSeekBar.getProgress());
                        return null;
                    }
                })
                .withScrollForwardAction(new Action2() {
                    @Override
                    public Unit invoke() {
                        // Steps forward by one and announces the value read back from the bar.
                        sensitivityLevelSeekBar.setProgress(sensitivityLevelSeekBar.getProgress() + 1);
                        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(sensitivityLevelSeekBar,
                                getString(StringIds.kc_camera_motion_sensitivity)
                                        + " "
                                        + sensitivityLevelSeekBar.getProgress());
                        return null;
                    }
                });
        // The duration bar steps in 100 ms increments rather than by whole progress units.
        minDurationSeekBar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityUtilsKt.defaultDelegate(minDurationSeekBar)
                .asSeekBar()
                .description(new Action2() {
                    @Override
                    public String invoke() {
                        // Spoken as the duration label, the value in seconds as a float, and the
                        // seconds unit text.
                        return getString(StringIds.kc_camera_motion_sensitivity_duration)
                                + " "
                                + minDurationSeekBar.getProgressFloat() + getString(StringIds.text_seconds);
                    }
                }).withScrollBackwardAction(new Action2() {
                    @Override
                    public Unit invoke() {
                        //need substract 100ms
                        TalriLixSettings settings = new TalriLixSettings();
                        // A temporary settings object only carries the stepped milliseconds
                        // through getDurationSeconds, so the step gets the power-saving floor; in
                        // power-saving mode 0.6 s becomes 500 ms, giving 0.5, and 0.5 s becomes
                        // 400 ms, which is raised back to 0.5.
                        settings.setMinTriggerTime(Math.round(minDurationSeekBar.getProgressFloat() * 1000) - 100);
                        float seconds = getDurationSeconds(settings);
                        minDurationSeekBar.setProgress(seconds);
                        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(minDurationSeekBar,
                                getString(StringIds.kc_camera_motion_sensitivity_duration)
                                        + " " + minDurationSeekBar.getProgressFloat()
                                        + getString(StringIds.text_seconds));
                        return null;
                    }
                }).withScrollForwardAction(new Action2() {
                    @Override
                    public Unit invoke() {
                        //need plus 100ms
                        TalriLixSettings settings = new TalriLixSettings();
                        // Adds 100 ms the same way; for example 1.2 s becomes 1300 ms and the bar
                        // is set to 1.3.
                        settings.setMinTriggerTime(Math.round(minDurationSeekBar.getProgressFloat() * 1000) + 100);
                        float seconds = getDurationSeconds(settings);
                        minDurationSeekBar.setProgress(seconds);
                        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(minDurationSeekBar,
                                getString(StringIds.kc_camera_motion_sensitivity_duration)
                                        + " " + minDurationSeekBar.getProgressFloat()
                                        + getString(StringIds.text_seconds));
                        return null;
                    }
                });
    }

    @Override
    protected void initSoundChoiceBox(View rootView) {
        // soundSensitivityView is declared in the base class; here it is bound to this layout's
        // box and switched to seek-bar mode.
        soundSensitivityView = rootView.findViewById(ViewIds.sound_sensitivity_choice_box);
        soundSensitivityView.setToSeekBarMode(true);
    }

    @Override
    protected void initViews(View rootView) {
        // The base class is initialised first, and the bars are looked up before setupAccessibility
        // and bindSettings use them.
        super.initViews(rootView);
        sensitivityLevelSeekBar = rootView.findViewById(ViewIds.sensitivity_level_seekbar);
        minDurationSeekBar = rootView.findViewById(ViewIds.min_duration_seekbar);
        personSensitivitySeekBar = rootView.findViewById(ViewIds.person_sensitivity_level_seekbar);

        // Matches the 0.5 s floor in getDurationSeconds, so the bar cannot be dragged below the
        // value that loading would produce.
        if (isPowerSavingMode(deviceContext)) {
            minDurationSeekBar.setMin(0.5f);
        }
    }

    @Override
    protected void bindSettings(TalriLixSettings settings) {
        // Each value is applied only when present, so a missing field leaves its bar where it was.
        if (settings.getSensitivityLevel() != null) {
            sensitivityLevelSeekBar.setProgress(settings.getSensitivityLevel());
        }

        if (settings.getMinTriggerTime() != null) {
            // Milliseconds to seconds with the power-saving floor.
            float seconds = getDurationSeconds(settings);
            minDurationSeekBar.setProgress(seconds);
        }

        if (settings.getPersonSensitivityLevel() != null) {
            personSensitivitySeekBar.setProgress(settings.getPersonSensitivityLevel());
        }
    }

    /**
     * Needs a non-null min trigger time, because the Integer is unboxed for the division;
     * bindSettings checks it and the accessibility actions set it first. For example 300 ms gives
     * 0.3, or 0.5 on a power-saving device.
     */
    private Float getDurationSeconds(TalriLixSettings settings) {
        float min = settings.getMinTriggerTime() / 1000F;
        //power saving mode enable, and settings less than 0.5seconds, return 0.5seconds
        return (isPowerSavingMode(deviceContext) && min < 0.5f)? 0.5f : min;
    }

    private boolean isPowerSavingMode(DeviceContext deviceContext) {
        // A null deviceContext counts as not power-saving; otherwise the device must have the
        // PowerSavingMode trait.
        return (deviceContext == null) ? false: DeviceUtils.hasTrait(deviceContext, "traits.devices.PowerSavingMode");
    }
}
