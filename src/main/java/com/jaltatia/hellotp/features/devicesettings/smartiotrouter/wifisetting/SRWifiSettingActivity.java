/*
 * Opens the router's Wi-Fi band switch screen. On create it shows the base layout and builds the
 * switch fragment. When RuleManager's current device context holds a router state, it passes the
 * enabled flags of the 2g and 5g access points to the fragment before showing it.
 */
package com.jaltatia.hellotp.features.devicesettings.smartiotrouter.wifisetting;

import android.os.Bundle;

import com.jaltatia.hellotp.activity.TPActivity;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.router.impl.RouterDeviceState;

import app.config.RuleManager;
import app.resources4.LayoutRes2;

/**
 * Hosts the router's main Wi-Fi band switches, seeded with the band states of the router held by
 * RuleManager.
 */
public class SRWifiSettingActivity extends TPActivity {
    private static final String TAG_WIFI_SETTING_FRAGMENT = "SRWifiSettingActivity.TAG_WIFI_SETTING_FRAGMENT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);

        SRWifiSettingFragment fragment = new SRWifiSettingFragment();
        DeviceContext deviceContext = RuleManager.getInstance().getDeviceContext();
        if (deviceContext != null && deviceContext.getDeviceState() instanceof RouterDeviceState) {
            RouterDeviceState routerState = (RouterDeviceState) deviceContext.getDeviceState();
            AccessPoint ap2g = routerState.getAccessPoint2g();
            AccessPoint ap5g = routerState.getAccessPoint5g();
            // The states are seeded only when both access points are known. If either is missing,
            // or the context is absent or not a router, the fragment is shown without them.
            if (ap2g != null && ap5g != null) {
                // Boolean.TRUE.equals turns a null enabled flag into false instead of failing on
                // unboxing.
                fragment.setSwitchEnableStates(Boolean.TRUE.equals(ap2g.isEnabled()), Boolean.TRUE.equals(ap5g.isEnabled()));
            }
        }
        showFragment(fragment, TAG_WIFI_SETTING_FRAGMENT, null);
    }
}
