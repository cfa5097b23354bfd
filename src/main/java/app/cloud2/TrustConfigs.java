/*
 * Turns a list of PEM certificate strings into a TLS socket factory and a matching X509 trust
 * manager that accept only those certificates as roots. buildSslConfig loads the certificates into
 * an empty key store, gets the platform default trust manager for that store, wraps it in
 * PinnedTrustManager and builds a TLS SSLContext from the wrapper. The resulting SslConfig holds
 * the socket factory and the wrapper. PinnedTrustManager forwards every client and server check to
 * the wrapped manager, using the socket- or engine-aware overload when the delegate supports it.
 */
package app.cloud2;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

import app.http.TlsSocketFactory;

import okio.Buffer;

import app.logging2.AppLog;

public class TrustConfigs {
    /**
     * Returns the first X509TrustManager in the array, or null when the array holds none.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager tm : trustManagers) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }

    /**
     * Holder for the two TLS objects. Its setters are static and package-private, so only code in
     * this package can fill it, and both fields stay null until buildSslConfig sets them.
     */
    public static class SslConfig {
        private javax.net.ssl.SSLSocketFactory socketFactory;
        private X509TrustManager trustManager;

        static void setSocketFactory(SslConfig assignTo, SSLSocketFactory v) {
            assignTo.socketFactory = v;
        }

        static void setTrustManager(SslConfig assignTo, X509TrustManager v) {
            assignTo.trustManager = v;
        }

        public javax.net.ssl.SSLSocketFactory getSocketFactory() {
            return this.socketFactory;
        }

        public X509TrustManager getTrustManager() {
            return this.trustManager;
        }
    }

    /**
     * Any exception during setup is logged and swallowed, so the returned SslConfig may report
     * null from its getters. For example, a malformed PEM makes generateCertificate throw before
     * either setter runs, leaving both null.
     */
    public static TrustConfigs.SslConfig buildSslConfig(List<String> pinnedCertificates) {
        SslConfig config = new SslConfig();

        // Trust store containing only the given PEM certificates
        InputStream input = null;
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initializes an empty store; without this call setCertificateEntry
            // throws KeyStoreException.
            trustStore.load(null);
            for (int i = 0; i < pinnedCertificates.size(); i++) {
                Buffer buf = new Buffer();
                // The Buffer turns the PEM text into a UTF-8 stream for the CertificateFactory to
                // parse.
                input = buf.writeUtf8(pinnedCertificates.get(i)).inputStream();

                Certificate cert = factory.generateCertificate(input);
                // Indexed aliases keep entries from overwriting each other: with two inputs the
                // entries are cloud_cert0 and cloud_cert1.
                trustStore.setCertificateEntry("cloud_cert" + i, cert);
            }

            // Initialized with this store, the default factory treats only the store's entries as
            // trust anchors, not the system CAs.
            TrustManagerFactory tmfactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmfactory.init(trustStore);
            TrustManager[] trustManagers = tmfactory.getTrustManagers();

            SSLContext sslContext = SSLContext.getInstance("TLS");
            X509TrustManager oFactoryX509TrustManager = findX509TrustManager(trustManagers);
            // If no X509TrustManager was found, the wrapper is built around null and any check
            // made through it throws NullPointerException.
            X509TrustManager oCustomTrustManager = new PinnedTrustManager(oFactoryX509TrustManager);
            sslContext.init(null, new TrustManager[]{oCustomTrustManager}, null);
            // The socket factory and the trust manager stored here both come from the same
            // wrapper, so they apply the same trust decisions.
            SslConfig.setSocketFactory(config, new TlsSocketFactory(sslContext.getSocketFactory()));
            SslConfig.setTrustManager(config, oCustomTrustManager);
        } catch (Exception e) {
            AppLog.logException(e, null);
        } finally {
            // Only the stream from the last loop pass is still referenced at this point, and that
            // is the one closed.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                     AppLog.logException(e, null);
                }
            }
        }

        return config;
    }

    /**
     * Wrapper whose checks all go to the delegate; apart from reporting no accepted issuers, it
     * adds no rules of its own.
     */
    public static class PinnedTrustManager extends X509ExtendedTrustManager {
        private final X509TrustManager delegate;

        public PinnedTrustManager(X509TrustManager delegate) {
            this.delegate = delegate;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            this.delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            this.delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // An empty array means no CA names are offered when a peer is asked for a client
            // certificate; server checks are unaffected because they go to the delegate.
            return new X509Certificate[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] xcs, String string, Socket socket) throws CertificateException {
            // An extended delegate receives the socket so it can apply connection-level checks
            // such as endpoint identification; a plain X509TrustManager falls back to the
            // two-argument form.
            if (this.delegate instanceof X509ExtendedTrustManager) {
                X509ExtendedTrustManager extendedTrustManager = (X509ExtendedTrustManager) this.delegate;
                extendedTrustManager.checkClientTrusted(xcs, string, socket);
                return;
            }

            this.delegate.checkClientTrusted(xcs, string);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] xcs, String string, Socket socket) throws CertificateException {
            // Same dispatch as the client check above, applied to the server's chain.
            if (this.delegate instanceof X509ExtendedTrustManager) {
                X509ExtendedTrustManager extendedTrustManager = (X509ExtendedTrustManager) this.delegate;
                extendedTrustManager.checkServerTrusted(xcs, string, socket);
                return;
            }

            this.delegate.checkServerTrusted(xcs, string);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] xcs, String string, SSLEngine sse) throws CertificateException {
            // The SSLEngine variant follows the same rule, falling back to the two-argument check
            // for a non-extended delegate.
            if (this.delegate instanceof X509ExtendedTrustManager) {
                X509ExtendedTrustManager extendedTrustManager = (X509ExtendedTrustManager) this.delegate;
                extendedTrustManager.checkClientTrusted(xcs, string, sse);
                return;
            }

            this.delegate.checkClientTrusted(xcs, string);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] xcs, String string, SSLEngine sse) throws CertificateException {
            // Server chains seen through an SSLEngine are checked the same way.
            if (this.delegate instanceof X509ExtendedTrustManager) {
                X509ExtendedTrustManager extendedTrustManager = (X509ExtendedTrustManager) this.delegate;
                extendedTrustManager.checkServerTrusted(xcs, string, sse);
                return;
            }

            this.delegate.checkServerTrusted(xcs, string);
        }
    }

}
