package com.midetec.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.midetec.common.logging.SDKLogger;

/**
 * Shared singleton; it keeps the listener passed on the first getInstance call, so later callers'
 * listeners are ignored.
 */
public class WifiNetworkManager {
    private static SDKLogger logger = SDKLogger.getLogger(WifiNetworkManager.class);
    private NetworkRequestListener listener;
    private static WifiNetworkManager instance = null;
    private NetworkRequest networkRequest;
    WifiNetworkCallback callbackRef;
    private int requestCount;

    /**
     * Not synchronized, so concurrent first calls may create separate managers.
     */
    public static WifiNetworkManager getInstance(NetworkRequestListener networkRequestListener) {
        if (instance == null) {
            instance = new WifiNetworkManager(networkRequestListener);
        }
        return instance;
    }

    public WifiNetworkManager(NetworkRequestListener networkRequestlistener) {
        this.listener = networkRequestlistener;
    }

    /**
     * Asks for an unrestricted Wi-Fi network. The callback is both requested and registered, and
     * each start unregisters and replaces callbackRef and increments requestCount.
     */
    public void startNetworkRequest(Context context) {
        logger.info("startNetworkRequest");
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        networkRequest = builder.build();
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

    /**
     * Unregisters only when the count drops to zero or below, and only the most recent callback.
     * Extra stops drive the count negative.
     */
    public void stopNetworkRequest(Context context) {
        logger.info("stopNetworkRequest");
        requestCount--;
        if (requestCount <= 0) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (callbackRef != null) {
                try {
                    connectivityManager.unregisterNetworkCallback(callbackRef);
                } catch (IllegalArgumentException e) {
                    logger.logSevere(e.getMessage());
                }
            }
        }
    }

    public interface NetworkRequestListener {
        void onNetworkAvailable(Network network);

        void onNetworkLost(Network network);
    }

    /**
     * Forwards only availability and loss to the listener; losing and capability or link changes
     * are just logged or ignored.
     */
    class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
        Context context;

        public WifiNetworkCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            logger.info("onAvailable");
            WifiNetworkManager.this.listener.onNetworkAvailable(network);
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
            WifiNetworkManager.this.listener.onNetworkLost(network);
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
