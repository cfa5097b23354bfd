/*
 * Shows a routine's switch-on settings and edits them, either in place or by launching
 * SwitchOnOffActivity for a given field. readArguments resolves the device, and onViewCreated
 * builds the views in initViews and then fills them in updateView from the inherited routine. An
 * on trigger type of 0 hides the automatic trigger and effect sections. Any other value shows them
 * and fills fade time and brightness, and the "when dark" row toggles the trigger between 1 and 2
 * directly on the routine. Manual-action fields are filled whenever the routine has a
 * ManualAction, and several fade and brightness views are hidden when
 * SmartModeText.isNotKs200m(device) returns false.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.switchonoff;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.model.ManualAction;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.core.AppController;

import app.util3.SmartModeText;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class SwitchOnFragment extends AbstractSwitchOnOffFragment {

    /**
     * The row fields are assigned in initViews and stay null if their layout view is absent.
     */
    private ControlRow fadeOnTimeRow;
    private ControlRow brightnessRow;
    private ControlRow whenManualFadeOnRow;
    private ControlRow whenManualBrightnessRow;
    private ControlRow whenManualSleepRow;
    private View motionDetectedRow;
    private View whenDarkRow;
    private ImageView whenDarkCheck;
    private View onEffectLayout;
    private View autoEffectLayout;
    private View autoTriggerLayout;
    private TextView whenManualSleepMsg;
    /**
     * Holds the switch-on mode row, despite its name.
     */
    private ControlRow offModeRow;
    /**
     * Null when readArguments found no device id.
     */
    private DeviceContext device;

    /**
     * Uses sleep request code 18 with 0 here, where SwitchOffFragment uses 1 and 2, and reads the
     * device id, so device must be resolved.
     */
    private void onManualSleepClick(View view) {
        SwitchOnOffActivity.startForSleepMode(getActivity(), routinePosition, 18, 0, device.getDeviceId());
    }

    /**
     * The device id key must match the one readArguments reads.
     */
    public static SwitchOnFragment newInstance(int position, String deviceId) {
        Bundle bundle = new Bundle();
        SwitchOnFragment fragment = new SwitchOnFragment();
        bundle.putInt("EXTRA_ROUTINE_POSITION", position);
        bundle.putString("SwitchOnFragment.EXTRA_KEY_DEVICE_ID", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Mirrors the off-sleep description: type 0 formats the sleep seconds, 1 formats a routine
     * time, 2 gives a fixed message, and null or any other type yields an empty string. Null
     * seconds or time are formatted as 0.
     */
    private String describeOnSleep(ManualAction manualAction) {
        if (manualAction == null || manualAction.getOnSleepType() == null) {
            return "";
        }

        switch (manualAction.getOnSleepType()) {
            case 0:
                return getString(StringIds.manual_on_sleep_certain_time_msg,
                        SmartModeText.formatDurationText(getContext(), manualAction.getOnSleepSeconds() != null ? manualAction.getOnSleepSeconds() : 0));
            case 1:
                return getString(StringIds.manual_on_sleep_until_next_time_msg,
                        SmartModeText.formatRoutineTime(getContext(), manualAction.getOnSleepCertainTime() != null ? manualAction.getOnSleepCertainTime() : 0));
            case 2:
                return getString(StringIds.manual_on_sleep_until_next_manual_off);
            default:
                return "";
        }
    }

    /**
     * Optional rows are created only when their view exists and show progress until updateView
     * sets a value. The motion, when-dark and fade-brightness views are used without null checks,
     * so the layout must contain them.
     */
    private void initViews(View view) {
        ((TextView) view.findViewById(ViewIds.text_title)).setText(getString(StringIds.switch_on));
        View offMode = view.findViewById(ViewIds.view_row_switch_on_mode);
        if (offMode != null) {
            offModeRow = new ControlRow(offMode);
            offModeRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.switch_on))
                    .setClickListener(this::openModeSettings)
                    .build());
            offModeRow.setProgressVisible(true);
        }

        motionDetectedRow = view.findViewById(ViewIds.motion_detected_row_view);
        // The motion row only shows a message and never changes the routine.
        motionDetectedRow.setOnClickListener(this::onMotionRequiredClick);

        whenDarkRow = view.findViewById(ViewIds.when_dark_row_view);
        whenDarkRow.setOnClickListener(this::toggleWhenDark);

        whenDarkCheck = view.findViewById(ViewIds.when_dark_check_view);

        View fadeOnTime = view.findViewById(ViewIds.view_row_switch_on_fade_on_time);
        if (fadeOnTime != null) {
            // Hiding only sets visibility, so the row is still bound and updateView can write to
            // it.
            if (!SmartModeText.isNotKs200m(device)) {
                fadeOnTime.setVisibility(View.GONE);
            }
            fadeOnTimeRow = new ControlRow(fadeOnTime);
            fadeOnTimeRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.fade_on))
                    .setClickListener(this::onFadeOnTimeClick)
                    .build());
            fadeOnTimeRow.setProgressVisible(true);
        }

        View brightness = view.findViewById(ViewIds.view_row_switch_on_brightness_value);
        if (brightness != null) {
            if (!SmartModeText.isNotKs200m(device)) {
                brightness.setVisibility(View.GONE);
            }
            brightnessRow = new ControlRow(brightness);
            brightnessRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.group_details_tab_brightness))
                    .setClickListener(this::onBrightnessClick)
                    .build());
            brightnessRow.setProgressVisible(true);
        }

        View whenManualFadeOn = view.findViewById(ViewIds.view_row_switch_on_when_manual_fade_on_time);
        if (whenManualFadeOn != null) {
            if (!SmartModeText.isNotKs200m(device)) {
                whenManualFadeOn.setVisibility(View.GONE);
            }
            whenManualFadeOnRow = new ControlRow(whenManualFadeOn);
            whenManualFadeOnRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.fade_on))
                    .setClickListener(this::onManualFadeOnClick)
                    .build());
            whenManualFadeOnRow.setProgressVisible(true);
        }

        View whenManualBrightness = view.findViewById(ViewIds.view_row_switch_on_when_manual_brightness_value);
        if (whenManualBrightness != null) {
            if (!SmartModeText.isNotKs200m(device)) {
                whenManualBrightness.setVisibility(View.GONE);
            }
            whenManualBrightnessRow = new ControlRow(whenManualBrightness);
            whenManualBrightnessRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.group_details_tab_brightness))
                    .setClickListener(this::onManualBrightnessClick)
                    .build());
            whenManualBrightnessRow.setProgressVisible(true);
        }

        View whenManualSleepView = view.findViewById(ViewIds.view_row_switch_on_when_manual_sleep_time);
        if (whenManualSleepView != null) {
            whenManualSleepRow = new ControlRow(whenManualSleepView);
            whenManualSleepRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.sleep))
                    .setClickListener(this::onManualSleepClick)
                    .build());
            whenManualSleepRow.setProgressVisible(true);
        }

        onEffectLayout = view.findViewById(ViewIds.ll_on_effect);
        View fadeBrightnessLayout = view.findViewById(ViewIds.ll_fade_brightness);
        // Hides the whole fade and brightness group under the same condition that hides the
        // individual rows above.
        if (!SmartModeText.isNotKs200m(device)) {
            fadeBrightnessLayout.setVisibility(View.GONE);
        }
        whenManualSleepMsg = view.findViewById(ViewIds.tv_switch_on_when_manual_sleep_msg);
        autoEffectLayout = view.findViewById(ViewIds.switch_on_auto_effect_layout);
        autoTriggerLayout = view.findViewById(ViewIds.switch_on_auto_trigger_layout);
    }

    private void openModeSettings(View view) {
        SwitchOnOffActivity.startForOnState(getActivity(), routinePosition, 21, true);
    }

    private void onMotionRequiredClick(View view) {
        // Requires the fragment's view to exist, since getView() is passed to the Snackbar.
        Snackbar.make(getView(), getString(StringIds.motion_is_required), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Any value other than 1, including 0, becomes 1, and 1 becomes 2; for example, 2 turns into 1
     * and shows the disabled icon. Only the icon is refreshed here, not the rest of the view.
     */
    private void toggleWhenDark(View view) {
        routine.setOnTriggerType(routine.getOnTriggerType() == 1 ? 2 : 1);
        whenDarkCheck.setImageDrawable(routine.getOnTriggerType() == 1 ? getResources().getDrawable(DrawableIds.ic_selected_disable) : getResources().getDrawable(DrawableIds.ic_selected_enable));
    }

    /**
     * Uses fade request code 16 with 0 here and 1 for the manual row, while SwitchOffFragment uses
     * 2 and 3.
     */
    private void onFadeOnTimeClick(View view) {
        SwitchOnOffActivity.startForFadeMode(getActivity(), routinePosition, 16, 0);
    }

    /**
     * Uses brightness request code 17 with 0 for the automatic row and 1 for the manual row.
     */
    private void onBrightnessClick(View view) {
        SwitchOnOffActivity.startForBrightnessMode(getActivity(), routinePosition, 17, 0);
    }

    private void onManualFadeOnClick(View view) {
        SwitchOnOffActivity.startForFadeMode(getActivity(), routinePosition, 16, 1);
    }

    private void onManualBrightnessClick(View view) {
        SwitchOnOffActivity.startForBrightnessMode(getActivity(), routinePosition, 17, 1);
    }

    /**
     * Requires every row and layout it touches to have been found in initViews.
     */
    @Override
    public void updateView() {
        offModeRow.setProgressVisible(false);
        if (routine.getOnTriggerType() == 0) {
            autoEffectLayout.setVisibility(View.GONE);
            autoTriggerLayout.setVisibility(View.GONE);
            onEffectLayout.setVisibility(View.VISIBLE);
            offModeRow.setValueText(getString(StringIds.manual));
        } else {
            autoEffectLayout.setVisibility(View.VISIBLE);
            autoTriggerLayout.setVisibility(View.VISIBLE);

            // For automatic triggers the on-effect section stays visible only when isNotKs200m is
            // true, while with a manual trigger it is always shown.
            if (SmartModeText.isNotKs200m(device)) {
                onEffectLayout.setVisibility(View.VISIBLE);
            } else {
                onEffectLayout.setVisibility(View.GONE);
            }

            offModeRow.setValueText(getString(StringIds.power_save_mode_setting_automatically_abbreviation));

            // Follows the same icon rule as toggleWhenDark: type 1 shows the disabled icon and any
            // other non-zero type shows the enabled one.
            whenDarkCheck.setImageDrawable(routine.getOnTriggerType() == 1 ? getResources().getDrawable(DrawableIds.ic_selected_disable) : getResources().getDrawable(DrawableIds.ic_selected_enable));

            fadeOnTimeRow.setValueText(SmartModeText.formatFadeTime(getContext(), routine.getOnFadeTime()));
            fadeOnTimeRow.setProgressVisible(false);
            // The flag passed is true only when the on status is 0.
            brightnessRow.setValueText(SmartModeText.getBrightnessStateText(getContext(), routine.getOnBrightness(), routine.getOnStatus() == 0 ? true : false));
            brightnessRow.setProgressVisible(false);
        }

        // Filled regardless of trigger type, and without a ManualAction these rows keep showing
        // progress.
        ManualAction manualAction = routine.getManualAction();
        if (manualAction != null) {
            whenManualFadeOnRow.setValueText(SmartModeText.formatFadeTime(getContext(),
                    manualAction.getOnFadeInTime() != null ? manualAction.getOnFadeInTime() : 0));
            whenManualFadeOnRow.setProgressVisible(false);
            // A null resume value is shown as 0, and a null resume type makes the flag false.
            whenManualBrightnessRow.setValueText(SmartModeText.getBrightnessStateText(getContext(), manualAction.getOnBrightnessResumeValue() != null ? manualAction.getOnBrightnessResumeValue() : 0,
                    manualAction.getOnBrightnessResumeType() != null && manualAction.getOnBrightnessResumeType() == 0 ? true : false));
            whenManualBrightnessRow.setProgressVisible(false);
            whenManualSleepRow.setValueText(SmartModeText.getOnSleepDescription(getContext(), manualAction));
            whenManualSleepRow.setProgressVisible(false);
            whenManualSleepMsg.setText(describeOnSleep(manualAction));
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes2.fragment_smart_mode_switch_on;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        updateView();
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        // An absent or empty id returns early, leaving device null.
        String deviceId = getArguments().getString("SwitchOnFragment.EXTRA_KEY_DEVICE_ID", "");
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        device = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
    }
}
