/*
 * Constant lists holding one TLS protocol name and one cipher suite name.
 */
package app.tls;

public class TlsConfig {
    public static final String[] tlsVersions = new String[]{"TLSv1.2"};

    public static final String[] cipherSuites = new String[]{
            "TLS_ECDHE_PSK_WITH_AES_128_CBC_SHA256"
    };
}
