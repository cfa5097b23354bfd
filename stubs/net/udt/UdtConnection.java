// Replacement for the UDT transport's connection (outside code no registry serves): a plain
// datagram exchange with one peer over the endpoint's socket, without UDT's handshake,
// acknowledgements or retransmission.
package net.udt;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;

/**
 * A connection to one peer over a UdtEndpoint: each write is one datagram, each read returns the
 * next datagram from that peer.
 */
public class UdtConnection {

    private final UdtEndpoint endpoint;
    private InetSocketAddress peer;
    private long mode;
    private long timeoutMs;
    private volatile boolean closed;

    public UdtConnection(UdtEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    /** Connection mode as the caller asks for it (1 = rendezvous, both sides connect at once). */
    public void setMode(long mode) {
        this.mode = mode;
    }

    /** Read timeout in milliseconds; 0 waits without limit. */
    public void setTimeout(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /**
     * Fixes the peer this connection talks to; false if the address cannot be resolved or the
     * connection is closed.
     */
    public boolean connect(String ip, int port) throws IOException {
        if (closed) {
            return false;
        }
        InetSocketAddress address = new InetSocketAddress(ip, port);
        if (address.isUnresolved()) {
            return false;
        }
        endpoint.getSocket().setSoTimeout((int) timeoutMs);
        peer = address;
        return true;
    }

    /**
     * Copies the next datagram from the peer into buffer and returns its length; 0 when the read
     * timed out. Datagrams from other addresses are skipped.
     */
    public int read(byte[] buffer) throws IOException {
        if (closed || peer == null) {
            throw new IOException("connection not open");
        }
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        while (true) {
            try {
                endpoint.getSocket().receive(packet);
            } catch (SocketTimeoutException e) {
                return 0;
            }
            if (peer.equals(packet.getSocketAddress())) {
                return packet.getLength();
            }
        }
    }

    public void write(byte[] data) throws IOException {
        if (closed || peer == null) {
            throw new IOException("connection not open");
        }
        endpoint.getSocket().send(new DatagramPacket(data, data.length, peer));
    }

    public void close() {
        closed = true;
        endpoint.getSocket().close();
    }
}
