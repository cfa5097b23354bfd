package com.jaltatia.iot.viewmodel.home;

import android.app.Activity;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;

/**
 * Dialogs shown from the home and device screens.
 */
public class HomeDeviceDialogs {

    /**
     * Tells the user the limits shared cameras follow; the share goes on only when confirmed.
     */
    public static void showCameraShareNotice(Activity activity, TPMaterialDialogV2.OnDialogClickListener onConfirm) {
        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(activity);
        builder.setMessage(R.string.share_device_share_cameras_follow_limit);
        builder.setPositiveButton(R.string.common_continue, R.color.common_iot_main_blue, onConfirm);
        builder.setNegativeButton(R.string.common_cancel, R.color.common_iot_light_black, null);
        builder.create().show();
    }
}
