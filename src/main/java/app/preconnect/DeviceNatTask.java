/*
 * Reports a device's local IP, found through MediaCapabilities by the connection's device MD5 ID,
 * and a fixed port of 8800, after clearing the connection's port ID to -1.
 */
package app.preconnect;

import com.jaltatia.libtpappcommonmedia.bean.TPMediaDevice;
import com.jaltatia.libtpstreampreconnect.bean.BaseConnection;

import app.media2.MediaCapabilities;
import app.nat.NatListener;

/**
 * Device建立的打洞
 */
public class DeviceNatTask extends NatTask {

    public DeviceNatTask(BaseConnection connection, NatListener listener) {
        super(connection, listener);
    }

    @Override
    public String getIp() {
        TPMediaDevice device = MediaCapabilities.getMediaDevice(connection.getDeviceIdMD5());
        // A device not found yields an empty IP rather than null.
        return device == null ? "" : device.getLocalIp();
    }

    @Override
    public int getPort() {
        connection.setPortId(-1);
        connection.getMediaType();
        return 8800;
    }
}
