/*
 * Sends the request on call and passes the response to the optional handler before returning it.
 */
package com.midetec.network.transport.http;

import com.midetec.common.logging.SDKLogger;
import com.midetec.network.response.ResponseHandler;

public class AsyncHttpClient extends HttpClient
{
    protected static SDKLogger logger = SDKLogger.getLogger(AsyncHttpClient.class);
    protected ResponseHandler responseHandler;
    
    @Override
    public HttpResponse call()
    {
        HttpResponse response = sendRequest();
        // Read once into a local, so the same handler is both checked for null and called.
        ResponseHandler handler = this.responseHandler;
        if (handler != null)
        {
            handler.handle(response);
        }
        return response;
    }
}
