package utils;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

/**
 * Lookups over the app's device type tables.
 */
public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    /** The device type of that name, else the type of the model's category. */
    public static EnumDeviceType getDeviceType(String deviceType, String deviceModel) {
        EnumDeviceType type = EnumDeviceType.fromType(deviceType);
        return type != EnumDeviceType.UNKNOWN ? type : DeviceIconUtils.getDeviceTypeByModel(deviceModel);
    }
}
