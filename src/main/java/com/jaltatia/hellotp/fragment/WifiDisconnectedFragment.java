/*
 * Tells the user that WiFi is disconnected, names the kind of device being set up, and offers a
 * button that opens the system WiFi settings. newInstance stores a DeviceType ordinal in the
 * fragment arguments. onCreateView reads the ordinal back and then calls showDisconnectedMessage,
 * which fills the description text and wires the button. Because the ordinal travels in the
 * arguments rather than only in a field, it is read again when the system rebuilds the fragment.
 */
package com.jaltatia.hellotp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.model.DeviceType;

import resources.LayoutRes;
import app.resources4.StringIds;
import app.resources4.ViewIds;

/**
 * Screen to inform user that WiFi is disconnected.
 */
public class WifiDisconnectedFragment extends TPFragment {

    /**
     * Stays 0 when no arguments were set, and 0 is the ordinal of whichever DeviceType constant is
     * declared first.
     */
    private int deviceTypeOrdinal;

    private void showDisconnectedMessage() {
        TextView text = (TextView) rootView.findViewById(ViewIds.tv_desc);
        // Each branch formats the same message with a different device name. An ordinal that
        // matches none of the listed types leaves the layout's own text in place. Comparing
        // ordinals ties this to DeviceType declaration order, so reordering that enum changes
        // which name is shown.
        if (deviceTypeOrdinal == DeviceType.SMART_SWITCH.ordinal()) {  //switch
            text.setText(getString(StringIds.wifi_disconnected_message, getString(StringIds.smart_switch)));
        } else if (deviceTypeOrdinal == DeviceType.SMART_BULB.ordinal()) { //lightbulb
            text.setText(getString(StringIds.wifi_disconnected_message, getString(StringIds.smart_bulb)));
        } else if (deviceTypeOrdinal == DeviceType.SMART_PLUG.ordinal()) { //smart plug
            text.setText(getString(StringIds.wifi_disconnected_message, getString(StringIds.smart_plug)));
        } else if (deviceTypeOrdinal == DeviceType.SMART_PLUG_MINI.ordinal()) { //smart plug mini
            text.setText(getString(StringIds.wifi_disconnected_message, getString(StringIds.smart_plug_mini)));
        } else if (deviceTypeOrdinal == DeviceType.RANGE_EXTENDER.ordinal()) { //range extender
            text.setText(getString(StringIds.wifi_disconnected_message, getString(StringIds.range_extender)));
        } else if (deviceTypeOrdinal == DeviceType.SMART_ROUTER.ordinal()) { //router
            text.setText(getString(StringIds.wifi_disconnected_message, getString(StringIds.smart_router_start_onboarding_image_desc_router)));
        } else if (deviceTypeOrdinal == DeviceType.EXTENDER_SMART_PLUG.ordinal()) { //wifi extender
            text.setText(getString(StringIds.wifi_disconnected_message, getString(StringIds.wifi_extender)));
        } else if (deviceTypeOrdinal == DeviceType.IP_CAMERA.ordinal()) { //ip camera
            text.setText(getString(StringIds.wifi_disconnected_message, getString(StringIds.ip_camera)));
        } else if (deviceTypeOrdinal == DeviceType.SMART_DIMMER.ordinal()) { //smart dimmer
            text.setText(getString(StringIds.wifi_disconnected_message, getString(StringIds.smart_dimmer)));
        }

        // The settings button is wired whether or not any branch above matched.
        rootView.findViewById(ViewIds.button_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the platform WiFi settings screen through its standard intent action.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    public static WifiDisconnectedFragment newInstance(int deviceTypeOrdinal) {
        WifiDisconnectedFragment fragment = new WifiDisconnectedFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in onCreateView.
        args.putInt("deviceTypeOrdinal", deviceTypeOrdinal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.fragment_wifi_disconnected, container, false);
        if (getArguments() != null) {
            // Read before showDisconnectedMessage runs below, which depends on the ordinal being
            // set.
            deviceTypeOrdinal = getArguments().getInt("deviceTypeOrdinal");
        }
        showDisconnectedMessage();
        return rootView;
    }

}
