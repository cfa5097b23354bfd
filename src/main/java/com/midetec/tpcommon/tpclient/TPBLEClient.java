/*
 * Client that hands the stored request to an IOTRequestSendHelper and accepts the result only if
 * it is a TPDeviceResponse.
 */
package com.midetec.tpcommon.tpclient;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTRequestSendHelper;

public class TPBLEClient extends AbstractTPClient {

    private IOTRequestSendHelper sendHelper;

    public TPBLEClient(IOTRequest iotRequest, Object request, IOTRequestSendHelper sendHelper) {
        super(iotRequest, request);
        this.sendHelper = sendHelper;
    }

    @Override
    public TPDeviceResponse send() {
        // A missing helper and a result of any other type, null included, both surface as
        // IllegalArgumentException rather than as a response carrying the error.
        if (this.sendHelper == null) {
            throw new IllegalArgumentException("ble send helper is null");
        }
        Object o = this.sendHelper.send(this.request);
        if (o instanceof TPDeviceResponse) {
            return (TPDeviceResponse) o;
        }
        throw new IllegalArgumentException("response is illegal");
    }
}
