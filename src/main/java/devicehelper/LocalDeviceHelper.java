package devicehelper;

import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The latest local info of each IoT device, by device id, as its repository last pushed it. */
public final class LocalDeviceHelper {

    private static final Map<String, LocalIoTBaseDevice> DEVICES = new ConcurrentHashMap<>();

    private LocalDeviceHelper() {
    }

    public static void updateDevice(LocalIoTBaseDevice device) {
        if (device != null && device.getDeviceId() != null) {
            DEVICES.put(device.getDeviceId(), device);
        }
    }
}
