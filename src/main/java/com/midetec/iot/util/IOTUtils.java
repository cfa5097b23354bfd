/*
 * Static helpers for the IoT SDK, shared by request handlers. Most methods walk the chain from
 * IOTRequest or Message to IOTContext, then to its user, admin or device context, and return null
 * as soon as any link is missing, so callers can pass in partly built requests. A second group
 * reads the process-wide SDKConfig from Configuration.getConfig() to work out regions, endpoints,
 * environment names and deep links. A third group turns responses, HttpResponse objects and
 * exceptions into IOTRuntimeException or error codes, and the handleException overloads log a
 * failure and turn it into a response. The only shared state is the static logger and the global
 * configuration; the getOrCreate methods are the ones that write, attaching new context objects to
 * the request they are given.
 */
package com.midetec.iot.util;

import com.google.gson.JsonObject;
import com.midetec.common.exceptions.AssertionException;
import com.midetec.common.exceptions.ExceptionUtils;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.UserContext;
import com.midetec.iot.authentication.impl.GetAccountInfoResponse;
import com.midetec.iot.authentication.model.Account;
import com.midetec.iot.common.Request;
import com.midetec.iot.common.Response;
import com.midetec.iot.config.AmazonAWSConfig;
import com.midetec.iot.config.ApiEndpointConfig;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.DeepLinkConfig;
import com.midetec.iot.config.IOT;
import com.midetec.iot.config.RegionEndpointConfig;
import com.midetec.iot.config.SDKConfig;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.events.Message;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.iot.exceptions.IOTException;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.networks.ExternalNetwork;
import com.midetec.network.transport.http.HttpResponse;
import com.midetec.qa.TestContext;
import com.midetec.security.ClientIdAndSecretCredentials;

import java.lang.reflect.Constructor;
import java.util.TimeZone;

public class IOTUtils {

  /**
   * Used by onMissingRegion, getInstanceByClassName and handleException; the choice of log level
   * and call depth is made at each call site.
   */
  private static SDKLogger logger = SDKLogger.getLogger(IOTUtils.class);

  /**
   * Role names are lowercase because isUserWhiteListed and isWhitelisted lowercase the role they
   * are given before looking it up in the user's whitelist roles.
   */
  public static final String WHITELIST_ROLE_DEV = "dev";

  public static final String WHITELIST_ROLE_BETA = "beta";

  /**
   * Used by getDeepLinkPrefix when the configuration has no deep-link section or that section has
   * an empty prefix.
   */
  public static final String DEFAULT_DEEPLINK_PREFIX = "kasa://";

  public static final int GET_SCHEDULE_PAGE_SIZE = 4;

  public static <T> void checkMandatoryParameter(T param, String paramName) {
    // Generic, so the same check works for configuration objects, strings and collections;
    // getApiEndpoint, getCurrentAWSRegion and getMasterRegion rely on it before dereferencing
    // config parts.
    ExceptionUtils.requireNotEmpty(param, paramName);
  }

  public static IOTRequest buildContext() {
    // The request is built with no request id and no IOT context; see the overload near the end of
    // the class that sets a request id.
    return IOTRequest.builder().build();
  }

  /**
   * Checks run in a fixed order: a null response fails first, then SUCCESS returns at once even if
   * an error code or exception is also set, then an error code wins over a stored exception, and a
   * generic message is the last resort.
   */
  public static void checkError(IOTResponse response) {
    if (response == null) {
      throw new GeneralException("Iot response is null");
    } else if (response.getStatus() == IOTResponseStatus.SUCCESS) {
      return;
    } else if (response.getErrorCode() != null) {
      // Carries the server's code and message over, so callers can test the code later with
      // hasErrorCode(Exception, int).
      throw new IOTRuntimeException(response.getErrorCode(), response.getMsg());
    } else if (response.getException() != null) {
      throw new GeneralException(response.getException());
    } else {
      throw new GeneralException("Internal Server Error");
    }
  }

  public static IOTRuntimeException buildIotException(int errorCode, String message) {
    return new IOTRuntimeException(errorCode, message);
  }

  public static String deepLink(String path) {
    // The prefix and path are joined by formatting prefix + "%s" with the path, so with the
    // default prefix deepLink("devices") returns that prefix followed directly by "devices", with
    // no separator added.
    return String.format(getDeepLinkPrefix().concat("%s"), path);
  }

  /**
   * A region set on the IoT cloud config wins; only when the IOT section, its cloud section or the
   * region is missing or empty does it fall back to the AWS region.
   */
  public static String defaultRegion() {
    IOT iot = Configuration.getConfig().getIot();
    if (iot != null && iot.getIotCloud() != null && !Utils.isEmpty(iot.getIotCloud().getRegion())) {
      // Reads the region again from the config instead of from the local variable; the value is
      // the same one checked just above.
      return Configuration.getConfig().getIot().getIotCloud().getRegion();
    }
    return getCurrentAWSRegion();
  }

  /**
   * Unlike the IOTResponse overload, it does not look at the HTTP status code, so a 4xx or 5xx
   * response with no stored exception passes; use isSuccess(HttpResponse) to check the status.
   */
  public static void checkError(HttpResponse response) {
    if (response == null) {
      throw new GeneralException("Http response is null");
    } else if (response.getException() != null) {
      throw new GeneralException(response.getException());
    }
  }

  /**
   * Unlike checkError, it ignores the status and returns quietly when neither an error code nor an
   * exception is set; the response must not be null.
   */
  public static void exception(IOTResponse response) {

    if (response.getErrorCode() != null) {
      throw new IOTRuntimeException(response.getErrorCode(), response.getMsg());
    }

    if (response.getException() != null) {
      throw new GeneralException(response.getException());
    }
  }

  /**
   * Always throws; its return type is void, so callers that need a value after it must still write
   * a return or dereference, as getRegionEndpoint does.
   */
  public static void exception(int errorCode, String errorMessage) {
    throw new IOTRuntimeException(errorCode, errorMessage);
  }

  /**
   * Overload for callers that hold the IOT context directly; the IOTRequest overload below first
   * takes the context from the request.
   */
  public static Long getAccountId(IOTContext context) {
    UserContext userContext = getUserContext(context);
    if (userContext == null) {
      return null;
    } else {
      return userContext.getAccountId();
    }
  }

