/*
 * Request named removeIOTDevice that carries five values naming the device to remove: address,
 * address length, UID, endpoint and network type. Every field is boxed and starts as null, so any
 * value the caller does not set stays null. The class does not check that the values agree with
 * each other, for example that addressLength fits deviceAddress.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.common.NetworkType;

public class RemoveIOTDeviceRequest extends Request {
    /**
     * Stored as given, with no check against the length of deviceAddress.
     */
    private Integer addressLength;
    private String deviceAddress;
    private String deviceUid;
    private Integer endpoint;
    private NetworkType networkType;

    public Integer getAddressLength() {
        return addressLength;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public Integer getEndpoint() {
        return endpoint;
    }

    @Override
    public String getMethod() {
        return "removeIOTDevice";
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setAddressLength(Integer addressLength) {
        this.addressLength = addressLength;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public void setEndpoint(Integer endpoint) {
        this.endpoint = endpoint;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }
}
