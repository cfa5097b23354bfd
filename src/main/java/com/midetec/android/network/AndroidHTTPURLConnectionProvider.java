/*
 * Opens URL connections that, on Android 5.1 and later, are routed through a Wi-Fi network.
 * getUrlConnection starts a Wi-Fi request on the shared WifiNetworkManager and waits up to three
 * seconds for onNetworkAvailable to hand over a Network. It then opens the stored URL on that
 * network; older releases use the default route. setURL must be called before getUrlConnection,
 * and the singleton shares url and network across all callers.
 */
package com.midetec.android.network;

import android.net.Network;
import android.os.Build;

import com.midetec.android.shared.ApplicationContext;
import com.midetec.camera.network.KASATlsPskBean;
import com.midetec.common.logging.SDKLogger;
import com.midetec.network.transport.URLConnectionProvider;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class AndroidHTTPURLConnectionProvider implements WifiNetworkManager.NetworkRequestListener, URLConnectionProvider<URLConnection> {
    private static SDKLogger logger = SDKLogger.getLogger(AndroidHTTPURLConnectionProvider.class);
    protected static volatile URLConnectionProvider instance;
    protected static final Object lock = new Object();

    /**
     * Last network reported available; it is not cleared on loss, so a later call may reuse it.
     */
    private Network network;
    /**
     * Once a network has been reported and not yet lost, getUrlConnection skips the wait.
     */
    private boolean networkReady;

    /**
     * The null check is repeated inside the lock, so only one thread creates the instance.
     */
    public static URLConnectionProvider getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AndroidHTTPURLConnectionProvider();
                }
            }
        }
        return instance;
    }

    private URL url;

    @Override
    public void setURL(URL url) {
        this.url = url;
    }

    @Override
    public URLConnection getUrlConnection() {
        logger.logDebugMessage("getUrlConnection");
        // Below 5.1 the URL opens on the default route, and null is returned if opening fails.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                return url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            WifiNetworkManager.getInstance(this).startNetworkRequest(ApplicationContext.getInstance().getApplicationContext());
            try {
                synchronized (this) {
                    // The wait ends on notifyAll from onNetworkAvailable or after 3000 ms; either
                    // way execution continues and checks network.
                    if (!networkReady) {
                        wait(3000L);
                    }
                }
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
            try {
                if (network != null) {
                    logger.logDebugMessage("openConnection: " + url.toString());
                    return network.openConnection(url);
                } else {
                    logger.logDebugMessage("network is null");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached only when no connection was opened; a successful return above leaves the
            // Wi-Fi request started.
            WifiNetworkManager.getInstance(this).stopNetworkRequest(ApplicationContext.getInstance().getApplicationContext());
        }
        return null;
    }

    @Override
    public void setTlsPSKBean(KASATlsPskBean tlsPSKBean) {
        // Plain HTTP connections take no TLS-PSK settings.
    }

    @Override
    public Network getNetWork() {
        return network;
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
        // Only the flag is cleared; the stored network stays.
        networkReady = false;
    }
}
