/*
 * Reads routing fields and context objects out of a JSON request held in j_request. Each context
 * getter first looks inside an iotContext object when the request has one, and falls back to the
 * top level only when it does not, trying a long and a short key in turn. The preferred key order
 * at the top level differs between getters. getDeviceContext also writes a parentDeviceContext
 * entry into the returned object, so it changes the held JSON.
 */
package com.midetec.iot.util;

import com.google.gson.JsonObject;
import com.midetec.common.utils.Utils;

public class JsonIotRequestExtractor {

    /**
     * Null when built from an empty string or a null object; every context getter then returns
     * null.
     */
    private JsonObject j_request;

    /**
     * An empty or null string leaves j_request null instead of being parsed.
     */
    public JsonIotRequestExtractor(String request) {
        if(Utils.isEmpty(request)) {
            return;
        }
        this.j_request = Utils.parseJsonObject(request);
    }

    public JsonIotRequestExtractor(JsonObject json) {
        this.j_request = json;
    }

    /**
     * Adds parentDeviceContext pointing at the same object as parent, only when
     * parentDeviceContext is absent, so an existing entry wins; a parent value that is not a JSON
     * object makes getAsJsonObject throw.
     */
    private void checkSetParentDeviceContext(JsonObject deviceContext) {
        if(deviceContext==null){
            return;
        }
        if (!deviceContext.has("parentDeviceContext")
                && deviceContext.has("parent")) {
            deviceContext.add("parentDeviceContext", deviceContext.get("parent").getAsJsonObject());
        }
    }

    /**
     * Once an iotContext exists, top-level actorContext or actor is ignored; e.g. a request with
     * an empty iotContext and a top-level actor gives null.
     */
    public JsonObject getActorContext() {
        if (j_request == null) {
            return null;
        }
        JsonObject iotContext = getIotContext();
        if (iotContext != null) {
            if (iotContext.has("actorContext")) {
                return iotContext.getAsJsonObject("actorContext");
            } else if (iotContext.has("actor")) {
                return iotContext.getAsJsonObject("actor");
            }
            return null;
        } else {
            if (j_request.has("actorContext")) {
                return j_request.getAsJsonObject("actorContext");
            } else if (j_request.has("actor")) {
                return j_request.getAsJsonObject("actor");
            }
            return null;
        }
    }

    /**
     * Inside iotContext adminContext is tried before admin, but at the top level admin wins over
     * adminContext.
     */
    public JsonObject getAdminContext() {
        if (j_request == null) {
            return null;
        }
        JsonObject iotContext = getIotContext();
        if (iotContext != null) {
            if (iotContext.has("adminContext")) {
                return iotContext.getAsJsonObject("adminContext");
            } else if (iotContext.has("admin")) {
                return iotContext.getAsJsonObject("admin");
            }
            return null;
        } else {
            if (j_request.has("admin")) {
                return j_request.getAsJsonObject("admin");
            } else if (j_request.has("adminContext")) {
                return j_request.getAsJsonObject("adminContext");
            }
            return null;
        }
    }

    /**
     * Read from the top level only, never from iotContext; the same holds for method, module and
     * requestId.
     */
    public String getCorrelationId() {
        return Utils.getAsString(j_request, "correlationId");
    }

    /**
     * Picks deviceContext or device from iotContext when present, else from the top level, then
     * mirrors parent into parentDeviceContext on the returned object, so later calls see the added
     * key.
     */
    public JsonObject getDeviceContext() {
        if (j_request == null) {
            return null;
        }
        JsonObject deviceContext = null;
        JsonObject iotContext = getIotContext();
        if (iotContext != null) {
            if (iotContext.has("deviceContext")) {
                deviceContext = iotContext.getAsJsonObject("deviceContext");
            } else if (iotContext.has("device")) {
                deviceContext = iotContext.getAsJsonObject("device");
            }
        } else {
            if (j_request.has("deviceContext")) {
                deviceContext = j_request.getAsJsonObject("deviceContext");
            } else if (j_request.has("device")) {
                deviceContext = j_request.getAsJsonObject("device");
            }
        }
        checkSetParentDeviceContext(deviceContext);
        return deviceContext;
    }

    /**
     * An iotContext that is present but not a JSON object makes getAsJsonObject fail rather than
     * return null.
     */
    public JsonObject getIotContext() {
        if (j_request == null) {
            return null;
        }
        if (j_request.has("iotContext")) {
            return j_request.getAsJsonObject("iotContext");
        }
        return null;
    }

    public JsonObject getJsonRequest() {
        return j_request;
    }

    public String getMethod() {
        return Utils.getAsString(j_request, "method");
    }

    public String getModule() {
        return Utils.getAsString(j_request, "module");
    }

    public String getRequestId() {
        return Utils.getAsString(j_request, "requestId");
    }

    /**
     * Looked up only at the top level, never inside iotContext, with testContext preferred over
     * test.
     */
    public JsonObject getTestContext() {
        if (j_request == null) {
            return null;
        }
        if (j_request.has("testContext")) {
            return j_request.getAsJsonObject("testContext");
        } else if (j_request.has("test")) {
            return j_request.getAsJsonObject("test");
        }
        return null;
    }

    /**
     * Same order as getAdminContext: userContext first inside iotContext, but user first at the
     * top level.
     */
    public JsonObject getUserContext() {
        if (j_request == null) {
            return null;
        }
        JsonObject iotContext = getIotContext();
        if (iotContext != null) {
            if (iotContext.has("userContext")) {
                return iotContext.getAsJsonObject("userContext");
            } else if (iotContext.has("user")) {
                return iotContext.getAsJsonObject("user");
            }
            return null;
        } else {
            if (j_request.has("user")) {
                return j_request.getAsJsonObject("user");
            } else if (j_request.has("userContext")) {
                return j_request.getAsJsonObject("userContext");
            }
            return null;
        }
    }
}
