/*
 * Acts as an X509TrustManager and an HTTPS host-name policy. A server chain is accepted when some
 * certificate in it is within its validity period and either shares a public key with, or is
 * signed by, a certificate from the checksum-checked mergedCA.pem resource. Each certificate is
 * considered only if it signed the one before it. Host names are checked in one of three ways:
 * against a pinned root for one suffix, by public-key match against the same bundled CAs for two
 * others, and otherwise by registered suffixes and then the platform default verifier.
 * Certificates added by callers go into an in-memory key store that backs only client-side checks,
 * while the parsed CA array is cached in a static field shared by all instances.
 */
package com.midetec.network.protocol;

import android.util.Log;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;

import app.cloud2.TrustConfigs;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.OkHostnameVerifier;

import org.apache.commons.io.IOUtils;

import app.logging2.AppLog;

/**
 * Trust manager that validates servers against the bundled CA file and verifies host names
 * against pinned root certificates, registered host suffixes or the default verifier.
 */
public class SDKTrustManager implements X509TrustManager {

  private static final SDKLogger logger = SDKLogger
      .getLoggerByName(SDKTrustManager.class.getName());

  /**
   * Starts empty because initKeyStore loads it with a null stream; entries added through
   * addTrustedCertificate feed the factory in getSSLContext, whose manager only serves
   * checkClientTrusted.
   */
  private KeyStore keyStore;

  // Cache CA certificates and defer loading to first use
  private static X509Certificate[] cachedCaCertificates;

  /**
   * Null until getSSLContext runs; checkClientTrusted delegates to it, so getSSLContext must have
   * been called first.
   */
  private X509TrustManager defaultTrustManager;

  /**
   * Trust configuration built from the single inline PEM root; isSignedByAcceptedIssuer reads its
   * accepted issuers.
   */
  private TrustConfigs.SslConfig pinnedCertStore;

  private HostnameVerifier hostnameVerifier;

  /**
   * Raw list of String suffixes that addTrustedHostSuffix keeps free of duplicates; the verifier
   * accepts a host that ends with any entry.
   */
  private List hostSuffixes;

  /**
   * When false, installHostnameVerifier and installSocketFactory return at once, so the JVM-wide
   * HTTPS defaults stay unchanged.
   */
  private boolean enabled;

