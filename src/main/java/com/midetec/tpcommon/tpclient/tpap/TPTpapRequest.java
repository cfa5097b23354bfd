/*
 * Sends each request through the TPTpapClient cached for the device's MAC key, passing the stored
 * request object unchanged.
 */
package com.midetec.tpcommon.tpclient.tpap;

import com.midetec.iot.IOTRequest;
import com.midetec.tpcommon.tpclient.AbstractTPClient;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

public class TPTpapRequest extends AbstractTPClient {

    public TPTpapRequest(IOTRequest iotRequest, Object request) {
        super(iotRequest, request);
    }

    @Override
    public TPDeviceResponse send() {
        return TPTpapClient.getInstance(iotRequest).send2(iotRequest, request);
    }
}
