package com.jaltatia.libtpnetwork.iprovider.commondevice;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jaltatia.iot.view.smart.utils.SmartIconUtilsKt;
import com.jaltatia.iot.view.smart.utils.SmartUtils;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.midetec.iot.devices.DeviceContext;

/**
 * Resolves device icons and backgrounds from a model string and reports whether a device context
 * is handled.
 */
public interface iCommonDeviceProvider extends IProvider {
    Drawable getDefaultDeviceIcon(Context context, String deviceModel);

    Drawable getDeviceIcon(Context context, String deviceModel);

    Drawable getDeviceBackground(Context context, String deviceModel);

    /** The icon of a smart action or shortcut by its icon name, as the app's smart list shows it. */
    default Drawable getSmartIcon(Context context, String deviceTypeModel) {
        return context.getDrawable(ServiceKeys.isProduction() ? SmartIconUtilsKt.getShortcutIcon(deviceTypeModel)
                : SmartUtils.getShortcutIcon(deviceTypeModel));
    }

    /** The picture of a lighting effect or preset by its name; null from a provider that has none. */
    default Drawable getEffectDrawable(Context context, String effectName) {
        return null;
    }

    boolean isSupportedDevice(DeviceContext deviceContext);
}