  public static Long getAccountId(IOTRequest request) {
    UserContext userContext = getUserContext(request);
    if (userContext == null) {
      return null;
    } else {
      return userContext.getAccountId();
    }
  }

  public static String getAccountRegion(IOTRequest request) {
    UserContext userContext = getUserContext(request);
    if (userContext == null) {
      return null;
    } else {
      return userContext.getRegion();
    }
  }

  /**
   * Reads the region stored on the device context, not the user context;
   * getAccountRegion(IOTRequest) reads the user's region, and the two can differ.
   */
  public static String getAccountRegionFromDeviceContext(IOTRequest request) {
    DeviceContext deviceContext = getDeviceContext(request);
    if (deviceContext == null) {
      return null;
    } else {
      return deviceContext.getAccountRegion();
    }
  }

  /**
   * Region as reported by an account info lookup; null when the lookup response or its account is
   * absent.
   */
  public static String getAccountRegion(GetAccountInfoResponse getAccountInfoResponse) {
    if (getAccountInfoResponse == null) {
      return null;
    }
    Account account = getAccountInfoResponse.getAccount();
    if (account == null) {
      return null;
    }
    return account.getRegion();
  }

  public static String getAccountToken(IOTRequest request) {
    UserContext userContext = getUserContext(request);
    if (userContext == null) {
      return null;
    } else {
      return userContext.getAccountToken();
    }
  }

  public static String getAccountUid(IOTRequest request) {
    UserContext userContext = getUserContext(request);
    if (userContext == null) {
      return null;
    } else {
      return userContext.getUid();
    }
  }

  /**
   * Messages carry the user context directly, so there is no IOT context step here.
   */
  public static String getAccountUid(Message message) {
    if (message == null) {
      return null;
    }
    UserContext userContext = message.getUser();
    if (userContext == null) {
      return null;
    }
    return userContext.getUid();
  }

  public static String getAdminClientId(IOTRequest request) {
    UserContext adminContext = getAdminContext(request);
    if (adminContext == null) {
      return null;
    }
    return adminContext.getClientId();
  }

  /**
   * Returns credentials only when both the admin client id and secret are non-empty; a half-filled
   * admin context yields null rather than a partial credential.
   */
  public static ClientIdAndSecretCredentials getAdminClientIdAndSecret(IOTRequest request) {
    String clientId = getAdminClientId(request);
    String clientSecret = getAdminClientSecret(request);
    // Both values are checked in one call; if either is null or empty the method returns null.
    if (Utils.isAnyEmpty(new String[] {clientId, clientSecret})) {
      return null;
    }
    return ClientIdAndSecretCredentials.builder()
        .clientId(clientId)
        .clientSecret(clientSecret)
        .build();
  }

  public static String getAdminClientSecret(IOTRequest request) {
    UserContext adminContext = getAdminContext(request);
    if (adminContext == null) {
      return null;
    }
    return adminContext.getClientSecret();
  }

  /**
   * The admin context is a separate UserContext on the same IOT context, filled by
   * getOrCreateAdminContext.
   */
  public static UserContext getAdminContext(IOTRequest request) {
    if (request == null) {
      return null;
    }
    if (request.getIotContext() == null) {
      return null;
    }
    return request.getIotContext().getAdminContext();
  }

  public static String getAdminToken(IOTRequest request) {
    UserContext adminContext = getAdminContext(request);
    if (adminContext == null) {
      return null;
    }
    return adminContext.getAccountToken();
  }

  /**
   * Tries the end user's client id and secret first and falls back to the admin's; null when
   * neither pair is complete.
   */
  public static ClientIdAndSecretCredentials getAnyClientIdAndSecret(IOTRequest request) {
    if (request == null) {
      return null;
    }

    ClientIdAndSecretCredentials credentials = getClientIdAndSecret(request);
    if (credentials != null) {
      return credentials;
    }

    credentials = getAdminClientIdAndSecret(request);
    if (credentials != null) {
      return credentials;
    }

    return null;
  }

  /**
   * Within one context the deviceModel field is preferred over model; if both are empty the search
   * moves up to the parent device and repeats, so a child without a model takes its parent's.
   * Example: a child with both fields empty under a parent whose model is "M1" returns "M1".
   */
  public static String getAnyDeviceModel(DeviceContext deviceContext) {
    if (deviceContext == null) {
      return null;
    }
    String deviceModel;
    if (!Utils.isEmpty(deviceContext.getDeviceModel())) {
      deviceModel = deviceContext.getDeviceModel();
    } else {
      deviceModel = deviceContext.getModel();
    }
    if (!Utils.isEmpty(deviceModel)) {
      return deviceModel;
    }
    DeviceContext parentContext = deviceContext.getParentDeviceContext();
    if (parentContext == null) {
      return null;
    }
    // The recursion ends at the first context with a non-empty model or at a context with no
    // parent.
    return getAnyDeviceModel(parentContext);
  }

  public static String getAnyDeviceModel(IOTRequest request) {
    return getAnyDeviceModel(getDeviceContext(request));
  }

  /**
   * The configuration itself is mandatory, but a missing api section is not an error and gives
   * null.
   */
  public static ApiEndpointConfig getApiEndpoint(String name) {
    SDKConfig config = Configuration.getConfig();
    checkMandatoryParameter(config, "SDKConfig");
    if (config.getApi() == null) {
      return null;
    } else {
      return config.getApi().getApiEndpointConfig(name);
    }
  }

  public static String getClientId(IOTRequest request) {
    UserContext userContext = getUserContext(request);
    if (userContext == null) {
      return null;
    } else {
      return userContext.getClientId();
    }
  }

  /**
   * Same pairing rule as getAdminClientIdAndSecret, but built from the user context.
   */
  public static ClientIdAndSecretCredentials getClientIdAndSecret(IOTRequest request) {
    String clientId = getClientId(request);
    String clientSecret = getClientSecret(request);
    if (Utils.isAnyEmpty(new String[] {clientId, clientSecret})) {
      return null;
    }
    return ClientIdAndSecretCredentials.builder()
        .clientId(clientId)
        .clientSecret(clientSecret)
        .build();
  }

