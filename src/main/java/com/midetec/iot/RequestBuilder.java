package com.midetec.iot;

import com.midetec.iot.common.Request;
import com.midetec.iot.common.Response;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;
import java.util.Map;

/**
 * Represents a builder to build requests dynamically.
 * <p>
 *
 * @param <T> The type the Builder is returning
 * @see Request
 */
public interface RequestBuilder<T> {

  /**
   * Provides the admin user context
   */
  UserContext getAdminContext();

  /**
   * Builds a Request.
   *
   * @see #isRequestArray()
   */
  T build();

  /**
   * Builds all Requests.
   *
   * @see #isRequestArray()
   */
  List<T> buildAll();

  /**
   * Provides access to the user context
   */
  UserContext getUserContext();

  /**
   * Returns the terminal id of the request
   */
  String getTerminalId();

  /**
   * Returns the device category of the request
   */
  String getDeviceCategory();

  /**
   * Provides the IoT Context
   */
  IOTContext getIOTContext();

  /**
   * Returns the device model of the request
   */
  String getDeviceModel();

  /**
   * Returns the device id of the request
   */
  String getDeviceId();

  /**
   * Returns the device type of the request
   */
  String getDeviceType();

  /**
   * Returns the AdminToken of the admin
   */
  String getAdminToken();

  /**
   * returns the admin terminalId
   */
  String getAdminTerminalId();

  /**
   * Returns the account token
   */
  String getAccountToken();

  /**
   * Returns the AdminTimezoneId of the admin
   */
  String getAdminTimezoneId();

  /**
   * Returns the admin email
   */
  String getAdminEmail();

  /**
   * Returns the admin password
   */
  String getAdminPassword();

  /**
   * Returns the client id of the request
   */
  String getClientId();

  /**
   * Returns the client secret of the request
   */
  String getClientSecret();

  String getCorrelationId();

  String getMethod();

  /**
   * Returns the device token of the request
   */
  String getDeviceToken();

  /**
   * Returns the model of the request
   */
  String getModel();

  /**
   * Returns the app server url of the request
   */
  String getAppServerUrl();

  /**
   * Returns the admin client id
   */
  String getAdminClientId();

  String getAdminClientSecret();

  /**
   * Provides access to the deviceContext
   */
  DeviceContext getDeviceContext();

  /**
   * Returns the request id
   */
  String getRequestId();

  /**
   * Whether the builder wraps multiple requests
   */
  boolean isRequestArray();

  Request getRequest();

  List<Request> getRequests();

  String getConnectionId();

  String getModule();

  Integer getVersion();

  Long getAccountId();

  /**
   * Returns the parent device id
   */
  String getParentDeviceId();

  /**
   * returns the ParentDeviceToken
   */
  String getParentDeviceToken();

  /**
   * Returns the parent device model
   */
  String getParentDeviceModel();

  /**
   * Returns the parent device category
   */
  String getParentDeviceCategory();

  /**
   * Returns the parent device type
   */
  String getParentDeviceType();

  /**
   * Returns the parent app server url
   */
  String getParentAppServerUrl();

  String getHardwareVersion();

  String getSourceRegion();

  /**
   * Provides SkipRedirection
   */
  Boolean getSkipRedirection();

  String getTimezoneId();

  String getEmail();

  String getPassword();

  /**
   * Returns the source
   */
  String getSource();

  interface RequestFactory {

    String getModule();

    Class<? extends Request> getRequestClass(String method);

    Class<? extends Response> getResponseClass(String method);

    Request build(Map<String, String[]> headers, String body);

    Response buildResponse(String module, String method, String body);
  }

}