  public SDKTrustManager(boolean enabled) {
    initKeyStore();
    hostSuffixes = new ArrayList();
    // Captured from SSLUtils, which read it from HttpsURLConnection when that class initialised;
    // it is the fallback at the end of the lambda.
    HostnameVerifier defaultHostnameVerifier = SSLUtils.defaultHostnameVerifier;
    pinnedCertStore = TrustConfigs.buildSslConfig(Collections.singletonList("-----BEGIN CERTIFICATE-----\nMIICKTCCAdCgAwIBAgIUXZHoRKIvheKCxJL4s2rZ/alfEGMwCgYIKoZIzj0EAwMw\ncjEeMBwGA1UEAwwVVFAtTGluayBDbG91ZCBSb290IENBMR0wGwYDVQQKDBRUUC1M\naW5rIFN5c3RlbXMgSW5jLjEPMA0GA1UEBwwGSXJ2aW5lMRMwEQYDVQQIDApDYWxp\nZm9ybmlhMQswCQYDVQQGEwJVUzAgFw0yNTAyMjUwMzQ3MTFaGA8yMDU1MDIxODAz\nNDcxMVowcjEeMBwGA1UEAwwVVFAtTGluayBDbG91ZCBSb290IENBMR0wGwYDVQQK\nDBRUUC1MaW5rIFN5c3RlbXMgSW5jLjEPMA0GA1UEBwwGSXJ2aW5lMRMwEQYDVQQI\nDApDYWxpZm9ybmlhMQswCQYDVQQGEwJVUzBZMBMGByqGSM49AgEGCCqGSM49AwEH\nA0IABAHpyZzXk1E4VWyIB+9VMci2Sw5OdeQ+kyFc2/R/f/OiHt6hk4PfMcCKKgS6\nhkVVYyVlobJNn052z+s9DJKJgfajQjBAMA8GA1UdEwEB/wQFMAMBAf8wDgYDVR0P\nAQH/BAQDAgGGMB0GA1UdDgQWBBQLV0PTee1jvnJMcUCEtQgJSg/oyTAKBggqhkjO\nPQQDAwNHADBEAiAURU4PvHXUrVViDF+rCky3RD9BeUpe91kYoNWe0oKVUwIgY0C5\nMsDHbQrwLHs1I7+f2MvZDGBHhNjnl0n4MF9q0L0=\n-----END CERTIFICATE-----"));
    // Order matters: the pinned-root suffix is tested first because any host ending in it also
    // ends in the broader suffix that is matched by public key further down.
    hostnameVerifier = (host, session) -> {
      if (Utils.isEmpty(host)) {
        return false;
      }
      // Hosts under this suffix must pass standard name matching and then present some chain
      // certificate signed by the pinned root.
      if (host.endsWith(".i.iotservice.example")) {
        if (!OkHostnameVerifier.INSTANCE.verify(host, session)) {
          return false;
        }

        try {
          // These are the legacy javax.security.cert types; any exception, such as an unverified
          // peer, rejects the host.
          javax.security.cert.X509Certificate[] peerCertificateChain
              = session.getPeerCertificateChain();
          if (peerCertificateChain == null || peerCertificateChain.length <= 0) {
            return false;
          }
          for (javax.security.cert.X509Certificate certificate : peerCertificateChain) {
            if (isSignedByAcceptedIssuer(certificate)) {
              return true;
            }
          }
          return false;

        } catch (Exception e) {
          return false;
        }
      } else if (!host.endsWith(".iotapi.example") && !host.endsWith(".iotservice.example")) {
        Iterator suffixIterator = hostSuffixes.iterator();

        while (suffixIterator.hasNext()) {
          String hostSuffix = (String) suffixIterator.next();
          if (host.endsWith(hostSuffix)) {
            return true;
          }
        }
      } else {
        // The two API suffixes need standard name matching plus a chain certificate whose public
        // key equals that of one in mergedCA.pem.
        if (!OkHostnameVerifier.INSTANCE.verify(host, session)) {
          return false;
        }

        try {
          javax.security.cert.X509Certificate[] peerCertificateChain
              = session.getPeerCertificateChain();
          if (peerCertificateChain == null || peerCertificateChain.length <= 0) {
            return false;
          }
          for (javax.security.cert.X509Certificate certificate : peerCertificateChain) {
            if (hasMatchingPublicKey(certificate)) {
              return true;
            }
          }
          return false;
        } catch (Exception e) {
          AppLog.logVerboseTagged("0000000TLS_TAG_hostnameVerifier",
              Log.getStackTraceString(e));
          return false;
        }
      }

      // The identity check stops the lambda from calling itself; hostnameVerifier is read from the
      // field when verify runs, so it holds this lambda by then.
      if (defaultHostnameVerifier != null && defaultHostnameVerifier != hostnameVerifier) {
        return defaultHostnameVerifier.verify(host, session);
      }

      return false;
    };
    this.enabled = enabled;
  }

  /**
   * True only when the signature verifies with root's public key; any key, signature or provider
   * failure counts as not signed.
   */
  private boolean isSignedBy(Certificate certificate, Certificate root) {
    try {
      certificate.verify(root.getPublicKey());
      return true;
    } catch (GeneralSecurityException e) {
      return false;
    }
  }

  /**
   * Lazily fills the static cache. The resource's SHA-512 must match one of two expected digests
   * before it is parsed, and a mismatch throws without caching anything, so later calls try again.
   */
  private X509Certificate[] loadCaCertificates() throws IOException, CertificateException {
    if (cachedCaCertificates == null) {
      if (!verifyCaFileChecksum()) {
        throw new CertificateException("checksum failed for certificate file: mergedCA.pem");
      }
      X509Certificate[] certs = SSLUtils.loadCertificatesFromResource(
          "mergedCA.pem");
      cachedCaCertificates = certs;
    }
    return cachedCaCertificates;
  }

