/*
 * Backs the settings screen of a smart plug. onViewCreated finds the name panel, picture panel,
 * remote control and device info views and attaches the click and bind listeners. A name tap opens
 * a rename fragment through the navigator, and a picture tap starts the icon customization
 * activity for the current device id. refreshView pushes deviceContext into the info component,
 * the remote control component and the name text, and F() runs it after the superclass's F(). The
 * view fields are filled only in onViewCreated, so any refresh must come after it.
 */
package com.jaltatia.hellotp.features.devicesettings.smartplug_old;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.hellotp.features.devicesettings.DeviceSettingSetNameFragment;
import com.jaltatia.hellotp.features.devicesettings.base.old.AbstractDeviceSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.common.deviceinfo.DeviceInfoComponentView;
import com.jaltatia.hellotp.features.devicesettings.common.remotecontrol.RemoteControlComponentView;
import com.jaltatia.hellotp.features.devicesettings.smartbulb_old.SBCustomizeIconActivity;
import com.jaltatia.kasa_android.R;

public class SmartPlugDeviceSettingFragment extends AbstractDeviceSettingFragment {

    private RemoteControlComponentView remoteControlView;
    private DeviceInfoComponentView deviceInfoView;

    private TextView deviceNameText;
    private View namePanel;
    private View picPanel;

    /**
     * The rename screen opens only when a navigator is attached; with none, the tap does nothing.
     */
    private View.OnClickListener nameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (fragmentNavigator != null) {
                Fragment fragment = DeviceSettingSetNameFragment.newInstance(deviceContext);
                fragmentNavigator.showFragment(fragment, DeviceSettingSetNameFragment.TAG);
            }
        }
    };

    private View.OnClickListener picClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SBCustomizeIconActivity.start(getActivity(), deviceContext.getDeviceId());
        }
    };

    private RemoteControlComponentView.RemoteControlListener remoteControlListener = new RemoteControlComponentView.RemoteControlListener() {
        @Override
        public void onBindStateChanged(boolean isBind) {
            // Visibility changes only when a context is set, the device supports remote control
            // and the view exists. Otherwise the component keeps its layout visibility. A bound
            // device hides the component and an unbound one shows it.
            if (deviceContext != null
                    && com.jaltatia.hellotp.features.device.util.DeviceUtils.supportsRemoteControl(deviceContext)
                    && remoteControlView != null) {
                if (isBind) {
                    remoteControlView.setVisibility(View.GONE);
                } else {
                    remoteControlView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    public static SmartPlugDeviceSettingFragment newInstance(Bundle data) {
        SmartPlugDeviceSettingFragment fragment = new SmartPlugDeviceSettingFragment();
        // The bundle is handed to the inherited g before the fragment is returned.
        fragment.g(data);
        return fragment;
    }

    private void updateDeviceName() {
        // deviceContext must be non-null here, since the alias is read without a check.
        String name = deviceContext.getDeviceAlias();
        deviceNameText.setText(name);
    }

    private void refreshRemoteControl() {
        // With a null context, the component keeps whatever it showed last.
        if (deviceContext != null) {
            remoteControlView.updateView(deviceContext);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_smart_plug_device_setting;
    }

    @Override
    public void F() {
        // The superclass step runs first, then all three components are refreshed.
        super.F();
        refreshView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        namePanel = view.findViewById(R.id.device_setting_name_panel);
        namePanel.setOnClickListener(nameClickListener);
        deviceNameText = (TextView) namePanel.findViewById(R.id.device_name_text);

        picPanel = view.findViewById(R.id.device_setting_pic_panel);
        picPanel.setOnClickListener(picClickListener);

        remoteControlView = (RemoteControlComponentView) view.findViewById(R.id.remote_control_component);
        // Registering here lets bind-state changes from the component reach remoteControlListener.
        remoteControlView.setRemoteControlListener(remoteControlListener);
        deviceInfoView = (DeviceInfoComponentView) view.findViewById(R.id.device_info_component);

        // Remove bottom view
        view.findViewById(R.id.view_footer).setVisibility(View.GONE);
    }

    @Override
    public void refreshView() {
        // Every view used here comes from onViewCreated, so calling this earlier would hit null
        // fields.
        deviceInfoView.bindDevice(deviceContext);
        refreshRemoteControl();
        updateDeviceName();
    }

}
