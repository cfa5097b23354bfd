/*
 * Collects the result of a NAT task for one device in a mutable bean. Setters fill in the
 * endpoint, port id and error code, and addStatistics appends one entry for each attempt in the
 * order the attempts are reported. Port and port id start at -1 and the error code at 0.
 */
package com.jaltatia.libtpstreampreconnect.bean;

import com.jaltatia.libtapocameranetwork.bean.DeviceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a NAT task for one device: the endpoint and port id it opened, its error code and the
 * statistics of each attempt.
 */
public class NatBean {
    private String deviceIdMD5;
    private DeviceModel deviceModel;
    private String ip;
    /**
     * -1 until the task reports an opened port.
     */
    private int port = -1;
    private int portId = -1;
    private int errorCode;
    /**
     * Created with the bean, so it is never null; an empty list means no attempt was recorded.
     */
    private final List<NatStatistics> statistics = new ArrayList<>();

    public String getDeviceIdMD5() {
        return deviceIdMD5;
    }

    public void setDeviceIdMD5(String deviceIdMD5) {
        this.deviceIdMD5 = deviceIdMD5;
    }

    public DeviceModel getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(DeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getPortId() {
        return portId;
    }

    public void setPortId(int portId) {
        this.portId = portId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the live list, not a copy, so callers can change what this bean holds.
     */
    public List<NatStatistics> getStatistics() {
        return statistics;
    }

    /**
     * Appends without checking, so duplicates and null entries are kept as given.
     */
    public void addStatistics(NatStatistics natStatistics) {
        statistics.add(natStatistics);
    }

    @Override
    public String toString() {
        // The device model is left out; each statistics entry prints through
        // NatStatistics.toString.
        return "NatBean{deviceIdMD5=" + deviceIdMD5 + ", ip=" + ip + ", port=" + port + ", portId=" + portId
                + ", errorCode=" + errorCode + ", statistics=" + statistics + "}";
    }
}
