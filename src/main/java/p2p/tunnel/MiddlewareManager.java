/*
 * Keeps a process-wide registry of Middleware instances keyed by integer id, reached through a
 * singleton created on first use by the holder class. createMiddleware picks the tunnel type from
 * the config and protocol, wires it to a new Middleware and LocalProxyServer, and returns the id
 * that every later call uses. The other methods look the id up and delegate, returning -1 or null
 * for an unknown id, and destroyMiddleware stops the instance and drops it from the map.
 */
package p2p.tunnel;

import com.jaltatia.libtpp2prelay.bean.RelayStatistics;
import com.jaltatia.libtpp2pstun.bean.P2PStatistics;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.callback4.ErrorCallback;
import app.featureflags.TunnelProvider;
import app.p2p.config.P2pStreamConfig;
import app.p2p.config.WifiConfig;
import app.p2p.stun.PelreNiaConnection;
import app.proxy.local.LocalProxyServer;
import app.relay2.RelayContext;
import app.util8.AppLogger;
import local.stream.LocalConnection;
import p2p.P2PContext;

public class MiddlewareManager {

    private final String tag = this.getClass().getSimpleName();
    /**
     * Raw map from Integer id to Middleware; values are cast back on lookup.
     */
    private final ConcurrentHashMap middlewares;
    /**
     * Ids start at 0 and only grow, so an id is not reused after destroy.
     */
    private final AtomicInteger idCounter = new AtomicInteger(0);

    public static class InstanceHolder {
        public static MiddlewareManager instance = new MiddlewareManager();
    }

    public static MiddlewareManager getInstance() {
        return InstanceHolder.instance;
    }

    protected int createMiddleware(P2pStreamConfig config, String cloudToken, String privateKey, int ptl, boolean startLocal, boolean preConnect) {
        // At most 128 live middlewares; beyond that nothing is created and -1 is returned, which
        // P2PApi.stopMiddleware ignores.
        if (middlewares.size() < 128) {
            int id = idCounter.getAndIncrement();
            Middleware tunnel = new Middleware(id);
            tunnel.setRelayPreconnect(preConnect);

            ErrorCallback callback = tunnel.getSocketCallback();
            LocalProxyServer server = new LocalProxyServer();
            server.setListener(tunnel.getLocalCallback());
            P2PContext context;

            // Recording configs use LocalConnection regardless of ptl and startLocal.
            if (config.isRecording()) {
                context = new LocalConnection(config, cloudToken, privateKey);
            } else {
                // protocol 1 selects the relay connection
                if (ptl == 1) {
                    context = new RelayContext(config, cloudToken, privateKey, startLocal);
                } else {
                    context = new PelreNiaConnection(config, cloudToken, privateKey, startLocal);
                }
            }
            // Tunnel data reaches the middleware's connect callback, which forwards it to the
            // proxy, and the error callback gets the other sink.
            context.setAudioSink(tunnel.getRemoteCallback());
            context.setVideoSink(callback);

            // Both ends are attached before the id is put in the map, so a middleware is fully
            // wired before lookups can find it.
            tunnel.setTunnel(context);
            tunnel.setConfig(server);
            middlewares.put(id, tunnel);
            return id;
        }
        return -1;
    }

    private Middleware getMiddleware(int id) {
        return (Middleware) middlewares.get(id);
    }

    /**
     * Removes the id even when nothing was registered; stop() wakes any thread waiting in
     * awaitLocalServer.
     */
    protected void destroyMiddleware(int id) {
        Middleware middleware = this.getMiddleware(id);
        if (middleware != null) {
            AppLogger.logDebugWithTag(tag,"destroy middleware[" + id + "]");
            middleware.stop();
        }
        middlewares.remove(id);
    }

    /**
     * ms becomes the tunnel timeout and timeout becomes the wait length in awaitLocalServer;
     * getInstance() returns this same singleton.
     */
    protected int startLocalServer(int id, WifiConfig conf, int port, int ms, int timeout) {
        MiddlewareManager manager = MiddlewareManager.getInstance();
        Middleware  middleware = manager.getMiddleware(id);

        if (middleware != null) {
            return middleware.awaitLocalServer(conf, port, ms, timeout);
        }
        return -1;
    }

    /**
     * Last failure code from onFailure (0 if none), or -1 for an unknown id.
     */
    protected int getStatus(int id) {
        Middleware middleware = this.getMiddleware(id);
        if (middleware != null) {
            return middleware.getErrorCode();
        }
        return -1;
    }

    /**
     * Last onStatus value (-2099 if none), or -1 for an unknown id.
     */
    protected int getErrorCode(int id) {
        Middleware middleware = this.getMiddleware(id);

        if (middleware != null) {
            return middleware.getCallbackError();
        }
        return -1;
    }

    protected RelayStatistics getRelayStatistics(int id) {
        Middleware middleware = this.getMiddleware(id);
        if (middleware != null) {
            return middleware.getRelayStatistics();
        }
        return null;
    }

    protected P2PStatistics getP2PStatistics(int id) {
        Middleware middleware = this.getMiddleware(id);
        if (middleware != null) {
            return middleware.getP2PStatistics();
        }
        return null;
    }


    protected void setConnectionListener(int id, local.stream.ErrorCallback listener) {
        Middleware middleware = this.getMiddleware(id);
        if (middleware != null) {
            middleware.setListener(listener);
        }
    }

    protected void setPeerConfig(int id, TunnelProvider provider) {
        Middleware middleware = this.getMiddleware(id);
        if (middleware != null) {
            middleware.setPeerConfig(provider);
        }
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private MiddlewareManager() {
        middlewares = new ConcurrentHashMap();
    }
}