  private void initKeyStore() {
    try {
      keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
      // Loading with a null stream creates an empty store; an unloaded store would make
      // setCertificateEntry throw KeyStoreException.
      keyStore.load(null, null);
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * Accepts a certificate that either is a bundled CA (same public key) or is directly signed by
   * one; longer paths are covered by the chain walk in checkServerTrusted.
   */
  private boolean isCertificateTrusted(X509Certificate cloudCertificate)
      throws IOException, CertificateException {
    if (cloudCertificate == null) {
      return false;
    }
    X509Certificate[] caCerts = loadCaCertificates();
    int length = caCerts.length;
    for (int i = 0; i < length; ++i) {
      Certificate entry = caCerts[i];
      if (entry.getPublicKey().equals(cloudCertificate.getPublicKey())) {
        return true;
      }
      if (isSignedBy(cloudCertificate, entry)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Compares keys only; unlike isCertificateTrusted, a certificate merely signed by a bundled CA
   * does not match.
   */
  private boolean hasMatchingPublicKey(javax.security.cert.X509Certificate cloudCertificate)
      throws IOException, CertificateException {
    if (cloudCertificate == null) {
      return false;
    }
    X509Certificate[] caCerts = loadCaCertificates();
    for (X509Certificate caCert : caCerts) {
      if (caCert.getPublicKey().equals(cloudCertificate.getPublicKey())) {
        return true;
      }
    }
    return false;
  }

  /**
   * 证书是否是由固定的 Root CA 签发的
   */
  private boolean isSignedByAcceptedIssuer(javax.security.cert.X509Certificate cloudCertificate) {
    if (cloudCertificate == null) {
      return false;
    }

    // Uses the issuers of the pinned configuration rather than mergedCA.pem.
    X509TrustManager trustManager = pinnedCertStore.getTrustManager();

    X509Certificate[] verifiedCaCerts = trustManager.getAcceptedIssuers();
    int length = verifiedCaCerts.length;
    for (int i = 0; i < length; ++i) {
      Certificate entry = verifiedCaCerts[i];
      try {
        // A verify exception moves on to the next issuer; the method returns false only after
        // every issuer has failed.
        cloudCertificate.verify(entry.getPublicKey());
        return true;
      } catch (Exception e) {
        continue;
      }
    }

    return false;
  }

  /**
   * The digest covers the resource as decoded to text by IOUtils.toString, so a change of line
   * endings or encoding alters it; a missing resource throws instead of returning false.
   */
  private boolean verifyCaFileChecksum() throws IOException, CertificateException {
    InputStream inputStream = SDKTrustManager.class.getClassLoader()
        .getResourceAsStream("mergedCA.pem");
    if (inputStream == null) {
      throw new CertificateException("Certificate file does not exist: mergedCA.pem");
    }
    String fileContent = IOUtils.toString(inputStream);
    String fileChecksum = Utils.getSHA512(fileContent);
    inputStream.close();
    return "042ce1ca380c4cef63366cb0e89f1392a1f5189202505e0af3ef934fbe59de5ecae7cfda097bc7c1ee8ad3a570b617ef518fc938cadb541114902dbed3dc5a62"
        .equalsIgnoreCase(fileChecksum) || "0148ad214a9b66f4d0af72108393d723e51e517d3e0c79c9b7598568438fba80ac0e9fd2a1eaa6f9943d75913e8579a22755a4871805d15b594ab7efb9d1ded2"
        .equalsIgnoreCase(fileChecksum);
  }

  /**
   * Replaces the JVM-wide default used by every HttpsURLConnection created afterwards.
   */
  private void installHostnameVerifier() {
    if (!enabled) {
      return;
    }
    try {
      HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  private void installSocketFactory() {
    if (!enabled) {
      return;
    }
    try {
      // Each call builds a fresh SSLContext, so certificates added since the last call reach the
      // new default factory.
      HttpsURLConnection.setDefaultSSLSocketFactory(getSSLContext().getSocketFactory());
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    defaultTrustManager.checkClientTrusted(chain, authType);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    // A null or empty chain is rejected before any trust lookup.
    if (chain == null || chain.length <= 0) {
      throw new IllegalArgumentException();
    }
    try {
      X509Certificate[] certificates = chain;
      int length = chain.length;
      // Walks from index 0 upward. With the chain [leaf, inter, root], inter is examined only if
      // leaf verifies with inter's key; the first broken link ends the walk and falls through to
      // the final exception.
      for (int i = 0; i < length; ++i) {
        X509Certificate cloudCertificate = certificates[i];
        if (cloudCertificate == null) {
          break;
        }
        if (i > 0 && !isSignedBy(certificates[i - 1], cloudCertificate)) {
          break;
        }
        // Validity is checked before trust, so an expired certificate throws even if a later one
        // would be trusted; subclasses can override this check.
        checkCertificateValidity(cloudCertificate);
        boolean result = isCertificateTrusted(cloudCertificate);
        if (result) {
          return;
        }
      }

    } catch (CertificateException e) {
      // Checksum, expiry and parse failures are all rethrown under one message, with the cause
      // kept.
      throw new CertificateException("Cloud server validation failed", e);
    } catch (Exception e) {
      logger.logSevereWithCause(e.getMessage(), e);
      throw new CertificateException("Cloud server validation failed", e);
    }

    throw new CertificateException("Cloud server validation failed");
  }

  /**
   * Stores cert under name, replacing any entry with that name, and then rebuilds and reinstalls
   * the default socket factory; with enabled false the store still changes but nothing is
   * reinstalled.
   */
  public void addTrustedCertificate(String name, Certificate cert) {
    try {
      this.keyStore.setCertificateEntry(name, cert);
      installSocketFactory();
    } catch (KeyStoreException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * A duplicate suffix is ignored, but the verifier is reinstalled on every call.
   */
  public void addTrustedHostSuffix(String hostSuffix) {
    if (!hostSuffixes.contains(hostSuffix)) {
      hostSuffixes.add(hostSuffix);
    }
    installHostnameVerifier();
  }

  /**
   * Works like loadCaCertificates, except that a checksum mismatch leaves the cache null, and that
   * null is returned.
   */
  @Override
  public X509Certificate[] getAcceptedIssuers() {
    try {
      if (cachedCaCertificates == null) {
        if (verifyCaFileChecksum()) {
          X509Certificate[] certs = SSLUtils.loadCertificatesFromResource(
              "mergedCA.pem");
          cachedCaCertificates = certs;
        }
      }
      return cachedCaCertificates;
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * Initialising the factory with keyStore also refreshes defaultTrustManager; the new context
   * uses this object as its only trust manager and gets a new SecureRandom on each call.
   */
  public SSLContext getSSLContext() {
    try {
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(
          TrustManagerFactory.getDefaultAlgorithm());
      tmf.init(this.keyStore);
      this.defaultTrustManager = (X509TrustManager) tmf.getTrustManagers()[0];
      TrustManager[] trustManagers = new TrustManager[]{this};
      SSLContext sslContext = SSLContext.getInstance("TLS");
      sslContext.init(null, trustManagers, new SecureRandom());
      return sslContext;
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * Null is ignored; otherwise this throws when the current time lies outside the certificate's
   * notBefore to notAfter range.
   */
  protected void checkCertificateValidity(X509Certificate cloudCertificate)
      throws CertificateExpiredException, CertificateNotYetValidException {
    if (cloudCertificate == null) {
      return;
    }
    cloudCertificate.checkValidity();
  }
}
