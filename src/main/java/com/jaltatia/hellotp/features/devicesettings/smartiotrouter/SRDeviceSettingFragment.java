/*
 * Settings screen for a router device. Each panel opens another screen for the current device:
 * Wi‑Fi setting, internet setup, screen PIN, the rule list, or the remove-device prompt, passing
 * deviceContext or its id where needed. In onResume the device info view is rebound to
 * deviceContext and the LAN MAC address is refreshed from the device's RouterDeviceState, so
 * changes made in those screens show on return. The time and time zone views fetch their values
 * each time they are attached to the window.
 */
package com.jaltatia.hellotp.features.devicesettings.smartiotrouter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.device.util.DeviceUtils;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import com.jaltatia.hellotp.features.device.devicedeleter.BoundDeviceRemovePromptActivity;
import com.jaltatia.hellotp.features.devicesettings.base.old.AbstractDeviceSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.common.deviceinfo.DeviceInfoComponentView;
import com.jaltatia.hellotp.features.devicesettings.common.time.DeviceTimeView;
import com.jaltatia.hellotp.features.devicesettings.common.time.timezone.DeviceTimeZoneView;
import com.jaltatia.hellotp.features.devicesettings.smartiotrouter.screenaccesspin.SRSetPinActivity;
import com.jaltatia.hellotp.features.devicesettings.smartiotrouter.wifisetting.SRWifiSettingActivity;
import com.jaltatia.hellotp.features.manualwansetup.FendaRexSetupActivity;
import com.jaltatia.hellotp.features.rules.rulelist.RuleListActivity;
import com.jaltatia.hellotp.ui.mvp.ViewGroupMvpDelegateListener;
import com.midetec.iot.devices.router.impl.RouterDeviceState;

public class SRDeviceSettingFragment extends AbstractDeviceSettingFragment {

    /**
     * View references are found in onViewCreated and are null before it runs.
     */
    private View wifiSettingPanel;
    private View internetSettingPanel;
    private View screenPinPanel;
    private DeviceInfoComponentView deviceInfoView;
    private View deleteDeviceButton;
    private View obvoTecPanel;

    /**
     * Arguments are set before the fragment is attached, as Android requires for setArguments.
     */
    public static SRDeviceSettingFragment newInstance(Bundle bundle) {
        SRDeviceSettingFragment frag = new SRDeviceSettingFragment();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * The listeners are kept as fields and set on the panels in onViewCreated; the internet, PIN
     * and delete listeners read deviceContext only when clicked.
     */
    private View.OnClickListener wifiSettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().startActivity(new Intent(getActivity(), SRWifiSettingActivity.class));
        }
    };

    private View.OnClickListener internetSettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FendaRexSetupActivity.launch(getActivity(), deviceContext.getDeviceId());
        }
    };

    private View.OnClickListener screenPinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SRSetPinActivity.start(getActivity(), deviceContext.getDeviceId());
        }
    };

    private View.OnClickListener obvoTecClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns when the fragment is no longer attached, since a click can arrive after
            // getActivity() becomes null.
            if (getActivity() == null) {
                return;
            }
            RuleListActivity.Launcher.start(getActivity());
        }
    };

    private View.OnClickListener deleteDeviceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes the whole deviceContext to the removal prompt, not just its id.
            BoundDeviceRemovePromptActivity.start(getActivity(), deviceContext);
        }
    };

    @Override
    protected int getLayoutId() {
        return LayoutRes2.fragment_sr_device_settings;
    }

    /**
     * Needs deviceInfoView, so it can only run after onViewCreated has found it.
     */
    @Override
    public void onBackStackPopped() {
        deviceInfoView.bindDevice(deviceContext);
        refreshMacAddress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reusing onBackStackPopped here refreshes the device info and MAC address each time the
        // screen comes back, including after any launched activity finishes.
        onBackStackPopped();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wifiSettingPanel = view.findViewById(ViewIds.wifi_setting_panel);
        wifiSettingPanel.setOnClickListener(wifiSettingClickListener);

        internetSettingPanel = view.findViewById(ViewIds.internet_setting_panel);
        internetSettingPanel.setOnClickListener(internetSettingClickListener);

        obvoTecPanel = view.findViewById(ViewIds.smart_actions_panel);
        obvoTecPanel.setOnClickListener(obvoTecClickListener);

        screenPinPanel = view.findViewById(ViewIds.screen_pin_panel);
        screenPinPanel.setOnClickListener(screenPinClickListener);

        // The device info view gets no click listener; it is filled by onBackStackPopped.
        deviceInfoView = view.findViewById(ViewIds.device_info_component);

        deleteDeviceButton = view.findViewById(ViewIds.delete_device_button);
        deleteDeviceButton.setOnClickListener(deleteDeviceClickListener);

        final DeviceTimeView deviceTimeView = view.findViewById(ViewIds.device_time);
        // The time is requested on each attach rather than once here, so a reattached view fetches
        // again; detach does nothing.
        deviceTimeView.setViewGroupMvpDelegateListener(new ViewGroupMvpDelegateListener() {
            @Override
            public void onAttachedToWindow() {
                deviceTimeView.requestTime(deviceContext);
            }

            @Override
            public void onDetachedFromWindow() {

            }
        });

        final DeviceTimeZoneView timeZoneView = view.findViewById(ViewIds.device_time_zone);
        timeZoneView.setViewGroupMvpDelegateListener(new ViewGroupMvpDelegateListener() {
            @Override
            public void onAttachedToWindow() {
                timeZoneView.requestTimeZone(deviceContext);
            }

            @Override
            public void onDetachedFromWindow() {

            }
        });

    }

    /**
     * Looks up the RouterDeviceState in deviceContext; when there is none, the MAC field keeps
     * whatever it showed before.
     */
    private void refreshMacAddress(){
        RouterDeviceState routerDeviceState = (RouterDeviceState) DeviceUtils
                .getStateOfClass(deviceContext, RouterDeviceState.class);
        if(null != routerDeviceState){
            // setMacAddressView formats the address.
            deviceInfoView.setMacAddressView(routerDeviceState.getLanMac());
        }
    }

}
