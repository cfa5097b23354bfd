/*
 * Routes a device to its detail screen by testing its kind in a fixed order (camera, plug or RE
 * plug, bulb, hub, router) and opening the first match. It also opens the add-device onboarding
 * route with the requested device type passed as an extra.
 */
package app.kasa.belvilor;

import android.app.Activity;

import com.jaltatia.libkasanetwork.bean.ALKasaDevice;

import bulb.BulbNavigator;
import app.navigation.CameraRouter;
import hub.HubNavigator;
import app.plug.PlugDetailNavigator;
import app.route.postcard.RouteBuilder;
import router.RouterLauncher;

public class DeviceNavigator {

    /**
     * Returns true once a screen is opened and false for a device of none of these kinds, leaving
     * the caller to handle that case; if a device matches more than one check, the earliest one
     * wins.
     */
    public static boolean navigateToDevice(Activity activity, ALKasaDevice device) {
        if (device.isKasaCamera()) {
            CameraRouter.openVideoPlayByDevice(activity, device);
            return true;
        } else if (device.isKasaPlug() || device.isKasaREPlug()) {
            PlugDetailNavigator.openDetail(activity, device);
            return true;
        } else if (device.isKasaBulb()) {
            BulbNavigator.openBulbDetail(activity, device);
            return true;
        } else if (device.isKasaHub()) {
            HubNavigator.openHubDetail(activity, device);
            return true;
        } else if (device.isKasaRouter()) {
            RouterLauncher.openRouter(activity, device);
            return true;
        }
        return false;
    }

    public static void openOnboarding(Activity activity, String addDeviceType) {
        // The route path and the extra key are matched as plain strings by the router, so both
        // must match what the onboarding destination reads.
        RouteBuilder builder = new RouteBuilder(activity, "/kasaDeviceOB/kasaDeviceOnboarding");
        builder.withString("EXTRA_KEY_ADD_DEVICE_TYPE", addDeviceType);
        builder.navigate();
    }
}
