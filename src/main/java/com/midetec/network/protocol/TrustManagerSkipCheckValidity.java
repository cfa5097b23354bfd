/*
 * Variant of SDKTrustManager whose validity check only logs the certificate's date range, so
 * expired or not-yet-valid certificates still go on to the trust checks.
 */
package com.midetec.network.protocol;

import java.security.cert.X509Certificate;

import app.logging2.AppLog;

public class TrustManagerSkipCheckValidity extends SDKTrustManager {
    public TrustManagerSkipCheckValidity(boolean enabled) {
        super(enabled);
    }

    @Override
    protected void checkCertificateValidity(X509Certificate cloudCertificate) {
        if (cloudCertificate == null) {
            return;
        }
        AppLog.logInfo("TrustManagerSkipCheckValidity_1, noBefore = "
                + cloudCertificate.getNotBefore() + ", notAfter = "
                + cloudCertificate.getNotAfter());
    }
}
