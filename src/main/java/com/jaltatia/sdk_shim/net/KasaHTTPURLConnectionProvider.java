/*
 * Shared provider of URL connections that routes each connection over the network
 * WifiNetworkManager reports as available, and over default routing when there is none. setURL
 * must come before getUrlConnection. The one instance holds a single URL field, so concurrent
 * callers can overwrite each other's target between those two calls.
 */
package com.jaltatia.sdk_shim.net;

import android.net.Network;

import com.midetec.camera.network.KASATlsPskBean;
import com.midetec.common.logging.SDKLogger;
import com.midetec.network.transport.URLConnectionProvider;

import app.core.WifiNetworkManager;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class KasaHTTPURLConnectionProvider implements URLConnectionProvider<URLConnection>{

    private static SDKLogger logger = SDKLogger.getLogger(KasaHTTPURLConnectionProvider.class);

    protected static final Object LOCK = new Object();
    protected static volatile URLConnectionProvider INSTANCE;

    private URL url;

    /**
     * The null check is repeated inside the lock, so racing callers share a single instance.
     */
    public static URLConnectionProvider getInstance() {
        if (INSTANCE == null){
            synchronized(LOCK) {
                if (INSTANCE == null){
                    INSTANCE = new KasaHTTPURLConnectionProvider();
                }
            }
        }
        return INSTANCE;
    }

    public KasaHTTPURLConnectionProvider() {
    }

    @Override
    public void setURL(URL url) {
        this.url = url;
    }

    /**
     * Tries the available network first. If there is none or its open throws, the URL is opened
     * over default routing instead. Null is returned only when that second attempt also throws.
     */
    @Override
    public URLConnection getUrlConnection() {
        logger.logDebugMessage("getUrlConnection");
        Network availableNetwork = WifiNetworkManager.getInstance().getAvailableNetwork();
        if (availableNetwork != null) {
            try {
                return availableNetwork.openConnection(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            return url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup that getUrlConnection checks for null, so this can return null.
     */
    @Override
    public Network getNetWork() {
        return WifiNetworkManager.getInstance().getAvailableNetwork();
    }

    public boolean isValid(URLConnection resource) {
        return true;
    }

    @Override
    public void setTlsPSKBean(KASATlsPskBean kasaTlsPskBean) {

    }

}