  public static String getClientSecret(IOTRequest request) {
    UserContext userContext = getUserContext(request);
    if (userContext == null) {
      return null;
    } else {
      return userContext.getClientSecret();
    }
  }

  public static String getCountry(IOTRequest request) {
    UserContext userContext = getUserContext(request);
    if (userContext == null) {
      return null;
    } else {
      return userContext.getCountryCode();
    }
  }

  /**
   * The AmazonAWS section is required here; defaultRegion reaches this only when no IoT cloud
   * region is configured.
   */
  public static String getCurrentAWSRegion() {
    AmazonAWSConfig amazonAWSConfig = Configuration.getConfig().getAmazonAWS();
    checkMandatoryParameter(amazonAWSConfig, "SDKConfig.AmazonAWS");
    return amazonAWSConfig.getRegion();
  }

  /**
   * Same result as defaultRegion; getShortRegion, isCurrentRegionMaster and
   * isRegionSameAsCurrentRegion all compare against this value.
   */
  public static String getCurrentRegion() {
    return defaultRegion();
  }

  /**
   * Hook for a device whose region could not be found: logs a warning.
   */
  public static void onMissingRegion() {
    logger.logWarning("Device region not found");
  }

  public static String getDcid(IOTRequest request) {
    UserContext userContext = getUserContext(request);
    if (userContext == null) {
      return null;
    } else {
      return userContext.getDcid();
    }
  }

  /**
   * Falls back to DEFAULT_DEEPLINK_PREFIX for both a missing deep-link config and an empty prefix,
   * so the result is never empty.
   */
  public static String getDeepLinkPrefix() {
    DeepLinkConfig deepLinkConfig = Configuration.getConfig().getDeepLinkConfig();
    if (deepLinkConfig == null) {
      return DEFAULT_DEEPLINK_PREFIX;
    }
    String prefix = deepLinkConfig.getPrefix();
    if (Utils.isEmpty(prefix)) {
      return DEFAULT_DEEPLINK_PREFIX;
    }
    return prefix;
  }

  public static DeviceContext getDeviceContext(IOTContext iotContext) {
    if (iotContext == null) {
      return null;
    }
    return iotContext.getDeviceContext();
  }

  public static DeviceContext getDeviceContext(IOTRequest request) {
    if (request == null) {
      return null;
    }
    IOTContext iotContext = request.getIotContext();
    if (iotContext == null) {
      return null;
    }
    return iotContext.getDeviceContext();
  }

  public static String getDeviceAddress(IOTRequest request) {
    DeviceContext deviceContext = getDeviceContext(request);
    if (deviceContext == null) {
      return null;
    } else {
      return deviceContext.getDeviceAddress();
    }
  }

  public static DeviceCategory getDeviceCategory(IOTRequest request) {
    DeviceContext deviceContext = getDeviceContext(request);
    if (deviceContext == null) {
      return null;
    } else {
      return deviceContext.getDeviceCategory();
    }
  }

  public static String getDeviceId(IOTRequest request) {
    DeviceContext deviceContext = getDeviceContext(request);
    if (deviceContext == null) {
      return null;
    } else {
      return deviceContext.getDeviceId();
    }
  }

  // A child device id is composed of the parent id, network type, address length, address and endpoint.
  public static String getDeviceId(DeviceContext deviceContext) {
    // Parent fields are appended in order, and each required child field is checked just before it
    // is appended, so the first missing one decides which exception is thrown. Example: parent id
    // "p1", network type value "n", address length 2, address "1a" and endpoint 3 give
    // "P1_N_2_1A_3", because the whole composite is upper-cased.
    StringBuilder sb = new StringBuilder();
    DeviceContext parentContext = deviceContext.getParentDeviceContext();
    if (parentContext != null) {
      sb.append(parentContext.getDeviceId()).append("_");
      if (deviceContext.getNetworkType() == null) {
        throw new GeneralException("Network Type is required");
      }
      sb.append(deviceContext.getNetworkType().value()).append("_");
      if (deviceContext.getAddressLength() == null) {
        throw new GeneralException("Address length is required");
      }
      sb.append(deviceContext.getAddressLength()).append("_");
      if (deviceContext.getDeviceAddress() == null) {
        throw new GeneralException("Device Address is required");
      }
      sb.append(deviceContext.getDeviceAddress()).append("_");
      if (deviceContext.getEndPoint() == null) {
        throw new GeneralException("Endpoint is required");
      }
      sb.append(deviceContext.getEndPoint());
      // Only the composite child id is upper-cased; a device without a parent keeps its stored id
      // unchanged.
      return sb.toString().toUpperCase();
    } else {
      // With no parent context this returns the stored id as it is, or the text "null" when that
      // id is null, since StringBuilder appends null as that word.
      sb.append(deviceContext.getDeviceId());
    }
    return sb.toString();
  }

  public static String getDeviceId(IOTContext iotContext) {
    DeviceContext deviceContext = getDeviceContext(iotContext);
    if (deviceContext == null) {
      return null;
    } else {
      return deviceContext.getDeviceId();
    }
  }

  public static String getDeviceToken(IOTRequest request) {
    DeviceContext deviceContext = getDeviceContext(request);
    if (deviceContext == null) {
      return null;
    } else {
      return deviceContext.getDeviceToken();
    }
  }

  public static String getDeviceType(IOTRequest request) {
    DeviceContext deviceContext = getDeviceContext(request);
    if (deviceContext == null) {
      return null;
    } else {
      return deviceContext.getDeviceType();
    }
  }

  public static String getEmail(GetAccountInfoResponse getAccountInfoResponse) {
    if (getAccountInfoResponse == null) {
      return null;
    }
    Account account = getAccountInfoResponse.getAccount();
    if (account == null) {
      return null;
    }
    // The email is passed through Utils.sanitizeEmail before it is returned, the same as in
    // getEmail(IOTRequest).
    return Utils.sanitizeEmail(account.getEmail());
  }

