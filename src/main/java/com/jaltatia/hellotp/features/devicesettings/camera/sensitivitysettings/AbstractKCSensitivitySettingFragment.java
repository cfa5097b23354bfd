/*
 * Edits a camera's sensitivity settings, with subclasses supplying the layout and their own extra
 * controls. onCreateView inflates the subclass layout and reads the device and the JSON settings
 * from the arguments. onViewCreated then wires the privacy, sound and overlay views. onStart
 * pushes the settings into the views through onSettingsLoaded, which calls the subclass's
 * bindSettings. buildSensitivitySettings goes the other way: it reads the current view state into
 * a new TalriLixSettings and lets the subclass add its fields through applySettings.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings;

import android.widget.Switch;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.jaltatia.hellotp.features.devicesettings.camera.powersavemode.overlay.PowerSaveModeEnabledOverlayView;
import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.views.CameraPrivacyChoiceView;
import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.views.CameraSensitivityChoiceView;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.SilentSwitch;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;

import app.core.AppController;
import app.device.util.DeviceUtils;
import kotlin.Unit;
import app.resources4.ViewIds;

public abstract class AbstractKCSensitivitySettingFragment extends TPFragment {

    /**
     * The tag is taken from MultiLevelTalriLixSettingFragment, so every subclass is added
     * under this same tag.
     */
    public static final String TAG = MultiLevelTalriLixSettingFragment.class.getSimpleName();

    /**
     * Stays null when the arguments carry no device id or an empty one.
     */
    protected DeviceContext deviceContext;

    /**
     * Parsed from the JSON argument; stays null when that argument is missing or empty, and then
     * onStart binds nothing.
     */
    protected TalriLixSettings sensitivitySettings;
    private View disableOverlay;
    private PowerSaveModeEnabledOverlayView powerSaveOverlay;
    private View settingsPanel;
    protected CameraPrivacyChoiceView privacyChoiceView;
    protected CameraSensitivityChoiceView soundSensitivityView;
    protected View controlSettings;
    protected SilentSwitch soundSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Runs during onCreateView, before onViewCreated calls initViews, so deviceContext is
        // already set when initViews hands it to the power-save overlay.
        readArguments();
        return view;
    }


    protected abstract int getLayoutId();


    /**
     * Both argument keys must match the ones written by the subclasses' newInstance factories.
     */
    protected void readArguments() {
        if (getArguments() != null) {
            String deviceId = getArguments().getString("EXTRA_KEY_DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)) {
                AppController appController = AppController.getInstance();
                deviceContext = appController.getDeviceManager().getDeviceContext(deviceId);
            }

            String sensitivitySettingsJson = getArguments().getString(
                    "EXTRA_KEY_SENSITIVITY_SETTINGS");
            if (!TextUtils.isEmpty(sensitivitySettingsJson)) {
                sensitivitySettings = Utils.fromJSON(sensitivitySettingsJson,
                        TalriLixSettings.class);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setupAccessibility(view);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Binds the argument settings only for devices without activity-zone support. This runs on
        // every start, so the views are reset to the argument values each time the fragment
        // starts.
        if (!DeviceUtils.supportsActivityZone(deviceContext) && sensitivitySettings != null) {
            onSettingsLoaded(sensitivitySettings);
        }
    }

    /**
     * The panel is made visible before anything is bound. The power-save overlay is shown only
     * when recordEnabled is true, with false given to Utils.get as the fallback.
     */
    protected void onSettingsLoaded(TalriLixSettings settings) {
        settingsPanel.setVisibility(View.VISIBLE);
        applyPrivacySettings(settings);
        bindSettings(settings);
        applySoundDetectionSwitch(settings);
        applySoundSettings(settings);
        if (Utils.get(settings.getRecordEnabled(), false)) {
            showOverlay();
        }
    }

    /**
     * soundSwitch is dereferenced at once, so every layout must contain it. The privacy view and
     * both overlays are checked for null before they are used here.
     */
    protected void initViews(View view) {
        privacyChoiceView = view.findViewById(ViewIds.camera_privacy_panel);
        initSoundChoiceBox(view);
        controlSettings = view.findViewById(ViewIds.control_settings);
        settingsPanel = view.findViewById(ViewIds.sensitivity_settings_panel);
        soundSwitch = view.findViewById(ViewIds.kc_sound_detection_switch);
        // By default, toggling the switch shows or hides the sound sensitivity box. Subclasses can
        // replace this by overriding getCheckedChangeListener.
        soundSwitch.setOnCheckedChangeListener(getCheckedChangeListener());

        if (privacyChoiceView != null) {
            privacyChoiceView.setOnModeChangeListener(privacyModeListener);
        }

        disableOverlay = view.findViewById(ViewIds.disable_overlay);
        powerSaveOverlay = view.findViewById(ViewIds.disable_power_save_mode_control);
        // The overlays are wired only when the layout has both of them. Disabling power-save mode
        // hides both views together.
        if (disableOverlay != null && powerSaveOverlay != null) {
            powerSaveOverlay.setDeviceContext(deviceContext);
            powerSaveOverlay.setDisablePowerSaveModeListener(new PowerSaveModeEnabledOverlayView.DisablePowerSaveModeListener() {
                @Override
                public void onDisableRequested() {
                    powerSaveOverlay.setVisibility(View.GONE);
                    disableOverlay.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Initialised with the instance, so it already exists when initViews registers it. The control
     * settings are shown only in the two recording modes.
     */
    private CameraPrivacyChoiceView.OnModeChangeListener privacyModeListener = mode -> {
        if (mode == CameraPrivacyChoiceView.PrivacyMode.RECORD || mode == CameraPrivacyChoiceView.PrivacyMode.RECORD_VIDEO_ONLY) {
            controlSettings.setVisibility(View.VISIBLE);
        } else {
            controlSettings.setVisibility(View.GONE);
        }
    };

    /**
     * Hides the sensitivity labels, the switch title and the switch itself from accessibility, and
     * exposes the sound_detection_view container as a single Switch instead. Its checked state is
     * read from soundSwitch, and its clicks are forwarded to soundSwitch.performClick, so the
     * control is announced once. Each of these ids must exist in every subclass layout.
     */
    protected void setupAccessibility(View v) {
        v.findViewById(ViewIds.tv_motion_sensitivity).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        v.findViewById(ViewIds.tv_sound_sensitivity).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        View soundDetectionView = v.findViewById(ViewIds.sound_detection_view);
        soundDetectionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        v.findViewById(ViewIds.tv_sound_switch_title).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        soundSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityUtilsKt.defaultDelegate(soundDetectionView).withClassName(Switch.class.getName()).checkedState(this::isSoundDetectionChecked);
        AccessibilityUtilsKt.setAccessibleClickListener(soundDetectionView, this::performSwitchClick);
    }

    protected void initSoundChoiceBox(View view) {
        soundSensitivityView = view.findViewById(ViewIds.sound_sensitivity_choice_box);
    }

    protected CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
        return this::updateSoundSensitivityVisibility;
    }

    private void updateSoundSensitivityVisibility(CompoundButton buttonView, boolean isChecked) {
        soundSensitivityView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    private Boolean isSoundDetectionChecked() {
        return soundSwitch.isChecked();
    }

    /**
     * Returns null where the Kotlin click callback expects a Unit result.
     */
    private Unit performSwitchClick(View view) {
        soundSwitch.performClick();
        return null;
    }

    protected abstract void applySettings(TalriLixSettings.SettingsBuilder builder);

    protected abstract void bindSettings(TalriLixSettings settings);

    private void applySoundDetectionSwitch(TalriLixSettings settings) {
        soundSwitch.setChecked(settings.getSoundDetectEnabled(), false);
    }

    protected void applySoundSensitivity(
            TalriLixSettings.SettingsBuilder builder) {
        builder.withSoundSensitivity(soundSensitivityView.getSensitivityMode());
    }

    protected void applySoundSettings(TalriLixSettings settings) {
        soundSensitivityView.setSensitivityMode(settings.getSoundSensitivity());
    }

    /**
     * Derives the privacy mode from three flags. With sound and motion detection both off, the
     * mode is NO_RECORD whatever clipAudio is. Otherwise, clip audio off gives RECORD_VIDEO_ONLY.
     * For example, sound on, motion off and clip audio off gives RECORD_VIDEO_ONLY.
     */
    protected void applyPrivacySettings(TalriLixSettings settings) {
        if (!settings.getSoundDetectEnabled() && !settings.getMotionDetectEnabled()) {
            privacyChoiceView.setMode(CameraPrivacyChoiceView.PrivacyMode.NO_RECORD);
        } else if (!settings.getClipAudioEnabled()) {
            privacyChoiceView.setMode(CameraPrivacyChoiceView.PrivacyMode.RECORD_VIDEO_ONLY);
        } else {
            privacyChoiceView.setMode(CameraPrivacyChoiceView.PrivacyMode.RECORD);
        }
    }

    /**
     * Reverses applyPrivacySettings. RECORD gives motion on, clip audio on, and sound detection
     * taken from the switch. RECORD_VIDEO_ONLY is the same but with clip audio off. Any other mode
     * turns all three off. So settings loaded with motion off and sound on come back with motion
     * on. The subclass fields are applied next, and the sound sensitivity is always written last,
     * whatever the mode.
     */
    public TalriLixSettings buildSensitivitySettings() {
        TalriLixSettings.SettingsBuilder builder = new TalriLixSettings.SettingsBuilder();
        if (privacyChoiceView.getMode() == CameraPrivacyChoiceView.PrivacyMode.RECORD || privacyChoiceView.getMode() == CameraPrivacyChoiceView.PrivacyMode.RECORD_VIDEO_ONLY) {
            boolean audioEnabled = privacyChoiceView.getMode() == CameraPrivacyChoiceView.PrivacyMode.RECORD;
            builder.withMotionDetectEnabled(true);
            builder.withClipAudioEnabled(audioEnabled);
            builder.withSoundDetectEnabled(soundSwitch.isChecked());
        } else {
            builder.withClipAudioEnabled(false);
            builder.withMotionDetectEnabled(false);
            builder.withSoundDetectEnabled(false);
        }

        applySettings(builder);
        applySoundSensitivity(builder);
        return builder.build();
    }

    /**
     * Does nothing unless the fragment is in the foreground and the layout has both overlay views.
     */
    private void showOverlay() {
        if (isForeground() && disableOverlay != null && powerSaveOverlay != null) {
            powerSaveOverlay.setVisibility(View.VISIBLE);
            disableOverlay.setVisibility(View.VISIBLE);
        }
    }
}
