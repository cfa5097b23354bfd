/*
 * Routes an HttpResponse to three subclass callbacks. An exception is checked first, then status
 * 200 goes to onSuccess with the raw body string. Any other code, including other 2xx codes such
 * as 204, goes to onFailure with that code. handle is final, so subclasses cannot change this
 * order.
 */
package com.midetec.network.response.handlers;

import com.midetec.network.response.ResponseHandler;
import com.midetec.network.transport.http.HttpResponse;

public abstract class HttpResponseHandler implements ResponseHandler
{
    @Override
    public final void handle(Object... args)
    {
        HttpResponse response = (HttpResponse) args[0];
        if (response.getException() != null)
        {
            onException(response.getException());
            return;
        }
        if (response.getResponseCode() == 200)
        {
            onSuccess(response.getData());
        } else
        {
            onFailure(response.getResponseCode(), response.getData());
        }
    }

    public abstract void onSuccess(String data);

    public abstract void onFailure(int responseCode,
                                   String data);

    public abstract void onException(Exception exception);
}
