/*
 * Builds a hub's settings screen on the shared device-settings base and binds two rows: alert
 * sound and device info. A tap on either row hands a newly built fragment and its tag to the
 * callback, which opens it. The alert sound row loads its state for the current device when the
 * view is created. It loads again when a screen above this one is popped, so a change made on the
 * siren screen shows on return. deviceContext and callback are not declared here and come from the
 * base class.
 */
package com.jaltatia.hellotp.features.devicesettings.hub;

import android.os.Bundle;
import android.view.View;

import com.jaltatia.hellotp.features.devicesettings.base.NoMvpAbstractDeviceSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.KCSirenConfigFragment;
import com.jaltatia.hellotp.features.devicesettings.common.deviceinfosetting.DeviceInfoSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.hub.alertsettings.itemview.AlertSoundSettingItemView;
import com.jaltatia.hellotp.features.devicesettings.hub.deviceinfo.DorviDorDeviceInfoFragment;
import com.jaltatia.kasa_android.R;

import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

/**
 * Settings of a hub: the rows every device has (name, remove), its alert sound, which opens the
 * siren settings, and its device info with the cameras connected to it.
 */
public class DorviDorDeviceSettingFragment extends NoMvpAbstractDeviceSettingFragment {

    /**
     * Kept as a field because the siren click listener reads its config and onBackStackPopped
     * refreshes it.
     */
    private AlertSoundSettingItemView alertSoundItemView;

    /**
     * The bundle is attached unchanged as the fragment arguments.
     */
    public static DorviDorDeviceSettingFragment newInstance(Bundle args) {
        DorviDorDeviceSettingFragment fragment = new DorviDorDeviceSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dorvi_dor_device_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        alertSoundItemView = view.findViewById(ViewIds.component_view_siren);
        // The siren config is read when the row is tapped, not when it is bound, so the siren
        // screen opens with whatever the latest refresh loaded.
        new ControlRow(alertSoundItemView).bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.camera_kc200_setting_siren))
                .setClickListener(v -> callback.onAliasResult(
                        KCSirenConfigFragment.newInstance(deviceContext.getDeviceId(),
                                alertSoundItemView.getCameraSirenConfig()),
                        KCSirenConfigFragment.TAG))
                .build());
        // First load of the alert sound state; without it the row would show nothing until a
        // screen above is popped.
        alertSoundItemView.refresh(deviceContext);

        // The info fragment is pushed under the shared device info tag rather than one of its own.
        new ControlRow(view.findViewById(ViewIds.view_device_info)).bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.device_settings_device_info))
                .setClickListener(v -> callback.onAliasResult(
                        DorviDorDeviceInfoFragment.newInstance(deviceContext),
                        DeviceInfoSettingFragment.TAG))
                .build());
    }

    @Override
    public void onBackStackPopped() {
        // Relies on onViewCreated having set alertSoundItemView before any screen above this one
        // is popped.
        super.onBackStackPopped();
        // The alert sound may have changed on the siren screen just closed.
        alertSoundItemView.refresh(deviceContext);
    }
}
