/*
 * Shows a routine's switch-off settings as tappable rows and launches SwitchOnOffActivity to edit
 * each one. readArguments resolves the device from the id in the arguments. onViewCreated then
 * builds the rows in initViews and fills them in updateView from the inherited routine, in that
 * order, because updateView writes into rows that initViews creates. Automatic-off fields are
 * filled only when the routine's off trigger type is non-zero, while the manual-action fields are
 * filled whenever the routine has a ManualAction. Several rows are hidden when
 * SmartModeText.isNotKs200m(device) returns false.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.switchonoff;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.model.ManualAction;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.core.AppController;

import app.util3.SmartModeText;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class SwitchOffFragment extends AbstractSwitchOnOffFragment {

    /**
     * The rows and views below are assigned in initViews, and a row field stays null if its layout
     * view is absent.
     */
    private ControlRow fadeOffTimeRow;
    private ControlRow idleRow;
    private View autoEffectLayout;
    private ControlRow whenManualFadeOffRow;
    private ControlRow whenManualSleepRow;
    private TextView idleMsg;
    private TextView whenManualSleepMsg;
    private ControlRow offModeRow;
    /**
     * Resolved in readArguments, and stays null when no device id was passed.
     */
    private DeviceContext device;

    /**
     * Builds the explanatory text under the manual sleep row from the off-sleep type: 0 formats a
     * duration, 1 formats a routine time, 2 gives a fixed message, and null or any other type
     * gives an empty string. Missing seconds or time fall back to 0, so type 0 with null seconds
     * formats a zero duration.
     */
    private String describeOffSleep(ManualAction manualAction) {
        if (manualAction == null || manualAction.getOffSleepType() == null) {
            return "";
        }

        switch (manualAction.getOffSleepType()) {
            case 0:
                return getString(StringIds.manual_off_sleep_certain_time_msg,
                        SmartModeText.formatDurationText(getContext(), manualAction.getOffSleepSeconds() != null ? manualAction.getOffSleepSeconds() : 0));
            case 1:
                return getString(StringIds.manual_off_sleep_until_next_time_msg,
                        SmartModeText.formatRoutineTime(getContext(), manualAction.getOffSleepCertainTime() != null ? manualAction.getOffSleepCertainTime() : 0));
            case 2:
                return getString(StringIds.manual_off_sleep_until_next_manual_on);
            default:
                return "";
        }
    }

    /**
     * Each optional row is wrapped in a ControlRow only when its view exists, bound to a name and
     * click handler, and starts with its progress indicator shown until updateView fills in a
     * value.
     */
    private void initViews(View view) {
        ((TextView) view.findViewById(ViewIds.text_title)).setText(getString(StringIds.switch_off));
        View offMode = view.findViewById(ViewIds.view_row_switch_off_mode);
        if (offMode != null) {
            offModeRow = new ControlRow(offMode);
            offModeRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.switch_off))
                    .setClickListener(this::openModeSettings)
                    .build());
            offModeRow.setProgressVisible(true);
        }

        View fadeOffTime = view.findViewById(ViewIds.view_row_switch_off_fade_off_time);
        if (fadeOffTime != null) {
            // Hiding only sets visibility, so the row is still created and bound and updateView
            // can write to it.
            if (!SmartModeText.isNotKs200m(device)) {
                fadeOffTime.setVisibility(View.GONE);
            }
            fadeOffTimeRow = new ControlRow(fadeOffTime);
            fadeOffTimeRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.fade_off))
                    .setClickListener(this::onFadeOffTimeClick)
                    .build());
            fadeOffTimeRow.setProgressVisible(true);
        }

        View idle = view.findViewById(ViewIds.view_row_switch_off_idle);
        if (idle != null) {
            idleRow = new ControlRow(idle);
            idleRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.idle))
                    .setClickListener(this::onIdleClick)
                    .build());
            idleRow.setProgressVisible(true);
        }

        View whenManualFadeOff = view.findViewById(ViewIds.view_row_switch_off_when_manual_fade_off_time);
        if (whenManualFadeOff != null) {
            if (!SmartModeText.isNotKs200m(device)) {
                whenManualFadeOff.setVisibility(View.GONE);
            }
            whenManualFadeOffRow = new ControlRow(whenManualFadeOff);
            whenManualFadeOffRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.fade_off))
                    .setClickListener(this::onManualFadeOffClick)
                    .build());
            whenManualFadeOffRow.setProgressVisible(true);
        }

        View whenManualSleepView = view.findViewById(ViewIds.view_row_switch_off_when_manual_sleep_value);
        if (whenManualSleepView != null) {
            whenManualSleepRow = new ControlRow(whenManualSleepView);
            whenManualSleepRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.sleep))
                    .setClickListener(this::onManualSleepClick)
                    .build());
            whenManualSleepRow.setProgressVisible(true);
        }

        idleMsg = view.findViewById(ViewIds.tv_switch_off_effect_idle_msg);
        whenManualSleepMsg = view.findViewById(ViewIds.tv_switch_off_when_manual_sleep_msg);
        autoEffectLayout = view.findViewById(ViewIds.switch_off_auto_effect_layout);
    }

    /**
     * Passes false as the last argument, where SwitchOnFragment passes true for its own mode row.
     */
    private void openModeSettings(View view) {
        SwitchOnOffActivity.startForOnState(getActivity(), routinePosition, 21, false);
    }

    /**
     * Differs from onManualFadeOffClick only in the last argument, 2 here and 3 there, so both
     * rows share request code 16.
     */
    private void onFadeOffTimeClick(View view) {
        SwitchOnOffActivity.startForFadeMode(getActivity(), routinePosition, 16, 2);
    }

    /**
     * Uses request code 18 with 1 here and 2 for the manual sleep row, and reads the device id
     * directly, so device must have been resolved.
     */
    private void onIdleClick(View view) {
        SwitchOnOffActivity.startForSleepMode(getActivity(), routinePosition, 18, 1, device.getDeviceId());
    }

    private void onManualFadeOffClick(View view) {
        SwitchOnOffActivity.startForFadeMode(getActivity(), routinePosition, 16, 3);
    }

    private void onManualSleepClick(View view) {
        SwitchOnOffActivity.startForSleepMode(getActivity(), routinePosition, 18, 2, device.getDeviceId());
    }

    /**
     * The device id key must match the one readArguments reads, and the position key is the same
     * one the other fragments in this package use.
     */
    public static SwitchOffFragment newInstance(int position, String deviceId) {
        Bundle bundle = new Bundle();
        SwitchOffFragment fragment = new SwitchOffFragment();
        bundle.putInt("EXTRA_ROUTINE_POSITION", position);
        bundle.putString("SwitchOffFragment.EXTRA_KEY_DEVICE_ID", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Depends on initViews having found every row it touches, since they are dereferenced without
     * null checks.
     */
    @Override
    public void updateView() {
        offModeRow.setProgressVisible(false);
        // Trigger type 0 means the device is only switched off manually
        if (routine.getOffTriggerType() == 0) {
            autoEffectLayout.setVisibility(View.GONE);
            offModeRow.setValueText(getString(StringIds.manual));
        } else {
            autoEffectLayout.setVisibility(View.VISIBLE);
            offModeRow.setValueText(getString(StringIds.power_save_mode_setting_automatically_abbreviation));
            fadeOffTimeRow.setValueText(SmartModeText.formatFadeTime(getContext(), routine.getOffFadeTime()));
            fadeOffTimeRow.setProgressVisible(false);
            idleRow.setValueText(SmartModeText.formatDurationText(getContext(), routine.getOffWaitTime()));
            idleRow.setProgressVisible(false);
            idleMsg.setText(getString(StringIds.switch_off_effect_msg, SmartModeText.getDeviceTypeName(getContext(), device),
                    SmartModeText.formatDurationText(getContext(), routine.getOffWaitTime())));
        }

        // Filled independently of the trigger type, and when the routine has no ManualAction these
        // rows keep showing their progress indicators.
        ManualAction manualAction = routine.getManualAction();
        if (manualAction != null) {
            // A null fade-out time is shown as 0.
            whenManualFadeOffRow.setValueText(SmartModeText.formatFadeTime(getContext(),
                    manualAction.getOnFadeOutTime() != null ? manualAction.getOnFadeOutTime() : 0));
            whenManualFadeOffRow.setProgressVisible(false);
            whenManualSleepRow.setValueText(SmartModeText.getOffSleepDescription(getContext(), manualAction));
            whenManualSleepRow.setProgressVisible(false);
            whenManualSleepMsg.setText(describeOffSleep(manualAction));
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes2.fragment_smart_mode_switch_off;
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
        // An absent key yields an empty string, and any empty id returns early, leaving device
        // null.
        String deviceId = getArguments().getString("SwitchOffFragment.EXTRA_KEY_DEVICE_ID", "");
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        device = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
    }

}
