/*
 * X509 trust manager that accepts a server chain only if the chain validates against a
 * caller-supplied certificate set and its leaf names the expected device. The constructor parses
 * the certificates, loads them into an in-memory keystore and obtains the platform X509 trust
 * manager for that keystore. Client checks and accepted issuers pass straight through to that
 * manager. checkServerTrusted first runs the standard chain validation, then requires an otherName
 * entry in the leaf's subject alternative names to contain the MAC string. getRootCertPem is a
 * separate static helper that picks one of two embedded PEM roots by server environment.
 */
package app.dalraria;

import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.OtherName;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.logging2.AppLog;

import environment.ServerEnvironment;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;

/**
 * Custom X509TrustManager for validating device certificates with MAC address verification.
 * This manager verifies that the device's MAC address in the certificate matches the expected address.
 */
public class TpapCertificateTrustManager implements X509TrustManager {
    /**
     * Matched as a plain, case-sensitive substring with no normalisation, so "AA:BB" does not
     * match a name holding "aabb".
     */
    private final String macAddress;
    /**
     * Raw collection of parsed certificates; the constructor guarantees it is non-empty.
     */
    private final Collection trustedCerts;
    /**
     * Backed only by the certificates in trustedCerts, not the system CA store.
     */
    private final X509TrustManager defaultTrustManager;

    /**
     * Creates a new TpapCertificateTrustManager instance.
     *
     * @param certificateStream Input stream containing the trusted certificates
     * @param macAddress MAC address to verify against the certificate
     * @throws GeneralSecurityException If there's an error initializing the trust manager
     */
    public TpapCertificateTrustManager(InputStream certificateStream, String macAddress) throws GeneralSecurityException {
        this.macAddress = macAddress;
        CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
        // Reads every certificate in the stream; the stream is not closed here, so the caller
        // still owns it.
        this.trustedCerts = certFactory.generateCertificates(certificateStream);
        
        if (trustedCerts.isEmpty()) {
            // This is a runtime exception, not the declared GeneralSecurityException, so callers
            // catching only the latter will not see it.
            throw new IllegalArgumentException("Expected non-empty set of trusted certificates");
        }

        // Must run after trustedCerts is assigned, because buildKeyStore iterates that field.
        KeyStore keyStore = buildKeyStore();
        this.defaultTrustManager = createDefaultTrustManager(keyStore);
    }

