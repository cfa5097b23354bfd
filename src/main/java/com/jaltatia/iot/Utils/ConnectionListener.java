package com.jaltatia.iot.Utils;

import android.app.Activity;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.DialogUtils;

/** Tells the user that the app can't reach the cloud, as the sign-up page does. */
public final class ConnectionListener {

    private ConnectionListener() {
    }

    public static void showError(Activity activity) {
        DialogUtils.showToast(activity, activity.getString(R.string.no_internet_connection_tip));
    }
}
