package com.midetec.network.transport.tcp;

import com.midetec.network.transport.SocketProvider;

import java.net.Socket;

/**
 * Hands out fresh unconnected TCP sockets.
 */
public class TCPSocketProvider implements SocketProvider<Socket> {
    protected static volatile SocketProvider instance;

    protected static final Object lock = new Object();

    public static SocketProvider getInstance() {
        // Creation is locked but not rechecked inside the lock, so two racing threads can each
        // build an instance.
        if (instance == null) {
            synchronized (lock) {
                instance = new TCPSocketProvider();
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
