/*
 * Turns a JSON request into IOTRequest values. The constructor splits the JSON into its context
 * sections and settles which request factory to use, and the getters rebuild the user, admin,
 * device and actor contexts from those sections. build wraps the whole request in a single
 * IOTRequest, while buildAll fans a request whose data is an array out into one IOTRequest per
 * element, each with the same header and contexts. Construction fails with InvalidRequestException
 * when no factory is given and no module can be resolved.
 */
package com.midetec.iot.factory;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.ActorContext;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.RequestBuilder;
import com.midetec.iot.RequestOptions;
import com.midetec.iot.UserContext;
import com.midetec.iot.authentication.AuthenticationUtils;
import com.midetec.iot.common.Request;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iot.util.JsonIotRequestExtractor;
import com.midetec.qa.TestContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Json builder. Can build IOTRequest or Request object
 *
 */
public class JsonIotRequestBuilder implements RequestBuilder<IOTRequest> {

  private static final SDKLogger logger = SDKLogger.getLogger(JsonIotRequestBuilder.class);

  /**
   * Whole parsed request; it supplies the header fields, and getRequest serializes it as the
   * payload.
   */
  protected JsonObject j_request;
  /**
   * Converts request JSON text into a Request; it is set from the builder or resolved from the
   * module in the constructor.
   */
  protected RequestBuilder.RequestFactory factory;
  /**
   * Explicit module override from the builder; getModule prefers it over every other source.
   */
  protected String module;

  /**
   * Sections extracted once at construction; any of them may be null, and each context getter then
   * falls back to the individual field getters.
   */
  protected JsonObject j_iotContext;
  protected JsonObject j_userContext;
  /**
   * getDeviceContext may add a derived model property to this object, so later reads of model
   * return the derived value.
   */
  protected JsonObject j_deviceContext;
  protected JsonObject j_adminContext;
  protected JsonObject j_actorContext;
  protected JsonObject j_testContext;

  protected JsonIotRequestBuilder(Builder<?> builder) {
    this.j_request = builder.j_request;
    this.module = builder.module;
    this.factory = builder.factory;
    // Sections are extracted before the factory check because getModule and getDeviceContext below
    // read them.
    JsonIotRequestExtractor contextExtractor = new JsonIotRequestExtractor(builder.j_request);
    this.j_iotContext = contextExtractor.getIotContext();
    this.j_userContext = contextExtractor.getUserContext();
    this.j_deviceContext = contextExtractor.getDeviceContext();
    this.j_adminContext = contextExtractor.getAdminContext();
    this.j_actorContext = contextExtractor.getActorContext();
    this.j_testContext = contextExtractor.getTestContext();
    // this.factory is still null at this point, so getModule cannot use its factory branch and
    // must resolve from the explicit module, the JSON module field or the device provider.
    if (this.factory == null) {
      String module = getModule();
      if (Utils.isEmpty(module)){
        String msg = "Unable to resolve module for request. Method: " + getMethod();
        // Device details only enrich the error message; getDeviceContext returns null when the
        // JSON has no device section and no device fields.
        DeviceContext deviceContext = getDeviceContext();
        if (deviceContext != null){
          msg += ", DeviceModel: " + IOTUtils.getAnyDeviceModel(deviceContext) +
                  ", DeviceId: " + deviceContext.getDeviceId() +
                  ", DeviceType: " + deviceContext.getDeviceType();
        }
        throw new InvalidRequestException(msg);
      }
      this.factory = com.midetec.iot.factory.RequestFactory.getFactory(module);
    } else {
      this.factory = builder.factory;
    }
  }

