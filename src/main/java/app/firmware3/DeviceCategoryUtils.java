/*
 * Maps a device context to a fixed category label, a label to a string resource id, and a device
 * context to its display name. Where no value is found it falls back to "Unknown" or 0.
 */
package app.firmware3;

import android.content.Context;

import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.iot.devices.DeviceContext;

public class DeviceCategoryUtils {
    /**
     * Labels must match exactly, case included. Any other label, including the "Unknown" that
     * getCategoryName returns, yields 0, and a null label throws NullPointerException from the
     * string switch.
     */
    public static int getCategoryTitleRes(String deviceCategory) {

        switch (deviceCategory) {
            case "Smart Plugs":
                return app.resources4.StringIds.smart_plugs;
            case "Smart Bulbs":
                return app.resources4.StringIds.smart_lighting;
            case "Cameras":
                return app.resources4.StringIds.ip_camera;
            case "Wifi Extender+":
                return app.resources4.StringIds.wifi_extender;
            case "Smart Switches":
                return app.resources4.StringIds.smart_switches;
            case "IOT.HUB":
                return app.resources4.StringIds.kasa_hub;
            case "Smart Routers":
                return app.resources4.StringIds.smart_routers;
            default:
                return 0;
        }
    }

    public static String getCategoryName(DeviceContext deviceContext) {
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);

        // Several types share a label: SMART_SWITCH and SMART_DIMMER both give "Smart Switches",
        // and SMART_PLUG and SMART_PLUG_MINI both give "Smart Plugs". Any type not listed gives
        // "Unknown".
        switch (deviceType) {
            case EXTENDER_SMART_PLUG:
                return "Wifi Extender+";
            case SMART_PLUG:
            case SMART_PLUG_MINI:
                return "Smart Plugs";
            case IP_CAMERA:
                return "Cameras";
            case SMART_SWITCH:
            case SMART_DIMMER:
                return "Smart Switches";
            case HUB:
                return "IOT.HUB";
            case SMART_ROUTER:
                return "Smart Routers";
            case SMART_BULB:
                return "Smart Bulbs";
            default:
                return "Unknown";
        }
    }

    public static String getDisplayName(DeviceContext deviceContext, Context context) {
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
        String deviceAlias = deviceType.getDisplayString(context, deviceContext);
        // A null alias from the device type becomes "Unknown", so this method returns a non-null
        // string.
        if (deviceAlias == null) {
            return "Unknown";
        }
        return deviceAlias;
    }
}
