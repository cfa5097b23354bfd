/*
 * Carries one service request through the IoT layer: a typed payload of a Request subtype plus
 * routing, tracing and caller context, and turns it into matching IOTResponse objects. Requests
 * come from the constructors or from RequestBuilder, whose build() supplies a generated request id
 * and the current time when none were given. User, device and parent-device details live inside
 * one IOTContextImpl, which setters create lazily on first write. The clone overloads copy tracing
 * fields (request id, correlation id, method, module, debug info, test context) into a derived
 * request or a response. ResponseBuilder derives status, error code and message from an exception
 * and measures response time against the request's timestamp.
 */
package com.midetec.iot;

import com.google.gson.JsonObject;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.schema.Ignore;
import com.midetec.common.utils.Utils;
import com.midetec.iot.common.Request;
import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.exceptions.ForbiddenException;
import com.midetec.iot.exceptions.IOTException;
import com.midetec.iot.exceptions.UnauthorizedException;
import com.midetec.iot.profile.ProfileContext;
import com.midetec.network.response.ResponseHandler;
import com.midetec.qa.TestContext;

import java.util.Set;

/**
 * The type parameter fixes the payload class. Whenever a non-null payload is set through a
 * constructor or setData, method is overwritten with the payload's getMethod(), so a method set
 * earlier does not survive a later payload.
 */
public class IOTRequest<T extends Request> implements ServiceContext {

    private static final long serialVersionUID = 1L;

    private String connectionId;

    private String correlationId;

    /**
     * Declared transient, so Java serialization leaves it out. It grows through addDebugInfo and
     * is copied into responses by both cloneCommon overloads.
     */
    private transient String debugInfo;

    private String module;

    private RequestOptions options;

    /**
     * Supplies the admin, customer and client credentials that cloneCommon copies into the test
     * context when that context has no credentials yet.
     */
    private transient ProfileContext profile;

    @Ignore
    private String raw;

    private transient ResponseHandler responseHandler;

    private Boolean skipRedirection;

    private String source;

    private String sourceRegion;

    private TestContext testContext;

    private Integer timeout;

    private Integer version;

    private Boolean waitLogin;

    private String requestId;

    /**
     * Milliseconds since the epoch, set when the request is created. ResponseBuilder.build()
     * subtracts it from the current time to derive responseTime. As a transient field it comes
     * back null after Java deserialization, and build() then skips that derivation.
     */
    private transient Long timestamp;

    private IOTContextImpl iotContext;

    /**
     * The payload. Setting it through setData or a payload constructor also refreshes method from
     * the payload.
     */
    private T data;

    private String method;

    /**
     * Static route to the private setter, used by RequestBuilder.build() to copy debug info
     * verbatim. Unlike addDebugInfo, it does not append and does not skip empty values.
     */
    static void applyDebugInfo(IOTRequest request, String debugInfo) {
        request.setDebugInfo(debugInfo);
    }

    /**
     * Returns an empty builder; the payload type is inferred from the assignment target.
     */
    public static <T extends Request> RequestBuilder<T> builder() {
        return new RequestBuilder();
    }

    /**
     * Copies the tracing fields into a response. Status, error code, message and data are left to
     * the calling clone overload. When there is no test context the method stops early, so the
     * response keeps whatever test context it already had.
     */
    private void cloneCommon(IOTResponse response) {
        response.setRequestId(requestId);
        response.setCorrelationId(correlationId);
        response.setMethod(method);
        response.setModule(module);
        response.setDebugInfo(debugInfo);
        if (testContext == null) {
            return;
        }
        // Credentials are filled in only when the test context has none. Each role present in the
        // profile contributes its credentials, and absent roles are left as they were. The shared
        // test context object is mutated in place, so this request's own testContext sees the same
        // change.
        if (testContext.getCredentials() == null && profile != null) {
            if (profile.getAdmin() != null) {
                testContext.setAdminCredentials(profile.getAdmin().getCredentials());
            }
            if (profile.getCustomer() != null) {
                testContext.setCustomerCredentials(profile.getCustomer().getCredentials());
            }
            if (profile.getClient() != null) {
                testContext.setClientCredentials(profile.getClient().getCredentials());
            }
        }
        response.setTestContext(testContext);
    }

    /**
     * Lazily creates the device context inside the IOT context, creating the IOT context first if
     * needed, so device setters work on a bare request.
     */
    private DeviceContextImpl getOrCreateDeviceContext() {
        IOTContextImpl context = getOrCreateIotContext();
        DeviceContextImpl deviceContext = context.getDeviceContext();
        if (deviceContext == null) {
            deviceContext = new DeviceContextImpl();
            context.setDeviceContext(deviceContext);
        }
        return deviceContext;
    }

