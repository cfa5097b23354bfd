package energy;

import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;

/**
 * State of thermostat sub devices.
 */
public class SubDeviceUtils {

    /**
     * A thermostat counts as on while frost protection, its "off" mode, is not set.
     */
    public static boolean isDeviceOn(IoTSubDevice device) {
        return !device.isFrostProtectionOn();
    }
}
