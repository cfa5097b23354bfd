package nat;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.security.SecureRandom;

/**
 * STUN (RFC 3489) probe of the app's NAT: a binding request from the local address and port to
 * the STUN server gives the public endpoint; a second binding request to the server's changed
 * address tells a symmetric NAT (the mapping changes with the destination) from the others.
 * The socket is opened for one detection and closed after it, so the caller can bind the same
 * local endpoint afterwards.
 */
public class NatProbe {
    /** No answer, or the type could not be worked out. */
    public static final int NAT_TYPE_UNKNOWN = -1;
    /** The public endpoint is the local one. */
    public static final int NAT_TYPE_OPEN = 0;
    /** The mapping stays the same whatever the destination. */
    public static final int NAT_TYPE_CONE = 2;
    /** The mapping changes with the destination; the punch then sends over consecutive ports. */
    public static final int NAT_TYPE_SYMMETRIC = 8;

    private static final int SERVER_PORT = 3478;
    private static final int TIMEOUT_MS = 1000;
    private static final int SEND_TRIES = 2;
    private static final int BINDING_REQUEST = 0x0001;
    private static final int BINDING_RESPONSE = 0x0101;
    private static final int ATTR_MAPPED_ADDRESS = 0x0001;
    private static final int ATTR_CHANGED_ADDRESS = 0x0005;
    private static final int ATTR_XOR_MAPPED_ADDRESS = 0x0020;
    private static final int MAGIC_COOKIE = 0x2112A442;

    private final InetAddress localAddress;
    private final String serverAddress;
    private final int localPort;
    private final SecureRandom random = new SecureRandom();
    private DatagramSocket socket;
    private NatResult result = new NatResult();

    public NatProbe(InetAddress localAddress, String serverAddress, int localPort) {
        this.localAddress = localAddress;
        this.serverAddress = serverAddress;
        this.localPort = localPort;
    }

    /**
     * Finds the public endpoint and the NAT type.
     */
    public void detectNat() {
        probe(true);
    }

    /**
     * Finds the public endpoint only; the caller supplies the NAT type it stored before.
     */
    public void useCachedNatType() {
        probe(false);
    }

    public NatResult getResult() {
        return result;
    }

    /**
     * Starts a new result for the next try; a result already handed out keeps its values.
     */
    public void reset() {
        result = new NatResult();
    }

    public synchronized void close() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    private void probe(boolean detectType) {
        NatResult current = result;
        try {
            DatagramSocket probeSocket = new DatagramSocket(null);
            probeSocket.setReuseAddress(true);
            probeSocket.bind(new InetSocketAddress(localAddress, localPort));
            probeSocket.setSoTimeout(TIMEOUT_MS);
            synchronized (this) {
                socket = probeSocket;
            }
            InetAddress server = InetAddress.getByName(serverAddress);
            Answer first = bind(probeSocket, new InetSocketAddress(server, SERVER_PORT));
            if (first == null || first.mapped == null) {
                return;
            }
            current.setRemoteAddress(server.getHostAddress());
            current.setLocalAddress(localAddress.getHostAddress());
            current.setLocalPort(probeSocket.getLocalPort());
            current.setPublicAddress(first.mapped.getAddress().getHostAddress());
            current.setPublicPort(first.mapped.getPort());
            if (!detectType) {
                return;
            }
            if (first.mapped.getAddress().equals(localAddress) && first.mapped.getPort() == probeSocket.getLocalPort()) {
                current.setNatType(NAT_TYPE_OPEN);
                return;
            }
            if (first.changed == null) {
                return;
            }
            Answer second = bind(probeSocket, first.changed);
            if (second == null || second.mapped == null) {
                return;
            }
            current.setNatType(second.mapped.equals(first.mapped) ? NAT_TYPE_CONE : NAT_TYPE_SYMMETRIC);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }

    /**
     * Sends a binding request and waits for the response with the same transaction id; null when
     * no response came.
     */
    private Answer bind(DatagramSocket probeSocket, InetSocketAddress target) throws IOException {
        byte[] request = new byte[20];
        writeShort(request, 0, BINDING_REQUEST);
        writeShort(request, 2, 0);
        writeInt(request, 4, MAGIC_COOKIE);
        byte[] transactionId = new byte[12];
        random.nextBytes(transactionId);
        System.arraycopy(transactionId, 0, request, 8, 12);
        byte[] buffer = new byte[512];
        for (int i = 0; i < SEND_TRIES; i++) {
            probeSocket.send(new DatagramPacket(request, request.length, target));
            long deadline = System.currentTimeMillis() + TIMEOUT_MS;
            while (System.currentTimeMillis() < deadline) {
                DatagramPacket response = new DatagramPacket(buffer, buffer.length);
                try {
                    probeSocket.receive(response);
                } catch (java.net.SocketTimeoutException timeout) {
                    break;
                } catch (SocketException closed) {
                    return null;
                }
                Answer answer = parse(buffer, response.getLength(), request);
                if (answer != null) {
                    return answer;
                }
            }
        }
        return null;
    }

    private Answer parse(byte[] data, int length, byte[] request) throws IOException {
        if (length < 20 || readShort(data, 0) != BINDING_RESPONSE) {
            return null;
        }
        for (int i = 4; i < 20; i++) {
            if (data[i] != request[i]) {
                return null;
            }
        }
        Answer answer = new Answer();
        InetSocketAddress xorMapped = null;
        int end = Math.min(length, 20 + readShort(data, 2));
        int offset = 20;
        while (offset + 4 <= end) {
            int type = readShort(data, offset);
            int attrLength = readShort(data, offset + 2);
            int value = offset + 4;
            if (value + attrLength > end) {
                break;
            }
            if (type == ATTR_MAPPED_ADDRESS) {
                answer.mapped = readAddress(data, value, attrLength, false);
            } else if (type == ATTR_CHANGED_ADDRESS) {
                answer.changed = readAddress(data, value, attrLength, false);
            } else if (type == ATTR_XOR_MAPPED_ADDRESS) {
                xorMapped = readAddress(data, value, attrLength, true);
            }
            // Attribute values are padded to four bytes.
            offset = value + ((attrLength + 3) & ~3);
        }
        if (answer.mapped == null) {
            answer.mapped = xorMapped;
        }
        return answer;
    }

    /**
     * Reads an IPv4 address attribute: reserved byte, family (1), port and address, XORed with
     * the magic cookie for XOR-MAPPED-ADDRESS.
     */
    private static InetSocketAddress readAddress(byte[] data, int offset, int length, boolean xor) throws IOException {
        if (length < 8 || data[offset + 1] != 0x01) {
            return null;
        }
        int port = readShort(data, offset + 2);
        byte[] address = new byte[4];
        System.arraycopy(data, offset + 4, address, 0, 4);
        if (xor) {
            port ^= MAGIC_COOKIE >>> 16;
            for (int i = 0; i < 4; i++) {
                address[i] ^= (byte) (MAGIC_COOKIE >>> (24 - 8 * i));
            }
        }
        return new InetSocketAddress(InetAddress.getByAddress(address), port);
    }

    private static int readShort(byte[] data, int offset) {
        return ((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff);
    }

    private static void writeShort(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >>> 8);
        data[offset + 1] = (byte) value;
    }

    private static void writeInt(byte[] data, int offset, int value) {
        writeShort(data, offset, value >>> 16);
        writeShort(data, offset + 2, value);
    }

    private static final class Answer {
        InetSocketAddress mapped;
        InetSocketAddress changed;
    }
}
