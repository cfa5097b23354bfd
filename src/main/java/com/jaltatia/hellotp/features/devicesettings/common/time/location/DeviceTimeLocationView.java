package com.jaltatia.hellotp.features.devicesettings.common.time.location;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The device location row of the device info screen; the screen binds it as a ControlRow. */
public class DeviceTimeLocationView extends LinearLayout {

    public DeviceTimeLocationView(Context context) {
        super(context);
    }

    public DeviceTimeLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
