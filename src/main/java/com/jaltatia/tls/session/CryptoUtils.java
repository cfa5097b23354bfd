/*
 * Helpers for key material: a random Base64 token drawn from SecureRandom, and parsers that read
 * the first PEM block of a string into an X.509 certificate or an EC private key. Both parsers
 * return null for a null or empty string and turn I/O or format failures into SecException. GSON
 * is one shared instance that writes HTML characters unescaped.
 */
package com.jaltatia.tls.session;

import com.google.gson.Gson;
import com.jaltatia.security.exception.SecException;

import org.bouncycastle.util.io.pem.PemReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

public final class CryptoUtils {

    public static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();

    /**
     * Draws 32 random bytes (2 * 16) and returns them as standard Base64, which is 44 characters
     * long and ends with one '=' pad.
     */
    public static String generateRandomKey() {
        byte[] buf = new byte[2 * 16];
        SecureRandom sr = new SecureRandom();
        sr.nextBytes(buf);
        return org.bouncycastle.util.encoders.Base64.toBase64String(buf);
    }

    public static Certificate parseCertificate(String cert) {
        if (cert == null || cert.isEmpty())  {
            return null;
        }
        try (PemReader reader = new PemReader(new StringReader(cert))) {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // Only the first PEM block is read, so any further certificates in the string are
            // ignored.
            return cf.generateCertificate(new ByteArrayInputStream(reader.readPemObject().getContent()));
        } catch (IOException  | CertificateException e) {
            throw new SecException(-3004, e);
        }
    }

    public static PrivateKey parsePrivateKey(String privKey) {
        if (privKey == null || privKey.isEmpty()) {
            return null;
        }
        try (PemReader reader = new PemReader(new StringReader(privKey))) {
            KeyFactory kf = KeyFactory.getInstance("EC");
            // The block content must be a PKCS#8 encoding of an elliptic-curve key; RSA or SEC1
            // "EC PRIVATE KEY" content fails with InvalidKeySpecException and becomes a
            // SecException.
            return kf.generatePrivate(new PKCS8EncodedKeySpec(reader.readPemObject().getContent()));
        } catch (IOException | NoSuchAlgorithmException | InvalidKeySpecException e) {
            throw new SecException(-3005, e);
        }
    }
}
