package com.jaltatia.hellotp.features.setup;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.iot.devices.common.APInfo;

import app.core.AppController;
import app.core.WifiNetworkManager;

import java.util.Arrays;

/**
 * Checks Wi-Fi networks against the setup access points that devices open during onboarding.
 */
public class OnboardingNetworkChecker {

    private String[] whitelist = new String[0];

    /**
     * The tags of the pages that need the phone on the device's setup network; replaces any earlier list.
     */
    public void setWhitelist(String... pageTags) {
        whitelist = pageTags;
    }

    /**
     * True when a whitelisted page is showing and the phone is not on a device's setup network.
     */
    public boolean isSetupAllowed(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && Arrays.asList(whitelist).contains(fragment.getTag())) {
                return !isSupportedSsid(activity);
            }
        }
        return false;
    }

    /**
     * True when the SSID starts with one of the setup SSID prefixes of AppManager.ssidPrefixByType; quotes around the SSID are ignored.
     */
    public boolean isSupportedSsidPrefix(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        String plainSsid = ssid.replace("\"", "");
        for (Object prefix : AppManager.ssidPrefixByType.values()) {
            if (!TextUtils.isEmpty((String) prefix) && plainSsid.startsWith((String) prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the phone is on a device's setup network.
     */
    public boolean isSupportedSsid(Context context) {
        return isSupportedSsidPrefix(WifiNetworkManager.getInstance().getSsid(context));
    }

    /**
     * True when the phone is on one of the open setup networks that AppManager.findMatchingAps finds for the type and model.
     */
    public boolean matchesSsidForDevice(Context context, DeviceType type, String deviceModel) {
        String ssid = WifiNetworkManager.getInstance().getSsid(context);
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        for (Object apInfo : AppController.getInstance().getAppManager().findMatchingAps(type, deviceModel)) {
            if (ssid.replace("\"", "").equals(((APInfo) apInfo).getSSID())) {
                return true;
            }
        }
        return false;
    }
}