  public static String getEmail(IOTRequest request) {
    UserContext userContext = getUserContext(request);
    if (userContext == null) {
      return null;
    }
    String email = userContext.getEmail();
    // Empty emails are turned into null so that getEmailOrTitle can move on to the title.
    if (Utils.isEmpty(email)) {
      return null;
    } else {
      return Utils.sanitizeEmail(email);
    }
  }

  /**
   * Gives a display label for the user: the sanitized email when present, otherwise the title,
   * otherwise null.
   */
  public static String getEmailOrTitle(IOTRequest request) {
    String email = getEmail(request);
    if (!Utils.isEmpty(email)) {
      return email;
    }
    return getTitle(request);
  }

  public static String getEnvironment() {
    return Configuration.getConfig().getEnvironment().getName();
  }

  /**
   * Only the two IoT exception types carry codes; any other exception, including one that wraps an
   * IoT exception, gives null.
   */
  public static Integer getErrorCode(Exception e) {
    if (e == null) {
      return null;
    }
    if (e instanceof IOTRuntimeException) {
      return ((IOTRuntimeException) e).getErrorCode();
    }
    if (e instanceof IOTException) {
      return ((IOTException) e).getErrorCode();
    }
    return null;
  }

  /**
   * For a non-success response it joins code and message with one space, for example code -1 and
   * message "x" give "-1 x"; a missing code or message is printed as "null". Successful responses
   * give null.
   */
  public static String getErrorString(IOTResponse iotResponse) {
    if (iotResponse.getStatus() != IOTResponseStatus.SUCCESS) {
      return iotResponse.getErrorCode() + " " + iotResponse.getMsg();
    }
    return null;
  }

  /**
   * Both a software version and a device type must be present, otherwise the result is null; the
   * version string itself is formatted by Utils.getFirmwareVersionString.
   */
  public static String getFirmwareSemanticVersion(DeviceContext deviceContext) {
    if (deviceContext == null) {
      return null;
    }
    String softwareVersion = deviceContext.getSoftwareVersion();
    if (Utils.isEmpty(softwareVersion)) {
      return null;
    }
    String deviceType = deviceContext.getDeviceType();
    if (Utils.isEmpty(deviceType)) {
      return null;
    }
    return resolveAndGetFirmwareSemanticVersion(deviceType, softwareVersion);
  }

  public static String getHardwareId(IOTRequest request) {
    DeviceContext deviceContext = getDeviceContext(request);
    if (deviceContext == null) {
      return null;
    } else {
      return deviceContext.getHardwareId();
    }
  }

  /**
   * Needs a public no-argument constructor; each reflective failure is logged as severe and
   * rethrown as an IOTRuntimeException with code -99000 and the original exception attached.
   */
  public static Object getInstanceByClassName(String handlerClassName) {
    try {
      Class<?> clazz = Class.forName(handlerClassName);
      return clazz.newInstance();
    } catch (ClassNotFoundException e) {
      logger.logSevere("cannot not find Handler class");
      throw new IOTRuntimeException(-99000, e);
    } catch (IllegalAccessException e) {
      logger.logSevere("cannot not access Handler class");
      throw new IOTRuntimeException(-99000, e);
    } catch (InstantiationException e) {
      logger.logSevere("cannot not instantiate Handler class");
      throw new IOTRuntimeException(-99000, e);
    }
  }

  /**
   * Looks up a public constructor whose parameter types exactly match argTypes; any failure,
   * including an exception thrown by the constructor, becomes an IOTRuntimeException with code
   * -99000.
   */
  public static Object getInstanceByClassName(String className, Class[] argTypes, Object[] args) {
    try {
      Class<?> clazz = Class.forName(className);
      Constructor<?> ctor = clazz.getConstructor(argTypes);
      return ctor.newInstance(args);
    } catch (Exception e) {
      throw new IOTRuntimeException(-99000, e);
    }

  }

  /**
   * Removes every "n-" in the URL, not just a leading one, because String.replace replaces all
   * matches; for example "n-abc" becomes "abc" and "an-b" becomes "ab". Null and empty input come
   * back unchanged.
   */
  public static String getLegacyDeviceURL(String deviceURL) {
    if (Utils.isEmpty(deviceURL)) {
      return deviceURL;
    }
    if (deviceURL.contains("n-")) {
      return deviceURL.replace("n-", "");
    } else {
      return deviceURL;
    }
  }

  /**
   * Unlike defaultRegion, the IOT and IotCloud sections are required here; an empty master region
   * falls back to defaultRegion, which makes isCurrentRegionMaster true in that case.
   */
  public static String getMasterRegion() {
    IOT iot = Configuration.getConfig().getIot();
    checkMandatoryParameter(iot, "SDKConfig.IOT");
    checkMandatoryParameter(iot.getIotCloud(), "SDKConfig.IOT.IotCloud");
    String masterRegion = iot.getIotCloud().getMasterRegion();
    return Utils.isEmpty(masterRegion) ? defaultRegion() : masterRegion;
  }

  /**
   * Dispatches to the typed overloads for the two IoT exception types and uses Utils.exceptionMsg
   * for anything else.
   */
  public static String getMessage(Throwable t) {
    if (t instanceof IOTRuntimeException) {
      return getMessage((IOTRuntimeException) t);
    } else if (t instanceof IOTException) {
      return getMessage((IOTException) t);
    } else {
      return Utils.exceptionMsg(t);
    }
  }

  public static ExternalNetwork getNetwork(IOTRequest request) {
    UserContext userContext = getUserContext(request);
    if (userContext == null) {
      return null;
    } else {
      return userContext.getNetwork();
    }
  }

  /**
   * Lazily creates and attaches an admin context, so repeated calls on one request return the same
   * instance and later reads through getAdminContext see it.
   */
  public static UserContextImpl getOrCreateAdminContext(IOTRequest request) {
    IOTContextImpl iotContext = getOrCreateIotContext(request);
    UserContextImpl adminContext = iotContext.getAdminContext();
    if (adminContext == null) {
      adminContext = new UserContextImpl();
      iotContext.setAdminContext(adminContext);
    }
    return adminContext;
  }

