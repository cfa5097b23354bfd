package com.jaltatia.hellotp.features.setup;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;

import app.resources4.StringIds;

/**
 * The help shown while the phone is not on the Wi-Fi of the device being set up: it names the
 * network to join and opens the Wi-Fi settings. One dialog at a time, found again by its tag.
 */
public class WifiSetupHelpDialogs {

    private static final String TAG_WIFI_SETUP_HELP = "TAG_WIFI_SETUP_HELP";

    public static void showWifiSetupHelp(AppCompatActivity activity, DeviceType deviceType) {
        show(activity, deviceType.getDisplayString(activity));
    }

    /**
     * Names the network the device broadcasts, for example "TP-LINK_Smart Plug_XXXX", or the
     * device type where the view type has no known prefix.
     */
    public static void showWifiSetupHelpForViewType(AppCompatActivity activity, AddDeviceViewType addDeviceViewType) {
        String ssidPrefix = addDeviceViewType.getDeviceDefaultSSIDPrefix();
        show(activity, TextUtils.isEmpty(ssidPrefix)
                ? addDeviceViewType.getDisplayString(activity) : ssidPrefix + "XXXX");
    }

    public static void dismissDialog(AppCompatActivity activity) {
        AlertStyleDialogFragment dialog = AlertStyleDialogFragment.findByTag(activity, TAG_WIFI_SETUP_HELP);
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    private static void show(AppCompatActivity activity, String networkName) {
        // Shown again on each resume while the phone is off the device's network, so an open
        // dialog is kept rather than stacked.
        if (activity.isFinishing() || AlertStyleDialogFragment.findByTag(activity, TAG_WIFI_SETUP_HELP) != null) {
            return;
        }
        AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(activity)
                .setPositiveButton(StringIds.button_open_settings,
                        (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        AlertStyleDialogFragment.newInstanceWithTextAndBuilder(activity.getString(StringIds.connect_to_device),
                activity.getString(StringIds.ob_opt_try_open_wifi, networkName), builder)
                .show(activity.getSupportFragmentManager(), TAG_WIFI_SETUP_HELP);
    }
}
