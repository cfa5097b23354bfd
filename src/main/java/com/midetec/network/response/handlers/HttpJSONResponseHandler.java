/*
 * Turns an HttpResponse into JSON callbacks for subclasses. handle reads the response from the
 * first argument and reports a transport exception through onError. Otherwise it splits on status
 * 200 into success or failure callbacks. The body's first character picks object or array parsing
 * through Utils, and any other or null body yields a null object. The request id set beforehand is
 * passed unchanged to every callback.
 */
package com.midetec.network.response.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.midetec.common.utils.Utils;
import com.midetec.network.response.ResponseHandler;
import com.midetec.network.transport.http.HttpResponse;

public abstract class HttpJSONResponseHandler implements ResponseHandler
{
    /**
     * Tag echoed into each callback; it stays null unless setRequestId is called before handle.
     */
    private String requestId;

    @Override
    public void handle(Object... args)
    {
        // Only args[0] is read; it must be an HttpResponse or the cast throws ClassCastException.
        HttpResponse response = (HttpResponse) args[0];
        if (response.getException() != null)
        {
            onError(getRequestId(), response.getException());
            return;
        }
        String data = response.getData();
        if (response.getResponseCode() == 200)
        {
            if (data != null && data.startsWith("{"))
            {
                onSuccessObject(getRequestId(), Utils.parseJsonObject(data));
            } else if (data != null && data.startsWith("["))
            {
                onSuccessArray(getRequestId(), Utils.parseJsonArray(data));
            } else
            {
                // Empty, null or non-JSON bodies, such as plain text, still count as success, with
                // a null object.
                onSuccessObject(getRequestId(), null);
            }
        } else
        {
            if (data != null && data.startsWith("{"))
            {
                onFailureObject(getRequestId(), Utils.parseJsonObject(data));
            } else if (data != null && data.startsWith("["))
            {
                onFailureArray(getRequestId(), Utils.parseJsonArray(data));
            } else
            {
                onFailureObject(getRequestId(), null);
            }
        }
    }

    public abstract void onError(String requestId,
                                 Exception exception);

    public abstract void onFailureObject(String requestId,
                                         JsonObject json);

    /**
     * Array failure bodies are dropped unless a subclass overrides this.
     */
    public void onFailureArray(String requestId,
                               JsonArray json)
    {
        return;
    }

    public abstract void onSuccessObject(String requestId,
                                         JsonObject json);

    public void onSuccessArray(String requestId,
                               JsonArray json)
    {
        return;
    }

    public String getRequestId()
    {
        return requestId;
    }

    public void setRequestId(String requestId)
    {
        this.requestId = requestId;
    }
}
