package router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jaltatia.libkasanetwork.bean.ALKasaDevice;

/** Opens a legacy-protocol router from the home screen. */
public class RouterAccessHelper {

    /** A router with a known alias opens its detail screen, where its settings are. */
    public static void openRouterSettings(Activity activity, ALKasaDevice device) {
        RouterLauncher.openRouter(activity, device);
    }

    /** A router that gave no alias is opened at its own login page, on its LAN address. */
    public static void openRouterLogin(Activity activity, ALKasaDevice device) {
        if (activity == null || TextUtils.isEmpty(device.getIp())) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + device.getIp())));
    }
}
