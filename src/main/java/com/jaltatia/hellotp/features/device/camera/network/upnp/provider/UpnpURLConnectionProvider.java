/*
 * Builds URLConnections for the URL stored through setURL. Each connection goes through the Wi-Fi
 * Network that WifiNetworkManager reports when there is one, and through the default route
 * otherwise. HTTPS connections then get a custom socket factory. With a KASATlsPskBean set, it is
 * a pre-shared-key factory built from the bean's identity and password; without one, it comes from
 * an SSLContext initialised with TrustAllCertificates. The URL and bean are plain mutable fields,
 * so setURL and setTlsPSKBean change what the next getUrlConnection call produces.
 */
package com.jaltatia.hellotp.features.device.camera.network.upnp.provider;

import app.core.WifiNetworkManager;
import app.tls.TextPair;
import app.tls.TlsConfig;
import app.tls.socket.CustomSslSocketFactory;

import android.net.Network;

import com.midetec.camera.network.KASATlsPskBean;
import com.midetec.network.transport.URLConnectionProvider;
import com.midetec.network.transport.http.TrustAllCertificates;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class UpnpURLConnectionProvider implements URLConnectionProvider<URLConnection> {

    private final String tag = UpnpURLConnectionProvider.class.getSimpleName();

    private URL url;
    private KASATlsPskBean tlsPskBean;
    private int connectTimeout;
    private int readTimeout;

    /**
     * Starts with no PSK bean, so HTTPS connections take the SSLContext branch, and both timeouts
     * default to 15000 ms through the chained constructor.
     */
    public UpnpURLConnectionProvider() {
        this(null);
    }

    public UpnpURLConnectionProvider(KASATlsPskBean tlsPskBean) {
        this(tlsPskBean, 15000, 15000);
    }

    /**
     * Timeouts are stored as given; getUrlConnection swaps non-positive values for 15000 ms and
     * applies them only in the PSK branch.
     */
    public UpnpURLConnectionProvider(KASATlsPskBean tlsPskBean, int connectTimeout, int readTimeout) {
        this.tlsPskBean = tlsPskBean;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }


    @Override
    public URLConnection getUrlConnection() {
        URLConnection urlConnection = null;
        Network network = WifiNetworkManager.getInstance().getAvailableNetwork();
        try {
            // A null network or an IOException here leaves urlConnection null, which triggers the
            // fallback below.
            urlConnection = (network != null) ? network.openConnection(url) : null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // setURL must have run before this, because url is dereferenced here. If this open also
        // fails, null is returned and the HTTPS setup is skipped.
        if(urlConnection == null){
            try {
                urlConnection = url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Plain HTTP connections come back without any socket changes.
        if (urlConnection instanceof HttpsURLConnection) {
            if (this.tlsPskBean != null) {
                TextPair pskCerts = new TextPair(this.tlsPskBean.getPskIdentity(), this.tlsPskBean.getPskPassword());
                CustomSslSocketFactory socketFactory = new CustomSslSocketFactory(TlsConfig.tlsVersions, TlsConfig.cipherSuites, pskCerts, 23);
                // For example, a constructor value of 0 or -1 becomes 15000 ms, while 8000 stays
                // 8000.
                int connectTimeout = this.connectTimeout > 0 ? this.connectTimeout : 15000;
                int readTimeout = this.readTimeout > 0 ? this.readTimeout : 15000;
                socketFactory.setConnectTimeoutMillis(connectTimeout);
                socketFactory.setReadTimeoutMillis(readTimeout);
                ((HttpsURLConnection)urlConnection).setSSLSocketFactory(socketFactory);
            } else {
                try {
                    TrustAllCertificates trustAllCerts = new TrustAllCertificates();
                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    sslContext.init(null, new TrustManager[]{trustAllCerts}, new SecureRandom());
                    ((HttpsURLConnection)urlConnection).setSSLSocketFactory(sslContext.getSocketFactory());
                    ((HttpsURLConnection)urlConnection).setHostnameVerifier(trustAllCerts);
                } catch (Exception ex) {
                    // A failure here is only logged, and the connection is still returned with its
                    // default SSL settings.
                    ex.printStackTrace();
                }
            }
        }
        return urlConnection;
    }

    @Override
    public Network getNetWork() {
        // This is the same network getUrlConnection tries first, and it can be null.
        return WifiNetworkManager.getInstance().getAvailableNetwork();
    }

    @Override
    public void setTlsPSKBean(KASATlsPskBean kasaTlsPskBean) {
        this.tlsPskBean = kasaTlsPskBean;
    }

    @Override
    public void setURL(URL url) {
        this.url = url;
    }
}
