package app.robot.transport;

import app.robot.TransportConfig;

/**
 * Where RobotHttpsTransport reaches a robot on the LAN (its address and HTTPS port) and the cloud
 * account it logs in with.
 */
public class LocalConfig extends TransportConfig {
    private final String deviceIdMd5;
    private final String ip;
    private final int port;
    private final String username;
    private final String password;

    public LocalConfig(String deviceIdMd5, String ip, int port, String username, String password) {
        this.deviceIdMd5 = deviceIdMd5;
        this.ip = ip;
        this.port = port;
        this.username = username;
        this.password = password;
    }

    public String getDeviceIdMd5() {
        return deviceIdMd5;
    }

    public String getBaseUrl() {
        return "https://" + ip + ":" + port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