  public static DeviceContextImpl getOrCreateDeviceContext(IOTRequest request) {
    IOTContextImpl iotContext = getOrCreateIotContext(request);
    DeviceContextImpl deviceContext = iotContext.getDeviceContext();
    if (deviceContext == null) {
      deviceContext = new DeviceContextImpl();
      iotContext.setDeviceContext(deviceContext);
    }
    return deviceContext;
  }

  /**
   * The request must not be null; this creates the IOT context on the request itself, and the
   * other getOrCreate methods depend on it for that.
   */
  public static IOTContextImpl getOrCreateIotContext(IOTRequest request) {
    IOTContextImpl iotContext = request.getIotContext();
    if (iotContext == null) {
      iotContext = new IOTContextImpl();
      request.setIotContext(iotContext);
    }
    return iotContext;
  }

  public static UserContextImpl getOrCreateUserContext(IOTRequest request) {
    IOTContextImpl iotContext = getOrCreateIotContext(request);
    UserContextImpl userContext = iotContext.getUserContext();
    if (userContext == null) {
      userContext = new UserContextImpl();
      iotContext.setUserContext(userContext);
    }
    return userContext;
  }

  /**
   * Returns the same context as getParentDeviceContext; each link is checked for null on the way
   * down.
   */
  public static DeviceContext getParentContext(IOTRequest request) {
    if (request == null) {
      return null;
    }
    IOTContext iotContext = request.getIotContext();
    if (iotContext == null) {
      return null;
    }
    if (iotContext.getDeviceContext() == null) {
      return null;
    }
    if (iotContext.getDeviceContext().getParentDeviceContext() == null) {
      return null;
    }
    return iotContext.getDeviceContext().getParentDeviceContext();
  }

  public static String getParentDeviceAddress(IOTRequest request) {
    DeviceContext context = getParentContext(request);
    if (context == null) {
      return null;
    } else {
      return context.getDeviceAddress();
    }
  }

  public static DeviceContext getParentDeviceContext(IOTRequest request) {
    DeviceContext deviceContext = getDeviceContext(request);
    if (deviceContext == null) {
      return null;
    } else {
      return deviceContext.getParentDeviceContext();
    }
  }

  public static String getParentDeviceId(IOTRequest request) {
    DeviceContext context = getParentContext(request);
    if (context == null) {
      return null;
    } else {
      return context.getDeviceId();
    }
  }

  /**
   * Uses getParentDeviceContext, while the other parent getters in this group use
   * getParentContext; both return the same context.
   */
  public static String getParentDeviceToken(IOTRequest request) {
    DeviceContext context = getParentDeviceContext(request);
    if (context == null) {
      return null;
    } else {
      return context.getDeviceToken();
    }
  }

  public static String getParentHardwareId(IOTRequest request) {
    DeviceContext context = getParentContext(request);
    if (context == null) {
      return null;
    } else {
      return context.getHardwareId();
    }
  }

  /**
   * Empty passwords are turned into null so callers have only one case to test.
   */
  public static String getPassword(IOTRequest request) {
    UserContext userContext = getUserContext(request);
    if (userContext == null) {
      return null;
    }
    String password = userContext.getPassword();
    if (Utils.isEmpty(password)) {
      return null;
    }
    return password;
  }

  public static String getProfileId(IOTRequest request) {
    UserContext userContext = getUserContext(request);
    if (userContext == null) {
      return null;
    } else {
      return userContext.getProfileId();
    }
  }

  /**
   * The IoT cloud section is required; a region without an endpoint entry ends in exception, which
   * always throws with code -99048, so the last line only runs when an endpoint was found.
   */
  public static String getRegionEndpoint(String region) {
    checkMandatoryParameter(Configuration.getConfig().getIot().getIotCloud(), "SDKConfig.IOT.IotCloud");
    RegionEndpointConfig regionEndpoint = Configuration.getConfig().getIot().getIotCloud()
        .getRegionEndpoint(region);

    if (regionEndpoint == null) {
      exception(-99048,
          "RegionEndpoint not found for region: " + region);
    }
    return regionEndpoint.getEndpoint();
  }

  public static Integer getRequestVersion(IOTRequest request) {
    // Requests that carry no version are treated as version 1; the request itself must not be
    // null.
    return Utils.get(request.getVersion(), 1);
  }

  /**
   * Maps the four known environment names to three-letter forms, for example "staging" gives
   * "stg"; matching is exact and case-sensitive, unlike the is* checks below, and any other name
   * throws.
   */
  public static String getShortEnvironment() {
    String environment = getEnvironment();
    switch (environment) {
      case "production":
        return "prd";
      case "staging":
        return "stg";
      case "development":
        return "dev";
      case "local":
        return "loc";
      default:
        throw new GeneralException("Unrecognized Region: " + environment);
    }
  }

  /**
   * In the local environment the region is returned unmapped so that any local region name works;
   * elsewhere only the three listed regions are known, for example "us-east-1" gives "use1", and
   * any other region throws.
   */
  public static String getShortRegion() {
    String region = getCurrentRegion();
    if (isLocal()) {
      return region;
    }
    switch (region) {
      case "eu-west-1":
        return "euw1";
      case "us-east-1":
        return "use1";
      case "ap-southeast-1":
        return "aps1";
      default:
        throw new GeneralException("Unrecognized Region: " + region);
    }
  }

  /**
   * An empty source region is turned into null so callers test one case only.
   */
  public static String getSourceRegion(IOTRequest request) {
    if (request == null) {
      return null;
    } else {
      String sourceRegion = request.getSourceRegion();
      if (Utils.isEmpty(sourceRegion)) {
        return null;
      }
      return sourceRegion;
    }
  }

  public static String getTerminalId(IOTRequest request) {
    UserContext userContext = getUserContext(request);
    if (userContext == null) {
      return null;
    } else {
      return userContext.getTerminalId();
    }
  }

  public static TestContext getTestContext(IOTRequest request) {
    if (request == null) {
      return null;
    } else {
      return request.getTestContext();
    }
  }

  public static TestContext getTestContext(Message message) {
    if (message == null) {
      return null;
    } else {
      return message.getTest();
    }
  }

