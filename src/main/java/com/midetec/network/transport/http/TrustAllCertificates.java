/*
 * One class acts as both an X509TrustManager and a HostnameVerifier whose checks accept
 * everything. The two check methods return without throwing, so no chain is rejected, and verify
 * returns true for every host. The static methods install an instance process-wide as
 * HttpsURLConnection defaults, one for the socket factory and one for the hostname verifier. They
 * are independent of each other and affect connections created after they run.
 */
package com.midetec.network.transport.http;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager and hostname verifier that accept every server, for connections the SSL config
 * leaves unchecked; the static calls install it as the HTTPS default.
 */
public class TrustAllCertificates implements X509TrustManager, HostnameVerifier {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }

    /**
     * A GeneralSecurityException from getInstance or init surfaces as an unchecked
     * IllegalStateException.
     */
    public static void trustAllCertificates() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new TrustAllCertificates()}, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void trustAllHostnames() {
        HttpsURLConnection.setDefaultHostnameVerifier(new TrustAllCertificates());
    }
}
