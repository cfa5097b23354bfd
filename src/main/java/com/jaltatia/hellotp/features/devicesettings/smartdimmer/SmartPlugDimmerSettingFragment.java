/*
 * Settings screen for a plug dimmer that uses its own layout. On return from the back stack, it
 * reloads only the dimmer parameters.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer;

import android.os.Bundle;

import resources.LayoutIds;

public class SmartPlugDimmerSettingFragment extends AbstractSmartDimmerSettingFragment {

    public static SmartPlugDimmerSettingFragment newInstance(Bundle args) {
        SmartPlugDimmerSettingFragment fragment = new SmartPlugDimmerSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.fragment_layout_smart_plug_dimmer_setting;
    }

    @Override
    public void onBackStackPopped() {
        super.onBackStackPopped();
        // Only the parameters are reloaded, and progress is not shown first, unlike
        // SmartDimmerSettingFragment.
        if (getPresenter() != null) {
            ((SmartDimmerPresenter) getPresenter()).loadDimmerParameters(deviceContext);
        }
    }
}