    /**
     * Writes the context back into the field, so every later call and getIotContext() return this
     * same instance.
     */
    private IOTContextImpl getOrCreateIotContext() {
        IOTContextImpl context = iotContext;
        if (context == null) {
            context = new IOTContextImpl();
        }
        iotContext = context;
        return context;
    }

    /**
     * Builds the chain IOT context, then device context, then parent device context, creating any
     * missing level. A parent token can therefore be set before anything else.
     */
    private DeviceContextImpl getOrCreateParentDeviceContext() {
        DeviceContextImpl deviceContext = getOrCreateDeviceContext();
        DeviceContextImpl parentContext = deviceContext.getParentDeviceContext();
        if (parentContext == null) {
            parentContext = new DeviceContextImpl();
            deviceContext.setParentDeviceContext(parentContext);
        }
        return parentContext;
    }

    private TestContext getOrCreateTestContext() {
        TestContext context = testContext;
        if (context == null) {
            context = new TestContext();
        }
        testContext = context;
        return context;
    }

    /**
     * Same lazy pattern as the device context. All account, profile, terminal and whitelist
     * setters share the one user context this returns.
     */
    private UserContextImpl getOrCreateUserContext() {
        IOTContextImpl context = getOrCreateIotContext();
        UserContextImpl userContext = context.getUserContext();
        if (userContext == null) {
            userContext = new UserContextImpl();
            context.setUserContext(userContext);
        }
        return userContext;
    }

    /**
     * Every instance made here gets a fresh id and creation time. RequestBuilder.build() starts
     * from this constructor and then overwrites both values with its own.
     */
    public IOTRequest() {
        requestId = Utils.generateId();
        timestamp = System.currentTimeMillis();
    }

    private void setDebugInfo(String debugInfo) {
        this.debugInfo = debugInfo;
    }

    /**
     * Null or empty input is ignored. Otherwise values join with a comma and a space: "a" followed
     * by "b" gives "a, b".
     */
    public void addDebugInfo(String debugInfo) {
        if (Utils.isEmpty(debugInfo)) {
            return;
        }
        if (this.debugInfo == null) {
            this.debugInfo = debugInfo;
        } else {
            this.debugInfo = this.debugInfo + ", " + debugInfo;
        }
    }

    /**
     * Produces a request carrying a different payload while keeping the same request id, so
     * replies can be matched to the original. The IOT context is cloned, but options, profile and
     * test context are the same objects. Module, version, waitLogin, skipRedirection and the
     * response handler are not carried over. The timestamp is fresh, and method comes from the new
     * payload.
     */
    public <REQ extends Request> IOTRequest<REQ> clone(REQ request) {
        IOTRequest<REQ> cloned = new IOTRequest<>((iotContext != null) ? iotContext.clone() : null, request);
        cloned.setRequestId(requestId);
        cloned.setCorrelationId(correlationId);
        cloned.setSource(source);
        cloned.setSourceRegion(sourceRegion);
        cloned.setRaw(raw);
        cloned.setOptions(options);
        cloned.setProfile(profile);
        cloned.setDebugInfo(debugInfo);
        cloned.setTestContext(testContext);
        if (getTimeout() != null) {
            cloned.setTimeout(getTimeout());
        }
        if (getConnectionId() != null) {
            cloned.setConnectionId(getConnectionId());
        }
        return cloned;
    }

    /**
     * Carries over only the request id, the correlation id and the shared test context. The id
     * generated by the payload constructor is replaced at once.
     */
    public <REQ extends Request> IOTRequest<REQ> cloneMinimal(REQ request) {
        IOTRequest<REQ> cloned = new IOTRequest<>(request);
        cloned.setRequestId(requestId);
        cloned.setCorrelationId(correlationId);
        cloned.setTestContext(testContext);
        return cloned;
    }

    /**
     * Returns a builder that shares this request's IOT context object, so builder calls such as
     * deviceId() write into this request's context. No payload, method, module, profile or version
     * is passed on, and no timestamp is passed either, so build() stamps the current time.
     */
    public <S extends Request> RequestBuilder<S> cloneUsingBuilder() {
        RequestBuilder<S> requestBuilder = new RequestBuilder<>();
        requestBuilder.iotContext(iotContext).requestId(requestId).responseHandler(responseHandler).source(source).sourceRegion(sourceRegion).timeout(timeout).connectionId(connectionId).correlationId(correlationId).options(options).debugInfo(debugInfo).testContext(testContext);
        return requestBuilder;
    }

