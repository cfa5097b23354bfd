/*
 * Sends a request built with no fields set through the health-check client, passing the caller's
 * handler to its invoke call.
 */
package com.jaltatia.hellotp.util;

import com.midetec.iot.IOTRequest;
import com.midetec.iotclient.ClientFactory;

public class HealthCheckUtils {
    public static void checkHealth(DeviceResponseHandler handler){
        ClientFactory.getHealthCheckClient().invoke(IOTRequest.builder().build(), handler);
    }
}
