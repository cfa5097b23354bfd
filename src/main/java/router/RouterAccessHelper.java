package router;

import android.app.Activity;

import com.jaltatia.libkasanetwork.bean.ALKasaDevice;

/** Opens a Kasa router from the home screen. */
public class RouterAccessHelper {

    /** A router with a known alias opens its detail screen, where its settings are. */
    public static void openRouterSettings(Activity activity, ALKasaDevice device) {
        RouterLauncher.openRouter(activity, device);
    }
}
