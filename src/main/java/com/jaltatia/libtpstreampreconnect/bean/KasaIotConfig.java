/*
 * Mutable holder of connection settings: host, device and server addresses, app and account
 * credentials, a TLS-PSK identity and key, a port and two flags. Each field has a plain getter and
 * setter with no validation, so a new instance holds null, 0 and false until set. Nothing here
 * ties one field to another.
 */
package com.jaltatia.libtpstreampreconnect.bean;

public class KasaIotConfig {
    /**
     * hostIP and serverUrl are separate fields, and neither is derived from the other.
     */
    private String hostIP;
    private String deviceId;
    private String appServerUrl;
    private String authorization;
    private String appVersion;
    private String appTerminalID;

    private String accountUsername;
    private String accountPassword;
    private String accountToken;
    private String macAddress;
    /**
     * Defaults to false and changes nothing else when set.
     */
    private boolean localProxy;
    /**
     * Defaults to 0 when never set.
     */
    private int port;
    private String serverUrl;
    /**
     * pskKey and pskId are stored apart from enableTlsPsk; setting the flag does not require
     * either of them.
     */
    private String pskKey;
    private String pskId;
    private boolean enableTlsPsk;

    /**
     * Returns null until setAccountPassword is called.
     */
    public String getAccountPassword() {
        return accountPassword;
    }

    public String getAccountToken() {
        return accountToken;
    }

    public String getAccountUsername() {
        return accountUsername;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public String getAppTerminalID() {
        return appTerminalID;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getHostIP() {
        return hostIP;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getPort() {
        return port;
    }

    public String getPskId() {
        return pskId;
    }

    public String getPskKey() {
        return pskKey;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * Returns the flag as stored, without checking pskKey or pskId.
     */
    public boolean isEnableTlsPsk() {
        return enableTlsPsk;
    }

    public boolean isLocalProxy() {
        return localProxy;
    }

    /**
     * Stores the argument as given; passing null clears the value.
     */
    public void setAccountPassword(String accountPassword) {
        this.accountPassword = accountPassword;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public void setAccountUsername(String accountUsername) {
        this.accountUsername = accountUsername;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public void setAppTerminalID(String appTerminalID) {
        this.appTerminalID = appTerminalID;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnableTlsPsk(boolean enableTlsPsk) {
        this.enableTlsPsk = enableTlsPsk;
    }

    public void setHostIP(String hostIP) {
        this.hostIP = hostIP;
    }

    public void setLocalProxy(boolean localProxy) {
        this.localProxy = localProxy;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * No range check, so negative values or values above 65535 are kept as given.
     */
    public void setPort(int port) {
        this.port = port;
    }

    public void setPskId(String pskId) {
        this.pskId = pskId;
    }

    public void setPskKey(String pskKey) {
        this.pskKey = pskKey;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
