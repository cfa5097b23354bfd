/*
 * Opens the plug detail screen by route path and passes only the device ID as a string extra, so
 * device must not be null.
 */
package kasa.ui.nav;

import android.app.Activity;

import com.jaltatia.libkasanetwork.bean.ALKasaDevice;

import app.route.postcard.RouteBuilder;

public class PlugDetailNavigator {

    public static void openPlugDetail(Activity activity, ALKasaDevice device) {
        RouteBuilder builder = new RouteBuilder(activity,"/kasaplug/plugDetail");
        builder.withString("EXTRA_KEY_DEVICE_ID",device.getDeviceId());
        builder.navigate();
    }
}
