/*
 * Bridges one tunnel connection to a LocalProxyServer and lets a caller block until the connection
 * is reported. Data from the tunnel arrives on connectCallback and goes to the proxy, while data
 * from the proxy goes back through localCallback to the tunnel's onAudioData. errorCallback
 * records status and failures and turns other messages into multipart error parts sent along the
 * same proxy path. awaitLocalServer starts the tunnel and waits on lock until a connect callback
 * sets callbackDone or the wait time runs out, then returns resultCode. setTunnel and setConfig
 * must both be called before any callback, awaitLocalServer or stop, since those use both objects
 * without null checks.
 */
package p2p.tunnel;

import android.text.TextUtils;

import com.jaltatia.libtpp2pcommon.util.MultipartFormatter;
import com.jaltatia.libtpp2prelay.bean.RelayStatistics;
import com.jaltatia.libtpp2pstun.bean.P2PStatistics;

import app.callback4.ErrorCallback;
import app.featureflags.TunnelProvider;
import app.network.ports.NetworkPorts;
import app.p2p.config.ErrorResponse;
import app.p2p.config.WifiConfig;
import app.p2p.stun.PelreNiaConnection;
import app.proxy.local.LocalProxyServer;
import app.relay2.RelayContext;
import app.util8.AppLogger;
import p2p.P2PContext;
import ui.listener.LifecycleListener;

public class Middleware {

    private final int id;
    private final String tag;

    /**
     * Receives onFailure errors tagged with this middleware's id; may be null.
     */
    private local.stream.ErrorCallback listener;
    private LocalProxyServer config = null;
    private int connectState;
    private P2PContext tunnel;
    /**
     * Returned by awaitLocalServer; stays -1 until a connect callback assigns it.
     */
    private int resultCode = -1;
    private final Object lock = new Object();
    /**
     * Guarded by lock; it records that a connect callback already fired, so awaitLocalServer does
     * not wait for a notify that happened before it began waiting.
     */
    private boolean callbackDone = false;
    private int errorCode = 0;
    /**
     * When set, the connect callbacks report fixed NetworkPorts values instead of starting the
     * proxy, and awaitLocalServer passes it to the tunnel's setHasAudio.
     */
    private boolean relayPreconnect = false;