  /**
   * Unlike getTestContext, this overload dereferences the request without a null check, so the
   * request must not be null; the Message overload below has the same precondition.
   */
  public static String getTestId(IOTRequest request) {
    TestContext testContext = request.getTestContext();
    if (testContext == null) {
      return null;
    }
    return testContext.getTestId();
  }

  public static String getTestId(Message message) {
    TestContext testContext = message.getTest();
    if (testContext == null) {
      return null;
    }
    return testContext.getTestId();
  }

  public static Integer getTimeout(IOTRequest request) {
    if (request == null) {
      return null;
    } else {
      return request.getTimeout();
    }
  }

  /**
   * When a user context exists but has no timezone, the JVM default zone id is returned; without a
   * user context the result is null.
   */
  public static String getTimezoneId(IOTRequest request) {
    UserContext userContext = getUserContext(request);
    if (userContext == null) {
      return null;
    } else {
      String timezoneId = userContext.getTimezoneId();
      if (Utils.isEmpty(timezoneId)) {
        return TimeZone.getDefault().getID();
      } else {
        return timezoneId;
      }
    }
  }

  public static String getTitle(IOTRequest request) {
    UserContext userContext = getUserContext(request);
    if (userContext == null) {
      return null;
    }
    String title = userContext.getTitle();
    if (Utils.isEmpty(title)) {
      return null;
    }
    return title;
  }

  public static UserContext getUserContext(IOTContext iotContext) {
    if (iotContext == null) {
      return null;
    }
    return iotContext.getUserContext();
  }

  public static UserContext getUserContext(IOTRequest request) {
    if (request == null) {
      return null;
    }
    if (request.getIotContext() == null) {
      return null;
    }
    return request.getIotContext().getUserContext();
  }

  /**
   * The request null check repeats the one inside getUserContext; the result is the raw status,
   * which the whitelist checks compare with 1.
   */
  public static Integer getWhitelistStatus(IOTRequest request) {
    if (request == null) {
      return null;
    }
    UserContext userContext = getUserContext(request);
    if (userContext == null) {
      return null;
    }
    return userContext.getWhitelistStatus();
  }

  /**
   * Varargs entry point: logs at error level unless the exception carries one of the given codes.
   */
  public static <REQ extends Request, RES extends Response> IOTResponse<RES> handleException(
      IOTRequest<REQ> iotRequest, Exception e, int... ignorableErrorCodes) {
    return handleException(iotRequest, e, false, ignorableErrorCodes);
  }

  public static <REQ extends Request, RES extends Response> IOTResponse<RES> handleException(
      IOTRequest<REQ> iotRequest, Exception e) {
    return handleException(iotRequest, e, false, new int[0]);
  }

  /**
   * Only null is rejected; an empty string in any of the seven fields still counts as present.
   */
  public static boolean hasAllPropertiesToBuildProfile(UserContext userContext) {
    if (userContext == null) {
      return false;
    }
    if (userContext.getEmail() == null) {
      return false;
    }
    if (userContext.getAccountId() == null) {
      return false;
    }
    if (userContext.getUid() == null) {
      return false;
    }
    if (userContext.getRegion() == null) {
      return false;
    }
    if (userContext.getCountryCode() == null) {
      return false;
    }
    if (userContext.getLocale() == null) {
      return false;
    }
    if (userContext.getAccountToken() == null) {
      return false;
    }
    return true;
  }

  /**
   * Returns true on the first listed code that matches; a null array or no codes at all gives
   * false.
   */
  public static boolean hasAnyErrorCode(Exception e, int... errorCodes) {
    if (errorCodes == null) {
      return false;
    }
    for (int errorCode : errorCodes) {
      if (hasErrorCode(e, errorCode)) {
        return true;
      }
    }
    return false;
  }

  /**
   * The boxed code is checked for null before the comparison, which unboxes it, so an exception
   * without a code can never match.
   */
  public static boolean hasErrorCode(Exception e, int errorCode) {
    if (e == null) {
      return false;
    }
    Integer exceptionErrorCode = null;
    if (e instanceof IOTRuntimeException) {
      exceptionErrorCode = ((IOTRuntimeException) e).getErrorCode();
    } else if (e instanceof IOTException) {
      exceptionErrorCode = ((IOTException) e).getErrorCode();
    }
    if (exceptionErrorCode == null) {
      return false;
    }
    return exceptionErrorCode == errorCode;
  }

  /**
   * Compares the current region with the master region; when no master region is configured the
   * two are the same value, so this returns true.
   */
  public static boolean isCurrentRegionMaster() {
    return Utils.equals(getCurrentRegion(), getMasterRegion());
  }

  /**
   * The environment name is trimmed and compared without regard to case, so " Development " also
   * counts; an empty name gives false. isLocal, isProduction and isStaging follow the same
   * pattern.
   */
  public static boolean isDevelopment() {
    String environment = getEnvironment();
    if (Utils.isEmpty(environment)) {
      return false;
    }
    if ("development".equalsIgnoreCase(environment.trim())) {
      return true;
    }
    return false;
  }

  public static boolean isLocal() {
    String environment = getEnvironment();
    if (Utils.isEmpty(environment)) {
      return false;
    }

    if ("local".equalsIgnoreCase(environment.trim())) {
      return true;
    }
    return false;
  }

  public static boolean isProduction() {
    String environment = getEnvironment();
    if (Utils.isEmpty(environment)) {
      return false;
    }
    if ("production".equalsIgnoreCase(environment.trim())) {
      return true;
    }
    return false;
  }

  public static boolean isRegionSameAsCurrentRegion(String region) {
    return Utils.equals(region, getCurrentRegion());
  }

  public static boolean isStaging() {
    String environment = getEnvironment();
    if (Utils.isEmpty(environment)) {
      return false;
    }
    if ("staging".equalsIgnoreCase(environment.trim())) {
      return true;
    }
    return false;
  }

  /**
   * Only 2xx codes count as success, so 204 passes and 302 fails; a null response gives false
   * through the caught NullPointerException.
   */
  public static boolean isSuccess(HttpResponse response) {
    try {
      int responseCode = response.getResponseCode();
      return responseCode >= 200 && responseCode < 300;
    } catch (NullPointerException e) {
      return false;
    }
  }

