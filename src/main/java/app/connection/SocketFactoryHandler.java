/*
 * Adapts a javax.net socket factory to JSch's own SocketFactory interface: only socket creation
 * goes through the wrapped factory, and the streams are taken straight from the socket it returns.
 */
package app.connection;

import com.jcraft.jsch.SocketFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Lets JSch open its session socket through the given socket factory (the proxy).
 */
class SocketFactoryHandler implements SocketFactory {

    private final javax.net.SocketFactory socketFactory;

    SocketFactoryHandler(javax.net.SocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        // Any IOException from the wrapped factory reaches JSch unchanged.
        return socketFactory.createSocket(host, port);
    }

    @Override
    public InputStream getInputStream(Socket socket) throws IOException {
        return socket.getInputStream();
    }

    @Override
    public OutputStream getOutputStream(Socket socket) throws IOException {
        return socket.getOutputStream();
    }
}
