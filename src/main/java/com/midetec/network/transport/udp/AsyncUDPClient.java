/*
 * Runs the inherited UDP exchange and then, when responseHandler is non-null, passes the response
 * to it before returning that same object.
 */
package com.midetec.network.transport.udp;

import com.midetec.common.logging.SDKLogger;
import com.midetec.network.response.ResponseHandler;

public class AsyncUDPClient extends UDPClient {
    private static final SDKLogger logger = SDKLogger.getLogger(AsyncUDPClient.class);

    private ResponseHandler responseHandler;

    @Override
    public UDPResponse call() {
        UDPResponse response = sendAndReceive();
        if(responseHandler != null) {
            responseHandler.handle(response);
        }
        return response;
    }

    /**
     * Protected: instances come only from subclasses or this package.
     */
    protected AsyncUDPClient() {
        super(null, 0, null, null);

    }
}
