/*
 * Runs the inherited TCP exchange and, when a response handler has been set, passes the response
 * to it before returning that same response to the caller.
 */
package com.midetec.network.transport.tcp;

import com.midetec.network.response.ResponseHandler;

import java.net.Socket;

public class AsyncTCPClient extends TCPClient<Socket> {
    private ResponseHandler responseHandler;

    @Override
    public TCPResponse call() {
        TCPResponse response = sendAndReceive();
        if(responseHandler != null) {
            responseHandler.handle(response);
        }
        return response;
    }

    public ResponseHandler getResponseHandler() {
        return responseHandler;
    }

    public void setResponseHandler(ResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    /**
     * Protected, so instances come only from subclasses or this package.
     */
    protected AsyncTCPClient(){
        super(null,null,0,null, null);
    }
}
