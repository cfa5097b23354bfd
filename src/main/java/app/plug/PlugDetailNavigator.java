/*
 * Opens a plug's detail screen by route path, choosing the RE plug, class A or default route and
 * passing the device id as an extra.
 */
package app.plug;

import android.app.Activity;

import com.jaltatia.libkasanetwork.bean.ALKasaDevice;

import app.iot.util.DeviceContextUtils;
import app.route.postcard.RouteBuilder;

public class PlugDetailNavigator {

    public static void openDetail(Activity activity, ALKasaDevice alKasaDevice) {
        RouteBuilder routeBuilder;
        // The RE plug check comes first, so an RE plug whose context is class A still opens the RE
        // detail route.
        if (alKasaDevice.isKasaREPlug()) {
            routeBuilder = new RouteBuilder(activity, "/kasaplug/REPlugDetail");
        } else if (DeviceContextUtils.isClassAContext(alKasaDevice.getDeviceContext())) {
            routeBuilder = new RouteBuilder(activity, "/kasaplug/plugClassADetail");
        } else {
            routeBuilder = new RouteBuilder(activity, "/kasaplug/plugDetail");
        }
        routeBuilder.withString("EXTRA_KEY_DEVICE_ID", alKasaDevice.getDeviceId());
        routeBuilder.navigate();
    }
}
