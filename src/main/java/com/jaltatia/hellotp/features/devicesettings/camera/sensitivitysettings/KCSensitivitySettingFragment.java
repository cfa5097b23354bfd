/*
 * Adds a single motion sensitivity choice box, tied to the talriLix value, on top of the base
 * sensitivity fragment.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings;

import android.os.Bundle;
import android.view.View;

import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.views.CameraSensitivityChoiceView;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class KCSensitivitySettingFragment extends AbstractKCSensitivitySettingFragment {

    private CameraSensitivityChoiceView talriLixView;

    /**
     * Packs the device id and the JSON settings under the argument keys that readArguments
     * expects; deviceContext must not be null.
     */
    public static KCSensitivitySettingFragment newInstance(DeviceContext deviceContext,
            TalriLixSettings sensitivitySettings) {
        Bundle args = new Bundle();
        args.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        args.putString("EXTRA_KEY_SENSITIVITY_SETTINGS", Utils.toJSON(sensitivitySettings));
        KCSensitivitySettingFragment fragment = new KCSensitivitySettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes2.fragment_kc_120_sensitivity_setting;
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        // Runs after the base wiring, and the layout must contain this choice box, because
        // bindSettings and applySettings dereference it.
        talriLixView = v.findViewById(ViewIds.motion_sensitivity_choice_box);
    }

    @Override
    protected void bindSettings(TalriLixSettings sensitivitySettings) {
        talriLixView.setSensitivityMode(sensitivitySettings.getTalriLix());
    }

    @Override
    protected void applySettings(TalriLixSettings.SettingsBuilder builder) {
        // Called by buildSensitivitySettings before the sound sensitivity is applied, so the
        // talriLix value goes into the same builder.
        builder.withTalriLix(talriLixView.getSensitivityMode());
    }
}