  /**
   * Only an explicit SUCCESS status counts; a null response or a null status gives false.
   */
  public static boolean isSuccess(IOTResponse iotResponse) {
    if (iotResponse == null) {
      return false;
    } else if (iotResponse.getStatus() == null) {
      return false;
    } else if (iotResponse.getStatus() == IOTResponseStatus.SUCCESS) {
      return true;
    }
    return false;
  }

  /**
   * Anything that is neither local nor production counts as test, including staging, development,
   * unknown names and an empty environment name.
   */
  public static boolean isTest() {
    return !isLocal() && !isProduction();
  }

  /**
   * Whitelisting is the status value 1; any other value, or a missing status, user context or
   * request, gives false.
   */
  public static boolean isUserWhiteListed(IOTRequest iotRequest) {
    if (iotRequest == null) {
      return false;
    }
    UserContext userContext = getUserContext(iotRequest);
    if (userContext == null) {
      return false;
    }
    if (userContext.getWhitelistStatus() == null) {
      return false;
    }
    if (userContext.getWhitelistStatus() == 1) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * The role is mandatory here and is lowercased before it is looked up, so "Dev" matches a stored
   * "dev"; the user must also have status 1 and a non-null role collection.
   */
  public static boolean isUserWhiteListed(IOTRequest iotRequest, String role) {
    checkMandatoryParameter(role, "role");
    if (iotRequest == null) {
      return false;
    }
    UserContext userContext = getUserContext(iotRequest);
    if (userContext == null) {
      return false;
    }
    if (userContext.getWhitelistStatus() == null) {
      return false;
    }
    if (userContext.getWhitelistStatus() != 1) {
      return false;
    }
    if (userContext.getWhitelistRoles() == null) {
      return false;
    }
    if (userContext.getWhitelistRoles().contains(role.toLowerCase())) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * A request uses a child device when its device context has a parent context; it does not check
   * the device's own isParent flag.
   */
  public static boolean isUsingChildDevice(IOTRequest iotRequest) {
    if (iotRequest == null) {
      return false;
    }
    IOTContext iotContext = iotRequest.getIotContext();
    if (iotContext == null) {
      return false;
    }
    if (iotContext.getDeviceContext() == null) {
      return false;
    }
    if (iotContext.getDeviceContext().getParentDeviceContext() == null) {
      return false;
    }
    return true;
  }

  /**
   * Reads the device's own isParent flag, with false as the fallback passed to Utils.get when the
   * flag is not set.
   */
  public static boolean isUsingParentDevice(IOTRequest iotRequest) {
    if (iotRequest == null) {
      return false;
    }
    IOTContext iotContext = iotRequest.getIotContext();
    if (iotContext == null) {
      return false;
    }
    if (iotContext.getDeviceContext() == null) {
      return false;
    }
    return Utils.get(iotContext.getDeviceContext().isParent(), false);
  }

  public static boolean isWhitelisted(Message message) {
    if (message == null) {
      return false;
    }
    if (message.getUser() == null) {
      return false;
    }
    if (message.getUser().getWhitelistStatus() == null) {
      return false;
    }
    if (message.getUser().getWhitelistStatus() == 1) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Unlike isUserWhiteListed(IOTRequest, String), an empty role is allowed here and means that
   * whitelist status 1 alone is enough.
   */
  public static boolean isWhitelisted(Message message, String role) {
    if (!isWhitelisted(message)) {
      return false;
    }
    if (Utils.isEmpty(role)) {
      return true;
    }
    if (message.getUser().getWhitelistRoles() == null) {
      return false;
    }
    return message.getUser().getWhitelistRoles().contains(role.toLowerCase());
  }

  /**
   * Copies only identity and descriptive fields into a new DeviceContextImpl; tokens, addresses
   * and network details are not copied. The parent chain is copied the same way, one level at a
   * time.
   */
  public static DeviceContext minimal(DeviceContext deviceContext) {
    DeviceContextImpl copy = new DeviceContextImpl();
    copy.setDeviceId(deviceContext.getDeviceId());
    copy.setDeviceType(deviceContext.getDeviceType());
    String model = deviceContext.getModel();
    // The order here is the reverse of getAnyDeviceModel: model is preferred, and deviceModel is
    // used only when model is empty.
    copy.setModel(Utils.isEmpty(model) ? deviceContext.getDeviceModel() : model);
    copy.setHardwareVersion(deviceContext.getHardwareVersion());
    copy.setDeviceAlias(deviceContext.getDeviceAlias());
    copy.setDeviceCategory(deviceContext.getDeviceCategory());
    copy.setIsParent(deviceContext.isParent());
    if (deviceContext.getParentDeviceContext() != null) {
      copy.setParentDeviceContext(minimal(deviceContext.getParentDeviceContext()));
    }
    return copy;
  }

  /**
   * The context carries only a user context with the account id set; device and admin contexts
   * stay unset until a getOrCreate method adds them.
   */
  public static IOTContextImpl newIOTContext(Long accountId) {
    UserContextImpl userContext = new UserContextImpl();
    userContext.setAccountId(accountId);
    return new IOTContextImpl(userContext);
  }

  /**
   * The envelope and its data member are parsed in two passes, because the envelope is parsed as
   * the raw IOTRequest class and cannot produce T; the data is parsed into clazz and then
   * attached.
   */
  public static <T extends Request> IOTRequest<T> parseIOTRequest(JsonObject jsonObject,
      Class<T> clazz) {
    try {
      JsonObject data = (JsonObject) jsonObject.get("data");
      IOTRequest<T> iotRequest = JsonUtils.<IOTRequest>fromJSON(jsonObject, IOTRequest.class);
      T tRequest = Utils.fromJSON(data, clazz);
      iotRequest.setData(tRequest);
      return iotRequest;
    } catch (Throwable t) {
      throw new InvalidRequestException(
          String.format("failed to convert %s into IOTRequest", jsonObject.toString()));
    }
  }

  /**
   * Same two-pass parse as parseIOTRequest, applied to a response envelope and its data member.
   */
  public static <T extends Response> IOTResponse<T> parseIOTResponse(JsonObject jsonObject,
      Class<T> clazz) {
    try {
      JsonObject data = (JsonObject) jsonObject.get("data");
      IOTResponse<T> iotResponse = JsonUtils.<IOTResponse>fromJSON(jsonObject, IOTResponse.class);
      T tResponse = Utils.<T>fromJSON(data, clazz);
      iotResponse.setData(tResponse);
      return iotResponse;
    } catch (Throwable t) {
      throw new InvalidRequestException(
          String.format("failed to convert %s into IOTRequest", jsonObject.toString()));
    }
  }

  /**
   * Only the software version affects the result; the device type is accepted but not read.
   */
  private static String resolveAndGetFirmwareSemanticVersion(String deviceType,
      String softwareVersion) {
    return Utils.getFirmwareVersionString(softwareVersion);
  }

  /**
   * IoT exceptions keep their code and message, an IOTRuntimeException is returned as the same
   * object, an AssertionException keeps its code, and anything else is wrapped in
   * GeneralException.
   */
  public static IOTRuntimeException wrap(Exception e) {
    if (e instanceof IOTException) {
      IOTException iotException = (IOTException) e;
      return new IOTRuntimeException(iotException.getErrorCode(), iotException.getMessage());
    } else if (e instanceof IOTRuntimeException) {
      return (IOTRuntimeException) e;
    } else if (e instanceof AssertionException) {
      AssertionException assertionException = (AssertionException) e;
      return new IOTRuntimeException(assertionException.getErrorCode(),
          assertionException.getMessage());
    } else {
      return new GeneralException(e);
    }
  }

  /**
   * Same mapping as wrap(Exception), except that an exception of any other type gets the given
   * error code and its own message instead of being wrapped in GeneralException.
   */
  public static IOTRuntimeException wrap(Exception e, int errorCode) {
    if (e instanceof IOTException) {
      IOTException iotException = (IOTException) e;
      return new IOTRuntimeException(iotException.getErrorCode(), iotException.getMessage());
    } else if (e instanceof IOTRuntimeException) {
      return (IOTRuntimeException) e;
    } else if (e instanceof AssertionException) {
      AssertionException assertionException = (AssertionException) e;
      return new IOTRuntimeException(assertionException.getErrorCode(),
          assertionException.getMessage());
    } else {
      return new IOTRuntimeException(errorCode, e.getMessage());
    }
  }


  public static <REQ extends Request, RES extends Response> IOTResponse<RES> handleException(
      IOTRequest<REQ> iotRequest, Exception e, boolean logAsInfo, int... ignorableErrorCodes) {
    // Exceptions carrying one of the ignorable error codes are not logged.
    if (e == null || !hasAnyErrorCode(e, ignorableErrorCodes)) {
      if (logAsInfo) {
        logger.logInfoAt(Utils.exceptionMsg(e), 6);
      } else if (logger.isEnabled()) {
        logger.logErrorAtWithCause(iotRequest.getRequestId(), 6, e);
      } else {
        logger.logErrorAt(iotRequest.getRequestId(), 6, Utils.exceptionMsg(e));
      }
    }
    // The response is built from the request through clone(e) whether or not anything was logged.
    return iotRequest.clone(e);
  }

  public static <REQ extends Request, RES extends Response> IOTResponse<RES> handleException(
      IOTRequest<REQ> iotRequest, Exception e, boolean logAsInfo) {
    return handleException(iotRequest, e, logAsInfo, new int[0]);
  }

  public static IOTRequest buildContext(String requestId) {
    return IOTRequest.builder().requestId(requestId).build();
  }

  /**
   * Id as reported by an account info lookup; null when the response or its account is missing.
   */
  public static Long getAccountId(GetAccountInfoResponse getAccountInfoResponse) {
    if (getAccountInfoResponse == null) {
      return null;
    }
    Account account = getAccountInfoResponse.getAccount();
    if (account == null) {
      return null;
    }
    return account.getId();
  }

  public static Long getAccountId(Message message) {
    if (message == null) {
      return null;
    }
    UserContext userContext = message.getUser();
    if (userContext == null) {
      return null;
    }
    return userContext.getAccountId();
  }

  /**
   * Reads the client id from the IoT cloud config, not from the request; every missing config
   * level gives null instead of an exception.
   */
  public static String getClientId() {
    SDKConfig config = Configuration.getConfig();
    if (config == null) {
      return null;
    }
    if (config.getIot() == null) {
      return null;
    }
    if (config.getIot().getIotCloud() == null) {
      return null;
    }
    return config.getIot().getIotCloud().getClientId();
  }

  /**
   * The value comes from the cloud config's secret key and has the same null rules as
   * getClientId().
   */
  public static String getClientSecret() {
    SDKConfig config = Configuration.getConfig();
    if (config == null) {
      return null;
    }
    if (config.getIot() == null) {
      return null;
    }
    if (config.getIot().getIotCloud() == null) {
      return null;
    }
    return config.getIot().getIotCloud().getSecretKey();
  }

  public static String getProfileId(Message message) {
    if (message == null) {
      return null;
    }
    UserContext userContext = message.getUser();
    if (userContext == null) {
      return null;
    }
    return userContext.getProfileId();
  }

  public static String getMessage(IOTRuntimeException iotRuntimeException) {
    return iotRuntimeException.getMessage();
  }

  public static String getMessage(IOTException iotException) {
    return iotException.getMessage();
  }

  /**
   * A successful response never matches, even if it has an error code, because isSuccess is
   * checked before the code is read.
   */
  public static boolean hasErrorCode(IOTResponse iotResponse, int errorCode) {
    if (iotResponse == null) {
      return false;
    }
    if (isSuccess(iotResponse)) {
      return false;
    }
    Integer responseErrorCode = iotResponse.getErrorCode();
    if (responseErrorCode == null) {
      return false;
    }
    return responseErrorCode == errorCode;
  }

  /**
   * Same loop as the Exception overload: true on the first matching code, false for a null or
   * empty code list.
   */
  public static boolean hasAnyErrorCode(IOTResponse iotResponse, int... errorCodes) {
    if (errorCodes == null) {
      return false;
    }
    for (int errorCode : errorCodes) {
      if (hasErrorCode(iotResponse, errorCode)) {
        return true;
      }
    }
    return false;
  }


}
