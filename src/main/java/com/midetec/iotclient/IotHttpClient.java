/*
 * Fluent wrapper that builds one HTTP exchange for an IOTRequest and can route it through the
 * owning cloud client's circuit breaker. Setters lazily create the shared HttpClient and configure
 * it, and configureRequest also stores the request that later error responses are cloned from. get
 * and post take the breaker path when cloudClient has a breaker, send the call, and turn the reply
 * into an IOTResponse through buildResponse. cloudClient must be set, and some setter must have
 * created the HttpClient, before get or post, because both read these fields directly.
 */
package com.midetec.iotclient;

import com.google.gson.JsonObject;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.IOT;
import com.midetec.iot.config.IOTCloud;
import com.midetec.iot.factory.JsonIotResponseBuilder;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.protocol.SDKTrustManager;
import com.midetec.network.transport.http.HttpClient;
import com.midetec.network.transport.http.HttpResponse;
import com.midetec.qa.TestContext;

import java.net.SocketTimeoutException;

public class IotHttpClient
{

    /**
     * Supplies the circuit breaker and the endpoint whose status and error codes count as
     * failures.
     */
    private AbstractIOTCloudClient cloudClient;

    private HttpClient httpClient;

    private IOTRequest request;

    /**
     * Target type for deserializing the reply's data, passed to JsonIotResponseBuilder.
     */
    private Class responseClass;

    /**
     * Creates the HttpClient on first use. The execute methods bypass this and use the field
     * directly.
     */
    private HttpClient getHttpClient()
    {
        if (this.httpClient == null)
        {
            this.httpClient = new HttpClient();
        }
        return this.httpClient;
    }

    private IOTResponse executeGet()
    {
        if (shouldVerifyCertificate())
        {
            SDKTrustManager manager = new SDKTrustManager(false);
            this.httpClient.setSslContext(manager.getSSLContext());
        }
        HttpResponse response = this.httpClient.get();
        return buildResponse(response);
    }

    private IOTResponse executeGetWithBreaker()
    {
        if (cloudClient.getCircuitBreaker() == null)
        {
            return executeGet();
        }
        // When checkState lets the call through, the reply is checked for failure afterwards.
        // Otherwise no request is sent, and an error response with code -99067 is returned.
        if (cloudClient.getCircuitBreaker().checkState())
        {
            if (shouldVerifyCertificate())
            {
                SDKTrustManager manager = new SDKTrustManager(false);
                this.httpClient.setSslContext(manager.getSSLContext());
            }
            HttpResponse response = this.httpClient.get();
            IOTResponse iotResponse = buildResponse(response);
            recordFailure(response, iotResponse);
            return iotResponse;
        } else
        {
            return request.clone(-99067, "Service Unavailable: CircuitBreaker Open");
        }
    }

    private IOTResponse executePost()
    {
        if (shouldVerifyCertificate())
        {
            SDKTrustManager manager = new SDKTrustManager(false);
            this.httpClient.setSslContext(manager.getSSLContext());
        }
        // A non-null timeout from the request overrides any value set earlier through
        // setReadTimeout.
        if (request.getTimeout() != null)
        {
            this.httpClient.setReadTimeout(request.getTimeout());
        }
        this.httpClient.addHeader("Content-Type", "application/json");
        HttpResponse response = this.httpClient.post();
        return buildResponse(response);
    }

    private IOTResponse executePostWithBreaker()
    {
        if (cloudClient.getCircuitBreaker() == null)
        {
            return executePost();
        }
        if (cloudClient.getCircuitBreaker().checkState())
        {
            if (shouldVerifyCertificate())
            {
                SDKTrustManager manager = new SDKTrustManager(false);
                this.httpClient.setSslContext(manager.getSSLContext());
            }
            if (request.getTimeout() != null)
            {
                this.httpClient.setReadTimeout(request.getTimeout());
            }
            this.httpClient.addHeader("Content-Type", "application/json");
            HttpResponse response = this.httpClient.post();
            IOTResponse iotResponse = buildResponse(response);
            recordFailure(response, iotResponse);
            return iotResponse;
        } else
        {
            return request.clone(-99067, "Service Unavailable: CircuitBreaker Open");
        }
    }

    private void recordFailure(HttpResponse response, IOTResponse iotResponse)
    {
        // By Java precedence this reads as (timeout exception) OR (response code listed on the
        // endpoint) OR (error code non-null and listed). For example, HTTP 503 counts only if the
        // endpoint lists 503, and any match increments the breaker.
        if (response.getException() != null
            && (response.getException() instanceof SocketTimeoutException) ||
            cloudClient.getEndpoint().hasHttpStatusCode(response.getResponseCode())
            || ((iotResponse.getErrorCode() != null)
                && cloudClient.getEndpoint().hasIotErrorCode(iotResponse.getErrorCode())))
        {
            cloudClient.getCircuitBreaker().incrementAndCheckState();
        }
    }

    private IOTResponse buildResponse(HttpResponse response)
    {
        // Transport exceptions here, and any parse or build failure below, become error responses
        // cloned from the stored request, so request must already be set.
        if (response.getException() != null)
        {
            return request.clone(response.getException());
        }
        try
        {
            JsonObject content = Utils.parseJsonObject(response.getData());
            // The builder's build() yields an object whose own build() produces the IOTResponse.
            return JsonIotResponseBuilder.builder().response(content).responseClz(responseClass).request(request).build().build();
        } catch (Exception e)
        {
            return request.clone(e);
        }
    }

    private boolean shouldVerifyCertificate()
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

    public IotHttpClient setBasicAuth(String user, String password)
    {
        getHttpClient().addBasicAuthorization(user, password);
        return this;
    }

    public IotHttpClient setCloudClient(AbstractIOTCloudClient cloudClient)
    {
        this.cloudClient = cloudClient;
        return this;
    }

    public IOTResponse post()
    {
        if (cloudClient.getCircuitBreaker() != null)
        {
            return executePostWithBreaker();
        }
        return executePost();
    }

    public IOTResponse get()
    {
        if (cloudClient.getCircuitBreaker() != null)
        {
            return executeGetWithBreaker();
        }
        return executeGet();
    }

    public IotHttpClient setReadTimeout(int timeout)
    {
        getHttpClient().setReadTimeout(timeout);
        return this;
    }

    /**
     * Stores the request for later cloning, serializes it as the body, and forwards its id and
     * test context. An empty id or a null context leaves the HttpClient's values untouched.
     */
    public IotHttpClient configureRequest(IOTRequest request)
    {
        this.request = request;
        getHttpClient().setRequest(Utils.toJSON(request));
        setRequestId(request.getRequestId());
        setTestContext(IOTUtils.getTestContext(request));
        return this;
    }

    public IotHttpClient setRequestId(String requestId)
    {
        if (Utils.isEmpty(requestId))
        {
            return this;
        }
        getHttpClient().setRequestId(requestId);
        return this;
    }

    public IotHttpClient setResponseClass(Class responseClass)
    {
        this.responseClass = responseClass;
        return this;
    }

    /**
     * On a null context nothing changes, and null is returned rather than this. configureRequest
     * ignores the return value.
     */
    public IotHttpClient setTestContext(TestContext context)
    {
        if (context == null)
        {
            return null;
        }
        getHttpClient().setTestContext(context);
        return this;
    }

    public IotHttpClient setUrl(String url)
    {
        getHttpClient().setUrl(url);
        return this;
    }
}
