/*
 * Lazily created shared provider that hands out new, unconnected TCP sockets, ignoring any port
 * argument.
 */
package com.midetec.network.transport.tcp;

import com.midetec.network.transport.SocketProvider;

import java.net.Socket;

public class TCPSocketProvider implements SocketProvider<Socket> {
    /**
     * Volatile so a thread that reads it outside the lock sees a fully built instance.
     */
    protected static volatile SocketProvider instance;

    protected static final Object lock = new Object();

    public static SocketProvider getInstance() {
        // Creation is locked and rechecked inside the lock, so only one instance is built.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TCPSocketProvider();
                }
            }
        }

        return instance;
    }

    protected TCPSocketProvider() {
    }

    @Override
    public Socket getSocket(int port) {
        return getSocket();
    }

    @Override
    public Socket getSocket() {
        return new Socket();
    }
}
