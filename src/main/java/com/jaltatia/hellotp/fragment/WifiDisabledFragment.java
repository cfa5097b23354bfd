/*
 * Shows a WiFi switch that starts unchecked on every resume. Flipping it asks WifiNetworkManager
 * to turn WiFi on or off, then reports the new state to the hosting activity through
 * WifiDisabledListener. The activity is captured in onAttach, the view is inflated in
 * onCreateView, and the switch is wired in onResume, so the listener is set before any toggle can
 * fire.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.core.WifiNetworkManager;
import resources.LayoutRes;
import app.resources4.ViewIds;

/**
 * Screen to inform user that WiFi switch is disabled. Showing wifi toggle switch
 * so user can enable it.
 */
public class WifiDisabledFragment extends TPFragment {

    /**
     * Set in onAttach by casting the hosting activity, so an activity that does not implement
     * WifiDisabledListener fails there with ClassCastException.
     */
    private WifiDisabledListener listener;

    private void toggleWifi(boolean wifiEnable) {
        WifiNetworkManager.getInstance().setWifiEnabled(getActivity(), wifiEnable);
    }

    private void setupSwitchListener() {
        SwitchCompat wifiSwitch = (SwitchCompat) rootView.findViewById(ViewIds.wifi_switch);
        // The old listener is removed before forcing the switch off, so setChecked(false) on
        // resume does not call setWifiEnabled(false) or notify the activity.
        wifiSwitch.setOnCheckedChangeListener(null);
        wifiSwitch.setChecked(false);
        wifiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleWifi(isChecked);
                onWifiCheckedChanged(isChecked);
            }
        });
    }

    public void onWifiCheckedChanged(boolean isChecked) {
        listener.onWifiEnabling(isChecked);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (WifiDisabledListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.fragment_wifi_disabled, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupSwitchListener();
    }

    public interface WifiDisabledListener {
        void onWifiEnabling(boolean isEnabling);
    }
}
