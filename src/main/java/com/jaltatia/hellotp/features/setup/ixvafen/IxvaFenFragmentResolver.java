/*
 * Maps a device type, and for sensors a model string, to the guide fragment that shows its install
 * steps.
 */
package com.jaltatia.hellotp.features.setup.ixvafen;

import android.text.TextUtils;

import com.jaltatia.hellotp.model.DeviceType;

import java.util.HashSet;
import java.util.Set;

public class IxvaFenFragmentResolver {
    /**
     * Models that get the model-specific sensor guide; contains() does exact, case-sensitive
     * matching.
     */
    private static final Set supportedModels = new HashSet<String>() {
        {
            this.add("MS100");
            this.add("CS100");
        }
    };

    /**
     * Switching on a null deviceType throws NullPointerException, so callers must pass a type.
     */
    public static AbstractIxvaFenFragment createGuideFragment(DeviceType deviceType) {
        // Any type not listed, including sensors, gets the default IxvaFenFragment.
        switch(deviceType) {
            case SMART_ROUTER: {
                return new SRIxvaFenFragment();
            }
            case DOOR_LOCK: {
                return new DoorLockIxvaFenFragment();
            }
            case EXTENDER_SMART_PLUG: {
                return new SmartREIxvaFenFragment();
            }
            case IP_CAMERA: {
                return new KCIxvaFenFragment();
            }
        }

        return new IxvaFenFragment();
    }

    public static AbstractIxvaFenFragment createGuideFragmentForModel(DeviceType deviceType, String model) {
        // A null or empty model falls back to the type-only choice. For example, MOTION_SENSOR
        // with "MS100" gets the model guide, while MOTION_SENSOR with another model, or DOOR_LOCK
        // with "MS100", gets createGuideFragment's result.
        if(TextUtils.isEmpty(model)) {
            return IxvaFenFragmentResolver.createGuideFragment(deviceType);
        }

        switch(deviceType) {
            case CONTACT_SENSOR:
            case MOTION_SENSOR: {
                return supportedModels.contains(model) ? MS100AndCS100IxvaFenFragment.newInstance(deviceType, model) : IxvaFenFragmentResolver.createGuideFragment(deviceType);
            }
        }

        return IxvaFenFragmentResolver.createGuideFragment(deviceType);
    }
}
