/*
 * Immutable value object: every setting is fixed by the constructor and only read afterwards, and
 * baseUrl is the one derived value.
 */
package transport;

import com.jaltatia.libtdp.bean.common.EnumEncryptType;

/** How to reach a device on the LAN and log in to it: address, local and cloud credentials, login version, encryption. */
public class TransportConfig {

    private final String host;
    private final int port;
    private final String localUsername;
    private final String password;
    private final String deviceIdMd5;
    private final String username;
    private final int loginVersion;
    private final EnumEncryptType encryptType;

    /**
     * Nothing is checked or normalized here; nulls and a port of 0 are stored as given.
     */
    public TransportConfig(String host, int port, String localUsername, String password, String deviceIdMd5,
                           String username, int loginVersion, EnumEncryptType encryptType) {
        this.host = host;
        this.port = port;
        this.localUsername = localUsername;
        this.password = password;
        this.deviceIdMd5 = deviceIdMd5;
        this.username = username;
        this.loginVersion = loginVersion;
        this.encryptType = encryptType;
    }

    public String host() {
        return host;
    }

    public int port() {
        return port;
    }

    /**
     * baseUrl uses this when no positive port was given. Because it is a plain public method, a
     * subclass can override it to change the fallback.
     */
    public int defaultPort() {
        return 80;
    }

    public String baseUrl() {
        return "http://" + host + ":" + (port > 0 ? port : defaultPort());
    }

    public String getLocalUsername() {
        return localUsername;
    }

    public String getPassword() {
        return password;
    }

    public String getDeviceIdMd5() {
        return deviceIdMd5;
    }

    public String getUsername() {
        return username;
    }

    public int getLoginVersion() {
        return loginVersion;
    }

    public EnumEncryptType getEncryptType() {
        return encryptType;
    }
}
