/*
 * Builds a smart dimmer settings screen from optional rows found in the subclass's layout, and
 * fills their values from a SmartDimmerPresenter. onViewCreated wraps each row view that exists in
 * a ControlRow and binds its title and click handler. Rows whose values must be loaded get a
 * spinner, which showDimmerParameters and showDefaultBehavior clear once they write the values.
 * Row clicks either build a child settings fragment and pass it with its tag to the inherited
 * callback, or start an activity. A row field stays null when its view is missing from the layout,
 * so row access is guarded by null checks.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;

import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.device.customizeicon.CustomizeIconFragment;
import com.jaltatia.hellotp.features.device.setdevicename.setting.DeviceSetNameFragment;
import com.jaltatia.hellotp.features.devicesettings.base.AbstractDeviceSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.common.deviceinfosetting.DeviceInfoSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.common.cylavio.DeviceCylaVioActivity;
import com.jaltatia.hellotp.features.devicesettings.common.led.LEDSettingComponentView;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.customaction.CustomAction;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.customaction.CustomActionSettingsFragment;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.fadeonoff.FadeOnOffSettingsFragment;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.gentleoff.GentleOffSettingsFragment;
import com.jaltatia.hellotp.features.onboarding.dimmercalibration.DimmerCalibrationActivity;
import com.jaltatia.hellotp.features.onboarding.settingsetup.SetupCompleteListener;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetFadeTimeSettingsRequest;

import app.config.AppConfig;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public abstract class AbstractSmartDimmerSettingFragment extends AbstractDeviceSettingFragment<SmartDimmerView, SmartDimmerPresenter> implements SmartDimmerView {

    /**
     * Each row field is set in onViewCreated only if its view id is found in the layout; otherwise
     * it stays null for the life of the view.
     */
    private ControlRow deviceNameRow;

    private ControlRow gentleOffRow;

    private ControlRow doubleTapRow;

    private ControlRow longPressRow;

    private ControlRow fadeOnRow;

    private ControlRow fadeOffRow;

    private ControlRow deviceInfoRow;

    private ControlRow calibrationRow;

    private ControlRow cylaVioRow;

    private ControlRow ledStatusRow;

    /**
     * Looked up only when the status LED row exists, and rebound to the device whenever a child
     * screen is popped.
     */
    public LEDSettingComponentView ledSettingView;

    /**
     * Passed to DeviceSetNameFragment so that tapping the icon on the name screen opens
     * CustomizeIconFragment. backListener is declared below, but it is read only when
     * onIconClicked runs, after all fields have been initialized.
     */
    private DeviceSetNameFragment.OnDeviceIconClickListener customizeIconListener = new DeviceSetNameFragment.OnDeviceIconClickListener() {
        @Override
        public void onIconClicked(DeviceContext deviceContext) {
            CustomizeIconFragment customizeIconFragment = CustomizeIconFragment.newInstance(deviceContext);
            customizeIconFragment.setListener(backListener);
            callback.onAliasResult(customizeIconFragment, CustomizeIconFragment.TAG);
        }
    };

    /**
     * Given to CustomizeIconFragment; when icon setup completes it presses back once to leave that
     * screen. The null check covers a fragment no longer attached, where getActivity returns null.
     */
    private SetupCompleteListener backListener = new SetupCompleteListener() {
        @Override
        public void onSetupComplete(DeviceContext deviceContext) {
            if (getActivity() == null) {
                return;
            }
            getActivity().onBackPressed();
        }
    };

    /**
     * Shows or hides the row's progress indicator. A row that was never created is skipped.
     */
    private void setRowProgressVisible(ControlRow controlRow, boolean enabled) {
        if (controlRow != null) {
            controlRow.setProgressVisible(enabled);
        }
    }

    /**
     * Toggles the LED only when TalkBack is on; with TalkBack off, a click on this row does
     * nothing here.
     */
    private void onStatusLedClick(View v) {
        if (AccessibilityUtilsKt.isTalkBackEnabled(requireContext())) {
            this.ledSettingView.toggleLed();
        }
    }

    /**
     * Rebinds the name row from the current alias and device icon. Callers must ensure
     * deviceNameRow is non-null. It runs on view creation and again after a child screen closes,
     * so a new name or icon shows on return.
     */
    private void setupDeviceNameRow() {
        // Row 1 - device name/icon
        String deviceName = deviceContext.getDeviceAlias().trim();
        DeviceImageResolver deviceImageResolver = new DeviceImageResolver(PortraitManager.create(getContext()), getResources(), getContext());

        StateListDrawable stateListDrawable = deviceImageResolver.getIcon(deviceContext);

        deviceNameRow.bind(new ControlRowModel.Builder()
                .setName(deviceName)
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name screen receives customizeIconListener, so its icon tap leads on
                        // to the icon picker.
                        DeviceSetNameFragment deviceSetNameFragment = DeviceSetNameFragment.newInstance(deviceContext, customizeIconListener);
                        callback.onAliasResult(deviceSetNameFragment, DeviceSetNameFragment.TAG);
                    }
                })
                .build());
        deviceNameRow.setStartActivated(true);
        deviceNameRow.setStartImageDrawable(stateListDrawable);
    }

    @Override
    public SmartDimmerPresenter createPresenter() {
        // Each fragment instance builds its own presenter from the AppConfig returned by
        // getOrCreateInstance.
        return new SmartDimmerPresenterImpl(AppConfig.getOrCreateInstance(getContext()));
    }

    /**
     * Only the five rows that display loaded values get a spinner; the name, tutorial, info,
     * calibration and LED rows have nothing to wait for.
     */
    @Override
    public void showProgress(boolean enabled) {
        setRowProgressVisible(gentleOffRow, enabled);
        setRowProgressVisible(doubleTapRow, enabled);
        setRowProgressVisible(longPressRow, enabled);
        setRowProgressVisible(fadeOnRow, enabled);
        setRowProgressVisible(fadeOffRow, enabled);
    }

    @Override
    public void showHoldOnState(Integer holdType) {
    }

    /**
     * A child screen may have changed the LED setting, the name or the icon. Both are rebound
     * here. The name row is rebuilt only if it exists in the layout.
     */
    @Override
    public void onBackStackPopped() {
        super.onBackStackPopped();
        // A child screen may have changed the LED setting, so the component is bound to the device
        // again.
        if (ledSettingView != null) {
            ledSettingView.bindDevice(deviceContext);
        }
        if (deviceNameRow != null) {
            setupDeviceNameRow();
        }
    }

    @Override
    public void showDimmerParameters(DimmerParameters parameters) {
        // Each row's value is written and its spinner hidden on its own, so a row missing from the
        // layout does not affect the others. Gentle off is shown as a duration, e.g. 90000 ms as 1
        // min 30 s, while fade times are shown as speed labels, e.g. 1500 ms falls in the 2000
        // bucket and shows the medium text.
        if (gentleOffRow != null) {
            gentleOffRow.setValueText(DimmerSettingsHelper.getDurationText(getResources(), parameters.getGentleOffTime()));
            gentleOffRow.setProgressVisible(false);
        }
        if (fadeOnRow != null) {
            fadeOnRow.setValueText(DimmerSettingsHelper.getFadeSpeedText(getResources(), parameters.getFadeOnTime()));
            fadeOnRow.setProgressVisible(false);
        }
        if (fadeOffRow != null) {
            fadeOffRow.setValueText(DimmerSettingsHelper.getFadeSpeedText(getResources(), parameters.getFadeOffTime()));
            fadeOffRow.setProgressVisible(false);
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Row 1 - device name/icon
        View name_icon_view = rootView.findViewById(ViewIds.view_device_name_and_icon);
        // A layout without this view gets no name row, and the rebind in onBackStackPopped is then
        // skipped.
        if (name_icon_view != null) {
            deviceNameRow = new ControlRow(name_icon_view);
            setupDeviceNameRow();
        }

        // Row 2 - Gentle off
        View gentleOffView = rootView.findViewById(ViewIds.view_row_gentle_off);
        if (gentleOffView != null) {
            gentleOffRow = new ControlRow(gentleOffView);
            gentleOffRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.dimmer_settings_gentle_off_title))
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each click builds a new child fragment for the current device
                            // context.
                            callback.onAliasResult(GentleOffSettingsFragment.newInstance(deviceContext), GentleOffSettingsFragment.TAG);
                        }
                    })
                    .build());
            // The spinner stays until showDimmerParameters supplies the gentle off time.
            gentleOffRow.setProgressVisible(true);
        }

        // Row 3 - Double Tap
        View doubleTapView = rootView.findViewById(ViewIds.view_row_double_tap);
        if (doubleTapView != null) {
            doubleTapRow = new ControlRow(doubleTapView);
            doubleTapRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.device_settings_double_tap))
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Double tap and long press share CustomActionSettingsFragment and are
                            // told apart by the CustomAction value.
                            CustomActionSettingsFragment customActionSettingsFragment = CustomActionSettingsFragment.newInstance(deviceContext, CustomAction.DOUBLE_TAP);
                            callback.onAliasResult(customActionSettingsFragment, CustomActionSettingsFragment.TAG);
                        }
                    })
                    .build());
            // The spinner stays until showDefaultBehavior supplies the double tap action.
            doubleTapRow.setProgressVisible(true);
        }

        // Row 4 - Long Press
        View longPressView = rootView.findViewById(ViewIds.view_row_long_press);
        if (longPressView != null) {
            longPressRow = new ControlRow(longPressView);
            longPressRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.device_settings_long_press))
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomActionSettingsFragment customActionSettingsFragment = CustomActionSettingsFragment.newInstance(deviceContext, CustomAction.LONG_PRESS);
                            callback.onAliasResult(customActionSettingsFragment, CustomActionSettingsFragment.TAG);
                        }
                    })
                    .build());
            // The spinner stays until showDefaultBehavior supplies the long press action.
            longPressRow.setProgressVisible(true);
        }

        // Row 5 - Fade On
        View fadeOnView = rootView.findViewById(ViewIds.view_row_fade_on);
        if (fadeOnView != null) {
            fadeOnRow = new ControlRow(fadeOnView);
            fadeOnRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.device_settings_fade_on_speed))
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Fade on and fade off share FadeOnOffSettingsFragment and are told
                            // apart by the request mode.
                            callback.onAliasResult(FadeOnOffSettingsFragment.newInstance(deviceContext, SetFadeTimeSettingsRequest.Mode.FADE_ON), FadeOnOffSettingsFragment.TAG);
                        }
                    })
                    .build());
            // The spinner stays until showDimmerParameters supplies the fade on time.
            fadeOnRow.setProgressVisible(true);
        }

        // Row 6 - Fade Off
        View fadeOffView = rootView.findViewById(ViewIds.view_row_fade_off);
        if (fadeOffView != null) {
            fadeOffRow = new ControlRow(fadeOffView);
            fadeOffRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.device_settings_fade_off_speed))
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.onAliasResult(FadeOnOffSettingsFragment.newInstance(deviceContext, SetFadeTimeSettingsRequest.Mode.FADE_OFF), FadeOnOffSettingsFragment.TAG);
                        }
                    })
                    .build());
            // The spinner stays until showDimmerParameters supplies the fade off time.
            fadeOffRow.setProgressVisible(true);
        }

        // Row 7 - Feature Tutorial
        View cylaVioView = rootView.findViewById(ViewIds.view_feature_tutorial);
        // The tutorial, info and calibration rows load no value, so they get no spinner.
        if (cylaVioView != null) {
            cylaVioRow = new ControlRow(cylaVioView);
            cylaVioRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.device_settings_feature_tutorial))
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DeviceCylaVioActivity.start(getActivity(), deviceContext.getDeviceId());
                        }
                    })
                    .build());
        }

        // Row 8 - Device Info
        View deviceInfoView = rootView.findViewById(ViewIds.view_device_info);
        if (deviceInfoView != null) {
            deviceInfoRow = new ControlRow(deviceInfoView);
            deviceInfoRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.device_settings_device_info))
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.onAliasResult(DeviceInfoSettingFragment.newInstance(deviceContext), DeviceInfoSettingFragment.TAG);
                        }
                    })
                    .build());
        }

        // Row 9 - Calibration
        View calibrationView = rootView.findViewById(ViewIds.view_dimming_calibration);
        if (calibrationView != null) {
            calibrationRow = new ControlRow(calibrationView);
            calibrationRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.device_settings_dimming_calibration))
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DimmerCalibrationActivity.start(getActivity(), deviceContext, false);
                        }
                    })
                    .build());
        }

        // Row 10 - Status LED
        View ledStatusView = rootView.findViewById(ViewIds.view_status_led);
        if (ledStatusView != null) {
            ledStatusRow = new ControlRow(ledStatusView);
            ledStatusRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.device_setting_led_status))
                    .setClickListener(v -> {
                        onStatusLedClick(v);
                    })
                    .build());

            // The LED component is looked up only when the status row is present, so
            // ledSettingView stays null in layouts without one.
            ledSettingView = rootView.findViewById(ViewIds.component_view_led);
        }
    }

    @Override
    public void showDefaultBehavior(DefaultBehavior defaultBehavior) {
        // A null state, a null mode, or a mode with no entry in the label map shows the none text,
        // as decided by DimmerSettingsHelper.getLightStateText.
        if (doubleTapRow != null) {
            doubleTapRow.setValueText(DimmerSettingsHelper.getLightStateText(getResources(), defaultBehavior.getDoubleClick()));
            doubleTapRow.setProgressVisible(false);
        }
        if (longPressRow != null) {
            longPressRow.setValueText(DimmerSettingsHelper.getLightStateText(getResources(), defaultBehavior.getLongPress()));
            longPressRow.setProgressVisible(false);
        }
    }
}
