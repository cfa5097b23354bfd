/*
 * Unwraps a TCPResponse from the first argument and reports either its exception or its raw byte
 * data; there is no failure path, so any result without an exception reaches onSuccess.
 */
package com.midetec.network.response.handlers;

import com.midetec.network.response.ResponseHandler;
import com.midetec.network.transport.tcp.TCPResponse;

public abstract class TCPResponseHandler implements ResponseHandler
{
    @Override
    public final void handle(Object... args)
    {
        TCPResponse response = (TCPResponse) args[0];
        if (response.getException() != null)
        {
            onException(response.getException());
            return;
        }
        onSuccess(response.getData());
    }

    public abstract void onSuccess(byte[] data);

    public abstract void onException(Exception exception);
}