    /**
     * Pre-fills a response builder with this request and its tracing fields; the caller adds
     * status and data before build().
     */
    public <R> ResponseBuilder<R> cloneUsingResponseBuilder() {
        ResponseBuilder<R> builder = new ResponseBuilder<>();
        cloneCommon(builder);
        return builder;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public T getData() {
        return data;
    }

    public String getDebugInfo() {
        return debugInfo;
    }

    public IOTContextImpl getIotContext() {
        return iotContext;
    }

    public String getMethod() {
        return method;
    }

    public String getModule() {
        return module;
    }

    public RequestOptions getOptions() {
        return options;
    }

    public ProfileContext getProfile() {
        return profile;
    }

    public String getRaw() {
        return raw;
    }

    public String getRequestId() {
        return requestId;
    }

    public ResponseHandler getResponseHandler() {
        return responseHandler;
    }

    public Boolean getSkipRedirection() {
        return skipRedirection;
    }

    public String getSource() {
        return source;
    }

    public String getSourceRegion() {
        return sourceRegion;
    }

    public TestContext getTestContext() {
        return testContext;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Integer getVersion() {
        return version;
    }

    public Boolean getWaitLogin() {
        return waitLogin;
    }

    /**
     * False when there is no IOT context, no user context, or an empty region. No context is
     * created by the check.
     */
    public boolean hasAccountRegion() {
        if (iotContext == null) {
            return false;
        }
        if (iotContext.getUserContext() == null) {
            return false;
        }
        return !Utils.isEmpty(iotContext.getUserContext().getRegion());
    }

    /**
     * Unlike cloneUsingResponseBuilder, this links only the request id, correlation id and
     * version. Method, module, debug info and test context stay unset.
     */
    public <R> ResponseBuilder<R> responseBuilder() {
        return new ResponseBuilder<R>().withIotRequest(this);
    }

    /**
     * Creates the user context on demand, so the account setters can be called in any order on a
     * fresh request.
     */
    public void setAccountId(Long accountId) {
        getOrCreateUserContext().setAccountId(accountId);
    }

    public void setAccountRegion(String accountRegion) {
        getOrCreateUserContext().setRegion(accountRegion);
    }

    public void setAccountToken(String accountToken) {
        getOrCreateUserContext().setAccountToken(accountToken);
    }

    public void setActorContext(ActorContext actorContext) {
        getOrCreateIotContext().setActorContext(actorContext);
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    /**
     * A null payload is ignored, keeping the previous payload and method. A non-null one replaces
     * both.
     */
    public void setData(T data) {
        if (data == null) {
            return;
        }
        this.data = data;
        method = data.getMethod();
    }

    public void setDeviceContext(DeviceContext deviceContext) {
        getOrCreateIotContext().setDeviceContext(deviceContext);
    }

    public void setDeviceId(String deviceId) {
        getOrCreateDeviceContext().setDeviceId(deviceId);
    }

    public void setDeviceToken(String deviceToken) {
        getOrCreateDeviceContext().setDeviceToken(deviceToken);
    }

    /**
     * The address passes through Utils.sanitizeEmail before it is stored in the user context.
     */
    public void setEmail(String email) {
        email = Utils.sanitizeEmail(email);
        getOrCreateUserContext().setEmail(email);
    }

    /**
     * The argument must be an IOTContextImpl or null; any other IOTContext implementation fails
     * the cast with ClassCastException.
     */
    public void setIotContext(IOTContext iotContext) {
        this.iotContext = (IOTContextImpl) iotContext;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setOptions(RequestOptions options) {
        this.options = options;
    }

    /**
     * Only the token is set here. The device and parent contexts it needs are created if absent.
     */
    public void setParentDeviceToken(String parentDeviceToken) {
        getOrCreateParentDeviceContext().setDeviceToken(parentDeviceToken);
    }

    public void setProfile(ProfileContext profile) {
        this.profile = profile;
    }

    public void setProfileId(String profileId) {
        getOrCreateUserContext().setProfileId(profileId);
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResponseHandler(ResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void setSkipRedirection(Boolean skipRedirection) {
        this.skipRedirection = skipRedirection;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceRegion(String sourceRegion) {
        this.sourceRegion = sourceRegion;
    }

    public void setTerminalId(String terminalId) {
        getOrCreateUserContext().setTerminalId(terminalId);
    }

    public void setTestContext(TestContext testContext) {
        this.testContext = testContext;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setWaitLogin(Boolean waitLogin) {
        this.waitLogin = waitLogin;
    }

    public void setWhitelistRoles(Set<String> roles) {
        getOrCreateUserContext().setWhitelistRoles(roles);
    }

    public void setWhitelistStatus(Integer status) {
        getOrCreateUserContext().setWhitelistStatus(status);
    }

    public String toJSON() {
        return Utils.toJSON(this);
    }

    /**
     * Serializes to a string first and parses that back, so the object reflects exactly what
     * toJSON emits.
     */
    public JsonObject toJsonObject() {
        return Utils.parseJsonObject(this.toJSON());
    }

    /**
     * A null payload leaves method unset but still gets an id and timestamp. The context must be
     * an IOTContextImpl or null for the cast to succeed.
     */
    public IOTRequest(IOTContext iotContext, T data) {
        this.iotContext = (IOTContextImpl) iotContext;
        this.data = data;
        if (data != null) {
            this.method = data.getMethod();
        }
        this.requestId = Utils.generateId();
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Sets only the context and the timestamp. requestId stays null until setRequestId is called,
     * so responses built from this request carry no id unless one is added.
     */
    public IOTRequest(IOTContext iotContext) {
        this.iotContext = (IOTContextImpl) iotContext;
        this.timestamp = System.currentTimeMillis();
    }

    public IOTRequest(T data) {
        this.data = data;
        if (data != null) {
            this.method = data.getMethod();
        }
        this.requestId = Utils.generateId();
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Common fields are copied first and the body is set last, so the body here is the one the
     * response ends up with.
     */
    public <RES extends Response> IOTResponse<RES> clone(IOTResponseStatus status, RES body) {
        IOTResponse<RES> response = new IOTResponse<>(status, body);
        cloneCommon(response);
        response.setData(body);
        return response;
    }

    /**
     * withIotRequest also records version and keeps a reference to this request.
     * ResponseBuilder.build() later uses that reference to derive responseTime and to fill a
     * missing request id. The credential filling matches the IOTResponse overload.
     */
    private <R> void cloneCommon(ResponseBuilder<R> builder) {
        builder.withIotRequest(this);
        builder.withRequestId(requestId);
        builder.withCorrelationId(correlationId);
        builder.withMethod(method);
        builder.withModule(module);
        builder.withDebugInfo(debugInfo);
        if (testContext == null) {
            return;
        }
        if (testContext.getCredentials() == null && profile != null) {
            if (profile.getAdmin() != null) {
                testContext.setAdminCredentials(profile.getAdmin().getCredentials());
            }
            if (profile.getCustomer() != null) {
                testContext.setCustomerCredentials(profile.getCustomer().getCredentials());
            }
            if (profile.getClient() != null) {
                testContext.setClientCredentials(profile.getClient().getCredentials());
            }
        }
        builder.withTestContext(testContext);
    }

    /**
     * The status and error details come from IOTResponse's exception constructor; this only adds
     * the tracing fields.
     */
    public <RES extends Response> IOTResponse<RES> clone(Exception exception) {
        IOTResponse<RES> response = new IOTResponse<>(exception);
        cloneCommon(response);
        return response;
    }

    /**
     * The explicit status is set before cloneCommon, which never touches status, so it overrides
     * whatever the exception constructor chose.
     */
    public <RES extends Response> IOTResponse<RES> clone(IOTResponseStatus status, Exception exception) {
        IOTResponse<RES> response = new IOTResponse<>(exception);
        response.setStatus(status);
        cloneCommon(response);
        return response;
    }

    /**
     * Only two codes get special status: -20651 becomes UNAUTHORIZED and -99106 becomes FORBIDDEN.
     * Any other code, for example -1, yields FAILED. The code and message are stored as given.
     */
    public <RES extends Response> IOTResponse<RES> clone(int errorCode, String errorMsg, String description) {
        IOTResponseStatus iotResponseStatus = IOTResponseStatus.FAILED;
        if (errorCode == -20651) {
            iotResponseStatus = IOTResponseStatus.UNAUTHORIZED;
        } else if (errorCode == -99106) {
            iotResponseStatus = IOTResponseStatus.FORBIDDEN;
        }
        IOTResponse<RES> response = new IOTResponse<>(iotResponseStatus, errorCode, errorMsg);
        cloneCommon(response);
        response.setDescription(description);
        return response;
    }

    /**
     * Only SUCCESS keeps the given status object. Any other status is reduced to its code and
     * re-mapped by clone(int, String, String), so the result depends on that code matching one of
     * the two special codes, and is FAILED otherwise.
     */
    public <RES extends Response> IOTResponse<RES> clone(IOTResponseStatus status, String msg) {
        if (status == IOTResponseStatus.SUCCESS) {
            IOTResponse<RES> response = new IOTResponse<>();
            cloneCommon(response);
            response.setStatus(status);
            response.setMsg(msg);
            return response;
        }
        return clone(status.getCode(), msg, null);
    }

    /**
     * Same mapping as the three-argument overload, with no description.
     */
    public <RES extends Response> IOTResponse<RES> clone(int errorCode, String errorMsg) {
        return clone(errorCode, errorMsg, null);
    }

    /**
     * Collects request fields and builds an IOTRequest in one go. User and device values are
     * written into a lazily created IOTContextImpl as each call is made, not at build time.
     */
    public static class RequestBuilder<T extends Request> {
        private String connectionId;

        private String correlationId;

        private String debugInfo;

        private String module;

        private RequestOptions options;

        private ProfileContext profile;

        private transient ResponseHandler responseHandler;

        private Boolean skipRedirection;

        private String source;

        private String sourceRegion;

        private TestContext testContext;

        private Integer timeout;

        private Integer version;

        private Boolean waitLogin;

        private String requestId;

        private transient Long timestamp;

        private IOTContextImpl iotContext;

        private T data;

        private String method;

        private UserContextImpl getOrCreateAdminContext() {
            IOTContextImpl context = getOrCreateIotContext();
            UserContextImpl userContext = context.getAdminContext();
            if (userContext == null) {
                userContext = new UserContextImpl();
                context.setAdminContext(userContext);
            }
            return userContext;
        }

        private DeviceContextImpl getOrCreateDeviceContext() {
            IOTContextImpl context = getOrCreateIotContext();
            DeviceContextImpl deviceContext = context.getDeviceContext();
            if (deviceContext == null) {
                deviceContext = new DeviceContextImpl();
                context.setDeviceContext(deviceContext);
            }
            return deviceContext;
        }

        /**
         * Returns the builder's own context field. When a context was passed earlier via
         * iotContext(), later device and user calls write into that caller-supplied object itself.
         */
        private IOTContextImpl getOrCreateIotContext() {
            if (iotContext == null) {
                iotContext = new IOTContextImpl();
            }
            return iotContext;
        }

        private DeviceContextImpl getOrCreateParentDeviceContext() {
            DeviceContextImpl deviceContext = getOrCreateDeviceContext();
            DeviceContextImpl parentContext = deviceContext.getParentDeviceContext();
            if (parentContext == null) {
                parentContext = new DeviceContextImpl();
                deviceContext.setParentDeviceContext(parentContext);
            }
            return parentContext;
        }

        /**
         * Every user-level builder call (account, email, client, terminal, timezone, profile id)
         * shares the one user context this returns.
         */
        private UserContextImpl getOrCreateUserContext() {
            IOTContextImpl context = getOrCreateIotContext();
            UserContextImpl userContext = context.getUserContext();
            if (userContext == null) {
                userContext = new UserContextImpl();
                context.setUserContext(userContext);
            }
            return userContext;
        }

        /**
         * The short-named methods delegate to the deprecated with* methods, which hold the
         * behaviour. profileId, skipRedirection and waitLogin set their values directly.
         */
        public RequestBuilder<T> accountId(Long accountId) {
            return withAccountId(accountId);
        }

        public RequestBuilder<T> accountToken(String accountToken) {
            return withAccountToken(accountToken);
        }

        public RequestBuilder<T> actorContext(ActorContext actorContext) {
            return withActorContext(actorContext);
        }

        /**
         * The argument must be a UserContextImpl or null, or the cast throws ClassCastException.
         */
        public <UC extends UserContext> RequestBuilder<T> adminContext(UC adminContext) {
            getOrCreateIotContext().setAdminContext((UserContextImpl) adminContext);
            return this;
        }

        /**
         * Starts from the default constructor, whose generated id and timestamp are overwritten
         * below and regenerated only when the builder's values leave them empty.
         */
        public IOTRequest<T> build() {
            IOTRequest<T> request = new IOTRequest<>();
            request.setIotContext(iotContext);
            request.setModule(module);
            request.setMethod(method);
            // Runs after setMethod, so a non-null payload's method wins over one given through
            // method(). With no payload, the explicit method stays.
            request.setData(data);
            // May store null, replacing the id generated by the constructor. The check after the
            // copies restores a fresh id in that case.
            request.setRequestId(requestId);
            request.setCorrelationId(correlationId);
            request.setResponseHandler(responseHandler);
            // A null here clears the constructor's timestamp. The null check near the end then
            // sets the current time again.
            request.setTimestamp(timestamp);
            request.setVersion(version);
            request.setSource(source);
            request.setTimeout(timeout);
            request.setSourceRegion(sourceRegion);
            request.setConnectionId(connectionId);
            request.setOptions(options);
            request.setProfile(profile);
            applyDebugInfo(request, debugInfo);
            request.setTestContext(testContext);
            request.setSkipRedirection(skipRedirection);
            request.setWaitLogin(waitLogin);
            // An empty string also counts as missing, so requestId("") ends with a generated id.
            if (Utils.isEmpty(request.getRequestId())) {
                request.setRequestId(Utils.generateId());
            }
            if (request.getTimestamp() == null) {
                request.setTimestamp(System.currentTimeMillis());
            }
            return request;
        }

        public RequestBuilder<T> clientId(String clientId) {
            return withClientId(clientId);
        }

        public RequestBuilder<T> clientSecret(String clientSecret) {
            return withClientSecret(clientSecret);
        }

        public RequestBuilder<T> connectionId(String connectionId) {
            return withConnectionId(connectionId);
        }

        public RequestBuilder<T> correlationId(String correlationId) {
            return withCorrelationId(correlationId);
        }

        public RequestBuilder<T> debugInfo(String debugInfo) {
            return withDebugInfo(debugInfo);
        }

        public <DC extends DeviceContext> RequestBuilder<T> deviceContext(DC deviceContext) {
            return withDeviceContext(deviceContext);
        }

        public RequestBuilder<T> deviceId(String deviceId) {
            return withDeviceId(deviceId);
        }

        public RequestBuilder<T> deviceToken(String deviceToken) {
            return withDeviceToken(deviceToken);
        }

        public RequestBuilder<T> deviceType(String deviceType) {
            return withDeviceType(deviceType);
        }

        public RequestBuilder<T> email(String email) {
            return withEmail(email);
        }

        public <IOTC extends IOTContext> RequestBuilder<T> iotContext(IOTC iotContext) {
            return withIotContext(iotContext);
        }

        public RequestBuilder<T> method(String method) {
            return withMethod(method);
        }

        public RequestBuilder<T> model(String model) {
            return withModel(model);
        }

        public RequestBuilder<T> module(String module) {
            return withModule(module);
        }

        public RequestBuilder<T> options(RequestOptions options) {
            return withOptions(options);
        }

        public RequestBuilder<T> parentDeviceId(String parentDeviceId) {
            return withParentDeviceId(parentDeviceId);
        }

        public RequestBuilder<T> parentDeviceType(String parentDeviceType) {
            return withParentDeviceType(parentDeviceType);
        }

        public RequestBuilder<T> parentModel(String parentModel) {
            return withParentModel(parentModel);
        }

        public RequestBuilder<T> profile(ProfileContext profile) {
            return withProfile(profile);
        }

        public RequestBuilder<T> profileId(String profileId) {
            // Creates the user context and IOT context if needed.
            getOrCreateUserContext().setProfileId(profileId);
            return this;
        }

        public RequestBuilder<T> request(T data) {
            return withRequest(data);
        }

        public RequestBuilder<T> requestId(String requestId) {
            return withRequestId(requestId);
        }

        public RequestBuilder<T> responseHandler(ResponseHandler responseHandler) {
            return withResponseHandler(responseHandler);
        }

        public RequestBuilder<T> skipRedirection(Boolean skipRedirection) {
            // Passed through unchanged to the built request; null stays null.
            this.skipRedirection = skipRedirection;
            return this;
        }

        public RequestBuilder<T> source(String source) {
            return withSource(source);
        }

        public RequestBuilder<T> sourceRegion(String sourceRegion) {
            return withSourceRegion(sourceRegion);
        }

        public RequestBuilder<T> terminalId(String terminalId) {
            return withTerminalId(terminalId);
        }

        public RequestBuilder<T> testContext(TestContext testContext) {
            return withTestContext(testContext);
        }

        public RequestBuilder<T> timeout(Integer timeout) {
            return withTimeout(timeout);
        }

        public RequestBuilder<T> timestamp(Long timestamp) {
            return withTimestamp(timestamp);
        }

        public RequestBuilder<T> timezoneId(String timezoneId) {
            return withTimezoneId(timezoneId);
        }

        public <UC extends UserContext> RequestBuilder<T> userContext(UC context) {
            return withUserContext(context);
        }

        public RequestBuilder<T> version(Integer version) {
            return withVersion(version);
        }

        public RequestBuilder<T> waitLogin(Boolean waitLogin) {
            // Passed through unchanged to the built request; null stays null.
            this.waitLogin = waitLogin;
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withAccountId(Long accountId) {
            getOrCreateUserContext().setAccountId(accountId);
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withAccountToken(String accountToken) {
            getOrCreateUserContext().setAccountToken(accountToken);
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withActorContext(ActorContext actorContext) {
            getOrCreateIotContext().setActorContext(actorContext);
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withClientId(String clientId) {
            getOrCreateUserContext().setClientId(clientId);
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withClientSecret(String clientSecret) {
            // Stored in the user context with the other caller details and copied with it when a
            // request is cloned.
            getOrCreateUserContext().setClientSecret(clientSecret);
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withConnectionId(String connectionId) {
            this.connectionId = connectionId;
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withCorrelationId(String correlationId) {
            this.correlationId = correlationId;
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withDebugInfo(String debugInfo) {
            this.debugInfo = debugInfo;
            return this;
        }

        @Deprecated
        public <DC extends DeviceContext> RequestBuilder<T> withDeviceContext(DC deviceContext) {
            getOrCreateIotContext().setDeviceContext(deviceContext);
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withDeviceId(String deviceId) {
            // Lazily creates the device context under the current IOT context.
            getOrCreateDeviceContext().setDeviceId(deviceId);
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withDeviceToken(String deviceToken) {
            getOrCreateDeviceContext().setDeviceToken(deviceToken);
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withDeviceType(String deviceType) {
            getOrCreateDeviceContext().setDeviceType(deviceType);
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withEmail(String email) {
            // The same sanitizing as IOTRequest.setEmail is applied before storing.
            email = Utils.sanitizeEmail(email);
            getOrCreateUserContext().setEmail(email);
            return this;
        }

        @Deprecated
        public <IOTC extends IOTContext> RequestBuilder<T> withIotContext(IOTC iotContext) {
            // Replaces the whole context. Device and user values set before this call are lost
            // with the old context, so pass the context first and the individual fields after.
            this.iotContext = (IOTContextImpl) iotContext;
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withMethod(String method) {
            this.method = method;
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withModel(String model) {
            getOrCreateDeviceContext().setModel(model);
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withModule(String module) {
            this.module = module;
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withOptions(RequestOptions options) {
            this.options = options;
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withParentDeviceId(String parentDeviceId) {
            // The parent context hangs off the device context, so this also creates a device
            // context when none exists.
            getOrCreateParentDeviceContext().setDeviceId(parentDeviceId);
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withParentDeviceType(String parentDeviceType) {
            getOrCreateParentDeviceContext().setDeviceType(parentDeviceType);
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withParentModel(String parentModel) {
            getOrCreateParentDeviceContext().setModel(parentModel);
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withProfile(ProfileContext profile) {
            this.profile = profile;
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withRequest(T data) {
            // A null payload is ignored. A non-null one also overwrites any method set earlier
            // through method(); build() applies the same rule again.
            if (data == null) {
                return this;
            }
            this.data = data;
            this.method = data.getMethod();
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withResponseHandler(ResponseHandler responseHandler) {
            this.responseHandler = responseHandler;
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withSource(String source) {
            this.source = source;
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withSourceRegion(String sourceRegion) {
            this.sourceRegion = sourceRegion;
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withTerminalId(String terminalId) {
            getOrCreateUserContext().setTerminalId(terminalId);
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withTestContext(TestContext testContext) {
            this.testContext = testContext;
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withTimeout(Integer timeout) {
            this.timeout = timeout;
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withTimestamp(Long timestamp) {
            // Null leaves the timestamp to build(), which then stamps the current time.
            this.timestamp = timestamp;
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withTimezoneId(String timezoneId) {
            getOrCreateUserContext().setTimezoneId(timezoneId);
            return this;
        }

        @Deprecated
        public <UC extends UserContext> RequestBuilder<T> withUserContext(UC context) {
            // Replaces the user context of the current IOT context. Values set earlier through
            // email(), accountId() and similar calls are lost unless they are set again
            // afterwards.
            getOrCreateIotContext().setUserContext(context);
            return this;
        }

        @Deprecated
        public RequestBuilder<T> withVersion(Integer version) {
            this.version = version;
            return this;
        }
    }

    /**
     * Accumulates response fields and resolves them in build(). Explicitly set values take
     * precedence over those derived from an exception, except that the Unauthorized and Forbidden
     * exception types force the status.
     */
    public static class ResponseBuilder<R> {
        private String correlationId;

        private String debugInfo;

        private String description;

        private Integer errorCode;

        /**
         * Transient, so Java serialization of a builder leaves it out.
         */
        private transient Exception exception;

        private String method;

        private String module;

        private String msg;

        private R data;

        private String raw;

        private IOTRequest request;

        private String requestId;

        private Long responseTime;

        private IOTResponseStatus status;

        private TestContext testContext;

        private Integer version;

        public ResponseBuilder<R> withCorrelationId(String correlationId) {
            this.correlationId = correlationId;
            return this;
        }

        public ResponseBuilder<R> withDebugInfo(String debugInfo) {
            this.debugInfo = debugInfo;
            return this;
        }

        public ResponseBuilder<R> withDescription(String description) {
            this.description = description;
            return this;
        }

        public ResponseBuilder<R> withErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public ResponseBuilder<R> withException(Exception exception) {
            this.exception = exception;
            return this;
        }

        /**
         * The request must be non-null, since its id is read at once. The stored reference is what
         * build() uses to measure response time.
         */
        public ResponseBuilder<R> withIotRequest(IOTRequest request) {
            this.request = request;
            this.requestId = request.getRequestId();
            this.correlationId = request.getCorrelationId();
            this.version = request.getVersion();
            return this;
        }

        public ResponseBuilder<R> withMethod(String method) {
            this.method = method;
            return this;
        }

        public ResponseBuilder<R> withModule(String module) {
            this.module = module;
            return this;
        }

        public ResponseBuilder<R> withMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public ResponseBuilder<R> withRaw(String raw) {
            this.raw = raw;
            return this;
        }

        public ResponseBuilder<R> withRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public ResponseBuilder<R> withResponse(R response) {
            this.data = response;
            return this;
        }

        public ResponseBuilder<R> withResponseTime(Long responseTime) {
            this.responseTime = responseTime;
            return this;
        }

        public ResponseBuilder<R> withStatus(IOTResponseStatus status) {
            this.status = status;
            return this;
        }

        public ResponseBuilder<R> withTestContext(TestContext testContext) {
            this.testContext = testContext;
            return this;
        }

        public ResponseBuilder<R> withVersion(Integer version) {
            this.version = version;
            return this;
        }

        /**
         * Copies every collected field first and only then derives missing values, so anything set
         * explicitly is visible to the checks below.
         */
        public IOTResponse<R> build() {
            IOTResponse<R> response = new IOTResponse<>();
            response.setRequest(request);
            response.setStatus(status);
            response.setErrorCode(errorCode);
            response.setMsg(msg);
            response.setDescription(description);
            response.setData(data);
            response.setRaw(raw);
            response.setResponseTime(responseTime);
            response.setRequestId(requestId);
            response.setCorrelationId(correlationId);
            response.setRaw(raw);
            response.setVersion(version);
            response.setTestContext(testContext);
            response.setMethod(method);
            response.setModule(module);
            response.setDebugInfo(debugInfo);
            // A null exception skips all derivation, and the response then keeps exactly the
            // status, code and message that were set.
            if (exception != null) {
                response.setException(exception);
                // These two set status unconditionally, so withStatus(FAILED) combined with an
                // UnauthorizedException still ends as UNAUTHORIZED.
                if (exception instanceof UnauthorizedException) {
                    response.setStatus(IOTResponseStatus.UNAUTHORIZED);
                } else if (exception instanceof ForbiddenException) {
                    response.setStatus(IOTResponseStatus.FORBIDDEN);
                }
                // For the two IoT exception types, the exception's code and message only fill
                // gaps, and status falls back to FAILED. A code already given through
                // withErrorCode is kept.
                if (exception instanceof IOTRuntimeException) {
                    IOTRuntimeException e = (IOTRuntimeException) exception;
                    if (response.getErrorCode() == null) {
                        response.setErrorCode(e.getErrorCode());
                    }
                    if (Utils.isEmpty(response.getMsg())) {
                        response.setMsg(e.getMessage());
                    }
                    if (response.getStatus() == null) {
                        response.setStatus(IOTResponseStatus.FAILED);
                    }
                } else if (exception instanceof IOTException) {
                    IOTException e = (IOTException) exception;
                    if (response.getErrorCode() == null) {
                        response.setErrorCode(e.getErrorCode());
                    }
                    if (Utils.isEmpty(response.getMsg())) {
                        response.setMsg(e.getMessage());
                    }
                    if (response.getStatus() == null) {
                        response.setStatus(IOTResponseStatus.FAILED);
                    }
                } else {
                    // For any other exception the message comes from getMessage(), the code
                    // defaults to -99000 and the status to ERROR. A plain exception with message
                    // "x" and nothing else set gives msg "x", code -99000, status ERROR.
                    if (Utils.isEmpty(response.getMsg())) {
                        response.setMsg(exception.getMessage());
                    }
                    if (response.getErrorCode() == null) {
                        response.setErrorCode(-99000);
                    }
                    if (response.getStatus() == null) {
                        response.setStatus(IOTResponseStatus.ERROR);
                    }
                }
            }
            // Derived only when no time was given and the request has a timestamp. A request
            // stamped at 1000 and built at 1250 gives 250. The builder field is assigned too, so
            // building again reuses 250.
            if (responseTime == null && request != null && request.getTimestamp() != null) {
                responseTime = System.currentTimeMillis() - request.getTimestamp();
                response.setResponseTime(responseTime);
            }
            // Falls back to the linked request's id when none was set or it is empty. The builder
            // field keeps the value, so later builds reuse it.
            if (Utils.isEmpty(requestId)) {
                if (this.request != null) {
                    requestId = this.request.getRequestId();
                    response.setRequestId(requestId);
                }
            }
            return response;
        }
    }
}
