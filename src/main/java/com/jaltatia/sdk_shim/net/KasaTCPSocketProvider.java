/*
 * Shared factory for unconnected TCP sockets, each bound to the available network when
 * WifiNetworkManager reports one and otherwise left on default routing.
 */
package com.jaltatia.sdk_shim.net;

import android.net.Network;

import com.midetec.common.logging.SDKLogger;
import com.midetec.network.transport.SocketProvider;

import app.core.WifiNetworkManager;

import java.io.IOException;
import java.net.Socket;

public class KasaTCPSocketProvider implements SocketProvider<Socket> {

    private static SDKLogger logger = SDKLogger.getLogger(KasaTCPSocketProvider.class);
    protected static final Object LOCK = new Object();
    protected static volatile SocketProvider INSTANCE;

    public static SocketProvider getInstance() {
        if (INSTANCE == null){
            synchronized(LOCK) {
                if (INSTANCE == null){
                    INSTANCE = new KasaTCPSocketProvider();
                }
            }
        }
        return INSTANCE;
    }

    public KasaTCPSocketProvider() {
    }

    /**
     * A bind failure is only printed, so the caller still gets the new socket, just not bound to
     * any network. Locking on this instance keeps lookup and bind together across threads sharing
     * the singleton.
     */
    @Override
    public Socket getSocket() {
        logger.logDebugMessage("getSocket");
        Socket socket = new Socket();
        try {
            synchronized (this) {
                Network availableNetwork = WifiNetworkManager.getInstance().getAvailableNetwork();
                if (availableNetwork != null) {
                    availableNetwork.bindSocket(socket);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return socket;
    }

    public boolean isValid(Socket resource) {
        return true;
    }

    /**
     * The port is ignored; this returns the same kind of unconnected socket as getSocket().
     */
    @Override
    public Socket getSocket(int port) {
        return getSocket();
    }
}
