/*
 * A minimal SSLSession for a pre-shared-key socket that reports only the protocol and cipher suite
 * given at construction, plus its creation time. Values set through putValue are kept in a map
 * whose accessors are synchronized, and invalidate only clears the flag that isValid returns. The
 * peer certificate and principal getters throw SSLPeerUnverifiedException, because a PSK handshake
 * authenticates by key. The local certificates and principal, the session context and the peer
 * host are null, and the id is empty.
 */
package app.tls.socket;

import java.security.Principal;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;

/**
 * Session of a pre-shared-key TLS socket: its protocol and cipher suite; a PSK peer presents no certificates.
 */
class CustomSslSession implements SSLSession {

    private final String protocol;
    private final String cipherSuite;
    private final long creationTime = System.currentTimeMillis();
    private final Map<String, Object> values = new HashMap<>();
    private boolean valid = true;

    CustomSslSession(String protocol, String cipherSuite) {
        this.protocol = protocol;
        this.cipherSuite = cipherSuite;
    }

    @Override
    public byte[] getId() {
        // No session id is kept, so callers always receive a fresh empty array.
        return new byte[0];
    }

    @Override
    public SSLSessionContext getSessionContext() {
        return null;
    }

    @Override
    public long getCreationTime() {
        return creationTime;
    }

    @Override
    public long getLastAccessedTime() {
        // Access is not tracked, so the last-accessed time stays equal to the creation time.
        return creationTime;
    }

    @Override
    public synchronized void invalidate() {
        valid = false;
    }

    @Override
    public synchronized boolean isValid() {
        return valid;
    }

    @Override
    public synchronized void putValue(String name, Object value) {
        values.put(name, value);
    }

    @Override
    public synchronized Object getValue(String name) {
        return values.get(name);
    }

    @Override
    public synchronized void removeValue(String name) {
        values.remove(name);
    }

    @Override
    public synchronized String[] getValueNames() {
        // The names are copied into a new array under the lock, so callers can iterate over them
        // while the map changes.
        return values.keySet().toArray(new String[0]);
    }

    @Override
    public Certificate[] getPeerCertificates() throws SSLPeerUnverifiedException {
        throw new SSLPeerUnverifiedException("No peer certificates with a pre-shared key");
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return null;
    }

    @Override
    @SuppressWarnings("removal")
    public javax.security.cert.X509Certificate[] getPeerCertificateChain() throws SSLPeerUnverifiedException {
        throw new SSLPeerUnverifiedException("No peer certificates with a pre-shared key");
    }

    @Override
    public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
        throw new SSLPeerUnverifiedException("No peer principal with a pre-shared key");
    }

    @Override
    public Principal getLocalPrincipal() {
        return null;
    }

    @Override
    public String getCipherSuite() {
        return cipherSuite;
    }

    @Override
    public String getProtocol() {
        return protocol;
    }

    @Override
    public String getPeerHost() {
        return null;
    }

    @Override
    public int getPeerPort() {
        // A port of -1 means the peer port is not available, as SSLSession defines it.
        return -1;
    }

    @Override
    public int getPacketBufferSize() {
        return 16709;
    }

    @Override
    public int getApplicationBufferSize() {
        // 16384 bytes is the largest plaintext fragment that a single TLS record may carry.
        return 16384;
    }
}
