/*
 * Wraps one DatagramSocket for sending UDP broadcasts and receiving single datagrams. open must
 * come first: it replaces any existing socket, binds either to the port field or, when that is -1,
 * to a system-chosen port, and enables broadcast. broadcast sends to the address in the
 * device.broadcast.address system property, defaulting to 255.255.255.255. receive reuses one
 * buffer and packet, so getSenderAddress reports the source of the most recent datagram.
 */
package net.altevel;

import com.jaltatia.hellotp.util.AppLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;

public class UdpClient {
    private DatagramSocket socket;
    private DatagramPacket receivePacket;
    /**
     * Datagrams longer than 8192 bytes are truncated to this buffer.
     */
    private byte[] receiveBuffer = new byte[8192];
    private int port = -1;
    private boolean opened = false;

    public void broadcast(byte[] data, int port) throws IOException {
        AppLog.debug("UDPClient", "broadcast");
        if (socket == null) {
            AppLog.debug("UDPClient", "must invoke open function first to create socket.");
            return;
        }
        // Null or empty data is only logged, and nothing is sent.
        if (data != null && data.length > 0) {
            SocketAddress ipAddress = new InetSocketAddress(System.getProperty("device.broadcast.address", "255.255.255.255"), port);
            DatagramPacket sendPacket = new DatagramPacket(data, data.length, ipAddress);
            if (socket != null) {
                socket.send(sendPacket);
            }
        } else {
            AppLog.info("UDPClient", "data length < 0");
        }
    }

    public void close() {
        AppLog.debug("UDPClient", "close");
        if (socket != null) {
            socket.close();
            socket = null;
            opened = false;
        }
    }

    public String getSenderAddress() {
        // Returns an empty string until receive has created the packet and a datagram has set its
        // address.
        return receivePacket != null && receivePacket.getAddress() != null ? receivePacket.getAddress().getHostAddress() : "";
    }

    public DatagramSocket getSocket() {
        return socket;
    }

    /**
     * 打开端口，并允许发送广播
     *
     * @throws SocketException
     */
    public void open() throws SocketException {
        AppLog.debug("UDPClient", "open");
        // Reopening closes the old socket first so its port is released before binding again.
        if (socket != null) {
            AppLog.debug("UDPClient", "close socket");
            socket.close();
            socket = null;
            opened = false;
        }
        try {
            if (port != -1) {
                socket = new DatagramSocket(port);
            } else {
                socket = new DatagramSocket();//系统会自动随机分配端口号
            }
            socket.setBroadcast(true);
            opened = true;
        } catch (SocketException e) {
            // On failure the socket stays null, so later broadcast and receive calls log a message
            // and return.
            opened = false;
            throw e;
        }
    }

    /**
     * 接收一个数据包，超时或没有数据时返回null
     */
    public byte[] receive(int receiveTimeout) {
        if (socket == null) {
            AppLog.debug("UDPClient", "receive - must invoke open function first to create socket.");
            return null;
        }
        if (receivePacket == null) {
            receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);
        }
        try {
            // The timeout is in milliseconds, and 0 blocks until a datagram arrives.
            socket.setSoTimeout(receiveTimeout);
        } catch (SocketException e) {
            e.printStackTrace();
        }
        try {
            // A timeout throws SocketTimeoutException, an IOException, which is caught below and
            // turned into a null return.
            socket.receive(receivePacket);
            int dataLen = receivePacket.getLength();
            if (dataLen > 0) {
                // The copy keeps the returned bytes intact when the next receive overwrites the
                // shared buffer. The packet wraps the whole buffer, so its data starts at offset
                // 0.
                byte[] data = new byte[dataLen];
                for (int i = 0; i < dataLen; i++) {
                    data[i] = receivePacket.getData()[i];
                }
                return data;
            }
        } catch (IOException e) {

        }
        return null;
    }
}
