/*
 * Wraps another SSLSocketFactory. Cipher-suite queries go straight to it, and each createSocket
 * overload asks it for a socket and passes the result through configure. configure sets the held
 * SSLParameters on the socket when it is an SSLSocket. The one SSLParameters instance is shared by
 * every socket the wrapper makes, so changing that object later affects sockets configured after
 * the change.
 */
package com.midetec.network.transport.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSL socket factory that applies the given SSL parameters (e.g. the SNI server name) to every socket it creates.
 */
public class SSLSocketFactoryWrapper extends SSLSocketFactory {

    /**
     * Does the real socket creation; the wrapper only post-processes what it returns.
     */
    private final SSLSocketFactory factory;
    private final SSLParameters sslParameters;

    public SSLSocketFactoryWrapper(SSLSocketFactory factory, SSLParameters sslParameters) {
        this.factory = factory;
        this.sslParameters = sslParameters;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return factory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return factory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return configure(factory.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return configure(factory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return configure(factory.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return configure(factory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return configure(factory.createSocket(address, port, localAddress, localPort));
    }

    /**
     * A socket that is not an SSLSocket is returned untouched; otherwise setSSLParameters applies
     * the held parameters before the socket is handed back.
     */
    private Socket configure(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setSSLParameters(sslParameters);
        }
        return socket;
    }
}
