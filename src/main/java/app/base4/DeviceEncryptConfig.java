/*
 * Holds the settings for a LAN connection to one device. Every getter returns the value given to
 * the constructor, and the host and port become a plain http URL. HttpTransport builds its API
 * from getUrl and builds the login request from the credentials and loginVersion.
 */
package app.base4;

import com.jaltatia.libtdp.bean.common.EnumEncryptType;

import app.transport.IoTTransportConfig;

/**
 * Settings of a local transport to a device on the LAN: address, local account, device id hash, login version and encryption type.
 */
public class DeviceEncryptConfig extends IoTTransportConfig {
    private final String host;
    private final int port;
    private final String username;
    private final String password;
    private final String deviceIdMd5;
    private final String user;
    /**
     * In HttpTransport, a value of 2 or more sends a hashed password2; lower values send password.
     */
    private final int loginVersion;
    private final EnumEncryptType encryptType;

    public DeviceEncryptConfig(String host, int port, String username, String password, String deviceIdMd5,
                               String user, int loginVersion, EnumEncryptType encryptType) {
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.deviceIdMd5 = deviceIdMd5;
        this.user = user;
        this.loginVersion = loginVersion;
        this.encryptType = encryptType;
    }

    public String baseUrl() {
        return "http://" + host + ":" + defaultPort();
    }

    /**
     * A subclass that overrides this changes the URL that baseUrl builds.
     */
    public int defaultPort() {
        return port;
    }

    /**
     * HttpTransport compares this value in updateConfig to decide whether to rebuild its client.
     */
    public String getUrl() {
        return baseUrl();
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getDeviceIdMd5() {
        return deviceIdMd5;
    }

    public String getUser() {
        return user;
    }

    public int getLoginVersion() {
        return loginVersion;
    }

    public EnumEncryptType getEncryptType() {
        return encryptType;
    }
}
