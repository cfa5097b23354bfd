/*
 * Lazily created shared provider that opens a URLConnection for the URL last passed to setURL. For
 * HTTPS connections it replaces the socket factory with one from the SSLContext of
 * TrustManagerSkipCheckValidity. All callers of the instance share the single url field, so each
 * setURL and getUrlConnection pair must run without another caller in between. It ignores
 * KASATlsPskBean and returns a null Network.
 */
package com.midetec.network.transport.http;

import android.net.Network;

import app.logging2.AppLog;

import com.midetec.camera.network.KASATlsPskBean;
import com.midetec.common.logging.SDKLogger;
import com.midetec.network.protocol.TrustManagerSkipCheckValidity;
import com.midetec.network.transport.URLConnectionProvider;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HTTPURLConnectionProvider implements URLConnectionProvider<URLConnection>
{
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    protected static volatile URLConnectionProvider instance;
    protected static final Object lock = new Object();
    private static SDKLogger logger = SDKLogger.getLogger(HTTPURLConnectionProvider.class);

    private URL url;

    public static URLConnectionProvider getInstance()
    {
        if (instance == null)
        {
            synchronized (lock)
            {
                if (instance == null)
                {
                    instance = new HTTPURLConnectionProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public Network getNetWork() {
        return null;
    }

    @Override
    public void setTlsPSKBean(KASATlsPskBean tlsPSKBean) {

    }

    @Override
    public void setURL(URL url)
    {
        this.url = url;
    }

    @Override
    public URLConnection getUrlConnection()
    {
        URLConnection httpsURLConnection = null;

        try {
            // Throws NullPointerException if setURL has not been called; an IOException is only
            // printed, leaving the result null.
            httpsURLConnection = url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A null connection fails instanceof, so the method then returns null.
        if(httpsURLConnection instanceof HttpsURLConnection){
            try {
                AppLog.logError("Secure Verify before connect url.");
                SSLContext sslContext = (new TrustManagerSkipCheckValidity(false)).getSSLContext();
                // If no context is built, the connection keeps its default socket factory.
                if(sslContext != null){
                    ((HttpsURLConnection)httpsURLConnection).setSSLSocketFactory(sslContext.getSocketFactory());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return httpsURLConnection;
    }
}
