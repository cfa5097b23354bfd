package com.midetec.iot.factory;

import com.google.gson.JsonObject;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.RequestBuilder;
import com.midetec.iot.ResponseBuilder;
import com.midetec.iot.common.Response;

/**
 * Adapts a parsed JSON response object into an IOTResponse; each getter reads one field and
 * returns null when no JSON was supplied.
 */
public class JsonIotResponseBuilder implements ResponseBuilder {

    private static final SDKLogger logger = SDKLogger.getLogger(JsonIotResponseBuilder.class);
    protected IOTRequest request;
    protected Class<? extends Response> responseClz;
    protected JsonObject j_response;
    private RequestBuilder.RequestFactory factory;
    private String module;
    private String method;

    protected JsonIotResponseBuilder(Builder<?> builder) {
        this.request = builder.request;
        this.responseClz = builder.responseClz;
        this.j_response = builder.j_response;
        this.factory = builder.factory;
        this.module = builder.module;
        this.method = builder.method;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Copies the request's routing and tracing fields into the held JSON, skipping null ones, and
     * returns that same object, not a copy. Throws if no JSON was set.
     */
    public JsonObject buildJsonObject(IOTRequest request) {
        if (request.getMethod() != null) {
            j_response.addProperty("method", request.getMethod());
        }
        if (request.getModule() != null) {
            j_response.addProperty("module", request.getModule());
        }
        if (request.getRequestId() != null) {
            j_response.addProperty("requestId", request.getRequestId());
        }
        if (request.getCorrelationId() != null) {
            j_response.addProperty("correlationId", request.getCorrelationId());
        }
        if (request.getSource() != null) {
            j_response.addProperty("source", request.getSource());
        }
        if (request.getSourceRegion() != null) {
            j_response.addProperty("sourceRegion", request.getSourceRegion());
        }
        if (request.getTestContext() != null) {
            JsonObject testContextJson = JsonUtils.toJSONObject(request.getTestContext());
            j_response.add("testContext", testContextJson);
        }
        return j_response;
    }

    @Override
    public String getCorrelationId() {
        if (j_response == null) {
            return null;
        }
        return Utils.getAsString(j_response, "correlationId");
    }

    @Override
    public Response getData() {
        if (j_response == null) {
            return null;
        }
        if (!j_response.has("data")) {
            return null;
        }
        JsonObject dataJson = j_response.getAsJsonObject("data");
        String module = getModule();
        String method = getMethod();
        // Response class resolution order: explicit class, then the builder's factory, then the
        // module registry, then the class named by the data's "uri".
        Class responseClz = this.responseClz;
        if (responseClz == null) {
            RequestBuilder.RequestFactory factory = this.factory;
            if (factory != null) {
                // The factory is asked by method only; the module is not passed.
                responseClz = factory.getResponseClass(method);
            }

            if (responseClz == null && !Utils.isEmpty(module) && !Utils.isEmpty(method)) {
                responseClz = RequestFactory.getResponseClass(module, method);
            }
            if (responseClz == null && dataJson.has("uri")) {
                String uri = Utils.getAsString(dataJson, "uri");
                try {
                    // Passing false loads the class without running its static initializers; it is
                    // used only if it is a Response subtype.
                    Class<?> uriClz = Class.forName(uri, false, JsonIotResponseBuilder.class.getClassLoader());
                    if (Response.class.isAssignableFrom(uriClz)) {
                        responseClz = uriClz;
                    }
                } catch (ClassNotFoundException e) {
                    // A missing class is logged and resolution continues, so the result is null
                    // rather than an exception.
                    logger.logSevereWithCause(Utils.exceptionMsg(e), e);
                }
            }
        }
        if (responseClz == null) {
            return null;
        }
        return (Response) JsonUtils.fromJSON(dataJson, responseClz);
    }

    @Override
    public String getDescription() {
        if (j_response == null) {
            return null;
        }
        return Utils.getAsString(j_response, "description");
    }

    @Override
    public Integer getErrorCode() {
        if (j_response == null) {
            return null;
        }
        return Utils.getAsInt(j_response, "code");
    }

    @Override
    public Exception getException() {
        return null;
    }

    @Override
    public String getMethod() {
        // Priority is explicit builder value, then a non-empty JSON value, then the request; an
        // empty JSON value falls through to the request.
        if (!Utils.isEmpty(this.method)) {
            return this.method;
        }
        if (j_response != null && j_response.has("method")) {
            String method = Utils.getAsString(j_response, "method");
            if (Utils.isNotEmpty(method)) {
                return method;
            }
        }
        if (request != null) {
            return request.getMethod();
        }
        return null;
    }

    @Override
    public String getModule() {
        if (!Utils.isEmpty(this.module)) {
            return this.module;
        }
        if (j_response != null && j_response.has("module")) {
            String module = Utils.getAsString(j_response, "module");
            if (Utils.isNotEmpty(module)) {
                return module;
            }
        }
        if (request != null) {
            return request.getModule();
        }
        return null;
    }

    @Override
    public String getMsg() {
        if (j_response == null) {
            return null;
        }
        return Utils.getAsString(j_response, "msg");
    }

    @Override
    public String getRequestId() {
        if (j_response == null) {
            return null;
        }
        // An empty "requestId" in the JSON falls back to the request's id; empty from both yields
        // null rather than an empty string.
        String requestId = Utils.getAsString(j_response, "requestId");
        if (!Utils.isEmpty(requestId)) {
            return requestId;
        }
        if (request == null) {
            return null;
        }
        requestId = request.getRequestId();
        if (!Utils.isEmpty(requestId)) {
            return requestId;
        }
        return null;
    }

    @Override
    public Long getResponseTime() {
        if (j_response == null) {
            return null;
        }
        return Utils.getAsLong(j_response, "responseTime");
    }

    @Override
    public IOTResponseStatus getStatus() {
        if (j_response == null) {
            return null;
        }
        String status = Utils.getAsString(j_response, "status");
        if (Utils.isEmpty(status)) {
            return null;
        }
        // valueOf throws IllegalArgumentException if the text does not match an IOTResponseStatus
        // constant exactly, case included.
        return IOTResponseStatus.valueOf(status);
    }

    @Override
    public Integer getStatusCode() {
        if (j_response == null) {
            return null;
        }
        return Utils.getAsInt(j_response, "statusCode");
    }

    @Override
    public IOTResponse build() {
        IOTResponse response = new IOTResponse();
        // Each field is read through its getter, so module and method follow the same fallbacks as
        // getModule and getMethod.
        response.setStatus(getStatus());
        response.setErrorCode(getErrorCode());
        response.setMsg(getMsg());
        response.setDescription(getDescription());
        response.setData((Response) getData());
        response.setResponseTime(getResponseTime());
        response.setRequestId(getRequestId());
        response.setCorrelationId(getCorrelationId());
        response.setStatusCode(getStatusCode());
        response.setModule(getModule());
        response.setMethod(getMethod());
        return response;
    }

    /**
     * Self-typed so subclasses can extend the builder, though these setters return the raw Builder
     * type.
     */
    public static class Builder<T extends Builder<T>> {

        protected IOTRequest request;
        protected Class<? extends Response> responseClz;
        protected JsonObject j_response;
        private RequestBuilder.RequestFactory factory;
        private String module;
        private String method;

        public JsonIotResponseBuilder build() {
            return new JsonIotResponseBuilder(this);
        }

        public Builder factory(RequestBuilder.RequestFactory factory) {
            this.factory = factory;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder module(String module) {
            this.module = module;
            return this;
        }

        public Builder request(IOTRequest request) {
            this.request = request;
            return this;
        }

        public Builder response(String json) {
            // A null string returns null instead of the builder, so chained calls after it throw
            // NullPointerException.
            if (json == null) {
                return null;
            }
            return response(Utils.parseJsonObject(json));
        }

        public Builder responseClz(Class<? extends Response> responseClz) {
            this.responseClz = responseClz;
            return this;
        }

        public Builder response(JsonObject j_response) {
            this.j_response = j_response;
            return this;
        }

    }
}
