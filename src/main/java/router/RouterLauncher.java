/*
 * Opens a router's detail screen through the app's route builder, passing the device id as an
 * extra.
 */
package router;

import android.app.Activity;

import com.jaltatia.libkasanetwork.bean.ALKasaDevice;

import app.route.postcard.RouteBuilder;

/** Opens the detail screen of a legacy-protocol router. */
public class RouterLauncher {

    public static void openRouter(Activity activity, ALKasaDevice device) {
        RouteBuilder builder = new RouteBuilder(activity, "/kasarouter/plugDetail");
        // Only the device id is passed, under the key EXTRA_KEY_DEVICE_ID.
        builder.withString("EXTRA_KEY_DEVICE_ID", device.getDeviceId());
        builder.navigate();
    }
}
