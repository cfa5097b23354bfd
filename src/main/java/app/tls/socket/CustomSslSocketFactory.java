/*
 * Creates CustomSslSocket instances that run a PSK TLS handshake over a plain TCP socket. Every
 * createSocket overload goes through createTlsSocket, which opens or reuses the TCP connection,
 * applies the timeouts and wraps its streams in a Bouncy Castle TlsClientProtocol. The returned
 * socket has not handshaken yet, so the caller must call startHandshake or connect before
 * exchanging data. All sockets share the factory's protocol, suite, credential and group settings.
 */
package app.tls.socket;

import app.tls.TextPair;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

import org.bouncycastle.tls.TlsClientProtocol;

public class CustomSslSocketFactory extends SSLSocketFactory {

    private String[] protocols;
    private String[] cipherSuites;
    private TextPair credentials;
    private int extensionType;

    /**
     * Defaults are a 30 s connect timeout and a 15 s read timeout. Values set through the setters
     * apply only to sockets created afterwards.
     */
    private int connectTimeoutMillis = 30000;
    private int readTimeoutMillis = 15000;

    public CustomSslSocketFactory(String[] protocols, String[] cipherSuites, TextPair credentials, int extensionType) {
        this.protocols = protocols;
        this.cipherSuites = cipherSuites;
        this.credentials = credentials;
        this.extensionType = extensionType;
    }

    private Socket createTlsSocket(Socket socket, String host, int port) throws IOException {
        if (socket == null) {
            socket = new Socket();
        }
        // A socket passed in may already be connected.
        if (!socket.isConnected()) {
            // Both timeouts apply only to sockets connected here; a socket that arrives already
            // connected keeps its own read timeout.
            socket.connect(new InetSocketAddress(host, port), this.connectTimeoutMillis);
            socket.setSoTimeout(this.readTimeoutMillis);
        }

        // Building the protocol only wraps the streams; no bytes go out until connect or
        // startHandshake runs the handshake.
        final TlsClientProtocol tlsTransport = new TlsClientProtocol(socket.getInputStream(), socket.getOutputStream());

        return new CustomSslSocket(tlsTransport, this.protocols, this.cipherSuites, this.credentials, this.extensionType);
    }

    public void setConnectTimeoutMillis(int connectTimeoutMillis) {
        this.connectTimeoutMillis = connectTimeoutMillis;
    }

    public void setReadTimeoutMillis(int readTimeoutMillis) {
        this.readTimeoutMillis= readTimeoutMillis;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return createTlsSocket(socket, host, port);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.cipherSuites != null ? this.cipherSuites : new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.cipherSuites != null ? this.cipherSuites : new String[0];
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return createTlsSocket(null, host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return createTlsSocket(null, host, port);
    }

    /**
     * getHostName may do a reverse DNS lookup when the address was made from a literal IP, which
     * delays the connect.
     */
    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        return createTlsSocket(null, address.getHostName(), port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return createTlsSocket(null, address.getHostName(), port);
    }
}
