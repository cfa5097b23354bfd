/*
 * Sends the request bytes as one datagram to the host and port, waits for a single reply on the
 * same socket, and returns its bytes or the failure in a UDPResponse. Exceptions are caught and
 * returned rather than thrown, and the socket is closed on every path once it has been obtained.
 */
package com.midetec.network.transport.udp;

import com.midetec.common.logging.SDKLogger;
import com.midetec.network.transport.SocketProvider;
import com.midetec.network.transport.Transport;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class UDPClient implements Transport<UDPResponse> {
    private static final SDKLogger logger = SDKLogger.getLogger(AsyncUDPClient.class);

    private String host;
    private int port;
    private byte[] requestData;
    private SocketProvider socketProvider;
    private int timeout;

    public UDPClient(String host, int port, byte[] data, SocketProvider provider) {
        this.host = host;
        this.port = port;
        this.requestData = data;
        this.socketProvider = provider;
    }

    @Override
    public UDPResponse call() {
        return sendAndReceive();
    }

    public UDPResponse sendAndReceive() {
        UDPResponse response = null;
        DatagramSocket socket = null;

        try {
            socket = (DatagramSocket) socketProvider.getSocket();
            // An unknown host throws here and is returned as an error response.
            InetSocketAddress sockaddr = new InetSocketAddress(InetAddress.getByName(host), port);
            DatagramPacket sendPacket = new DatagramPacket(this.requestData, this.requestData.length, sockaddr);
            socket.send(sendPacket);

            // A reply longer than 8192 bytes is cut to that size and the rest of the datagram is
            // lost.
            byte[] receiveData = new byte[8192];
            DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length, sockaddr);
            byte[] data = null;

            // In milliseconds; it stays 0 unless setTimeout is called, and 0 makes receive wait
            // indefinitely.
            socket.setSoTimeout(timeout);

            try {
                socket.receive(receivePacket);
            } catch (Exception e) {
                logger.logSevere(e.getMessage());
                return new UDPResponse(e, null);
            } finally {
                // Closing here covers both a received reply and a failed receive, so the outer
                // catch only closes on failures before this point.
                socket.close();
            }
            // A zero-length reply leaves data null; for a 5-byte reply only the first 5 buffer
            // bytes are copied.
            int length = receivePacket.getLength();
            if (length > 0) {
                data = new byte[length];

                for (int i = 0; i < length; i++) {
                    data[i] = receivePacket.getData()[i];
                }
            }

            response = new UDPResponse(null, data);
            return response;
        } catch (Exception e) {
            if (socket != null) {
                socket.close();
            }
            response = new UDPResponse(e, null);

            return response;
        }
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
