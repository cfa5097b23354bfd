/*
 * A settings screen for dimmers with sensors. It binds navigation rows for fade on/off, manual off
 * buffer, presets, motion sensor, light sensor and hold-on. A row is bound only when its view
 * exists in the layout, so a missing view leaves that row field null. Hold-on has extra
 * conditions: its row is created only when the device context reports hold-on support. On return
 * from the back stack, the presenter is asked to load the hold-on state only if that row exists.
 * The presenter answers through showHoldOnState, which maps the state to on, off or hidden.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer;

import android.os.Bundle;
import android.view.View;

import com.jaltatia.hellotp.features.device.detail.common.preset_old.PresetSelectionActivity;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.fadeonoff.DimmerFadeOnOffEntranceFragment;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.holdon.SwitchHoldOnFragment;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.lightsensor.LightSensorAmbianceFragment;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.manaualcontrols.manualoffbuffer.ManualOffBufferFragment;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.motionsensor.MotionSensorFragment;

import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class SmartDimmerWithSensorSettingFragment extends AbstractSmartDimmerSettingFragment {

    private ControlRow lightSensorRow;

    private ControlRow motionSensorRow;

    private ControlRow manualControlRow;

    private ControlRow presetRow;

    private ControlRow manualOffBufferRow;

    private ControlRow holdOnRow;

    public static SmartDimmerWithSensorSettingFragment newInstance(Bundle args) {

        SmartDimmerWithSensorSettingFragment fragment = new SmartDimmerWithSensorSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.fragment_layout_smart_dimmer_with_sensor;
    }

    @Override
    public void showHoldOnState(Integer state) {
        // 1 = on, 0 = off, anything else hides the value
        switch (state) {
            case 1:
                holdOnRow.setValueText(getString(StringIds.common_on));
                break;
            case 0:
                holdOnRow.setValueText(getString(StringIds.common_off));
                break;
            default:
                holdOnRow.setValueVisible(false);
        }
    }

    @Override
    public void onBackStackPopped() {
        super.onBackStackPopped();

        // holdOnRow is non-null only when onViewCreated found the row view and getHoldOn() was at
        // least 1. An unsupported device therefore never triggers a hold-on request.
        if (holdOnRow != null) {
            ((SmartDimmerPresenter) getPresenter()).loadHoldOnSupport(deviceContext);
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Manual Control Row
        final View manualControlView = view.findViewById(ViewIds.view_row_manual_control);
        // Each row follows the same pattern. If the layout lacks the view, the row field stays
        // null and no listener is attached.
        if (manualControlView != null) {
            manualControlRow = new ControlRow(manualControlView);
            manualControlRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.fade_on_and_off))
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onAliasResult(DimmerFadeOnOffEntranceFragment.newInstance(deviceContext), DimmerFadeOnOffEntranceFragment.TAG);
                        }
                    }).build());
        }

        //Manual Off Buffer
        final View manualOffBufferView = view.findViewById(ViewIds.view_row_manual_off_buffer);
        if (manualOffBufferView != null) {
            manualOffBufferRow = new ControlRow(manualOffBufferView);
            manualOffBufferRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.manual_off_buffer))
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onAliasResult(ManualOffBufferFragment.newInstance(deviceContext), ManualOffBufferFragment.TAG);
                        }
                    }).build());
        }

        final View presetView = view.findViewById(ViewIds.view_row_preset);
        if (presetView != null) {
            presetRow = new ControlRow(presetView);
            presetRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.device_settings_light_presets))
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Presets open a separate activity, while the other rows push a
                            // fragment through callback.onAliasResult.
                            PresetSelectionActivity.startPresetSelection(getActivity(), deviceContext);
                        }
                    }).build());
        }

        // Motion Sensor Row
        final View motionSensorView = view.findViewById(ViewIds.view_row_motion_sensor);
        if (motionSensorView != null) {
            motionSensorRow = new ControlRow(motionSensorView);
            motionSensorRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.motion_sensor))
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onAliasResult(MotionSensorFragment.newInstance(deviceContext), MotionSensorFragment.TAG);
                        }
                    }).build());
        }

        // Light Sensor Row
        final View lightSensorView = view.findViewById(ViewIds.view_row_light_sensor);
        if (lightSensorView != null) {
            lightSensorRow = new ControlRow(lightSensorView);
            lightSensorRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.device_setting_ambient_light_sensor))
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onAliasResult(LightSensorAmbianceFragment.newInstance(deviceContext), LightSensorAmbianceFragment.TAG);
                        }
                    }).build());
        }

        // HoldOn Row
        boolean holdOnSupported = false;

        // Hold-on support is read from the HoldOn field of the context
        if (deviceContext.getHoldOn() != null) {
            // Example: getHoldOn() of 2 gives supported, 0 gives unsupported, and null leaves the
            // default false.
            holdOnSupported = (deviceContext.getHoldOn() >= 1);
        }

        final View holdOnView = view.findViewById(ViewIds.view_row_hold_on);
        // Both conditions are needed. A supported device whose layout has no hold-on view gets no
        // row, and an unsupported device never creates holdOnRow.
        if (holdOnView != null && holdOnSupported) {
            holdOnRow = new ControlRow(holdOnView);
            holdOnRow.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.ks220m_title_hold_on))
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onAliasResult(SwitchHoldOnFragment.newInstance(deviceContext), SwitchHoldOnFragment.TAG);
                        }
                    }).build());
        }

        if (holdOnView != null) {
            // The visibility set here overrides whatever the layout declared, so the row is hidden
            // whenever hold-on is unsupported.
            holdOnView.setVisibility((holdOnSupported) ? View.VISIBLE : View.GONE);
        }
    }

}
