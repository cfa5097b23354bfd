package device;

import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;

/**
 * Reads the device-reported info of a newer-generation device from its device context.
 */
public class DeviceConverter {

    /** Null when the context holds no device or the device has no newer-generation device info. */
    public static LocalIoTBaseDevice toLocalIoTDevice(TPBaseDeviceContext<?> context) {
        if (context == null || context.getIoTDevice() == null) {
            return null;
        }
        Object localDevice = context.getIoTDevice().getLocalIoTDevice();
        return localDevice instanceof LocalIoTBaseDevice ? (LocalIoTBaseDevice) localDevice : null;
    }
}
