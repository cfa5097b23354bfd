package devicetype;

import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;

/** Device type checks by model name. */
public class DeviceTypeChecker {

    public static boolean isHubCamera(String model) {
        return "KC300".equals(model) || "KC310".equals(model);
    }

    public static boolean isPlug(ALKasaDevice device) {
        DeviceType type = DeviceType.getDeviceTypeFrom(device.getDeviceContext());
        return type == DeviceType.SMART_PLUG || type == DeviceType.SMART_PLUG_MINI;
    }

    public static boolean isSwitch(ALKasaDevice device) {
        DeviceType type = DeviceType.getDeviceTypeFrom(device.getDeviceContext());
        return type == DeviceType.SMART_SWITCH || type == DeviceType.SMART_DIMMER;
    }

    public static boolean isPlugOrSwitch(ALKasaDevice device) {
        return isPlug(device) || isSwitch(device);
    }

    /** A legacy-protocol plug or switch, the legacy-protocol devices a smart action can run. */
    public static boolean isSmartSupported(BaseALIoTDevice device) {
        return device instanceof ALKasaDevice && isPlugOrSwitch((ALKasaDevice) device);
    }

    /** The devices a smart action can control: legacy-protocol plugs and switches, newer-generation plugs, bulbs and switches. */
    public static boolean isSmartCompatibleType(BaseALIoTDevice device) {
        return isSmartSupported(device) || device.isTapoPlug() || device.isTapoBulb() || device.isTapoSwitch();
    }

    /**
     * Hubs, whose use in a smart action or trigger is checked against the smart info before they
     * are offered, as the hub filters beside the ring ones do.
     */
    public static boolean requiresUsageCheck(BaseALIoTDevice device) {
        return device.isHub();
    }
}
