/*
 * Exposes static entry points that turn plain arguments into WifiConfig or P2pStreamConfig objects
 * and hand them to the MiddlewareManager singleton. A caller first gets an id from startP2P or
 * startRelay, then uses it with startLocalServer or startDefaultLocalServer to wait for the
 * connection, with the getters for status, errors and statistics, and finally with stopMiddleware.
 * An id of -1 means creation failed, and lookups return -1 or null for unregistered ids.
 */
package p2p.tunnel;

import com.jaltatia.libtpp2pcommon.enumpkg.Resolution;
import com.jaltatia.libtpp2prelay.bean.RelayStatistics;
import com.jaltatia.libtpp2pstun.bean.P2PNatStore;
import com.jaltatia.libtpp2pstun.bean.P2PStatistics;

import app.featureflags.TunnelProvider;
import app.p2p.config.P2pStreamConfig;
import app.p2p.config.WifiConfig;
import app.util8.AppLogger;
import local.stream.ErrorCallback;

public class P2PApi {

    public static int startLocalServer(int id, String ssid, int port, int ms, long timestamp, long duration, int[] bitrate, int mode, String serialNumber,
                                       String hostName,
                                       String sessionId,
                                       String username,
                                       String password,
                                       String gateway,
                                       int timeout, boolean dhcp) {
        WifiConfig config = new WifiConfig();
        gateway = gateway.replace("http://", "").replace("https://", "");

        config.setSsid(ssid);
        config.setTimestamp(timestamp);
        config.setDuration(duration);
        config.setBitrates(bitrate);
        config.setMode(mode);
        config.setUsername(username);
        config.setPassword(password);
        config.setGateway(gateway.replace("http://", "").replace("https://", ""));
        config.setSubnetMask(gateway.replace("http://", "").replace("https://", ""));
        config.setReady(dhcp);
        config.setSerialNumber(serialNumber);
        config.setHostName(hostName);
        config.setSessionId(sessionId);

        MiddlewareManager manager = MiddlewareManager.getInstance();
        int value = manager.startLocalServer(id, config, port, ms, timeout);

        AppLogger.logDebug("local server port:" + value);
        return value;
    }

    /**
     * Builds a recording config, which createMiddleware serves with LocalConnection.
     * authentication goes in as the private key with an empty cloud token, protocol 2, and no
     * local start or preconnect; serialNumber and hostName fill the config's IP and MAC address
     * fields. Returns the new id or -1.
     */
    public static int startRelay(String address, int apd, int httpMode, String nickName, String authentication, boolean startLocalServer, String serialNumber, String hostName) {
        P2pStreamConfig config = new P2pStreamConfig();

        config.setLocale(address);
        config.setCount(apd);
        config.setNickname(nickName);
        config.setRecording(true);
        config.setStreamType(httpMode);
        config.setSecure(startLocalServer);
        config.setIpAddress(serialNumber);
        config.setMacAddress(hostName);

        MiddlewareManager manager = MiddlewareManager.getInstance();
        return manager.createMiddleware(config,"", authentication, 2, false, false);
    }

    /**
     * Puts Resolution.HD's key in the ms slot, with port 0, null bitrates and timeout 0, so the
     * wait has no time limit.
     */
    public static int startDefaultLocalServer(int id) {
        return startLocalServer(id, "", 0, Resolution.HD.getKey(), 0L, 0L, null, 0, "", "", "", "", "", "", 0,false);
    }

    /**
     * relayToken, sotoken and gateway must be non-null. mode is the protocol: 1 gives a
     * RelayContext and any other value a PelreNiaConnection; relayPreconnect makes the later wait
     * report without starting the proxy.
     */
    public static int startP2P(String cloudtoken, String privatekey, String nickName, String url, String cloudServer, String p2pTicket, int mode, int start,String relayToken, String sotoken, String gateway, String accountId,
                               boolean startPosition, String macAddressWithChannelNumber, String ipAddress, String active, int count, boolean startLocalServer, boolean relayPreconnect, boolean secure) {
        P2pStreamConfig config = new P2pStreamConfig();
        config.setLabel(nickName);
        config.setCloudServer(cloudServer);
        config.setTicket(p2pTicket);
        config.setStreamUrl(url);
        config.setStreamType(start);
        config.setPort(0);
        config.setRetryCount(3);
        config.setServerAddress(relayToken.replace(":80","").replace("http://", "").replace("https://", ""));
        config.setToken(sotoken.replace(":443","").replace("http://", "").replace("https://", ""));
        config.setHost(gateway.replace("http://", "").replace("https://", ""));
        config.setRegion("");
        config.setAccountId(accountId);
        // startPosition maps to mode 1 when true and 0 when false.
        config.setMode(startPosition ? 1 : 0);
        config.setDeviceId(macAddressWithChannelNumber);
        config.setName(ipAddress);
        config.setPath(active);
        config.setEnabled(secure);

        // The channel is set only for positive counts; 0 or negative leaves the config's default.
        if (count > 0) {
            config.setChannel(count);
        }

        AppLogger.logDebugWithTag("stunServerIp",relayToken);

        MiddlewareManager manager = MiddlewareManager.getInstance();
        int connectId = manager.createMiddleware(config,cloudtoken, privatekey, mode, startLocalServer, relayPreconnect);
        return connectId;
    }

    /**
     * Negative ids, such as the -1 from a failed create, are ignored.
     */
    public static void stopMiddleware(int id) {
        if (id >= 0) {
            MiddlewareManager.getInstance().destroyMiddleware(id);
        }
    }

    /**
     * Gives the middleware's last failure code, not its onStatus value, which getErrorCode
     * returns.
     */
    public static int getStatus(int id) {
        return MiddlewareManager.getInstance().getStatus(id);
    }

    public static int getErrorCode(int id) {
        return MiddlewareManager.getInstance().getErrorCode(id);
    }

    /**
     * Read from the shared NAT store, with no middleware id involved.
     */
    public static int getAppNatType2() {
        return P2PNatStore.getInstance().getAppNatType();
    }

    public static int getDeviceNatType2(String deviceId) {
        return P2PNatStore.getInstance().getDeviceNatType(deviceId);
    }

    public static RelayStatistics getRelayStatistics(int id) {
        return  MiddlewareManager.getInstance().getRelayStatistics(id);
    }

    public static P2PStatistics getP2PStatistics(int id) {
        return  MiddlewareManager.getInstance().getP2PStatistics(id);
    }

    public static void setConnectionListener(int id, ErrorCallback listener) {
        MiddlewareManager.getInstance().setConnectionListener(id, listener);
    }

    public static void setPeerConfig(int id, TunnelProvider provider) {
        MiddlewareManager.getInstance().setPeerConfig(id, provider);
    }

}
