/*
 * Shared factory for UDP sockets. Each getSocket call opens a new datagram socket on an ephemeral
 * or a given local port, then binds it to the network WifiNetworkManager reports as available, if
 * any. bindSocketToNetwork is public, so callers can also attach sockets they created themselves.
 */
package com.jaltatia.sdk_shim.net;

import android.net.Network;

import com.midetec.common.logging.SDKLogger;
import com.midetec.network.transport.SocketProvider;

import app.core.WifiNetworkManager;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.SocketException;

public class KasaTDPSocketProvider implements SocketProvider<DatagramSocket> {

    private static SDKLogger logger = SDKLogger.getLogger(KasaTDPSocketProvider.class);

    protected static final Object LOCK = new Object();
    protected static volatile SocketProvider INSTANCE;

    public static SocketProvider getInstance() {
        if (INSTANCE == null){
            synchronized(LOCK) {
                if (INSTANCE == null){
                    INSTANCE = new KasaTDPSocketProvider();
                }
            }
        }
        return INSTANCE;
    }

    public KasaTDPSocketProvider() {
    }

    /**
     * Returns null when the socket cannot be created; a failed network bind is only printed and
     * the socket is still returned.
     */
    @Override
    public DatagramSocket getSocket() {
        logger.logDebugMessage("getSocket");
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket = bindSocketToNetwork(socket);
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return socket;
    }

    public boolean isValid(DatagramSocket resource) {
        return true;
    }

    /**
     * Returns the socket it was given, whether or not the bind succeeded. The lock on this
     * instance keeps lookup and bind together across threads.
     */
    public DatagramSocket bindSocketToNetwork(DatagramSocket socket) {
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

    /**
     * Port 0 picks an ephemeral port. A port already in use throws SocketException, which yields
     * null, while an out-of-range port throws IllegalArgumentException, which is not caught.
     */
    @Override
    public DatagramSocket getSocket(int port) {
        logger.logDebugMessage("getSocket");
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket(port);
            socket = bindSocketToNetwork(socket);
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return socket;
    }
}
