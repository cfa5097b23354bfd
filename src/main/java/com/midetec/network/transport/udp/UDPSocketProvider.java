/*
 * Lazily created shared provider of UDP sockets, bound either to a given local port or to a free
 * port that the system picks. A socket creation failure is logged and rethrown as an unchecked
 * exception.
 */
package com.midetec.network.transport.udp;

import com.midetec.common.logging.SDKLogger;
import com.midetec.network.transport.SocketProvider;

import java.net.DatagramSocket;
import java.net.SocketException;

public class UDPSocketProvider implements SocketProvider<DatagramSocket> {
    private static final SDKLogger logger = SDKLogger.getLogger(UDPSocketProvider.class);

    /**
     * Volatile so threads that read it outside the lock see a fully built provider.
     */
    protected static volatile SocketProvider instance;

    protected static final Object lock = new Object();

    public static SocketProvider<DatagramSocket> getInstance() {
        // Creation is locked and rechecked inside the lock, so only one instance is created.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UDPSocketProvider();
                }
            }
        }

        return instance;
    }

    @Override
    public DatagramSocket getSocket(int port) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket(port);
        } catch (SocketException e) {
            logger.logSevereWithCause(e.getMessage(), e);
            throw new RuntimeException(e);
        }
        return socket;
    }

    @Override
    public DatagramSocket getSocket() {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
            logger.logSevereWithCause(e.getMessage(), e);
            throw new RuntimeException(e);
        }
        return socket;
    }
}
