/*
 * Routes to the Kasa plug detail screen at "/kasaplug/plugDetail", passing the device id under
 * EXTRA_KEY_DEVICE_ID.
 */
package app.plug.navigation;

import android.app.Activity;

import com.jaltatia.libkasanetwork.bean.ALKasaDevice;

import app.route.postcard.RouteBuilder;

public class KasaPlugNavigator {
    public static void openPlugDetail(Activity activity, ALKasaDevice device) {
        RouteBuilder routeBuilder = new RouteBuilder(activity, "/kasaplug/plugDetail");
        // A null device throws here, before navigation.
        routeBuilder.withString("EXTRA_KEY_DEVICE_ID", device.getDeviceId());
        routeBuilder.navigate();
    }
}
