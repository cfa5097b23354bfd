package com.jaltatia.hellotp.features.setup;

import android.content.Context;
import android.text.TextUtils;

import com.jaltatia.hellotp.model.AppManager;

import app.core.WifiNetworkManager;

/**
 * Checks Wi-Fi networks against the setup access points that devices open during onboarding.
 */
public class OnboardingNetworkChecker {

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
}
