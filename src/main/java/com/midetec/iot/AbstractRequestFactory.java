/*
 * Maps method names to request and response classes and turns incoming parameters or JSON into
 * typed objects. Subclasses fill requestClzMap and responseClzMap in initialize(), which the
 * constructor calls, and extend() can merge in another factory's maps. build and buildResponse
 * both find the method name, pick out the data object and pass it to parseRequest or
 * parseResponse, which subclasses may override.
 */
package com.midetec.iot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.midetec.common.utils.Utils;
import com.midetec.iot.common.Request;
import com.midetec.iot.common.Response;
import com.midetec.iot.exceptions.InvalidRequestException;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractRequestFactory implements RequestBuilder.RequestFactory {

    private String module;

    protected Map<String, Class<? extends Request>> requestClzMap = new HashMap<>();

    protected Map<String, Class<? extends Response>> responseClzMap = new HashMap<>();

    public AbstractRequestFactory(String module) {
        this.module = module;
        // Called from the constructor, so it runs before any subclass field initializer or
        // constructor body. The two maps already exist because their initializers run first.
        initialize();
    }

    protected abstract void initialize();

    @Override
    public String getModule() {
        return module;
    }

    /**
     * Copies every entry from the other factory, and an entry with the same method name replaces
     * this factory's own. A null factory is ignored.
     */
    public void extend(AbstractRequestFactory requestFactory) {

        if (requestFactory == null) {
            return;
        }

        if (requestFactory.requestClzMap != null && requestFactory.requestClzMap.size() > 0) {
            for (String method : requestFactory.requestClzMap.keySet()) {
                this.requestClzMap.put(method, requestFactory.requestClzMap.get(method));
            }
        }

        if (requestFactory.responseClzMap != null && requestFactory.responseClzMap.size() > 0) {
            for (String method : requestFactory.responseClzMap.keySet()) {
                this.responseClzMap.put(method, requestFactory.responseClzMap.get(method));
            }
        }

    }

    @Override
    public Class<? extends Request> getRequestClass(String method) {
        return requestClzMap.get(method);
    }

    @Override
    public Class<? extends Response> getResponseClass(String method) {
        return responseClzMap.get(method);
    }

    @Override
    public Request build(Map<String, String[]> parameters, String json) {

        // A method given as a parameter wins; the body's "method" is read only when the parameter
        // is missing or empty.
        String method = Utils.getParameter(parameters, "method");

        JsonObject requestObject = Utils.parseJsonObject(json);

        if (Utils.isEmpty(method)) {

            method = Utils.getAsString(requestObject, "method");

        }

        if (Utils.isEmpty(method)) {

            throw new InvalidRequestException("Mandatory parameter missing: method");

        }

        // A "data" member in the body takes precedence; without one the parameters themselves
        // become the data.
        JsonObject dataObject = (requestObject != null && requestObject.has("data")) ? toDataObject(requestObject.get("data")) : Utils.parametersToJson(parameters);

        // A method with no registered request class is refused, with the module name in the
        // message, before any deserialization.
        Class<? extends Request> requestClass = getRequestClass(method);

        if (requestClass != null) {

            return parseRequest(method, requestObject, dataObject);

        } else {

            throw new InvalidRequestException(getModule() + " does not support method: " + method);

        }

    }

    /**
     * The body's "data" member as the payload: JSON null becomes an empty object, any other
     * non-object is refused.
     */
    protected static JsonObject toDataObject(JsonElement data) {
        if (data.isJsonNull()) {
            return new JsonObject();
        }
        if (!data.isJsonObject()) {
            throw new InvalidRequestException("Invalid parameter: data must be an object");
        }
        return data.getAsJsonObject();
    }

    /**
     * The default ignores the full body and deserializes only the data object into the registered
     * class. Overrides also receive the method and the body.
     */
    protected Request parseRequest(String method, JsonObject requestObject, JsonObject iotRequestObject) {

        return Utils.fromJSON(iotRequestObject, getRequestClass(method));

    }

    @Override
    public Response buildResponse(String requestId, String method, String json) {

        JsonObject responseObject = Utils.parseJsonObject(json);

        // Here the method argument plays the role of the request parameter; the body's "method" is
        // read only when the argument is empty.
        if (Utils.isEmpty(method)) {

            method = Utils.getAsString(responseObject, "method");

        }

        if (Utils.isEmpty(method)) {

            throw new InvalidRequestException("Mandatory parameter missing: method");

        }

        JsonObject dataObject = (responseObject != null && responseObject.has("data")) ? responseObject.getAsJsonObject("data") : null;

        // A response without a data member yields null. This check comes before the method lookup,
        // so an unknown method with no data also yields null rather than an exception.
        if (dataObject == null) {

            return null;

        }

        Class<? extends Response> responseClass = getResponseClass(method);

        if (responseClass != null) {

            return parseResponse(requestId, method, responseObject, dataObject);

        } else {

            throw new InvalidRequestException(getModule() + " does not support method: " + method);

        }

    }

    /**
     * Deserializes only the data object; requestId and responseObject are available to overriding
     * subclasses.
     */
    protected Response parseResponse(String requestId, String method, JsonObject responseObject, JsonObject dataObject) {

        return Utils.fromJSON(dataObject, getResponseClass(method));

    }

    public void setModule(String module) {
        this.module = module;
    }

}
