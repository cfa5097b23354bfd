/*
 * Keeps one manager per process that asks ConnectivityManager for an unrestricted Wi-Fi network
 * and passes availability and loss to listeners. getInstance creates the manager or adds the
 * caller's listener. startNetworkRequest replaces any earlier callback with a new one and counts
 * the request. stopNetworkRequest decrements the count and unregisters the callback once it
 * reaches zero. The shown code has no way to remove listeners, so every provider that has called
 * getInstance keeps receiving events.
 */
package com.midetec.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.midetec.common.logging.SDKLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared singleton; every listener passed to getInstance is kept and notified.
 */
public class WifiNetworkManager {
    private static SDKLogger logger = SDKLogger.getLogger(WifiNetworkManager.class);
    /**
     * Copy-on-write so the callback can iterate while getInstance adds listeners from another
     * thread.
     */
    private final List<NetworkRequestListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Read and written only inside the class-locked getInstance.
     */
    private static WifiNetworkManager instance = null;
    private NetworkRequest networkRequest;
    /**
     * Current callback, or null after the count reaches zero.
     */
    WifiNetworkCallback callbackRef;
    /**
     * Starts minus stops. Starts from several providers share one callback, so it is unregistered
     * only when every start has a matching stop; for example, two starts then one stop leave 1 and
     * keep the callback.
     */
    private int requestCount;

    /**
     * Synchronized; later callers' listeners are added to the shared manager.
     */
    public static synchronized WifiNetworkManager getInstance(NetworkRequestListener networkRequestListener) {
        // contains uses equals, so a listener passed twice is stored once; the first caller's
        // listener is added by the constructor.
        if (instance == null) {
            instance = new WifiNetworkManager(networkRequestListener);
        } else if (!instance.listeners.contains(networkRequestListener)) {
            instance.listeners.add(networkRequestListener);
        }
        return instance;
    }

    /**
     * Calling this directly creates a separate manager outside the singleton.
     */
    public WifiNetworkManager(NetworkRequestListener networkRequestlistener) {
        listeners.add(networkRequestlistener);
    }

    /**
     * Asks for an unrestricted Wi-Fi network. The callback is both requested and registered, and
     * each start unregisters and replaces callbackRef and increments requestCount.
     */
    public synchronized void startNetworkRequest(Context context) {
        logger.info("startNetworkRequest");
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        networkRequest = builder.build();
        // The old callback is unregistered before it is replaced; an IllegalArgumentException for
        // an already unregistered callback is logged and ignored.
        if (callbackRef != null) {
            try {
                connectivityManager.unregisterNetworkCallback(callbackRef);
            } catch (IllegalArgumentException e) {
                logger.logSevere(e.getMessage());
            }
        }
        callbackRef = new WifiNetworkCallback(context);
        connectivityManager.requestNetwork(networkRequest, callbackRef);
        connectivityManager.registerNetworkCallback(networkRequest, callbackRef);
        requestCount++;
    }

    public synchronized void stopNetworkRequest(Context context) {
        logger.info("stopNetworkRequest");
        // The count can go below zero; a stop with no start leaves -1, so the next start raises it
        // only to 0.
        requestCount--;
        if (requestCount <= 0) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (callbackRef != null) {
                try {
                    connectivityManager.unregisterNetworkCallback(callbackRef);
                } catch (IllegalArgumentException e) {
                    logger.logSevere(e.getMessage());
                }
                // Cleared so the next start doesn't try to unregister it again.
                callbackRef = null;
            }
        }
    }

    /**
     * Implemented by the socket and URL providers, which wake their waiting callers from
     * onNetworkAvailable.
     */
    public interface NetworkRequestListener {
        void onNetworkAvailable(Network network);

        void onNetworkLost(Network network);
    }

    /**
     * Forwards only availability and loss to the listeners; losing and capability or link changes
     * are just logged or ignored.
     */
    class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
        Context context;

        public WifiNetworkCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onAvailable(Network network) {
            // Passes the same Network to every listener, in the order they were added.
            super.onAvailable(network);
            logger.info("onAvailable");
            for (NetworkRequestListener l : WifiNetworkManager.this.listeners) {
                l.onNetworkAvailable(network);
            }
        }

        @Override
        public void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);
            logger.info("onLosing");
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            logger.info("onLost");
            // Each listener is told of the loss; the providers only clear their ready flag in
            // response.
            for (NetworkRequestListener l : WifiNetworkManager.this.listeners) {
                l.onNetworkLost(network);
            }
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);
        }
    }
}
