/*
 * Takes a device's IP and port from ConnectionPolicy, keyed by the connection's device MD5 ID,
 * clearing the connection's port ID to -1 before fetching the port.
 */
package app.preconnect;

import com.jaltatia.libtpstreampreconnect.bean.BaseConnection;

import app.nat.NatListener;
import relay.ConnectionPolicy;

/**
 * Relay建立的打洞
 */
public class RelayNatTask extends NatTask {

    public RelayNatTask(BaseConnection connection, NatListener listener) {
        super(connection, listener);
    }

    @Override
    public String getIp() {
        return ConnectionPolicy.getIp(connection.getDeviceIdMD5());
    }

    @Override
    public int getPort() {
        connection.setPortId(-1);
        return ConnectionPolicy.getPort(connection.getDeviceIdMD5());
    }
}
