/*
 * Finds devices on the network by sending TDP request datagrams to the params' address and reading
 * replies on the same socket. startTDPBroadcast runs the blocking broadcast on an io thread.
 * broadcast sends the request count times, listening for one interval after each send and for the
 * timeout after the last. receive parses each reply's payload into the params' device class and
 * keeps the latest device per sender address.
 */
package com.midetec.tpcommon.discovery;

import com.midetec.common.logging.SDKLogger;
import com.midetec.tpcommon.discovery.tdp.JsonPayloadParser;
import com.midetec.tpcommon.discovery.tdp.TDPDefine;
import com.midetec.tpcommon.discovery.tdp.TDPDevice;
import com.midetec.tpcommon.discovery.tdp.TDPPacket;
import com.midetec.tpcommon.discovery.tdp.TDPParams;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends TDP discovery requests over UDP to port 20002 and collects the devices that reply, one per answering address.
 */
public class TDPClient {

    private static final SDKLogger logger = SDKLogger.getLogger(TDPClient.class);

    private final String requestId;

    public TDPClient(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Emits one list with every device that answered, on the io scheduler.
     */
    public <T extends TDPDevice> Observable<List<T>> startTDPBroadcast(final TDPParams<T> params) {
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() throws IOException {
                return broadcast(params);
            }
        }).subscribeOn(Schedulers.io());
    }

    private <T extends TDPDevice> List<T> broadcast(TDPParams<T> params) throws IOException {
        // Keyed by sender address, so a device that answers several requests keeps one entry, the
        // latest; insertion order keeps the order in which devices first answered.
        Map<String, T> devices = new LinkedHashMap<>();
        JsonPayloadParser<T> parser = new JsonPayloadParser<>(params.getPayloadClass());
        byte flags = (byte) (TDPDefine.TDP_FLAG_REQUEST | TDPDefine.TDP_FLAG_BROADCAST);
        byte[] request = new TDPPacket(params.getVersion(), flags).getData();
        InetAddress target = InetAddress.getByName(params.getIp());
        DatagramSocket socket = new DatagramSocket();
        try {
            socket.setBroadcast(true);
            // With count 3, interval 500 and timeout 2000, three requests go out about 500 ms
            // apart and the socket then listens 2000 ms more, about 3.5 s in all; count 0 sends
            // nothing but still waits out the timeout.
            for (int i = 0; i < params.getCount(); i++) {
                socket.send(new DatagramPacket(request, request.length, target, TDPDefine.TDP_SERVER_PORT));
                receive(socket, parser, devices, System.currentTimeMillis() + params.getIntervalMillis());
            }
            receive(socket, parser, devices, System.currentTimeMillis() + params.getTimeoutMillis());
        } finally {
            // Runs also when send or receive throws, and that IOException then fails the
            // Observable.
            socket.close();
        }
        logger.logDebugMessage(requestId + ": TDP broadcast found " + devices.size() + " devices");
        return new ArrayList<>(devices.values());
    }

    /**
     * Reads replies until the deadline; a reply without a payload or with an error code is skipped.
     */
    private <T extends TDPDevice> void receive(DatagramSocket socket, JsonPayloadParser<T> parser, Map<String, T> devices,
            long deadline) throws IOException {
        byte[] buffer = new byte[4096];
        long left;
        // The test keeps the remaining time above zero, so setSoTimeout never gets 0, which would
        // mean waiting without limit.
        while ((left = deadline - System.currentTimeMillis()) > 0) {
            socket.setSoTimeout((int) left);
            DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(reply);
            } catch (SocketTimeoutException e) {
                return;
            }
            if (reply.getLength() <= TDPDefine.TDP_HDR_SIZE) {
                continue;
            }
            ByteBuffer byteBuffer = ByteBuffer.wrap(reply.getData(), 0, reply.getLength());
            // The payload is whatever the buffer still holds once a TDPPacket has been built over
            // it.
            new TDPPacket(byteBuffer);
            byte[] payload = new byte[byteBuffer.remaining()];
            byteBuffer.get(payload);
            T device = parser.parse(payload);
            if (device != null) {
                devices.put(reply.getAddress().getHostAddress(), device);
            }
        }
    }
}