  /**
   * Builds the shared header (ids, module, method, full IOT context, options and flags) without a
   * data payload; build and buildAll attach payloads in different ways.
   */
  private IOTRequest buildIotRequest() {
    return IOTRequest.builder()
        .requestId(getRequestId())
        .correlationId(getCorrelationId())
        .module(getModule())
        .method(getMethod())
        .iotContext(getIOTContext())
        .version(getVersion())
        .source(getSource())
        .sourceRegion(getSourceRegion())
        .connectionId(getConnectionId())
        .options(getOptions())
        .testContext(getTestContext())
        .skipRedirection(getSkipRedirection())
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Null when there is no request or no options member; otherwise the options object is
   * deserialized into RequestOptions.
   */
  private RequestOptions getOptions() {
    if (j_request == null || !j_request.has("options")) {
      return null;
    }
    return Utils.fromJSON(j_request.getAsJsonObject("options"), RequestOptions.class);
  }

  private TestContext getTestContext() {
    if (j_testContext == null) {
      return null;
    }
    return Utils.fromJSON(j_testContext, TestContext.class);
  }

  /**
   * Collects the raw JSON, an optional factory and an optional module override; build hands itself
   * to the constructor, which resolves everything else.
   */
  public static class Builder<T extends Builder<T>> {

    private JsonObject j_request;
    private RequestFactory factory;
    private String module;

    public JsonIotRequestBuilder build() {
      return new JsonIotRequestBuilder(this);
    }

    public Builder factory(RequestFactory factory) {
      this.factory = factory;
      return this;
    }

    public Builder module(String module) {
      this.module = module;
      return this;
    }

    /**
     * Parses the string and delegates to the JsonObject overload, so both entry points leave the
     * builder in the same state.
     */
    public Builder request(String strRequest) {
      JsonObject j_request = Utils.parseJsonObject(strRequest);
      return request(j_request);
    }

    public Builder request(JsonObject j_request) {
      this.j_request = j_request;
      return this;
    }
  }

  /**
   * The entire request, converted by the factory, becomes the data of one IOTRequest, even when
   * its data member is an array; buildAll handles that case.
   */
  @Override
  public IOTRequest build() {
    IOTRequest iotRequest = buildIotRequest();
    iotRequest.setData(getRequest());
    return iotRequest;
  }

  /**
   * For an array, the header is built once and cloned per prepared request, so every copy shares
   * ids and contexts and differs only in its Request. For example, a data array of three objects
   * yields three IOTRequests; any other request yields a one-element list.
   */
  @Override
  public List<IOTRequest> buildAll() {
    List<IOTRequest> iotRequests = new ArrayList<>();
    if (isRequestArray()) {
      IOTRequest baseRequest = buildIotRequest();
      List<Request> requests = getRequests();
      for (Request request : requests) {
        IOTRequest requestCopy = baseRequest.clone(request);
        iotRequests.add(requestCopy);
      }
    } else {
      iotRequests.add(build());
    }
    return iotRequests;
  }

  @Override
  public Long getAccountId() {
    return Utils.getAsLong(j_userContext, "accountId");
  }

  @Override
  public String getAccountToken() {
    return Utils.getAsString(j_userContext, "accountToken");
  }

  /**
   * Returns the actor context from request.
   *
   * @return ActorContext
   */
  public ActorContext getActorContext() {
    // Starts from the deserialized actorContext section. If shardId or entityId is present, both
    // are written onto it, with an empty ActorContext created when the section was missing; with
    // both empty, the section result, possibly null, is returned as is.
    ActorContext actorContext = null;
    if (j_actorContext != null) {
      actorContext = Utils.fromJSON(j_actorContext.toString(), ActorContext.class);
    }
    String shardId = getShardId();
    String entityId = getEntityId();
    if (Utils.isEmpty(shardId) && Utils.isEmpty(entityId)) {
      return actorContext;
    }
    if (actorContext == null) {
      actorContext = new ActorContext();
    }
    // Both values are set even when one is null; for example, a section holding only shardId s1
    // yields shardId s1 and entityId null.
    actorContext.setEntityId(entityId);
    actorContext.setShardId(shardId);
    return actorContext;
  }

  @Override
  public String getAdminClientId() {
    return Utils.getAsString(j_adminContext, "clientId");
  }

  @Override
  public String getAdminClientSecret() {
    return Utils.getAsString(j_adminContext, "clientSecret");
  }

  @Override
  public UserContext getAdminContext() {
    // Layered like the actor context: deserialize the admin section, then overwrite it from
    // individual fields when any of them is present.
    UserContextImpl adminContext = null;
    if (j_adminContext != null) {
      adminContext = Utils.fromJSON(j_adminContext.toString(), UserContextImpl.class);
    }
    String adminEmail = getAdminEmail();
    String adminAccountToken = getAdminToken();
    String accountToken = null;
    // The admin accountToken is kept only when it is an admin IOT or JWT token. Any other value is
    // dropped and does not count toward the emptiness check below.
    if (AuthenticationUtils.isAdminIotToken(adminAccountToken) || AuthenticationUtils.isAdminJwtToken(adminAccountToken)) {
      accountToken = adminAccountToken;
    }
    String adminClientId = getAdminClientId();
    String adminClientSecret = getAdminClientSecret();
    String adminTerminalId = getAdminTerminalId();
    String adminTimezoneId = getAdminTimezoneId();
    String adminPassword = getAdminPassword();
    // timezoneId is not part of this check, so a section holding only timezoneId returns the plain
    // deserialized object.
    if (Utils.isEmpty(adminEmail) &&
        Utils.isEmpty(adminPassword) &&
        Utils.isEmpty(adminTerminalId) &&
        Utils.isEmpty(accountToken) &&
        Utils.isEmpty(adminClientId) &&
        Utils.isEmpty(adminClientSecret)) {
      return adminContext;
    }

    if (adminContext == null) {
      adminContext = new UserContextImpl();
    }
    // Every field is assigned even when null, so a rejected accountToken also replaces whatever
    // token the deserialized object carried.
    adminContext.setEmail(adminEmail);
    adminContext.setPassword(adminPassword);
    adminContext.setAccountToken(accountToken);
    adminContext.setClientId(adminClientId);
    adminContext.setClientSecret(adminClientSecret);
    adminContext.setTerminalId(adminTerminalId);
    adminContext.setTimezoneId(adminTimezoneId);
    return adminContext;
  }

  @Override
  public String getAdminEmail() {
    return Utils.getAsString(j_adminContext, "email");
  }

  @Override
  public String getAdminPassword() {
    return Utils.getAsString(j_adminContext, "password");
  }

  @Override
  public String getAdminTerminalId() {
    return Utils.getAsString(j_adminContext, "terminalId");
  }

  @Override
  public String getAdminTimezoneId() {
    return Utils.getAsString(j_adminContext, "timezoneId");
  }

  @Override
  public String getAdminToken() {
    return Utils.getAsString(j_adminContext, "accountToken");
  }

  @Override
  public String getAppServerUrl() {
    return Utils.getAsString(j_deviceContext, "appServerUrl");
  }

  @Override
  public String getClientId() {
    return Utils.getAsString(j_userContext, "clientId");
  }

  @Override
  public String getClientSecret() {
    return Utils.getAsString(j_userContext, "clientSecret");
  }

  @Override
  public String getConnectionId() {
    return Utils.getAsString(j_request, "connectionId");
  }

  @Override
  public String getCorrelationId() {
    return Utils.getAsString(j_request, "correlationId");
  }

  @Override
  public String getDeviceCategory() {
    return Utils.getAsString(j_deviceContext, "deviceCategory");
  }

  /**
   * Rebuilds the device context in three layers: deserialize the section, overwrite the core
   * device fields when any is present, then attach a parent context from parentDeviceContext. It
   * may also write a derived model back into j_deviceContext, which changes what later calls to
   * getModel return.
   */
  @Override
  public DeviceContext getDeviceContext() {
    DeviceContextImpl deviceContext = null;
    if (j_deviceContext != null) {
      deviceContext = Utils.fromJSON(j_deviceContext.toString(), DeviceContextImpl.class);
    }
    String deviceId = getDeviceId();
    String model = getModel();
    String deviceModel = getDeviceModel();
    String deviceType = getDeviceType();
    String appServerUrl = getAppServerUrl();
    String deviceToken = getDeviceToken();
    String hardwareVersion = getHardwareVersion();
    String strDeviceCategory = getDeviceCategory();
    DeviceCategory deviceCategory = null;
    if (!Utils.isEmpty(strDeviceCategory)) {
      deviceCategory = DeviceCategory.fromValue(strDeviceCategory);
    }

    // hardwareVersion is left out of this check, so a section holding only hardwareVersion returns
    // the deserialized object without the overwrite below.
    if (Utils.isEmpty(deviceId) &&
            Utils.isEmpty(model) &&
            Utils.isEmpty(deviceType) &&
            Utils.isEmpty(appServerUrl) &&
            Utils.isEmpty(deviceToken) &&
            Utils.isEmpty(deviceModel) &&
            deviceCategory == null) {
      return deviceContext;
    }

    if (deviceContext == null) {
      deviceContext = new DeviceContextImpl();
    }

    // Each setter runs even with null and replaces what deserialization set. deviceId arrives
    // whitespace-stripped from getDeviceId, so this also normalizes the id.
    deviceContext.setDeviceId(deviceId)
                 .setModel(model)
                 .setDeviceType(deviceType)
                 .setAppServerUrl(appServerUrl)
                 .setDeviceModel(deviceModel)
                 .setDeviceToken(deviceToken)
                 .setDeviceCategory(deviceCategory)
                 .setHardwareVersion(hardwareVersion);

    // When only deviceModel is known, a model is derived from it and the hardware version, then
    // mirrored into the JSON so later getters see the same value.
    if (!Utils.isEmpty(deviceContext.getDeviceModel()) && Utils.isEmpty(deviceContext.getModel())) {
      String selreLixModel = DiscoveryUtils.cleanUpDeviceModel(deviceContext.getDeviceModel(), deviceContext.getHardwareVersion());
      deviceContext.setModel(selreLixModel);
      if (j_deviceContext != null) {
        j_deviceContext.addProperty("model", selreLixModel);
      }
    }

    if (Utils.isNotEmpty(strDeviceCategory) && j_deviceContext != null && !j_deviceContext.has("deviceCategory")) {
      j_deviceContext.addProperty("deviceCategory", strDeviceCategory);
    }

    String parentDeviceId = getParentDeviceId();
    String parentModel = getParentDeviceModel();
    String parentDeviceType = getParentDeviceType();
    String parentAppServerUrl = getParentAppServerUrl();
    String parentDeviceToken = getParentDeviceToken();
    String strParentDeviceCategory = getParentDeviceCategory();
    DeviceCategory parentDeviceCategory = null;
    if (!Utils.isEmpty(strParentDeviceCategory)) {
      parentDeviceCategory = DeviceCategory.fromValue(strParentDeviceCategory);
    }

    // A parent category alone does not create a parent context; at least one of id, model, type,
    // URL or token must be present.
    if (Utils.isEmpty(parentDeviceId) &&
            Utils.isEmpty(parentModel) &&
            Utils.isEmpty(parentDeviceType) &&
            Utils.isEmpty(parentAppServerUrl) &&
            Utils.isEmpty(parentDeviceToken)) {
      return deviceContext;
    }

    // Reuses a parent deserialized from the section when one exists and overwrites its fields. The
    // parent model comes from the nested deviceModel key, and no model cleanup is applied to it.
    DeviceContextImpl parentDeviceContext = deviceContext.getParentDeviceContext();
    if (parentDeviceContext == null) {
      parentDeviceContext = new DeviceContextImpl();
      deviceContext.setParentDeviceContext(parentDeviceContext);
    }
    parentDeviceContext.setDeviceId(parentDeviceId)
                       .setDeviceModel(parentModel)
                       .setDeviceType(parentDeviceType)
                       .setAppServerUrl(parentAppServerUrl)
                       .setDeviceCategory(parentDeviceCategory)
                       .setDeviceToken(parentDeviceToken);
    deviceContext.setParentDeviceContext(parentDeviceContext);
    return deviceContext;
  }

  @Override
  public String getDeviceId() {
    // Whitespace is stripped from the id, in the same way as for the parent id.
    return Utils.stripWhitespaces(Utils.getAsString(j_deviceContext, "deviceId"));
  }

  @Override
  public String getDeviceModel() {
    return Utils.getAsString(j_deviceContext, "deviceModel");
  }

  @Override
  public String getDeviceToken() {
    return Utils.getAsString(j_deviceContext, "deviceToken");
  }

  @Override
  public String getDeviceType() {
    return Utils.getAsString(j_deviceContext, "deviceType");
  }

  @Override
  public String getEmail() {
    return Utils.getAsString(j_userContext, "email");
  }

  /**
   * Returns the entityId from request.
   *
   * @return entityId
   */
  public String getEntityId() {
    return Utils.getAsString(j_actorContext, "entityId");
  }

  @Override
  public String getHardwareVersion() {
    return Utils.getAsString(j_deviceContext, "hardwareVersion");
  }

  /**
   * Returns null only when all four contexts are null; otherwise each one, null or not, is passed
   * into the context. Each call rebuilds the contexts from the JSON sections.
   */
  @Override
  public IOTContext getIOTContext() {
    DeviceContext deviceContext = getDeviceContext();
    UserContext userContext = getUserContext();
    UserContext adminContext = getAdminContext();
    ActorContext actorContext = getActorContext();
    if (deviceContext == null
        && userContext == null
        && adminContext == null
        && actorContext == null) {
      return null;
    }
    return new IOTContextImpl(userContext, deviceContext, actorContext, adminContext);
  }

  @Override
  public String getMethod() {
    return Utils.getAsString(j_request, "method");
  }

  @Override
  public String getModel() {
    return Utils.getAsString(j_deviceContext, "model");
  }

  /**
   * Resolution order is the builder module, the JSON module field, the factory's own module, then
   * the DeviceFactoryProvider. Null results when type, deviceModel and model are all empty, when
   * no provider is configured, or when the lookup throws; the exception is logged with the request
   * id and not propagated.
   */
  @Override
  public String getModule() {
    if (!Utils.isEmpty(this.module)) {
      return this.module;
    }

    String module = Utils.getAsString(j_request, "module");
    if (!Utils.isEmpty(module)) {
      return module;
    }

    if (this.factory != null) {
      return this.factory.getModule();
    }

    String deviceType = getDeviceType();
    String deviceModel = getDeviceModel();
    String model = getModel();
    if (Utils.areAllEmpty(deviceType, deviceModel, model)) {
      return null;
    }

    try {
      DeviceFactoryProvider provider = com.midetec.iot.factory.RequestFactory.getDeviceFactoryProvider();
      if (provider == null) {
        // Used only in the warning text: deviceModel is preferred, with model as the fallback.
        String modelToUse = Utils.isEmpty(deviceModel) ? model : deviceModel;
        logger.logWarning("DeviceFactoryProvider not configured. Unable to identify module for : " +
                "Model: " + modelToUse + ", DeviceType: " + deviceType);
        return null;
      }
      String osVersion = getHardwareVersion();
      // A raw deviceModel is cleaned with the hardware version only when model is missing. For
      // example, deviceModel set and model empty sends the cleaned deviceModel, while any
      // non-empty model is sent as is, and with only deviceType set the model passed is null.
      String modelToUse = !Utils.isEmpty(deviceModel) && Utils.isEmpty(model) ? DiscoveryUtils.cleanUpDeviceModel(deviceModel, osVersion) : model;
      return provider.getModule(deviceType, modelToUse);
    } catch (Exception e) {
      logger.logErrorWithCause(getRequestId(), Utils.exceptionMsg(e), e);
    }
    return null;
  }

  /**
   * Each parent getter returns null when there is no device section or no parentDeviceContext
   * member; otherwise it reads one field from that nested object.
   */
  @Override
  public String getParentAppServerUrl() {
    if (j_deviceContext == null || !j_deviceContext.has("parentDeviceContext")) {
      return null;
    }
    return Utils.getAsString(j_deviceContext.getAsJsonObject("parentDeviceContext"), "appServerUrl");
  }

  @Override
  public String getParentDeviceCategory() {
    if (j_deviceContext == null || !j_deviceContext.has("parentDeviceContext")) {
      return null;
    }
    return Utils.getAsString(j_deviceContext.getAsJsonObject("parentDeviceContext"), "deviceCategory");
  }

  @Override
  public String getParentDeviceId() {
    if (j_deviceContext == null || !j_deviceContext.has("parentDeviceContext")) {
      return null;
    }
    return Utils.stripWhitespaces(Utils.getAsString(j_deviceContext.getAsJsonObject("parentDeviceContext"), "deviceId"));
  }

  @Override
  public String getParentDeviceModel() {
    if (j_deviceContext == null || !j_deviceContext.has("parentDeviceContext")) {
      return null;
    }
    return Utils.getAsString(j_deviceContext.getAsJsonObject("parentDeviceContext"), "deviceModel");
  }

  @Override
  public String getParentDeviceToken() {
    if (j_deviceContext == null) {
      return null;
    }
    if (!j_deviceContext.has("parentDeviceContext")) {
      return null;
    }
    return Utils.getAsString(j_deviceContext.getAsJsonObject("parentDeviceContext"), "deviceToken");
  }

  @Override
  public String getParentDeviceType() {
    if (j_deviceContext == null || !j_deviceContext.has("parentDeviceContext")) {
      return null;
    }
    return Utils.getAsString(j_deviceContext.getAsJsonObject("parentDeviceContext"), "deviceType");
  }

  @Override
  public String getPassword() {
    return Utils.getAsString(j_userContext, "password");
  }

  /**
   * Sends the whole request JSON, array data included, to the factory as one string with empty
   * parameters. strData is null when there is no request; the result is null when there is no
   * factory.
   */
  @Override
  public Request getRequest() {
    String strData = null;
    if (j_request != null) {
      strData = j_request.toString();
    }
    if (factory == null) {
      return null;
    }
    return factory.build(getRequestParameters(), strData);
  }

  @Override
  public String getRequestId() {
    return Utils.getAsString(j_request, "requestId");
  }

  /**
   * Always an empty map here; because the method is protected, subclasses can override it to pass
   * parameters into every factory.build call.
   */
  protected Map<String, String[]> getRequestParameters() {
    return new HashMap<>();
  }

  @Override
  public List<Request> getRequests() {
    // Null rather than an empty list when there is no factory, while a missing request or missing
    // data gives an empty list.
    if (factory == null) {
      return null;
    }

    List<Request> prepared = new ArrayList<>();
    if (j_request == null) {
      return prepared;
    }
    // Gson returns null here when data is absent and throws ClassCastException when data exists
    // but is not an array; buildAll checks isRequestArray before it calls this.
    JsonArray requests = j_request.getAsJsonArray("data");
    if (requests == null) {
      return prepared;
    }
    // Reparsing makes a deep copy, so the loop can swap data without altering j_request. The
    // copy's iotContext is replaced by the resolved context serialized back to JSON.
    JsonObject request = Utils.parseJsonObject(j_request.toString());
    IOTContext iotContext = getIOTContext();
    JsonObject j_context = Utils.parseJsonObject(Utils.toJSON(iotContext));
    request.add("iotContext", j_context);
    request.remove("data");
    // The same copy is reused on each pass: add replaces data, and toString captures the text
    // before the next replacement. For data [a, b] the factory receives the request with data a,
    // then the request with data b.
    for (int idx = 0; idx < requests.size(); idx++) {
      JsonObject j_request = requests.get(idx).getAsJsonObject();
      request.add("data",j_request);
      String strData = request.toString();
      Request preparedRequest = factory.build(getRequestParameters(), strData);
      prepared.add(preparedRequest);
    }

    return prepared;
  }

  public String getShardId() {
    return Utils.getAsString(j_actorContext, "shardId");
  }

  @Override
  public Boolean getSkipRedirection() {
    return Utils.getAsBoolean(j_request, "skipRedirection");
  }

  @Override
  public String getSource() {
    return Utils.getAsString(j_request, "source");
  }

  @Override
  public String getSourceRegion() {
    return Utils.getAsString(j_request, "sourceRegion");
  }

  @Override
  public String getTerminalId() {
    return Utils.getAsString(j_userContext, "terminalId");
  }

  @Override
  public String getTimezoneId() {
    return Utils.getAsString(j_userContext, "timezoneId");
  }

  @Override
  public UserContext getUserContext() {
    // Layered like the admin context, with the user section as the source.
    UserContextImpl userContext = null;
    if (j_userContext != null) {
      userContext = Utils.fromJSON(j_userContext.toString(), UserContextImpl.class);
    }
    String email = getEmail();
    Long accountId = getAccountId();
    String token = getAccountToken();
    // An admin token found in the user section is discarded instead of being kept as the user's
    // token.
    String accountToken = AuthenticationUtils.isAdminToken(token) ? null : token;
    String clientId = getClientId();
    String clientSecret = getClientSecret();
    String terminalId = getTerminalId();
    String timezoneId = getTimezoneId();
    String password = getPassword();

    // timezoneId alone does not count, the same as in the admin check.
    if (accountId == null &&
            Utils.isEmpty(terminalId) &&
            Utils.isEmpty(accountToken) &&
            Utils.isEmpty(clientId) &&
            Utils.isEmpty(clientSecret) &&
            Utils.isEmpty(email) &&
            Utils.isEmpty(password)) {
      return userContext;
    }
    if (userContext == null) {
      userContext = new UserContextImpl();
    }
    // All fields are assigned, nulls included, so a discarded admin token also clears the token on
    // the deserialized object.
    userContext.setEmail(email);
    userContext.setAccountId(accountId);
    userContext.setPassword(password);
    userContext.setAccountToken(accountToken);
    userContext.setClientId(clientId);
    userContext.setClientSecret(clientSecret);
    userContext.setTerminalId(terminalId);
    userContext.setTimezoneId(timezoneId);
    return userContext;
  }

  @Override
  public Integer getVersion() {
    return Utils.getAsInt(j_request, "version");
  }

  /**
   * False for a missing request, a missing data member, or data that is an object or primitive;
   * only a JSON array makes buildAll split the request.
   */
  @Override
  public boolean isRequestArray() {
    if (j_request == null) {
      return false;
    }
    return j_request.has("data") && j_request.get("data").isJsonArray();
  }
}
