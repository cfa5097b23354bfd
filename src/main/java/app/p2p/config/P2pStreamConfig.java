/*
 * Mutable holder of the settings for one peer-to-peer stream, filled through setters and read back
 * through getters, with a WifiConfig attached by reference as its callback. Most setters store
 * their argument unchanged. setRetryCount enforces a floor, and getStreamType turns the stored int
 * into a StreamType constant.
 */
package app.p2p.config;

import com.jaltatia.libtpp2pcommon.enumpkg.StreamType;

/**
 * The only validation is in setRetryCount: ports, modes, counts and addresses are kept exactly as
 * passed, including zero or negative numbers and null strings.
 */
public class P2pStreamConfig {
    private String cloudServer;
    private int mode;
    private String deviceId;
    private boolean enabled;
    private String nickname;
    private String ipAddress;
    private int channel;
    private String path;
    private String name;
    private boolean recording;
    private String serverAddress;
    private String locale;
    private String ticket;
    private String token;
    private String accountId;
    private String streamUrl;
    private int count;
    private String macAddress;
    private boolean secure;
    /**
     * Stored as a raw int; getStreamType maps 0 to 4 to StreamType values and any other number to
     * preview.
     */
    private int streamType;
    private int retryCount;
    private WifiConfig callback;
    private String channelId;
    private int port;
    private String region;
    private int timeoutSeconds;
    private String host;

    private String label = null, cloudId = null;


    /**
     * Strings start null except name and path, which start empty; channel starts at -1 rather than
     * 0; retryCount starts at 0, below the floor setRetryCount keeps, until that setter is called.
     */
    public P2pStreamConfig() {
        this.cloudServer = null;
        this.port = 0;
        this.streamType = 0;
        this.accountId = null;
        this.region = null;
        this.retryCount = 0;
        this.ticket = null;
        this.timeoutSeconds = 0;
        this.streamUrl = null;
        this.callback = null;
        this.serverAddress = null;
        this.channelId = null;
        this.mode = 0;
        this.deviceId = null;
        this.count = 0;
        this.channel = -1;
        this.name = "";
        this.path = "";
        this.enabled = false;
        this.recording = false;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Keeps the caller's WifiConfig reference, not a copy, so later changes to that object show
     * through getCallback.
     */
    public void setCallback(WifiConfig wifiConfig) {
        this.callback = wifiConfig;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setCloudServer(String cloudServer) {
        this.cloudServer = cloudServer;
    }

    /**
     * Any int is accepted; no port range check happens here.
     */
    public void setPort(int port) {
        this.port = port;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    // Never fewer than three retries.
    public void setRetryCount(int retryCount) {
        // Worked values: 0 or 2 become 3, while 3 or 10 are stored as given; negative input also
        // becomes 3.
        if (retryCount < 3) {
            this.retryCount = 3;
        } else {
            this.retryCount = retryCount;
        }
    }


    /**
     * Returns an empty string, not null, until setName is called; getPath behaves the same for
     * path.
     */
    public String getName() {
        return name;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAccountId() {
        return accountId;
    }

    public WifiConfig getCallback() {
        return callback;
    }

    public String getToken() {
        return token;
    }

    public int getMode() {
        return mode;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getLocale() {
        return locale;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns -1 until setChannel is called.
     */
    public int getChannel() {
        return channel;
    }

    public String getTicket() {
        return ticket;
    }

    public String getCloudServer() {
        return cloudServer;
    }

    public int getPort() {
        return port;
    }

    public String getRegion() {
        return region;
    }

    public String getPath() {
        return path;
    }

    public String getHost() {
        return host;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getChannelId() {
        return channelId;
    }

    public StreamType getStreamType() {
        // Example: after setStreamType(2) this returns STREAM_TYPE_AUDIO; after setStreamType(9)
        // or setStreamType(-1) it falls back to STREAM_TYPE_PREVIEW, the same result as the
        // constructor's 0.
        switch (streamType) {
            case 0:
                return StreamType.STREAM_TYPE_PREVIEW;
            case 1:
                return StreamType.STREAM_TYPE_PLAYBACK;
            case 2:
                return StreamType.STREAM_TYPE_AUDIO;
            case 3:
                return StreamType.STREAM_TYPE_DOWNLOAD;
            case 4:
                return StreamType.STREAM_TYPE_USR_DEF_AUDIO;
            default:
                return StreamType.STREAM_TYPE_PREVIEW;
        }
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    /**
     * Reports the stored value, so it is 0 before any setRetryCount call and at least 3 after one.
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * The constructor never assigns secure, so this reports false until setSecure(true).
     */
    public boolean isSecure() {
        return secure;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setName(String name) {
        this.name = name;
    }
}
