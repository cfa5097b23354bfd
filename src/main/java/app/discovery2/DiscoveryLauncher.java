package app.discovery2;

import android.content.Context;

import app.route.postcard.RouteBuilder;

public class DiscoveryLauncher
{
    public static void launch(Context context) {
        // Navigation goes through the route path, so the target screen must be registered under
        // this exact path.
        new RouteBuilder(context, "/discovery/deviceList").navigate();
    }
}
