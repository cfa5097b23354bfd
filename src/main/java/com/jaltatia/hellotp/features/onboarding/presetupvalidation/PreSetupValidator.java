package com.jaltatia.hellotp.features.onboarding.presetupvalidation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;

import app.bindings.WifiConnectionChecker;
import app.config.AppConfig;

/**
 * Checks before a device setup starts: the phone must be on Wi-Fi, else the switch-to-Wi-Fi or no-internet page is shown.
 */
public final class PreSetupValidator {

    private PreSetupValidator() {
    }

    public static boolean isConnectedToWifi(Context context) {
        return context != null && WifiConnectionChecker.isWifiConnected(context);
    }

    /**
     * Returns true when the phone is on Wi-Fi; otherwise shows the switch-to-Wi-Fi page, which tells the listener once it is.
     */
    public static boolean checkWifiOrShowSwitchDialog(Context context, FragmentManager fragmentManager,
                                                      AddDeviceViewType type,
                                                      SwitchToWifiFragment.WifiSettingsListener listener) {
        if (isConnectedToWifi(context)) {
            return true;
        }
        if (fragmentManager != null) {
            Bundle args = new Bundle();
            args.putSerializable(SwitchToWifiFragment.viewTypeArgKey, type);
            SwitchToWifiFragment fragment = SwitchToWifiFragment.newInstance(args);
            fragment.setListener(listener);
            fragment.show(fragmentManager, SwitchToWifiFragment.TAG);
        }
        return false;
    }

    /**
     * Returns true when a user is logged in; otherwise shows the account required page with the
     * given message (what needs the account) and returns false.
     */
    public static boolean validate(Context context, FragmentManager fragmentManager, String actionMessage) {
        if (AppConfig.getOrCreateInstance(context).isLoggedIn()) {
            return true;
        }
        if (fragmentManager != null) {
            Bundle args = new Bundle();
            args.putString(AccountRequiredFragment.EXTRA_MESSAGE_ARG, actionMessage);
            AccountRequiredFragment.newInstance(args).show(fragmentManager, AccountRequiredFragment.TAG);
        }
        return false;
    }

    public static void showNoInternetDialog(FragmentManager fragmentManager, AddDeviceViewType type,
                                            NoInternetFragment.ViewTypeCallback callback) {
        if (fragmentManager == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(NoInternetFragment.addDeviceTypeKey, type.getValue());
        NoInternetFragment fragment = NoInternetFragment.newInstance(args);
        fragment.setViewTypeCallback(callback);
        fragment.show(fragmentManager, NoInternetFragment.TAG);
    }
}
