/*
 * Static helpers that send an IOTRequest over HTTP and turn the reply into an IOTResponse. sendGet
 * and sendPost each build a fresh HttpClient, attach the request's test context, may install an
 * SSL context, and pass the HttpResponse to parseResponse. The only shared state they read is the
 * global Configuration, which shouldVerifyCertificate consults on every call.
 */
package com.midetec.iotclient;

import com.google.gson.JsonObject;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.IOT;
import com.midetec.iot.config.IOTCloud;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.protocol.SDKTrustManager;
import com.midetec.network.transport.http.HttpClient;
import com.midetec.network.transport.http.HttpResponse;

public class IotCloudUtils
{

    /**
     * The requestId argument tags the HTTP call, not request.getRequestId(). The read timeout
     * changes only when the request carries one; otherwise the HttpClient default stands.
     */
    public static IOTResponse sendGet(IOTRequest request, String requestId, String url)
    {
        HttpClient httpClient = new HttpClient(requestId, url);
        httpClient.setTestContext(IOTUtils.getTestContext(request));
        if (request.getTimeout() != null)
        {
            httpClient.setReadTimeout(request.getTimeout());
        }
        if (shouldVerifyCertificate())
        {
            SDKTrustManager manager = new SDKTrustManager(false);
            httpClient.setSslContext(manager.getSSLContext());
        }
        HttpResponse response = httpClient.get();
        return parseResponse(request, response);
    }

    public static IOTResponse sendPost(String url, IOTRequest request)
    {
        HttpClient httpClient = new HttpClient(request.getRequestId(), url);
        // The whole request object is sent as the JSON body. Unlike sendGet, no read timeout is
        // taken from the request.
        httpClient.setRequest(Utils.toJSON(request));
        httpClient.addHeader("Content-Type", "application/json");
        httpClient.setTestContext(IOTUtils.getTestContext(request));
        if (shouldVerifyCertificate())
        {
            SDKTrustManager manager = new SDKTrustManager(false);
            httpClient.setSslContext(manager.getSSLContext());
        }
        HttpResponse response = httpClient.post();
        return parseResponse(request, response);
    }

    public static IOTResponse parseResponse(IOTRequest request, HttpResponse response)
    {
        // A transport exception short-circuits parsing and becomes an error response cloned from
        // the request.
        if (response.getException() != null)
        {
            return request.clone(response.getException());
        }
        // A top-level key is copied only when it is present, so a reply such as
        // {"code":5,"msg":"x"} yields a response with only errorCode and msg set.
        JsonObject content = Utils.parseJsonObject(response.getData());
        IOTResponse r = new IOTResponse();
        if (content.has("status"))
        {
            r.setStatus(IOTResponseStatus.valueOf(content.get("status").getAsString()));
        }
        if (content.has("requestId"))
        {
            r.setRequestId(content.get("requestId").getAsString());
        }
        if (content.has("correlationId"))
        {
            r.setCorrelationId(content.get("correlationId").getAsString());
        }
        if (content.has("code"))
        {
            r.setErrorCode(content.get("code").getAsInt());
        }
        if (content.has("msg"))
        {
            r.setMsg(content.get("msg").getAsString());
        }
        if (content.has("region"))
        {
            r.setRegion(content.get("region").getAsString());
        }
        if (content.has("version"))
        {
            r.setVersion(content.get("version").getAsInt());
        }
        if (content.has("data"))
        {
            // The reply itself supplies module and method, and together they select the data
            // class. For example, "jobs" and "startJob" are the keys JobRequestFactory pairs with
            // StartJobResponse.
            String module = Utils.getAsString(content, "module");
            String method = Utils.getAsString(content, "method");
            r.setData(Utils.fromJSON(content.getAsJsonObject("data"), RequestFactory.getResponseClass(module, method)));
        }
        return r;
    }

    /**
     * A missing iot or iotCloud configuration level yields false. An unset verifyCertificate value
     * is passed with false as its default.
     */
    private static boolean shouldVerifyCertificate()
    {
        IOT iot = Configuration.getConfig().getIot();
        if (iot == null)
        {
            return false;
        }
        IOTCloud iotCloud = iot.getIotCloud();
        if (iotCloud == null)
        {
            return false;
        }
        return Utils.get(iotCloud.getVerifyCertificate(), false);
    }

}
