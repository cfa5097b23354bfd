package com.jaltatia.hellotp.features.devicesettings.common.devicecompatibility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.midetec.iot.devices.DeviceContext;

/** Device compatibility section of a device's settings; it is bound to the device it describes. */
public class DeviceCompatibilityComponentView extends LinearLayout {
    private DeviceContext deviceContext;

    public DeviceCompatibilityComponentView(Context context) {
        super(context);
    }

    public DeviceCompatibilityComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindDevice(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }
}
