/*
 * Acts as a common device provider that supports nothing. init only writes an info log line, and
 * every icon and background lookup returns null whatever the context or device id.
 * isSupportedDevice answers false for every device context, so callers must cope with null
 * drawables.
 */
package app.device.provider2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.logging2.AppLog;

import com.jaltatia.libtpnetwork.iprovider.commondevice.iCommonDeviceProvider;
import com.midetec.iot.devices.DeviceContext;

public class EmptyCommonDeviceProvider implements iCommonDeviceProvider {

    @Override
    public void init(Context context) {
        AppLog.logInfo("EmptyCommonDeviceProvider init");
    }

    @Override
    public Drawable getDeviceIcon(Context context, String deviceId) {
        return null;
    }

    @Override
    public Drawable getDefaultDeviceIcon(Context context, String deviceId) {
        return null;
    }

    @Override
    public Drawable getDeviceBackground(Context context, String deviceId) {
        return null;
    }

    @Override
    public boolean isSupportedDevice(DeviceContext deviceContext) {
        return false;
    }
}
