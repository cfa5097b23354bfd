package com.midetec.tpcommon.discovery.tdp;

/**
 * One TDP broadcast: protocol version, reply type, target address, how many requests go out how many milliseconds apart, and how long to wait for replies after the last.
 */
public class TDPParams<T extends TDPDevice> {

    private final byte version;
    private final Class<T> payloadClass;
    private final String ip;
    private final int count;
    private final int intervalMillis;
    private final int timeoutMillis;

    public TDPParams(byte version, Class<T> payloadClass, String ip, int count, int intervalMillis, int timeoutMillis) {
        this.version = version;
        this.payloadClass = payloadClass;
        this.ip = ip;
        this.count = count;
        this.intervalMillis = intervalMillis;
        this.timeoutMillis = timeoutMillis;
    }

    public byte getVersion() {
        return version;
    }

    public Class<T> getPayloadClass() {
        return payloadClass;
    }

    public String getIp() {
        return ip;
    }

    public int getCount() {
        return count;
    }

    public int getIntervalMillis() {
        return intervalMillis;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }
}
