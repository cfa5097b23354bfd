/*
 * Creates sockets that, on Android 5.1 and later, are bound to a Wi-Fi network before being
 * returned. getSocket requests Wi-Fi through the shared WifiNetworkManager and waits up to three
 * seconds for onNetworkAvailable. It binds the socket to the reported network if there is one,
 * then stops the request. The socket is always returned unconnected, and older releases get it
 * unbound. The timeout given to getSocket(int) and getSocketAt is not used.
 */
package com.midetec.android.network;

import android.net.Network;
import android.os.Build;

import com.midetec.android.shared.ApplicationContext;
import com.midetec.common.logging.SDKLogger;
import com.midetec.network.transport.SocketProvider;

import java.io.IOException;
import java.net.Socket;

public class AndroidTCPSocketProvider implements WifiNetworkManager.NetworkRequestListener, SocketProvider {
    private static SDKLogger logger = SDKLogger.getLogger(AndroidTCPSocketProvider.class);
    protected static volatile SocketProvider instance = null;
    protected static final Object lock = new Object();
    private Network network;
    private boolean networkReady;

    @Override
    public Object getSocket(int timeout) {
        return getSocketAt(timeout);
    }

    @Override
    public Socket getSocket() {
        logger.logDebugMessage("getSocket");
        // Created unconnected; binding only fixes which network it will use once connected.
        Socket socket = new Socket();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            WifiNetworkManager.getInstance(this).startNetworkRequest(ApplicationContext.getInstance().getApplicationContext());
            try {
                synchronized (this) {
                    // The wait ends on notifyAll from onNetworkAvailable or after 3000 ms; a
                    // missing network only logs and leaves the socket unbound.
                    if (!networkReady) {
                        wait(3000L);
                    }
                }
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
            try {
                if (network != null) {
                    logger.logDebugMessage("bindSocket");
                    network.bindSocket(socket);
                } else {
                    logger.logDebugMessage("network is null");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The request is released on every path here, including after a successful bind.
            WifiNetworkManager.getInstance(this).stopNetworkRequest(ApplicationContext.getInstance().getApplicationContext());
        }
        return socket;
    }

    /**
     * timeout is ignored; this is the same as getSocket().
     */
    public Socket getSocketAt(int timeout) {
        return getSocket();
    }

    public static SocketProvider getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AndroidTCPSocketProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public void onNetworkAvailable(Network network) {
        // The flag is set before the lock; the network is stored and waiters are woken inside it.
        networkReady = true;
        synchronized (this) {
            this.network = network;
            notifyAll();
        }
    }

    @Override
    public void onNetworkLost(Network network) {
        // Only the flag is cleared; the stored network stays and later sockets may still bind to
        // it.
        networkReady = false;
    }
}
