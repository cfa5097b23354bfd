/*
 * Holds one process-wide SDKTrustManager, created with installation enabled when the class
 * initialises, and helpers that parse X.509 certificates from classpath resources or files.
 * installCertificate parses one certificate and hands it to that shared manager, which then
 * reinstalls the default HTTPS socket factory. The platform default verifier is read before the
 * manager is built, so the manager's constructor finds it already set.
 */
package com.midetec.network.protocol;

import com.midetec.common.utils.Utils;
import com.midetec.iot.config.SSLCertificateConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.io.FileUtils;

public class SSLUtils {
    /**
     * Static initialisers run in textual order, so this is set before the block below constructs
     * the manager that reads it.
     */
    public static HostnameVerifier defaultHostnameVerifier = HttpsURLConnection
            .getDefaultHostnameVerifier();
    private static SDKTrustManager trustManager;

    static {
        trustManager = new SDKTrustManager(true);
    }

    public static void installCertificate(SSLCertificateConfig certificateConfig) {
        try {
            String resourcePath = certificateConfig.getResourcePath();
            Certificate certificate = null;
            // A resource path takes precedence over the url, which is opened as a local file path;
            // if both are empty, nothing is installed.
            if (!Utils.isEmpty(certificateConfig.getResourcePath())) {
                certificate = loadCertificateFromResource(resourcePath);
            } else if (!Utils.isEmpty(certificateConfig.getUrl())) {
                FileInputStream inputStream = FileUtils
                        .openInputStream(new File(certificateConfig.getUrl()));
                try {
                    CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                    certificate = certificateFactory.generateCertificate(inputStream);
                } finally {
                    inputStream.close();
                }
            }
            if (certificate == null) {
                return;
            }
            // The config key becomes the key-store alias, so reusing a key replaces the earlier
            // certificate.
            trustManager.addTrustedCertificate(certificateConfig.getKey(), certificate);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void addTrustedHostSuffix(String hostSuffix) {
        trustManager.addTrustedHostSuffix(hostSuffix);
    }

    /**
     * Parses only one certificate; unlike loadCertificatesFromResource, any failure is wrapped in
     * a RuntimeException.
     */
    public static Certificate loadCertificateFromResource(String resourcePath) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            InputStream inputStream = SSLUtils.class.getClassLoader()
                    .getResourceAsStream(resourcePath);
            try {
                Certificate certificate = certificateFactory.generateCertificate(inputStream);

                return certificate;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Parses every certificate in the resource, so a PEM file holding three certificates yields an
     * array of length three; a missing resource throws CertificateException.
     */
    public static X509Certificate[] loadCertificatesFromResource(String resourcePath)
            throws IOException, CertificateException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        InputStream inputStream = SSLUtils.class.getClassLoader()
                .getResourceAsStream(resourcePath);
        if (inputStream == null) {
            throw new CertificateException("Certificate file does not exist: " + resourcePath);
        }
        Collection<? extends Certificate> certificates;
        try {
            certificates = certificateFactory.generateCertificates(inputStream);
        } finally {
            inputStream.close();
        }
        X509Certificate[] x509Certificate = new X509Certificate[certificates.size()];
        return certificates.toArray(x509Certificate);
    }

    public static SDKTrustManager getTrustManager() {
        return trustManager;
    }

}
