package selmelin;

import android.content.Context;

import com.midetec.iot.devices.DeviceContext;

/**
 * The subtitle of a multi-outlet device's detail screen: the name of the device that holds the
 * outlet shown (the title names the outlet).
 */
public final class DeviceSubtitleHelper
{
    private DeviceSubtitleHelper()
    {
    }

    public static String format(Context context, DeviceContext parentDeviceContext, int childIndex)
    {
        return parentDeviceContext == null ? null : parentDeviceContext.getDeviceAlias();
    }
}
