/*
 * Builds a single TLS setup in the constructor and exposes it to subclasses. The trust manager
 * comes from the certificates in the given stream, or from the platform's default trust store when
 * the stream is null. An SSLSocketFactory is built over that trust manager. Subclasses build their
 * Retrofit from these two, and createApi turns that Retrofit into a service proxy.
 */
package app.base4;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.cookie.PersistentCookieStore;
import retrofit2.Retrofit;

/**
 * Base of the Retrofit factories whose TLS trust comes from the certificates of a stream, or from the platform store when there is none.
 */
public abstract class BaseSslRetrofitFactory {
    private final SSLSocketFactory sslSocketFactory;
    private final X509TrustManager trustManager;

    /**
     * The stream is read here but not closed. Any failure to load or parse it becomes an
     * IllegalStateException, so a bad certificate stream makes construction fail.
     */
    public BaseSslRetrofitFactory(InputStream trustedStream) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Giving init a null KeyStore makes the factory fall back to the system's default
            // trusted CAs.
            factory.init(trustedStream == null ? null : loadTrustStore(trustedStream));
            X509TrustManager x509 = null;
            // The first X509TrustManager found is kept.
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    x509 = (X509TrustManager) tm;
                    break;
                }
            }
            SSLContext context = SSLContext.getInstance("TLS");
            // With no key managers, no client certificate is offered, and a null SecureRandom
            // takes the default.
            context.init(null, new TrustManager[]{x509}, null);
            trustManager = x509;
            sslSocketFactory = context.getSocketFactory();
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("Unable to set up TLS trust", e);
        }
    }

    private static KeyStore loadTrustStore(InputStream stream) throws GeneralSecurityException, IOException {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null arguments creates an empty store.
        store.load(null, null);
        int index = 0;
        // Each certificate in the stream becomes its own entry. For example, a file holding two
        // CAs becomes ca0 and ca1, and only these are trusted.
        for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(stream)) {
            store.setCertificateEntry("ca" + index++, certificate);
        }
        return store;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    public abstract Retrofit createRetrofit(String baseUrl, PersistentCookieStore persistentCookieStore, boolean useRx);

    /**
     * Builds a new Retrofit on every call.
     */
    public <T> T createApi(String baseUrl, Class<T> service, PersistentCookieStore persistentCookieStore, boolean useRx) {
        return createRetrofit(baseUrl, persistentCookieStore, useRx).create(service);
    }
}
