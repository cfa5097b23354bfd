/*
 * Picks the SOAP client for an RE350K call: a stub client when a test stub type is configured,
 * otherwise a local client that posts to the device over HTTPS.
 */
package com.midetec.brivalor.re350k;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.device.DeviceClient;

public class RE350KUtils {
    public static DeviceClient<BrivaLorResponse> getClient(IOTRequest iotRequest, String soapAction, Object request, Class responseClz) {
        if (Configuration.getConfig().getTest() != null && Configuration.getConfig().getTest().getStubType() != null) {
            return new REStubClient(iotRequest, soapAction, request, responseClz);
        } else {
            return new RELocalClient(iotRequest, soapAction, request, responseClz);
        }
    }
}
