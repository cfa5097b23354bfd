/*
 * Concrete device-naming screen; newInstance packs the device context and onboarding flag into
 * arguments that the base fragment reads back in onCreate.
 */
package com.jaltatia.hellotp.features.device.setdevicename;

import android.os.Bundle;

import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

public class SetDeviceNameFragment extends AbstractSetDeviceNameFragment {
    public static final String TAG = "SetDeviceNameFragment";

    /**
     * @return SetDeviceNameFragment instance
     */
    public static SetDeviceNameFragment newInstance(DeviceContext deviceContext,
                                                    boolean isOnboarding) {
        // The keys must match those read by AbstractSetDeviceNameFragment, and the cast to
        // DeviceContextImpl supplies the Serializable form the base class casts back.
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_KEY_DEVICE_CONTEXT", (DeviceContextImpl) deviceContext);
        args.putBoolean("EXTRA_KEY_IS_ONBOARDING", isOnboarding);
        SetDeviceNameFragment f = new SetDeviceNameFragment();
        f.setArguments(args);
        return f;
    }

}
