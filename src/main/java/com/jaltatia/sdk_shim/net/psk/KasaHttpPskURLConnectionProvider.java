/*
 * Builds URL connections that, for HTTPS, get a socket factory carrying a pre-shared key identity
 * and password. Unlike the singleton providers, each newInstance call gives a fresh object, so its
 * URL and key bean belong to one caller. Set both with setURL and setTlsPSKBean before calling
 * getUrlConnection, because the factory is attached only when a connection is opened.
 */
package com.jaltatia.sdk_shim.net.psk;

import app.tls.TextPair;
import app.tls.TlsConfig;
import app.tls.socket.CustomSslSocketFactory;

import android.net.Network;

import com.midetec.camera.network.KASATlsPskBean;
import com.midetec.common.logging.SDKLogger;
import com.midetec.network.transport.URLConnectionProvider;

import app.core.WifiNetworkManager;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class KasaHttpPskURLConnectionProvider implements URLConnectionProvider<URLConnection> {

    /**
     * Both timeouts are 15 seconds and apply only to the PSK socket factory.
     */
    private static final int HTTP_CONNECT_TIME_OUT = 15000;
    private static final int HTTP_READ_TIME_OUT = 15000;

    private static SDKLogger logger = SDKLogger.getLogger(KasaHttpPskURLConnectionProvider.class);

    private URL url;
    private KASATlsPskBean tlsPSKBean;

    private KasaHttpPskURLConnectionProvider() {
    }

    public static KasaHttpPskURLConnectionProvider newInstance() {
        return new KasaHttpPskURLConnectionProvider();
    }

    @Override
    public void setURL(URL url) {
        this.url = url;
    }

    /**
     * Opens over default routing. If that throws, urlConnection stays null, fails the instanceof
     * test and null is returned. Plain HTTP connections, and HTTPS ones with no bean set, come
     * back unchanged.
     */
    @Override
    public URLConnection getUrlConnection() {
        logger.logDebugMessage("getUrlConnection");
        URLConnection urlConnection = null;
        try {
            urlConnection = url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (urlConnection instanceof HttpsURLConnection) {
            if (tlsPSKBean != null) {
                // The identity and password pair goes into a socket factory built with the shared
                // TLS versions and cipher suites. That factory is installed on this one connection
                // only.
                final TextPair pskKeyAndIdText = new TextPair(tlsPSKBean.getPskIdentity(), tlsPSKBean.getPskPassword());
                final CustomSslSocketFactory customSslSocketFactory = new CustomSslSocketFactory(
                        TlsConfig.tlsVersions,
                        TlsConfig.cipherSuites,
                        pskKeyAndIdText,
                        23
                );
                customSslSocketFactory.setConnectTimeoutMillis(HTTP_CONNECT_TIME_OUT);
                customSslSocketFactory.setReadTimeoutMillis(HTTP_READ_TIME_OUT);
                ((HttpsURLConnection) urlConnection).setSSLSocketFactory(customSslSocketFactory);
            }
        }

        return urlConnection;
    }

    @Override
    public Network getNetWork() {
        return WifiNetworkManager.getInstance().getAvailableNetwork();
    }

    public boolean isValid(URLConnection resource) {
        return true;
    }

    @Override
    public void setTlsPSKBean(KASATlsPskBean kasaTlsPskBean) {
        this.tlsPSKBean = kasaTlsPskBean;
    }
}