    /**
     * Builds a KeyStore from the trusted certificates.
     */
    private KeyStore buildKeyStore() throws GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try {
            // Loading with null creates an empty keystore; setting entries on an unloaded keystore
            // would throw KeyStoreException.
            keyStore.load(null, null);
            int index = 0;
            for (Object cert : trustedCerts) {
                // Aliases run custom-0, custom-1 and so on, so each certificate gets its own
                // entry.
                keyStore.setCertificateEntry("custom-" + index, (Certificate) cert);
                index++;
            }
        } catch (IOException e) {
            throw new GeneralSecurityException("Failed to create keystore", e);
        }
        return keyStore;
    }

    /**
     * Extracts device names from the certificate's subject alternative names.
     */
    private List extractDeviceNames(X509Certificate certificate) throws IOException {
        List names = new ArrayList<>();
        // This OID is the subjectAltName extension. The returned bytes are a DER OCTET STRING
        // wrapping the extension value, hence the two decode passes below. An absent extension
        // yields an empty list.
        byte[] rawExtension = certificate.getExtensionValue("2.5.29.17");
        
        if (rawExtension != null) {
            ASN1InputStream oct = new ASN1InputStream(new ByteArrayInputStream(rawExtension));
            ASN1OctetString octString = (ASN1OctetString) oct.readObject();
            
            ASN1InputStream oct2 = new ASN1InputStream(new ByteArrayInputStream(octString.getOctets()));
            GeneralNames gns = GeneralNames.getInstance(oct2.readObject());
            
            for (GeneralName ext : gns.getNames()) {
                // tag 0 is an otherName entry
                if (ext.getTagNo() == 0) {
                    OtherName gn = OtherName.getInstance(ext.getName());
                    // Only otherName entries with exactly this type OID are kept; DNS names and
                    // other entries are skipped.
                    if (gn.getTypeID().equals(new ASN1ObjectIdentifier("1.0.15961.13.375"))) {
                        // A value of another ASN.1 type makes getInstance throw
                        // IllegalArgumentException, which propagates out of checkServerTrusted
                        // unchanged.
                        ASN1OctetString dns = ASN1OctetString.getInstance(gn.getValue());
                        String dnsName = new String(dns.getOctets(), StandardCharsets.UTF_8);
                        names.add(dnsName);
                    }
                }
            }
        }
        return names;
    }

    /**
     * Gets the appropriate root certificate PEM based on the environment.
     */
    public static String getRootCertPem() {
        // The authenticator wrapper passes the result to the protocol scheme when SPAKE2 is
        // supported.
        if (ServerEnvironment.isProduction()) {
            return "-----BEGIN CERTIFICATE-----\n"
                    + "MIICNzCCAdygAwIBAgIUNLD7w5j5WU/efCe8bqkfGSRGgLYwCgYIKoZIzj0EAwIw\n"
                    + "ezEnMCUGA1UEAwweVFAtTElOSyBTWVNURU1TIERFVklDRSBST09UIENBMR0wGwYD\n"
                    + "VQQKDBRUUC1MSU5LIFNZU1RFTVMgSU5DLjEPMA0GA1UEBwwGSXJ2aW5lMRMwEQYD\n"
                    + "VQQIDApDYWxpZm9ybmlhMQswCQYDVQQGEwJVUzAgFw0yNDExMjIwMjU3NDhaGA8y\n"
                    + "MDU0MTExNTAyNTc0OFowezEnMCUGA1UEAwweVFAtTElOSyBTWVNURU1TIERFVklD\n"
                    + "RSBST09UIENBMR0wGwYDVQQKDBRUUC1MSU5LIFNZU1RFTVMgSU5DLjEPMA0GA1UE\n"
                    + "BwwGSXJ2aW5lMRMwEQYDVQQIDApDYWxpZm9ybmlhMQswCQYDVQQGEwJVUzBZMBMG\n"
                    + "ByqGSM49AgEGCCqGSM49AwEHA0IABLwo8H9H6BoJDvcoewi4wPrPryVXir4z4yXV\n"
                    + "n29R5XCAcFfKk06pYPupG6pjaKOLKWXnaOdPZThDFxwGLo3urV2jPDA6MAsGA1Ud\n"
                    + "DwQEAwIBhjAMBgNVHRMEBTADAQH/MB0GA1UdDgQWBBRivfUtiHYsZBOKo80uZEwk\n"
                    + "XhBkdDAKBggqhkjOPQQDAgNJADBGAiEA+7j5jemtXcGYN0unH+9rjVhVAL7WrsOi\n"
                    + "5rbc0IIvD6MCIQCZuGGssu4Ygt2V8Vr0QF2fO9wxfNB3aRRMYQ+6lMrLGA==\n"
                    + "-----END CERTIFICATE-----";
        }
        
        // Used whenever the environment is not production.
        return "-----BEGIN CERTIFICATE-----\n"
                + "MIICLzCCAdagAwIBAgIUEu75Wpooc20sMGjoAWEwz6yRQ7swCgYIKoZIzj0EAwIw\n"
                + "eTEmMCQGA1UEAwwdVFAtTElOSyBHTE9CQUwgREVWSUNFIFJPT1QgQ0ExHDAaBgNV\n"
                + "BAoME1RQLUxJTksgR0xPQkFMIElOQy4xDzANBgNVBAcMBklydmluZTETMBEGA1UE\n"
                + "CAwKQ2FsaWZvcm5pYTELMAkGA1UEBhMCVVMwHhcNMjQxMDA4MDU1NzQ0WhcNMzQx\n"
                + "MDA2MDU1NzQ0WjB5MSYwJAYDVQQDDB1UUC1MSU5LIEdMT0JBTCBERVZJQ0UgUk9P\n"
                + "VCBDQTEcMBoGA1UECgwTVFAtTElOSyBHTE9CQUwgSU5DLjEPMA0GA1UEBwwGSXJ2\n"
                + "aW5lMRMwEQYDVQQIDApDYWxpZm9ybmlhMQswCQYDVQQGEwJVUzBZMBMGByqGSM49\n"
                + "AgEGCCqGSM49AwEHA0IABMOrq4jz+WOTc7ccQ8Xt0ESFFu0CP53a6XXyhGpDoRU6\n"
                + "2bMwRfSwwYcgk+R8SpuoHRQzq1Ot6ELsxmbiTVrTgnKjPDA6MAsGA1UdDwQEAwIB\n"
                + "hjAMBgNVHRMEBTADAQH/MB0GA1UdDgQWBBQiWAnre1g9PIoRvaqJG/D3O4J+fjAK\n"
                + "BggqhkjOPQQDAgNHADBEAiAoBtOIcMmh/invyzmnLvSU+sNzOiiVAPa/+yQC2/aX\n"
                + "SAIgSgHhlRYfS7Dy4Tw+jDrZY9hbz47Lul5Caq6txqzPIH8=\n"
                + "-----END CERTIFICATE-----";
    }

    /**
     * Creates the default X509TrustManager.
     */
    private X509TrustManager createDefaultTrustManager(KeyStore keyStore) throws GeneralSecurityException {
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Initialising with this keystore makes the loaded certificates the only trust anchors.
        trustManagerFactory.init(keyStore);

        // Returns the first X509 manager the factory offers; a factory that offers none ends in
        // the exception below.
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new GeneralSecurityException("No X509 trust manager found");
    }

    /**
     * Checks if the certificate's MAC address matches the expected address.
     */
    private boolean matchesDeviceMac(X509Certificate certificate) throws IOException {
        // The list is empty when the leaf has no matching names, which leads to false.
        List deviceNames = extractDeviceNames(certificate);
        for (String name : (List<String>) deviceNames) {
            if (name.contains(macAddress)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Client chains get only the standard validation, with no MAC check.
        defaultTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        AppLog.logDebugTagged("TpapCertificateTrustManager", "TpapCertificateTrustManager.checkServerTrusted chain:\n" + Arrays.toString(chain));
        
        try {
            // Standard validation runs first, and its failure is logged and rethrown unchanged, so
            // the MAC step is reached only for a chain that validated.
            defaultTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            AppLog.logDebugTagged("TpapCertificateTrustManager",
                    "TpapCertificateTrustManager defaultTrustManager.checkServerTrusted fail.");
            throw e;
        }
        
        // chain[0] must exist because it is the leaf certificate checked below.
        if (chain == null || chain.length == 0) {
            throw new CertificateException("Empty certificate chain");
        }

        boolean macVerified;
        try {
            // Only the leaf is inspected; intermediate certificates are never matched against the
            // MAC.
            macVerified = matchesDeviceMac(chain[0]);
        } catch (IOException e) {
            // Parse failures become CertificateException without the original cause attached.
            throw new CertificateException("Failed to validate MAC address");
        }

        if (!macVerified) {
            throw new CertificateException("Device MAC address does not match certificate");
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Delegates to the keystore-backed manager.
        return defaultTrustManager.getAcceptedIssuers();
    }
}
