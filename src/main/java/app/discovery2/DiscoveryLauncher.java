/*
 * Static helpers that open the device-list discovery screen by route path and stop discovery
 * through the application's manager.
 */
package app.discovery2;

import android.content.Context;

import com.jaltatia.hellotp.android.TPApplication;

import app.route.postcard.RouteBuilder;

public class DiscoveryLauncher
{
    public static void launch(Context context) {
        new RouteBuilder(context, "/discovery/deviceList").navigate();
    }

    /**
     * Stops the app's device discovery.
     */
    public static void stop(Context context) {
        ((TPApplication) context.getApplicationContext()).getAppManager().getDiscoveryManager().stopDiscovery();
    }
}
