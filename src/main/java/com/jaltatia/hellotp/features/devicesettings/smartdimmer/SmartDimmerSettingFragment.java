/*
 * A dimmer settings screen that chooses between two layouts based on the device model. It binds a
 * configuration row that opens SmartDimmerConfigurationFragment and hides rows the device does not
 * support. When the screen returns from the back stack, it shows progress and asks the presenter
 * to reload both the dimmer parameters and the default behavior.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midetec.iot.devices.DeviceContext;

import app.device.util.DeviceUtils;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class SmartDimmerSettingFragment extends AbstractSmartDimmerSettingFragment {

    private ControlRow configurationRow;

    public static SmartDimmerSettingFragment newInstance(Bundle args) {

        SmartDimmerSettingFragment fragment = new SmartDimmerSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void hideUnsupportedRows(View parent) {
        // Rows are hidden only for model "KS230" when DeviceUtils reports it is not hardware
        // version one. A null deviceContext hides nothing.
        if (deviceContext != null && "KS230".equals(deviceContext.getModel())) {
            if (!DeviceUtils.isHardwareVersionOne(deviceContext)) {
                parent.findViewById(ViewIds.led_switch_header).setVisibility(View.GONE);
                ((TextView) parent.findViewById(ViewIds.tv_switch_message)).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        // The same model check chooses the three-way layout. This is why hideUnsupportedRows can
        // expect the LED switch views to exist for that model.
        if (deviceContext != null && "KS230".equals(deviceContext.getModel())) {
            return LayoutIds.fragment_smart_three_way_dimmer_setting;
        } else {
            return LayoutIds.fragment_smart_dimmer_setting;
        }
    }

    @Override
    public void onBackStackPopped() {
        super.onBackStackPopped();
        if (getPresenter() != null) {
            // Progress is shown before both loads start. Each presenter failure path turns it off
            // again.
            showProgress(true);
            ((SmartDimmerPresenter) getPresenter()).loadDimmerParameters(deviceContext);
            ((SmartDimmerPresenter) getPresenter()).loadDefaultBehavior(deviceContext);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final View configurationView = view.findViewById(ViewIds.view_row_dimmer_configuration);

        configurationRow = new ControlRow(configurationView);
        configurationRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.smart_dimmer_configuration_title))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onAliasResult(SmartDimmerConfigurationFragment.newInstance(deviceContext), SmartDimmerConfigurationFragment.TAG);
                    }
                }).build());

        // This runs after the row is bound, on the view that was just inflated from the layout
        // chosen by getLayoutResId.
        hideUnsupportedRows(view);
    }

}
