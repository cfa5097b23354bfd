package app.udp;

import com.midetec.tpcommon.discovery.tdp.TDPDefine;
import com.midetec.tpcommon.discovery.tdp.TDPPacket;

import java.io.IOException;

/**
 * One TDP discovery request over UDP: protocol version, the reply type its answers are parsed
 * into, target address and port, how many milliseconds apart the request is repeated and how
 * long replies are awaited. send() sets the JSON body that goes with the request.
 */
public class UdpRequest {

    private final byte version;
    private final Class<?> resultClass;
    private final String ip;
    private final int port;
    private final int interval;
    private final int timeout;
    private byte[] data;

    public UdpRequest(byte version, Class<?> resultClass, String ip, int port, int interval, int timeout) {
        this.version = version;
        this.resultClass = resultClass;
        this.ip = ip;
        this.port = port;
        this.interval = interval;
        this.timeout = timeout;
        this.data = new TDPPacket(version, flags()).getData();
    }

    /**
     * Packs the body into the request packet; the body must stay below 32768 bytes, the most the
     * packet's length field holds.
     */
    public void send(String payload) throws IOException {
        if (payload != null && payload.getBytes().length > Short.MAX_VALUE) {
            throw new IOException("TDP payload too large: " + payload.length());
        }
        data = new TDPPacket(version, flags(), payload).getData();
    }

    private byte flags() {
        return (byte) (TDPDefine.TDP_FLAG_REQUEST | TDPDefine.TDP_FLAG_BROADCAST);
    }

    public byte[] getData() {
        return data;
    }

    public Class<?> getResultClass() {
        return resultClass;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public int getInterval() {
        return interval;
    }

    public int getTimeout() {
        return timeout;
    }
}
