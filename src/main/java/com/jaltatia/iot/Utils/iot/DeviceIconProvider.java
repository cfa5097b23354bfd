/*
 * Answers icon and support queries for the common device provider by delegating to app helpers and
 * keeping no state, so init has nothing to set up. Drawables are resolved from resource ids
 * through the caller's context. Which helper supplies the id depends on the query, and for smart
 * icons on whether the build reports production.
 */
package com.jaltatia.iot.Utils.iot;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.device.util.DeviceUtils;

import com.jaltatia.iot.devices.velderix.adapter.PredefinedEffectsAdapter;
import com.jaltatia.iot.view.smart.utils.SmartIconUtils;
import com.jaltatia.iot.view.smart.utils.SmartUtils;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libtpnetwork.iprovider.commondevice.iCommonDeviceProvider;
import com.midetec.iot.devices.DeviceContext;

public class DeviceIconProvider implements iCommonDeviceProvider {

    @Override
    public void init(Context context) {


    }

    @Override
    public Drawable getDeviceBackground(Context context, String deviceIdMd5) {
        return DeviceIconUtils.getDeviceDrawable(context, deviceIdMd5);
    }

    @Override
    public boolean isSupportedDevice(DeviceContext context) {
        return DeviceUtils.supportsAutoWhiteMode(context);
    }

    @Override
    public Drawable getDefaultDeviceIcon(Context context, String deviceIdMd5) {
        return context.getDrawable(PredefinedEffectsAdapter.getEffect(deviceIdMd5).getIconRes());
    }

    @Override
    public Drawable getSmartIcon(Context context, String deviceTypeModel) {
        // Production builds take the resource id from SmartIconUtils, other builds from
        // SmartUtils, in both cases keyed by the device type model.
        return context.getDrawable(ServiceKeys.isProduction() ? SmartIconUtils.getShortcutIcon(deviceTypeModel) : SmartUtils.getShortcutIcon(deviceTypeModel));
    }
}
