/*
 * Sends an IOTRequest as a JSON POST to a given URL and turns the HTTP result into an IOTResponse.
 * sendRequest serialises the request, installs an SSL context only when the IoT cloud
 * configuration enables certificate verification, posts, then hands the raw HttpResponse to
 * parseResponse. parseResponse either wraps a transport exception through the request's clone, or
 * copies the top-level status, requestId, code and msg fields and maps the data object onto the
 * caller's response class.
 */
package com.midetec.iotcloud;

import com.google.gson.JsonObject;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.common.Response;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.IOT;
import com.midetec.iot.config.IOTCloud;
import com.midetec.network.protocol.SDKTrustManager;
import com.midetec.network.transport.http.HttpClient;
import com.midetec.network.transport.http.HttpResponse;

public class IotCloudUtils {

    /**
     * A transport exception takes priority, and when one is present the body is never read.
     * Otherwise each top-level field is copied only if its key is present, so absent keys leave
     * the new IOTResponse's defaults untouched. Parse and conversion errors are not caught here
     * and reach the caller.
     */
    public static IOTResponse parseResponse(IOTRequest context, HttpResponse response, Class<? extends Response> responseClz) {
        IOTResponse iotResponse;
        if (response.getException() != null) {
            iotResponse = context.clone(response.getException());
        } else {
            String responseJson = response.getData();
            JsonObject j_response = Utils.parseJson(responseJson);
            iotResponse = new IOTResponse();
            if (j_response.has("status")) {
                iotResponse.setStatus(IOTResponseStatus.valueOf(j_response.get("status").getAsString()));
            }
            if (j_response.has("requestId")) {
                iotResponse.setRequestId(j_response.get("requestId").getAsString());
            }
            if (j_response.has("code")) {
                iotResponse.setErrorCode(j_response.get("code").getAsInt());
            }
            if (j_response.has("msg")) {
                iotResponse.setMsg(j_response.get("msg").getAsString());
            }
            // Gson's getAsJsonObject requires data to be a JSON object. Its fields are mapped onto
            // responseClz, so {"data":{...}} yields an instance of that class as the payload.
            if (j_response.has("data")) {
                JsonObject j_data = j_response.getAsJsonObject("data");
                Object responseObj = Utils.fromJson(j_data, responseClz);
                iotResponse.setData(responseObj);
            }
        }
        return iotResponse;
    }

    public static IOTResponse sendRequest(String url, IOTRequest request, Class<? extends Response> responseClz) {
        HttpClient httpClient = new HttpClient(request.getRequestId(), url);
        httpClient.setRequest(Utils.toJson(request));
        httpClient.addHeader("Content-Type", "application/json");
        // An SSL context is set here only when verification is switched on in configuration;
        // otherwise none is set on this client.
        if (shouldVerifyCertificate()) {
            SDKTrustManager sdkTrustManager = new SDKTrustManager(false);
            httpClient.setSslContext(sdkTrustManager.getSSLContext());
        }
        HttpResponse response = httpClient.post();
        return parseResponse(request, response, responseClz);
    }

    /**
     * Walks Configuration, then IOT, then IOTCloud, and treats a missing section or an unset
     * verifyCertificate flag as false, so verification is opt-in.
     */
    private static boolean shouldVerifyCertificate() {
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
}