    /**
     * onStart and onStop both end the wait in awaitLocalServer; onStop always writes resultCode,
     * and onStart writes it only in preconnect mode.
     */
    private final LifecycleListener connectCallback = new LifecycleListener() {

        @Override
        public void onStart() {
            try {
                AppLogger.logDebugWithTag(tag,"连接失败，线程唤醒" + System.currentTimeMillis());
                synchronized (lock) {

                    // Outside preconnect mode this path wakes the waiter but leaves resultCode at
                    // its earlier value.
                    if (relayPreconnect) {
                        AppLogger.logDebugWithTag(tag,"relay预连接失败");
                        resultCode = NetworkPorts.invalidValue;
                    }

                    callbackDone = true;
                    lock.notifyAll();
                }
            } catch (IllegalMonitorStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStop() {
            try {
                AppLogger.logDebugWithTag(tag,"连接成功，线程唤醒" + System.currentTimeMillis());

                // Preconnect reports NetworkPorts.unsetValue without starting the proxy; otherwise
                // the proxy's start() result becomes what awaitLocalServer returns.
                if (relayPreconnect) {
                    connectState = NetworkPorts.unsetValue;
                    AppLogger.logDebugWithTag(tag,"relay预连接成功");
                } else {
                    connectState = config.start();
                }

                // The result is written under lock before notifyAll, so the woken waiter reads it.
                synchronized (lock) {
                    resultCode = connectState;
                    callbackDone = true;
                    lock.notifyAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onData(Object data) {
            forwardData((byte[]) data);
        }

        public void forwardData(byte[] pkt) {
            config.sendData(pkt);
        }
    };

    /**
     * Carries proxy-side data back into the tunnel; its start and stop hooks only log.
     */
    private final LifecycleListener localCallback = new LifecycleListener() {

        @Override
        public void onStart() {
            AppLogger.logDebug("local server start failure");
        }

        @Override
        public void onStop() {
            AppLogger.logDebug("local server start successfully");
        }

        @Override
        public void onData(Object data) {
            forwardData((byte[]) data);
        }

        public void forwardData(byte[] pkt) {
            tunnel.onAudioData(pkt);
        }
    };

    private final ErrorCallback errorCallback = new ErrorCallback() {
        // status and progress start at -2099 and keep the last reported value; getError exposes
        // status only.
        int status = -2099;
        int progress = -2099;
        String message;

        @Override
        public void onStatus(int errorCode) {
            status = errorCode;
        }

        @Override
        public void onFailure(int errorCode, Exception e) {
            // Stored for getErrorCode before the listener runs, so a poller sees it even when no
            // listener is set.
            Middleware.this.errorCode = errorCode;
            if (listener != null) {
                listener.onError(id, errorCode, e);
            }
        }

        @Override
        public void onProgress(int percent) {
            progress = percent;
        }

        @Override
        public void onMessage(String msg) {
            message = msg;

            // once a result has been delivered, error -11001 tears the session down
            if (resultCode > 0 && TextUtils.equals(String.valueOf(-11001), message)) {
                Middleware.this.stop();
                return;
            }

            // Other messages are wrapped as an error response with code -1, formatted as a
            // multipart part and pushed to the proxy through connectCallback's data path.
            ErrorResponse response = new ErrorResponse("error", msg);
            response.setErrorCode(-1);
            String data = MultipartFormatter.toMultipartPart(response);
            connectCallback.onData((data.getBytes()));
        }

        @Override
        public int getError() {
            return status;
        }
    };

    public Middleware(int id) {
        this.id = id;
        this.tag = "midlleware" + id;
    }

    /**
     * timeout goes to the tunnel's onFrameDecoded, and porperties is the wait in milliseconds;
     * Object.wait(0) has no time limit and returns only when a callback or stop notifies.
     */
    protected int awaitLocalServer(WifiConfig config, int port, int timeout, int porperties) {
        tunnel.setHasAudio(relayPreconnect);
        // Cleared before the tunnel starts, so a callback fired during onFrameDecoded is seen and
        // the wait is skipped.
        synchronized (lock) { callbackDone = false; }
        tunnel.onFrameDecoded(config, port, timeout);
        long startTime = System.currentTimeMillis();

        try {
            AppLogger.logDebugWithTag(tag,"线程等待" + startTime);
            // woken by the connect callback or released after the wait time
            synchronized (lock) {
                if (!callbackDone) {
                    lock.wait(porperties);
                }
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // If the wait ended by timeout or interrupt, this is whatever resultCode held before,
        // initially -1.
        return resultCode;
    }

    /**
     * Closes both ends, then notifies so any thread blocked in awaitLocalServer wakes and returns
     * the current resultCode.
     */
    protected void stop() {
        config.close();
        tunnel.stop();
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    protected int getErrorCode() {
        return errorCode;
    }

    /**
     * Last status from errorCallback.onStatus, or -2099 before any.
     */
    protected int getCallbackError() {
        return errorCallback.getError();
    }

    public ErrorCallback getSocketCallback() {
        return errorCallback;
    }

    protected LifecycleListener getLocalCallback() {
        return localCallback;
    }

    protected LifecycleListener getRemoteCallback() {
        return connectCallback;
    }

    /**
     * null unless the tunnel is a RelayContext.
     */
    protected RelayStatistics getRelayStatistics() {
        if (tunnel instanceof RelayContext) {
            return ((RelayContext) tunnel).getStatistics();
        }
        return null;
    }

    /**
     * null unless the tunnel is a PelreNiaConnection.
     */
    protected P2PStatistics getP2PStatistics() {
        if (tunnel instanceof PelreNiaConnection) {
            return ((PelreNiaConnection) tunnel).getStatistics();
        }
        return null;
    }

    protected void setConfig(LocalProxyServer config) {
        this.config = config;
    }

    protected void setTunnel(P2PContext tunnel) {
        this.tunnel = tunnel;
    }

    public void setRelayPreconnect(boolean relayPreconnect) {
        this.relayPreconnect = relayPreconnect;
    }

    public void setListener(local.stream.ErrorCallback listener) {
        this.listener = listener;
    }

    /**
     * Only relay tunnels take the provider; other tunnel types ignore it.
     */
    protected void setPeerConfig(TunnelProvider provider) {
        if (tunnel != null && tunnel instanceof RelayContext) {
            ((RelayContext) tunnel).setMqttListener(provider);
        }
    }
}
