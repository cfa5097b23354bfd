/*
 * Presents a Bouncy Castle PSK TLS client connection through the SSLSocket API. The factory passes
 * in a TlsClientProtocol already wrapping a connected plain socket's streams. connect or
 * startHandshake builds a CustomTlsClient from the stored protocols, suites, credentials and group
 * code and runs the handshake; after that, getInputStream and getOutputStream carry the decrypted
 * data. Configuration is fixed at construction: the setters do nothing and the getters report the
 * constructor arrays.
 */
package app.tls.socket;

import app.tls.TextPair;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.bouncycastle.tls.PSKTlsClient;
import org.bouncycastle.tls.TlsClientProtocol;

public class CustomSslSocket extends SSLSocket {

    private String[] protocols;
    private String[] cipherSuites;
    private TextPair credentials;
    private int extensionType;

    /**
     * Null only if the caller passed null; every method that depends on the transport then does
     * nothing or returns null.
     */
    private TlsClientProtocol transport;

    CustomSslSocket(TlsClientProtocol transport, String[] protocols, String[] cipherSuites, TextPair credentials, int extensionType) {
        super();
        this.transport = transport;
        this.protocols = protocols;
        this.cipherSuites = cipherSuites;
        this.credentials = credentials;
        this.extensionType = extensionType;
    }

    @Override
    public void addHandshakeCompletedListener(HandshakeCompletedListener handshakeCompletedListener) {
        // do nothing
    }

    @Override
    public synchronized void close() throws IOException {
        // super() left the base SSLSocket unconnected, so the real connection sits behind the
        // transport and has to be closed here before the base object.
        if (this.transport != null) {
            this.transport.close();
        }
        super.close();
    }

    /**
     * Same handshake as startHandshake. Each call builds a new client object, so the settings
     * always come from the current fields.
     */
    public void connect() throws IOException {
        if (this.transport != null) {
            PSKTlsClient tlsClient = new CustomTlsClient(this.protocols, this.cipherSuites, this.credentials, this.extensionType);
            this.transport.connect(tlsClient);
        }
    }

    @Override
    public boolean getEnableSessionCreation() {
        return true;
    }

    @Override
    public String[] getEnabledCipherSuites() {
        // Returns the stored array itself, not a copy, so a caller that modifies it also changes
        // what later TLS clients are built from.
        return this.cipherSuites != null ? this.cipherSuites : new String[0];
    }

    @Override
    public String[] getEnabledProtocols() {
        return this.protocols != null ? this.protocols : new String[0];
    }

    @Override
    public InputStream getInputStream() {
        return this.transport != null ? this.transport.getInputStream() : null;
    }

    @Override
    public boolean getNeedClientAuth() {
        return false;
    }

    @Override
    public OutputStream getOutputStream() {
        return this.transport != null ? this.transport.getOutputStream() : null;
    }

    @Override
    public SSLSession getSession() {
        // When either array is null or empty, reports a fixed TLSv1.2 PSK description. Otherwise
        // it reports the first protocol and first suite, so {"TLSv1.3"} with
        // {"TLS_AES_128_GCM_SHA256"} gives that pair. It describes the configuration, not what the
        // handshake negotiated.
        if (this.protocols == null ||
                this.protocols.length == 0 ||
                this.cipherSuites == null ||
                this.cipherSuites.length == 0 ||
                this.protocols == null ||
                this.protocols.length == 0) {

            return new CustomSslSession("TLSv1.2", "TLS_ECDHE_PSK_WITH_AES_128_CBC_SHA");
        }
        return new CustomSslSession(this.protocols[0], this.cipherSuites[0]);
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.cipherSuites != null ? this.cipherSuites : new String[0];
    }

    @Override
    public String[] getSupportedProtocols() {
        return this.protocols != null ? this.protocols : new String[0];
    }

    @Override
    public boolean getUseClientMode() {
        return true;
    }

    @Override
    public boolean getWantClientAuth() {
        return false;
    }

    @Override
    public void removeHandshakeCompletedListener(HandshakeCompletedListener handshakeCompletedListener) {
        // do nothing
    }

    @Override
    public void setEnableSessionCreation(boolean flag) {
        // do nothing
    }

    @Override
    public void setEnabledCipherSuites(String[] suites) {
        // do nothing
    }

    @Override
    public void setEnabledProtocols(String[] protocols) {
        // do nothing
    }

    @Override
    public void setNeedClientAuth(boolean need) {
        // do nothing
    }

    @Override
    public void setUseClientMode(boolean mode) {
        // do nothing
    }

    @Override
    public void setWantClientAuth(boolean want) {
        // do nothing
    }

    @Override
    public void startHandshake() throws IOException {
        // The transport was built from a stream pair, so it runs in blocking mode: connect
        // completes the whole handshake before returning or throws IOException.
        if (this.transport != null) {
            PSKTlsClient tlsClient = new CustomTlsClient(this.protocols, this.cipherSuites, this.credentials, this.extensionType);
            this.transport.connect(tlsClient);
        }
    }
}
