/*
 * Mutable bag of network, device, stream and sharing details, filled through setters and read
 * through getters; P2pStreamConfig holds one as its callback. setPassword is the one setter that
 * changes its input: it stores an encoded 64-character form. getPassword therefore returns that
 * encoded form, or null if setPassword was never called.
 */
package app.p2p.config;

import com.jaltatia.libtpp2pcommon.util.PasswordEncoder;

public class WifiConfig {

    private String sessionId, bssid, model, password, vendor, hostName, username, serialNumber, gateway, subnetMask, ssid, serverUrl, region, ipAddress, countryCode;
    private int timeout, mode, status, retries, height, width;
    private int[] bitrates;
    private boolean online, ready;
    private String cloudId;
    private int signal;
    private String lastError;
    private long timestamp, duration;
    // Stream details the relay and STUN requests read; nothing in the app sets them yet, so they
    // keep Java's defaults (not shared, not a C420, no custom audio).
    private String serviceHost, audioType, audioName, audioId, audioFileId, shareInfo, shareList;
    private int type, shareType;
    private boolean localMode, c420;

    /**
     * Sets ready to true, username to admin and status to -1; every other field ends up null, zero
     * or false, either explicitly or by Java's defaults.
     */
    public WifiConfig() {

        // ready is the only boolean that starts true.
        this.ready = true;
        this.model = null;
        this.vendor = null;
        this.ipAddress = null;
        // admin is the username unless setUsername replaces it.
        this.username = "admin";
        this.password = null;
        this.ssid = null;
        this.gateway = null;
        this.subnetMask = null;
        this.serverUrl = null;
        // -1 is the starting status, distinct from the 0 an unset int field would hold.
        this.status = -1;
        this.retries = 0;
        this.timeout = 0;
        this.region = null;
        this.width = 0;
        this.height = 0;
        this.mode = 0;
        this.cloudId = null;
        this.signal = 0;
        this.online = false;
        this.lastError = null;
        this.bssid = null;
        this.countryCode = null;
        this.timestamp = 0;
        this.duration = 0;
    }

    // Encodes the password into a fixed 64-char buffer.
    private String transform(String password) {
        char[] v = new char[64];
        // A null password throws NullPointerException at toCharArray, before the encoder runs.
        new PasswordEncoder().encode(password.toCharArray(), v);
        return String.valueOf(v);
    }

    /**
     * Stores only the encoded form, so getPassword returns that rather than what was passed in.
     */
    public void setPassword(String password) {
        this.password = transform(password);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setHostName(String hostname) {
        this.hostName = hostname;
    }


    public String getUsername() {
        return username;
    }


    public int getMode() {
        return mode;
    }

    public int getStatus() {
        return status;
    }


    public int[] getBitrates() {
        return bitrates;
    }

    public String getGateway() {
        return gateway;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public String getSsid() {
        return ssid;
    }


    public int getSignal() {
        return signal;
    }

    public boolean isOnline() { return online; }

    public String getPassword() { return password; }

    public String getCountryCode() { return countryCode; }

    public String getBssid() { return bssid; }

    public long getTimestamp() { return timestamp; }

    public String getSessionId() { return sessionId; }

    public String getHostName() { return hostName; }

    public String getSerialNumber() { return serialNumber; }

    public long getDuration() { return duration; }

    public String getServiceHost() { return serviceHost; }

    public int getType() { return type; }

    public boolean isLocalMode() { return localMode; }

    public String getAudioType() { return audioType; }

    public String getAudioName() { return audioName; }

    public String getAudioId() { return audioId; }

    public String getAudioFileId() { return audioFileId; }

    public int getShareType() { return shareType; }

    public String getShareInfo() { return shareInfo; }

    public String getShareList() { return shareList; }

    public boolean isC420() { return c420; }



    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setUsername(String username) { this.username = username; }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Any int is stored, including -1 to return to the constructor's starting status.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    /**
     * Keeps the caller's array reference without copying, so later writes to that array show
     * through getBitrates.
     */
    public void setBitrates(int[] bitrates) {
        this.bitrates = bitrates;
    }

    public void setGateway(String gw) { this.gateway = gw; }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public void setSsid(String ssid) { this.ssid = ssid; }

    public void setOnline(boolean b) {
        online = b;
    }
}
