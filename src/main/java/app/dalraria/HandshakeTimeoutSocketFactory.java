/*
 * Wraps another SSLSocketFactory so that every SSLSocket it creates is closed if no handshake
 * completes within timeoutMillis. Each createSocket overload forwards to the delegate, casts the
 * result to SSLSocket and passes it through armHandshakeWatchdog. That method schedules the close
 * on one shared daemon thread and registers a handshake listener that cancels it. Cipher-suite
 * queries go straight to the delegate unchanged.
 */
package app.dalraria;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSLSocketFactory wrapper that schedules a watchdog on every created socket.
 * If the handshake does not complete within timeoutMillis, the socket is closed.
 */
class HandshakeTimeoutSocketFactory extends SSLSocketFactory
{
    private final SSLSocketFactory delegate;
    private final long timeoutMillis;

    /**
     * One thread serves all instances and all sockets, so timers run one after another. Being a
     * daemon, it does not keep the JVM alive.
     */
    private static final ScheduledExecutorService watchdogExecutor =
        Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "tpap-handshake-watchdog");
            t.setDaemon(true);
            return t;
        });

    HandshakeTimeoutSocketFactory(SSLSocketFactory delegate, long timeoutMillis) {
        this.delegate = delegate;
        this.timeoutMillis = timeoutMillis;
    }

    private SSLSocket armHandshakeWatchdog(SSLSocket socket) {
        // The flag is set before cancel() in the listener, so a timer that is already running when
        // the handshake finishes sees true and leaves the socket open. cancel(false) alone would
        // not stop a task that has already started.
        AtomicBoolean handshakeCompleted = new AtomicBoolean(false);
        ScheduledFuture<?> watchdog = watchdogExecutor.schedule(() -> {
            if (!handshakeCompleted.get()) {
                try {
                    if (!socket.isClosed()) {
                        // Closing aborts a handshake still in progress on this socket; an
                        // IOException from close is dropped.
                        socket.close();
                    }
                } catch (IOException ignored) {}
            }
        }, timeoutMillis, TimeUnit.MILLISECONDS);
        socket.addHandshakeCompletedListener(event -> {
            handshakeCompleted.set(true);
            // Cancelling only removes the pending timer; the socket stays open for normal use.
            watchdog.cancel(false);
        });
        return socket;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // The cast requires the delegate to return SSLSocket; any other type throws
        // ClassCastException before a timer is armed.
        return armHandshakeWatchdog((SSLSocket) delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return armHandshakeWatchdog((SSLSocket) delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return armHandshakeWatchdog((SSLSocket) delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return armHandshakeWatchdog((SSLSocket) delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return armHandshakeWatchdog((SSLSocket) delegate.createSocket(address, port, localAddress, localPort));
    }
}
