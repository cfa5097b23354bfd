/*
 * Turns a JSON response object into an IOTResponse. build() reads each top-level field (status,
 * code, msg, description, responseTime, requestId, correlationId) from the held JsonObject and
 * deserializes its "data" member into a Response subclass. Every field getter returns null when no
 * JSON object was supplied. Module and method come from this builder's own values when non-empty,
 * otherwise from the request, and they steer which Response class getData picks. Instances are
 * created through the nested Builder, whose collected values the protected constructor copies.
 */
package com.midetec.factory.request;

import com.google.gson.JsonObject;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.factory.RequestFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.RequestBuilder;
import com.midetec.iot.ResponseBuilder;
import com.midetec.iot.common.Response;

public class JsonIotResponseBuilder implements ResponseBuilder {

    private static final SDKLogger logger = SDKLogger.getLogger(JsonIotResponseBuilder.class);

    protected IOTRequest request;

    protected Class<? extends Response> responseClz;

    protected JsonObject j_response;

    private RequestBuilder.RequestFactory factory;

    private String module;

    private String method;

    /**
     * Protected so subclasses with their own self-typed Builder can reuse the same field copying.
     */
    protected JsonIotResponseBuilder(Builder<?> builder) {
        this.request = builder.request;
        this.responseClz = builder.responseClz;
        this.j_response = builder.jsonResponse;
        this.factory = builder.factory;
        this.module = builder.module;
        this.method = builder.method;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter value comes from the matching getter below, so a missing JSON member simply
     * leaves that response field null.
     */
    @Override
    public IOTResponse build() {
        IOTResponse response = new IOTResponse();
        response.setStatus(getStatus());
        response.setErrorCode(getErrorCode());
        response.setMsg(getMsg());
        response.setDescription(getDescription());
        response.setData(getData());
        response.setResponseTime(getResponseTime());
        response.setRequestId(getRequestId());
        response.setCorrelationId(getCorrelationId());
        return response;
    }

    @Override
    public String getCorrelationId() {
        return j_response == null ? null : Utils.getString(j_response, "correlationId");
    }

    /**
     * The class is chosen in a fixed order: the explicit response class, then the factory keyed by
     * method, then RequestFactory keyed by module and method (only when both are non-empty), then
     * the "uri" string in the data object read as a class name. If all four fail, or there is no
     * "data" member, the result is null.
     */
    @Override
    public Response getData() {
        Response data = null;
        if (j_response != null && j_response.has("data")) {
            JsonObject j_data = j_response.getAsJsonObject("data");
            String module = getModule();
            String method = getMethod();
            Class<? extends Response> responseClz = this.responseClz;
            if (responseClz == null) {
                if (factory != null) {
                    responseClz = factory.getResponseClass(method);
                }
                if (responseClz == null && !Utils.isEmpty(module) && !Utils.isEmpty(method)) {
                    responseClz = RequestFactory.getResponseClass(module, method);
                }
                // Fall back to the class name carried in the payload
                if (responseClz == null && j_data.has("uri")) {
                    String uri = Utils.getString(j_data, "uri");
                    try {
                        // Passing false loads the class without running its static initializers,
                        // using the same class loader that loaded this builder.
                        Class<?> clz = Class.forName(uri, false, JsonIotResponseBuilder.class.getClassLoader());
                        // The check keeps asSubclass from throwing ClassCastException; a class
                        // that is not a Response is logged and leaves the data null.
                        if (Response.class.isAssignableFrom(clz)) {
                            responseClz = clz.asSubclass(Response.class);
                        } else {
                            logger.warn("Class " + uri + " is not a " + Response.class.getName());
                        }
                    } catch (ClassNotFoundException e) {
                        logger.warn(Utils.getStackTraceString(e), e);
                    }
                }
            }

            if (responseClz != null) {
                data = JsonUtils.fromJson(j_data, responseClz);
            }
        }
        return data;
    }

    @Override
    public String getDescription() {
        return j_response == null ? null : Utils.getString(j_response, "description");
    }

    @Override
    public Integer getErrorCode() {
        return j_response == null ? null : Utils.getInteger(j_response, "code");
    }

    @Override
    public Exception getException() {
        return null;
    }

    @Override
    public String getMethod() {
        if (!Utils.isEmpty(this.method)) {
            return this.method;
        } else {
            return request != null ? request.getMethod() : null;
        }
    }

    @Override
    public String getModule() {
        if (!Utils.isEmpty(this.module)) {
            return this.module;
        } else {
            return request != null ? request.getModule() : null;
        }
    }

    @Override
    public String getMsg() {
        return j_response == null ? null : Utils.getString(j_response, "msg");
    }

    @Override
    public String getRequestId() {
        String requestId = null;
        if (j_response == null) {
            requestId = null;
        } else {
            requestId = Utils.getString(j_response, "requestId");
            // An empty or absent requestId in the JSON falls back to the request's id, and an
            // empty result is normalized to null; with no JSON object at all the request's id is
            // not consulted.
            if (Utils.isEmpty(requestId)) {
                requestId = request != null ? request.getRequestId() : null;
                if (Utils.isEmpty(requestId)) {
                    requestId = null;
                }
            }
        }
        return requestId;
    }

    @Override
    public Long getResponseTime() {
        return j_response == null ? null : Utils.getLong(j_response, "responseTime");
    }

    @Override
    public IOTResponseStatus getStatus() {
        IOTResponseStatus status = null;
        if (j_response != null) {
            String statusAsStr = Utils.getString(j_response, "status");
            if (!Utils.isEmpty(statusAsStr)) {
                // Enum valueOf needs an exact constant name and throws IllegalArgumentException
                // for any other non-empty string.
                status = IOTResponseStatus.valueOf(statusAsStr);
            }
        }
        return status;
    }


    /**
     * The self-referencing type parameter lets subclasses extend the builder; build() hands this
     * instance to the constructor.
     */
    public static class Builder<T extends Builder<T>> {

        protected IOTRequest request;

        protected Class<? extends Response> responseClz;

        protected JsonObject jsonResponse;

        private RequestBuilder.RequestFactory factory;

        private String module;

        private String method;

        public Builder withJsonResponse(JsonObject jsonResponse) {
            this.jsonResponse = jsonResponse;
            return this;
        }

        public Builder withRequest(IOTRequest request) {
            this.request = request;
            return this;
        }

        public Builder withResponseClass(Class<? extends Response> responseClass) {
            this.responseClz = responseClass;
            return this;
        }

        public JsonIotResponseBuilder build() {
            return new JsonIotResponseBuilder(this);
        }
    }
}
