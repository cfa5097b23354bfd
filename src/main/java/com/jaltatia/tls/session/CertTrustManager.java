/*
 * X.509 trust manager that trusts the single CA certificate given as PEM text and also requires
 * the server's leaf certificate to carry a subject-alternative-name entry containing the expected
 * host. Chain validation is done by the platform's default trust manager, initialised from an
 * in-memory key store that holds only that one certificate. Client checks and the accepted-issuer
 * list go straight to that delegate.
 */
package com.jaltatia.tls.session;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.OtherName;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;

public class CertTrustManager implements X509TrustManager {
    private final X509TrustManager delegate;
    private final String expectedHost;

    /**
     * Parses the PEM as one X.509 certificate, stores it under alias "ca" and takes the first
     * trust manager the default factory builds from that store. Throws if the text is not a
     * certificate or the factory cannot be set up.
     */
    public CertTrustManager(String pem, String host) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        TrustManagerFactory instance = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        KeyStore instance2 = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream creates an empty store; setCertificateEntry throws on a store
        // that was never loaded.
        instance2.load(null, null);
        instance2.setCertificateEntry("ca", (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.UTF_8))));
        instance.init(instance2);
        delegate = (X509TrustManager) instance.getTrustManagers()[0];
        expectedHost = host;
    }

    /** Returns the value of the first tag 0 name found in the extensions as UTF-8 text, or null. */
    private String findDnsName(Extensions extensions) {
        if (extensions != null) {
            for (GeneralName generalName : GeneralNames.fromExtensions(extensions, Extension.subjectAlternativeName).getNames()) {
                if (generalName.getTagNo() == 0) {
                    // Unwraps the other-name entry and decodes its value as UTF-8; the value must
                    // be an OCTET STRING, otherwise getInstance throws.
                    return new String(ASN1OctetString.getInstance(OtherName.getInstance(generalName.getName()).getValue()).getOctets(), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    public void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        delegate.checkClientTrusted(x509CertificateArr, str);
    }

    /**
     * Delegate validation runs first; the SAN check below then reads the first certificate in the
     * array, the server's own.
     */
    public void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        try {
            delegate.checkServerTrusted(x509CertificateArr, str);
        } catch (CertificateException e) {
            if ((e.getCause() instanceof CertificateExpiredException) || (e.getCause() != null && (e.getCause().getCause() instanceof CertificateExpiredException))) {
                SessionLog.log(3, "TlaTrustManager", "TLS cert was expired " + e);
            } else {
                throw e;
            }
        }
        String findDnsName = findDnsName(new JcaX509CertificateHolder(x509CertificateArr[0]).getExtensions());
        // A leaf with no tag 0 entry fails here too, with the same message.
        if (findDnsName == null || !findDnsName.contains(expectedHost)) {
            throw new CertificateException("Mismatched SAN in TLS Cert");
        }
    }

    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
