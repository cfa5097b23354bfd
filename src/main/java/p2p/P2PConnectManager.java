package p2p;

import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtpp2pcommon.enumpkg.Resolution;
import com.jaltatia.libtpstreampreconnect.bean.BaseConnection;
import com.jaltatia.libtpstreampreconnect.bean.ConnectionType;
import com.jaltatia.libtpstreampreconnect.bean.KasaIotConfig;
import com.jaltatia.libtpstreampreconnect.bean.NatBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.nat.NatListener;
import app.network.ports.NetworkPorts;
import app.util8.AppLogger;
import local.stream.ErrorCallback;
import p2p.tunnel.P2PApi;

/**
 * Opens the stream connections of the camera clients over the p2p.tunnel middleware: each
 * connect creates a tunnel (local, relay or P2P by the request's connection type), waits for its
 * local proxy and hands the proxy's address to the listener as a NatBean whose portId is the
 * tunnel id.
 */
public class P2PConnectManager {

    private static final String TAG = "P2PConnectManager";
    /**
     * How long a connect waits for the tunnel's local proxy, the same 15 s after which a stream
     * read counts as timed out.
     */
    private static final int CONNECT_TIMEOUT_MS = 15 * 1000;
    private static final String LOCAL_HOST = "127.0.0.1";

    private static final P2PConnectManager instance = new P2PConnectManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Tunnels whose connect is still waiting for its result; cancelRequest removes them so the
     * result is dropped.
     */
    private final Map<Integer, NatListener> pending = new ConcurrentHashMap<>();

    public static P2PConnectManager getInstance() {
        return instance;
    }

    private P2PConnectManager() {
    }

    /**
     * Starts the connection on a worker thread; the listener gets onNatAvailable with the local
     * proxy address, or onNatFailed with the tunnel's error code.
     */
    public void connect(BaseConnection request, NatListener listener) {
        executor.execute(() -> open(request, listener));
    }

    private void open(BaseConnection request, NatListener listener) {
        KasaIotConfig config = request.getKasaIotConfig() != null ? request.getKasaIotConfig() : new KasaIotConfig();
        int id = createTunnel(request, config);
        NatBean natBean = new NatBean();
        natBean.setDeviceIdMD5(request.getDeviceIdMD5());
        natBean.setDeviceModel(request.getDeviceModel());
        if (id < 0) {
            natBean.setErrorCode(id);
            listener.onNatFailed(natBean);
            return;
        }
        pending.put(id, listener);
        int port = P2PApi.startLocalServer(id, "", config.getPort(), Resolution.HD.getKey(), request.getStartTime(),
                request.getEndTime(), null, request.getMediaType(), "", text(config.getHostIP()), "",
                text(config.getAccountUsername()), text(config.getAccountPassword()), text(config.getHostIP()),
                CONNECT_TIMEOUT_MS, false);
        // A cancelled request has already had its tunnel stopped; its result goes nowhere.
        if (pending.remove(id) == null) {
            return;
        }
        natBean.setPortId(id);
        AppLogger.logDebugWithTag(TAG, "connection " + id + " type " + request.getConnectionType() + " result " + port);
        // A relay pre-connection starts no local proxy and reports the unset value on success.
        boolean preconnected = request.isRelayPreConnection() && port == NetworkPorts.unsetValue;
        if (port > 0 || preconnected) {
            natBean.setIp(LOCAL_HOST);
            natBean.setPort(port);
            listener.onNatAvailable(natBean);
        } else {
            natBean.setErrorCode(P2PApi.getStatus(id));
            P2PApi.stopMiddleware(id);
            listener.onNatFailed(natBean);
        }
    }

    /**
     * A local connection takes the local path of the middleware; relay and P2P connections its
     * relay (mode 1) or STUN (mode 0) tunnel.
     */
    private int createTunnel(BaseConnection request, KasaIotConfig config) {
        if (request.getConnectionType() == ConnectionType.CONNECTION_LOCAL) {
            return P2PApi.startRelay(text(request.getUrl()), config.getPort(), request.getStreamType(),
                    text(request.getDeviceIdMD5()), text(config.getAuthorization()), config.isEnableTlsPsk(),
                    text(config.getHostIP()), text(config.getMacAddress()));
        }
        int mode = request.getConnectionType() == ConnectionType.CONNECTION_RELAY ? 1 : 0;
        return P2PApi.startP2P(text(config.getAccountToken()), text(config.getAuthorization()),
                text(request.getDeviceIdMD5()), text(request.getUrl()), text(config.getServerUrl()), "", mode,
                request.getStreamType(), text(config.getServerUrl()), text(config.getAppServerUrl()),
                text(config.getHostIP()), text(config.getAccountUsername()), request.isLocal(),
                text(config.getMacAddress()), text(config.getHostIP()), "", 0, config.isLocalProxy(),
                request.isRelayPreConnection(), config.isEnableTlsPsk());
    }

    /**
     * Stops the tunnel of an established connection.
     */
    public void disconnect(int portId, DeviceModel deviceModel) {
        AppLogger.logDebugWithTag(TAG, "disconnect " + portId + " " + deviceModel);
        P2PApi.stopMiddleware(portId);
    }

    /**
     * Stops a connection still being set up; its listener is not called.
     */
    public void cancelRequest(int portId, DeviceModel deviceModel) {
        if (pending.remove(portId) != null) {
            AppLogger.logDebugWithTag(TAG, "cancel " + portId + " " + deviceModel);
        }
        P2PApi.stopMiddleware(portId);
    }

    /**
     * Error states of the tunnel reach the callback with the tunnel id.
     */
    public void addCallback(int portId, ErrorCallback callback) {
        P2PApi.setConnectionListener(portId, callback);
    }

    /**
     * The tunnel's last error code: 0 while healthy, negative after a failure or for an unknown
     * tunnel.
     */
    public int checkStatus(int portId) {
        return P2PApi.getStatus(portId);
    }

    private static String text(String value) {
        return value != null ? value : "";
    }
}
