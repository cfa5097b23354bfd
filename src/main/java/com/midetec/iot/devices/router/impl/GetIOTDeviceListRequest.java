/*
 * Request listing IoT devices, narrowed by a NetworkType and paged through a Paginator; both are
 * stored as given and null until set, and getMethod returns the fixed call name.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.common.listing.Paginator;
import com.midetec.iot.common.Request;
import com.midetec.iot.devices.common.NetworkType;

/**
 * Parameters of the "getIOTDeviceList" call.
 */
public class GetIOTDeviceListRequest extends Request {

    private NetworkType networkType;
    /**
     * Held by reference, so changing the Paginator after setPaginator also changes this request's
     * paging.
     */
    private Paginator paginator;

    @Override
    public String getMethod() {
        return "getIOTDeviceList";
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public Paginator getPaginator() {
        return paginator;
    }

    public void setPaginator(Paginator paginator) {
        this.paginator = paginator;
    }
}
