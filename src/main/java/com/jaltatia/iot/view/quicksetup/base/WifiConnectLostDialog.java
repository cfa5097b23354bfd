/*
 * Shows a non-cancellable prompt saying the Wi-Fi link to a named network was lost, with a button
 * that opens the system Wi-Fi settings. The activity is held only through a WeakReference, so once
 * it has been collected, showConnectLost returns without showing anything. showConnectLost and
 * dismiss2 share the dialog fields: each show replaces the stored dialog, and dismiss2 closes and
 * clears whatever is stored.
 */
package com.jaltatia.iot.view.quicksetup.base;

import android.content.Intent;
import android.provider.Settings;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;

import java.lang.ref.WeakReference;

public class WifiConnectLostDialog {
    private WeakReference<Activity> activityRef;
    private TPMaterialDialogV2 dialog;
    private TPMaterialDialogV2 secondaryDialog;

    public WifiConnectLostDialog(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    private Activity getActivity() {
        // Returns null if the reference is unset or the activity has been collected, so every
        // caller must check the result.
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * Each field is set to null after dismissing, so a second call does nothing.
     */
    public void dismiss2() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (secondaryDialog != null) {
            secondaryDialog.dismiss();
            secondaryDialog = null;
        }
    }

    /**
     * Each call dismisses any earlier dialog, then builds a new one and stores it in secondaryDialog.
     * The dialog cannot be cancelled by back or outside touch, so only its buttons close it.
     */
    public void showConnectLost(String ssid) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_wifi_connect_lost, null, false);
        TextView tvSsid = contentView.findViewById(R.id.tv_ssid);
        tvSsid.setText(activity.getString(R.string.quicksetup_plug_connect_ap_wifi, ssid));
        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(activity);
        builder.setView(contentView);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.action_settings, R.color.common_iot_main_blue, new TPMaterialDialogV2.OnDialogClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so the dialog closed is whichever one is stored
                // then.
                activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                if (secondaryDialog != null) {
                    secondaryDialog.dismiss();
                }
            }
        });
        builder.setNegativeButton(R.string.common_cancel, R.color.common_iot_light_black, null);
        builder.setButtonPadding(8, 8);
        if (secondaryDialog != null) {
            secondaryDialog.dismiss();
        }
        secondaryDialog = builder.create();
        secondaryDialog.show();
    }
}
