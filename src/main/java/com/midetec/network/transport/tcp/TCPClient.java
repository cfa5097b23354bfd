/*
 * Performs one request-response exchange over TCP. It connects to the host and port, writes the
 * request as one length-prefixed frame through LengthFramer, reads one frame back, and wraps
 * either the bytes or the IOException in a TCPResponse. The socket is taken from the provider
 * once, in the constructor, and closed after the exchange, so each instance serves a single
 * exchange.
 */
package com.midetec.network.transport.tcp;

import com.midetec.common.logging.SDKLogger;
import com.midetec.network.NetworkConfig;
import com.midetec.network.transport.SocketProvider;
import com.midetec.network.transport.Transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TCPClient<S extends Socket> implements Transport {
    private static SDKLogger logger = SDKLogger.getLogger(TCPClient.class);
    private String host;
    private int port;
    private int connectionTimeout;
    private int readTimeout;
    private String logTag;
    private byte[] requestData;
    private Socket socket;

    public TCPClient(String tag, String host, int port, byte[] data, SocketProvider socketProvider) {
        this.logTag = tag;
        this.host = host;
        this.port = port;
        this.requestData = data;
        // Both timeouts are in milliseconds and are read from NetworkConfig, with 5000 passed as
        // the default; the setters can change them before call.
        this.connectionTimeout = NetworkConfig.getInstance().getInt("tcp.client.connection.timeout", 5000);
        this.readTimeout = NetworkConfig.getInstance().getInt("tcp.client.read.timeout", 5000);
        this.socket = (Socket) socketProvider.getSocket();
    }

    @Override
    public TCPResponse call() {
        return sendAndReceive();
    }

    public TCPResponse sendAndReceive() {
        TCPResponse response = null;
        InputStream in = null;
        OutputStream out = null;
        // Building the address resolves the host name; an unresolved name surfaces from connect as
        // an IOException.
        InetSocketAddress sockaddr = new InetSocketAddress(this.host, this.port);
        try {
            // Timing starts before connect, so the logged response time covers connecting, writing
            // and waiting for the reply.
            long startTime = System.currentTimeMillis();
            socket.connect(sockaddr, connectionTimeout);
            // Limits each blocking read in readFrame; a reply slower than readTimeout raises
            // SocketTimeoutException, which is caught below.
            socket.setSoTimeout(readTimeout);
            out = socket.getOutputStream();
            in = socket.getInputStream();

            Framer framer = new LengthFramer(this.logTag, in);
            framer.writeFrame(this.requestData, out);
            // On end of stream or an out-of-range length this is null, and the response then
            // carries neither data nor an exception.
            byte[] bytes = framer.readFrame();
            long delay = System.currentTimeMillis() - startTime;

            logger.logDebug(logTag, "IP Address: " + host + ", Response Time: " + delay);

            response = new TCPResponse(null, bytes);
            return response;

        } catch (IOException e) {
            // Only IOException becomes an error response; other exceptions propagate after the
            // finally block has run.
            logger.logError(logTag, e.getClass().getCanonicalName() + ": " + e.getMessage());
            response = new TCPResponse(e, null);

            return response;
        } finally {
            // Each close has its own try, so one failing close still lets the others run, and
            // socket.close also covers a connect that failed before any stream existed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    logger.logErrorWithException(logTag, e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    logger.logErrorWithException(logTag, e);
                }
            }
            try {
                socket.close();
            } catch (IOException e) {
                logger.logErrorWithException(logTag, e);
            }
        }
    }


    public int getConnectionTimeout() {
        return this.connectionTimeout;
    }

    public String getHost() {
        return this.host;
    }

    public int getPort() {
        return this.port;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
