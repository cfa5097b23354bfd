/*
 * Fluent wrapper around a single HttpClient for calls to the IoT cloud. The setters for URL,
 * timeout, credentials, request and request id all go through getHttpClient, which creates the
 * underlying client on first use and reuses it afterward. execute posts the JSON body and get
 * issues a GET. Both first apply an SSL context when configuration enables certificate
 * verification, then pass the HttpResponse to parseResponse, which builds the IOTResponse with
 * JsonIotResponseBuilder. At least one setter must run before execute or get, because those two
 * read the field directly instead of calling getHttpClient.
 */
package com.midetec.iotcloud;

import com.google.gson.JsonObject;
import com.midetec.common.utils.Utils;
import com.midetec.iot.factory.JsonIotResponseBuilder;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Response;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.IOT;
import com.midetec.iot.config.IOTCloud;
import com.midetec.network.protocol.SDKTrustManager;
import com.midetec.network.transport.http.HttpClient;
import com.midetec.network.transport.http.HttpResponse;

public class IotHttpClient {

    /**
     * Created by getHttpClient on first use and shared by every later setter and by execute and
     * get.
     */
    private HttpClient httpClient;
    /**
     * parseResponse uses it both to clone failures into an IOTResponse and as input to the
     * response builder.
     */
    private IOTRequest request;
    /**
     * Target type for the response data; it stays null until setResponseClass is called.
     */
    private Class<? extends Response> responseClass;

    /**
     * Any Exception thrown while parsing or building is caught and returned as a cloned error
     * response, so callers receive an IOTResponse instead of a thrown error.
     */
    private IOTResponse parseResponse(HttpResponse response) {
        IOTResponse response1;
        if (response.getException() != null) {
            response1 = request.clone(response.getException());
        } else {
            try {
                JsonObject j_response = Utils.parseJson(response.getData());
                // The first build() returns an object whose own build() yields the IOTResponse
                // assigned here.
                response1 = JsonIotResponseBuilder.builder()
                        .response(j_response)
                        .responseClz(responseClass)
                        .request(request)
                        .build()
                        .build();
            } catch (Exception e) {
                response1 = request.clone(e);
            }
        }
        return response1;
    }

    /**
     * Because the client is created lazily, the fluent setters can be called in any order, and
     * whichever runs first creates the client.
     */
    private HttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new HttpClient();
        }
        return httpClient;
    }

    private boolean shouldVerifyCertificate() {
        boolean shouldVerifySSL = false;
        IOT iotConfig = Configuration.getConfig().getIot();
        if (iotConfig != null) {
            IOTCloud iotCloud = iotConfig.getIotCloud();
            if (iotCloud != null) {
                shouldVerifySSL = Utils.valueOrDefault(iotCloud.getVerifyCertificate(), false);
            }
        }
        return shouldVerifySSL;
    }

    /**
     * The SSL context is applied before the header and the post, so it is in place for the
     * connection. The JSON Content-Type matches the body written by setRequest.
     */
    public IOTResponse execute() {
        if (shouldVerifyCertificate()) {
            SDKTrustManager sdkTrustManager = new SDKTrustManager(false);
            httpClient.setSslContext(sdkTrustManager.getSSLContext());
        }
        httpClient.addHeader("Content-Type", "application/json");
        HttpResponse response = httpClient.post();
        return parseResponse(response);
    }

    public IotHttpClient setTimeout(int timeout) {
        getHttpClient().setReadTimeout(timeout);
        return this;
    }

    public IotHttpClient setRequest(IOTRequest request) {
        this.request = request;
        // The body is the JSON form of the whole IOTRequest, and the request's id is also copied
        // onto the HTTP client.
        getHttpClient().setRequest(Utils.toJson(request));
        String requestId = request.getRequestId();
        setRequestId(requestId);
        return this;
    }

    public IotHttpClient setResponseClass(Class<? extends Response> responseClz) {
        this.responseClass = responseClz;
        return this;
    }

    public IotHttpClient setUrl(String url) {
        getHttpClient().setUrl(url);
        return this;
    }

    public IotHttpClient setCredentials(String user, String password) {
        getHttpClient().addBasicAuthorization(user, password);
        return this;
    }


    /**
     * An id for which Utils.isEmpty is true is skipped, which leaves any previously set id in
     * place.
     */
    public IotHttpClient setRequestId(String requestId) {
        if (!Utils.isEmpty(requestId)) {
            getHttpClient().setRequestId(requestId);
        }
        return this;
    }

    /**
     * Follows the same flow as execute, but issues a GET and adds no JSON Content-Type header.
     */
    public IOTResponse get() {
        if (shouldVerifyCertificate()) {
            SDKTrustManager sdkTrustManager = new SDKTrustManager(false);
            httpClient.setSslContext(sdkTrustManager.getSSLContext());
        }
        HttpResponse response = httpClient.get();
        return parseResponse(response);
    }
}
