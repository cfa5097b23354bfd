/*
 * Turns one JSON IoT request into IOTRequest objects. The constructor uses JsonIotRequestExtractor
 * to take out the iot, user, device and admin context sections, and makes sure a request factory
 * exists, resolving one from the module when none was given. The getters read fields from those
 * sections on every call; getUserContext, getAdminContext and getDeviceContext merge each
 * deserialized section with those fields, and getIOTContext joins the three. buildAll then wraps
 * either the whole request or each element of its data array in an IOTRequest carrying request id,
 * module, method, version and a freshly built context.
 */
package com.midetec.factory.request;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.device.common.DiscoveryUtils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.RequestBuilder;
import com.midetec.iot.UserContext;
import com.midetec.iot.common.Request;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.exceptions.MandatoryParameterMissingException;
import com.midetec.iot.util.JsonIotRequestExtractor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonIotRequestBuilder implements RequestBuilder {

    /**
     * Used only by getModule, to log a failed DeviceFactory lookup under the request id.
     */
    private static final SDKLogger logger = SDKLogger.getLogger(JsonIotRequestBuilder.class);

    /**
     * The context sections are extracted once in the constructor; every getter below reads them
     * again on each call, so context objects are rebuilt each time they are asked for.
     */
    protected JsonObject requestJson;
    protected RequestFactory requestFactory;
    protected String module;
    protected JsonObject iotContextJson;
    protected JsonObject userContextJson;
    protected JsonObject deviceContextJson;
    protected JsonObject adminContextJson;

    /**
     * The section fields must be filled before the module check, because getModule falls back to
     * deviceType and model read from deviceContextJson.
     */
    protected JsonIotRequestBuilder(Builder<?> builder) {
        this.requestJson = builder.requestJson;
        this.module = builder.module;
        this.requestFactory = builder.requestFactory;
        JsonIotRequestExtractor jsonIotRequestExtractor = new JsonIotRequestExtractor(builder.requestJson);
        this.iotContextJson = jsonIotRequestExtractor.getIotContext();
        this.userContextJson = jsonIotRequestExtractor.getUserContext();
        this.deviceContextJson = jsonIotRequestExtractor.getDeviceContext();
        this.adminContextJson = jsonIotRequestExtractor.getAdminContext();
        // Without an explicit factory, resolve one from the request's module
        if (requestFactory == null) {
            // getModule runs here with requestFactory still null, so it tries the builder's
            // module, then the request's "module" key, then DeviceFactory.getModule on deviceType
            // and model; if none yields a value the request is rejected as missing its module.
            String module = getModule();
            if (Utils.isEmpty(module)) {
                throw new MandatoryParameterMissingException("module");
            }
            this.requestFactory = com.midetec.factory.RequestFactory.getFactory(module);
        } else {
            this.requestFactory = builder.requestFactory;
        }
    }

    /**
     * Each call rebuilds the context through getIOTContext, which creates a new IOTContextImpl, so
     * every IOTRequest produced gets its own context object rather than a shared one.
     */
    private IOTRequest buildIotRequest(Request request) {
        IOTRequest iotRequest = IOTRequest.builder().
                withRequestId(getRequestId()).
                withModule(getModule()).
                withMethod(getMethod()).
                withIotContext(getIOTContext()).
                withRequest(request).
                withVersion(getVersion()).
                build();
        return iotRequest;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only the request JSON has a setter here; module and requestFactory stay as the builder holds
     * them, and the constructor resolves a factory when it is null.
     */
    public static class Builder<T extends Builder<T>> {

        private JsonObject requestJson;
        private String module;
        private RequestFactory requestFactory;

        public JsonIotRequestBuilder.Builder withRequest(JsonObject request) {
            this.requestJson = request;
            return this;
        }

        public JsonIotRequestBuilder create() {
            return new JsonIotRequestBuilder(this);
        }
    }

    /**
     * A new empty map per call, handed to requestFactory.build with each request; subclasses can
     * override it to supply parameters.
     */
    protected Map<String, String[]> createRequestParams() {
        return new HashMap();
    }

    /**
     * Uses the whole request JSON even when data is an array, so array requests must go through
     * buildAll to be split.
     */
    public IOTRequest buildSingleRequest() {
        return buildIotRequest(getRequest());
    }

    @Override
    public Object build() {
        return buildSingleRequest();
    }

    @Override
    public List<IOTRequest> buildAll() {
        // Example: data [{"a":1},{"b":2}] yields two IOTRequests, one per element; an empty array
        // yields an empty list; data as an object, or no data, yields one request built from the
        // whole JSON.
        List<IOTRequest> iotRequests = new ArrayList<>();
        if (isRequestArray()) {
            List<Request> requests = getRequests();
            requests.forEach(request -> {
                IOTRequest iotRequest = buildIotRequest(request);
                iotRequests.add(iotRequest);
            });
        } else {
            iotRequests.add(buildSingleRequest());
        }
        return iotRequests;
    }

    /**
     * Account and credential getters read the userContext section, the admin getters read
     * adminContext and the device getters read deviceContext, each by a fixed key.
     */
    @Override
    public Long getAccountId() {
        return Utils.getLong(userContextJson, "accountId");
    }

    @Override
    public String getAdminClientId() {
        return Utils.getString(adminContextJson, "clientId");
    }

    @Override
    public String getAdminClientSecret() {
        return Utils.getString(adminContextJson, "clientSecret");
    }

    /**
     * Starts from the whole adminContext section deserialized into a UserContextImpl, then
     * overwrites its credential fields with the values read by key. The overwrite, and creating a
     * context when the section is missing, happen only when at least one of email, token,
     * clientId, terminalId, clientSecret or password is non-empty; otherwise the deserialized
     * object, or null, is returned as is.
     */
    @Override
    public UserContext getAdminContext() {
        UserContextImpl adminContext = null;
        if (adminContextJson != null) {
            adminContext = Utils.fromJson(adminContextJson.toString(), UserContextImpl.class);
        }
        String email = getAdminEmail();
        String token = getAdminToken();
        String clientId = getAdminClientId();
        String clientSecret = getAdminClientSecret();
        String terminalId = getAdminTerminalId();
        String timezoneId = getAdminTimezoneId();
        String password = getAdminPassword();

        if (!(Utils.isEmpty(email) && Utils.isEmpty(token) && Utils.isEmpty(clientId) && Utils.isEmpty(terminalId) && Utils.isEmpty(clientSecret) && Utils.isEmpty(password))) {
            if (adminContext == null) {
                adminContext = new UserContextImpl();
            }
            adminContext.setEmail(email);
            adminContext.setPassword(password);
            adminContext.setAccountToken(token);
            adminContext.setClientId(clientId);
            adminContext.setClientSecret(clientSecret);
            adminContext.setTerminalId(terminalId);
            adminContext.setTimezoneId(timezoneId);
        }

        return adminContext;
    }

    @Override
    public String getAdminEmail() {
        return Utils.getString(adminContextJson, "email");
    }

    @Override
    public String getAdminPassword() {
        return Utils.getString(adminContextJson, "password");
    }

    @Override
    public String getAdminTerminalId() {
        return Utils.getString(adminContextJson, "terminalId");
    }

    @Override
    public String getAdminTimezoneId() {
        return Utils.getString(adminContextJson, "timezoneId");
    }

    @Override
    public String getAdminToken() {
        return Utils.getString(adminContextJson, "accountToken");
    }

    @Override
    public String getAppServerUrl() {
        return Utils.getString(deviceContextJson, "appServerUrl");
    }

    @Override
    public String getClientId() {
        return Utils.getString(userContextJson, "clientId");
    }

    @Override
    public String getClientSecret() {
        return Utils.getString(userContextJson, "clientSecret");
    }

    @Override
    public String getDeviceCategory() {
        return Utils.getString(deviceContextJson, "deviceCategory");
    }

    /**
     * Same pattern as the user and admin contexts: deserialize the section, then overwrite the
     * main fields when any identifying field or a category is present; the result is null when the
     * section is absent and nothing is set.
     */
    @Override
    public DeviceContext getDeviceContext() {
        DeviceContextImpl deviceContext = null;
        if (deviceContextJson != null) {
            deviceContext = Utils.fromJson(deviceContextJson.toString(), DeviceContextImpl.class);
        }
        String deviceId = getDeviceId();
        String model = getModel();
        String deviceModel = getDeviceModel();
        String deviceType = getDeviceType();
        String appServerUrl = getAppServerUrl();
        String deviceToken = getDeviceToken();
        DeviceCategory deviceCategory = null;
        String deviceCategoryVal = getDeviceCategory();
        if (!Utils.isEmpty(deviceCategoryVal)) {
            deviceCategory = DeviceCategory.fromValue(deviceCategoryVal);
        }

        if (!Utils.isEmpty(deviceId) || !Utils.isEmpty(model) || !Utils.isEmpty(deviceType) || !Utils.isEmpty(appServerUrl) || !Utils.isEmpty(deviceToken) || !Utils.isEmpty(deviceModel) || deviceCategory != null) {
            if (deviceContext == null) {
                deviceContext = new DeviceContextImpl();
            }
            // These setters overwrite the deserialized values even when the value read is empty;
            // hardwareVersion is not among them, so it survives only from deserialization and
            // feeds the model derivation below.
            deviceContext.setDeviceId(deviceId).
                    setModel(model).
                    setDeviceType(deviceType).
                    setAppServerUrl(appServerUrl).
                    setDeviceModel(deviceModel).
                    setDeviceToken(deviceToken).
                    setDeviceCategory(deviceCategory);
            // Derive the model from the device model and hardware version when it is missing
            if(!Utils.isEmpty(deviceContext.getDeviceModel()) && Utils.isEmpty(deviceContext.getModel())) {
                deviceContext.setModel(DiscoveryUtils.resolveModel(deviceContext.getDeviceModel(), deviceContext.getHardwareVersion()));
            }

            // The parent is filled only when the section has a parentDeviceContext with an id,
            // device model, type, URL or token; a category alone does not trigger it. A parent
            // that came from deserialization is reused and updated in place, and its model field
            // is not set here.
            String parentDeviceId = getParentDeviceId();
            String parentDeviceModel = getParentDeviceModel();
            String parentDeviceType = getParentDeviceType();
            String parentAppServerUrl = getParentAppServerUrl();
            String parentDeviceToken = getParentDeviceToken();
            DeviceCategory parentDeviceCategory = null;
            String parentDeviceCategoryVal = getParentDeviceCategory();
            if (!Utils.isEmpty(parentDeviceCategoryVal)) {
                parentDeviceCategory = DeviceCategory.fromValue(parentDeviceCategoryVal);
            }

            if (!Utils.isEmpty(parentDeviceId) || !Utils.isEmpty(parentDeviceModel) || !Utils.isEmpty(parentDeviceType) || !Utils.isEmpty(parentAppServerUrl) || !Utils.isEmpty(parentDeviceToken)) {
                DeviceContextImpl parentDeviceContext = deviceContext.getParentDeviceContext();
                if (parentDeviceContext == null) {
                    parentDeviceContext = new DeviceContextImpl();
                    deviceContext.setParentDeviceContext(parentDeviceContext);
                }
                parentDeviceContext.setDeviceId(parentDeviceId).
                        setDeviceModel(parentDeviceModel).
                        setDeviceType(parentDeviceType).
                        setAppServerUrl(parentAppServerUrl).
                        setDeviceCategory(parentDeviceCategory).
                        setDeviceToken(parentDeviceToken);

                deviceContext.setParentDeviceContext(parentDeviceContext);
            }
        }

        return deviceContext;
    }

    @Override
    public String getDeviceId() {
        return Utils.getString(deviceContextJson, "deviceId");
    }

    @Override
    public String getDeviceModel() {
        return Utils.getString(deviceContextJson, "deviceModel");
    }

    @Override
    public String getDeviceToken() {
        return Utils.getString(deviceContextJson, "deviceToken");
    }

    @Override
    public String getDeviceType() {
        return Utils.getString(deviceContextJson, "deviceType");
    }

    @Override
    public String getEmail() {
        return Utils.getString(userContextJson, "email");
    }

    @Override
    public IOTContext getIOTContext() {
        // Returns null only when all three contexts are null; otherwise user and device go into
        // the constructor and admin, when present, is attached separately. The cast holds because
        // getAdminContext in this class builds a UserContextImpl.
        IOTContextImpl iotContext = null;
        DeviceContext deviceContext = getDeviceContext();
        UserContext userContext = getUserContext();
        UserContext adminContext = getAdminContext();
        if (deviceContext != null || userContext != null || adminContext != null) {
            iotContext = new IOTContextImpl(userContext, deviceContext);
            if (adminContext != null) {
                iotContext.setAdminContext((UserContextImpl) adminContext);
            }
        }
        return iotContext;
    }

    @Override
    public String getMethod() {
        return Utils.getString(requestJson, "method");
    }

    @Override
    public String getModel() {
        return Utils.getString(deviceContextJson, "model");
    }

    /**
     * Resolution order: the module field, the request's "module" key, the request factory's own
     * module, then DeviceFactory.getModule(deviceType, model). The last step needs both values;
     * any exception it throws is logged with the request id and becomes null rather than
     * propagating.
     */
    @Override
    public String getModule() {
        if (!Utils.isEmpty(module)) {
            return module;
        }
        // This local shadows the field, and the field is never written here, so the result is
        // worked out again on every call.
        String module = Utils.getString(requestJson, "module");
        if (Utils.isEmpty(module)) {
            if (requestFactory != null) {
                module = requestFactory.getModule();
            } else {
                String deviceType = getDeviceType();
                String model = getModel();
                if (Utils.isEmpty(deviceType) || Utils.isEmpty(model)) {
                    module = null;
                } else {
                    try {
                        module = DeviceFactory.getModule(deviceType, model);
                    } catch (Exception e) {
                        logger.log(getRequestId(), Utils.getErrorMessage(e), e);
                        module = null;
                    }
                }
            }
        }
        return module;
    }

    /**
     * Each parent getter returns null when there is no device section or no parentDeviceContext
     * key; when the key is present its value must be a JSON object, since getAsJsonObject casts
     * it.
     */
    @Override
    public String getParentAppServerUrl() {
        return deviceContextJson != null && deviceContextJson.has("parentDeviceContext") ? Utils.getString(deviceContextJson.getAsJsonObject("parentDeviceContext"), "appServerUrl") : null;
    }

    @Override
    public String getParentDeviceCategory() {
        return deviceContextJson != null && deviceContextJson.has("parentDeviceContext") ? Utils.getString(deviceContextJson.getAsJsonObject("parentDeviceContext"), "deviceCategory") : null;
    }

    @Override
    public String getParentDeviceId() {
        return deviceContextJson != null && deviceContextJson.has("parentDeviceContext") ? Utils.getString(deviceContextJson.getAsJsonObject("parentDeviceContext"), "deviceId") : null;
    }

    @Override
    public String getParentDeviceModel() {
        return deviceContextJson != null && deviceContextJson.has("parentDeviceContext") ? Utils.getString(deviceContextJson.getAsJsonObject("parentDeviceContext"), "deviceModel") : null;
    }

    @Override
    public String getParentDeviceToken() {
        return deviceContextJson != null && deviceContextJson.has("parentDeviceContext") ? Utils.getString(deviceContextJson.getAsJsonObject("parentDeviceContext"), "deviceToken") : null;
    }

    @Override
    public String getParentDeviceType() {
        return deviceContextJson != null && deviceContextJson.has("parentDeviceContext") ? Utils.getString(deviceContextJson.getAsJsonObject("parentDeviceContext"), "deviceType") : null;

    }

    @Override
    public String getPassword() {
        return Utils.getString(userContextJson, "password");
    }

    /**
     * Passes the whole request JSON as a string, with no injected iotContext, plus a fresh
     * parameter map; with no factory the result is null, and a null requestJson passes a null
     * string.
     */
    @Override
    public Request getRequest() {
        String requestJsonStr = null;
        if (requestJson != null) {
            requestJsonStr = requestJson.toString();
        }
        return requestFactory == null ? null : requestFactory.build(createRequestParams(), requestJsonStr);
    }

    @Override
    public String getRequestId() {
        return Utils.getString(requestJson, "requestId");
    }

    @Override
    public List<Request> getRequests() {
        // Null without a factory; an empty list when the request or its data key is absent.
        List<Request> requests = null;
        if (requestFactory == null) {
            return null;
        }
        requests = new ArrayList<>();
        if (requestJson != null) {
            JsonArray dataArr = requestJson.getAsJsonArray("data");
            if (dataArr != null) {
                // Copied through a string round trip so the edits below leave requestJson
                // unchanged. The resolved context, serialized, replaces any iotContext key in the
                // copy, so every element request carries the same merged context.
                JsonObject requestJsonClone = Utils.parseJsonObject(requestJson.toString());
                IOTContext iotContext = getIOTContext();
                JsonObject iotContextJsonObject = Utils.parseJsonObject(Utils.toJson(iotContext));
                requestJsonClone.add("iotContext", iotContextJsonObject);
                requestJsonClone.remove("data");
                // One request per element of the data array, each sharing the resolved context
                for (int i = 0; i < dataArr.size(); i++) {
                    // Each element must be a JSON object. The same copy is reused: its data key is
                    // replaced and serialized on each pass, so each built request sees only its
                    // own element, e.g. element 1 of [{"a":1},{"b":2}] becomes data {"b":2}.
                    JsonObject dataObj = dataArr.get(i).getAsJsonObject();
                    requestJsonClone.add("data", dataObj);
                    String requestJsonStr = requestJsonClone.toString();
                    Request request = requestFactory.build(createRequestParams(), requestJsonStr);
                    requests.add(request);
                }
            }
        }
        return requests;
    }

    @Override
    public String getTerminalId() {
        return Utils.getString(userContextJson, "terminalId");
    }

    @Override
    public String getTimezoneId() {
        return Utils.getString(userContextJson, "timezoneId");
    }

    @Override
    public String getToken() {
        return Utils.getString(userContextJson, "accountToken");
    }

    /**
     * Like getAdminContext but also carries accountId, which counts as set when non-null; any of
     * accountId, email, token, clientId, terminalId, clientSecret or password being present
     * triggers the overwrite.
     */
    @Override
    public UserContext getUserContext() {
        UserContextImpl userContext = null;
        if (userContextJson != null) {
            userContext = Utils.fromJson(userContextJson.toString(), UserContextImpl.class);
        }
        String email = getEmail();
        Long accountId = getAccountId();
        String token = getToken();
        String clientId = getClientId();
        String clientSecret = getClientSecret();
        String terminalId = getTerminalId();
        String timezoneId = getTimezoneId();
        String password = getPassword();

        if (!(accountId == null && Utils.isEmpty(email) && Utils.isEmpty(token) && Utils.isEmpty(clientId) && Utils.isEmpty(
                terminalId) && Utils.isEmpty(clientSecret) && Utils.isEmpty(password))) {
            if (userContext == null) {
                userContext = new UserContextImpl();
            }
            userContext.setEmail(email);
            userContext.setAccountId(accountId);
            userContext.setPassword(password);
            userContext.setAccountToken(token);
            userContext.setClientId(clientId);
            userContext.setClientSecret(clientSecret);
            userContext.setTerminalId(terminalId);
            userContext.setTimezoneId(timezoneId);
        }

        return userContext;
    }

    @Override
    public Integer getVersion() {
        return Utils.getInteger(requestJson, "version");
    }

    @Override
    public boolean isRequestArray() {
        return requestJson != null && requestJson.has("data") && requestJson.get("data").isJsonArray();
    }


}
