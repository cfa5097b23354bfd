package com.jaltatia.hellotp.features.device;

import android.graphics.drawable.StateListDrawable;

import com.midetec.iot.devices.DeviceContext;

/**
 * A common interface for providing device icon
 */
public interface IconProvider {
    /**
     * Returns the icon for the given device context.
     */
    StateListDrawable getIcon(DeviceContext deviceContext);
}
