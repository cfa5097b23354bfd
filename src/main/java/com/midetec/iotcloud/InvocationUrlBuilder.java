/*
 * Mutable builder that turns a service URL plus an optional token and terminal, client and request
 * ids into a URL with query parameters. Fields persist between build calls, so a reused builder
 * repeats earlier values.
 */
package com.midetec.iotcloud;

import com.midetec.common.utils.Utils;
import com.midetec.network.common.URLBuilder;

public class InvocationUrlBuilder {

  private String serviceUrl;

  private String token;
  private String clientId;
  private String terminalId;
  private String requestId;
  private String appServerUrl;

  public InvocationUrlBuilder setServiceUrl(String serviceUrl) {
    this.serviceUrl = serviceUrl;
    return this;
  }

  /**
   * Parameters are added in the fixed order token, terminalId, clientId, requestId, appServerUrl,
   * and each null or empty value is left out; e.g. with only a request id set, just requestId is
   * added to the service URL.
   */
  public String build() {
    URLBuilder urlBuilder = new URLBuilder(this.serviceUrl);

    if (!Utils.isEmpty(token)) {
      urlBuilder.addParameter("token", token);
    }

    if (!Utils.isEmpty(terminalId)) {
      urlBuilder.addParameter("terminalId", terminalId);
    }

    if (!Utils.isEmpty(clientId)) {
      urlBuilder.addParameter("clientId", clientId);
    }

    if (!Utils.isEmpty(requestId)) {
      urlBuilder.addParameter("requestId", requestId);
    }

    if (!Utils.isEmpty(appServerUrl)) {
      urlBuilder.addParameter("appServerUrl", appServerUrl);
    }
    return urlBuilder.build().toString();
  }

  public InvocationUrlBuilder setClientId(String clientId) {
    this.clientId = clientId;
    return this;
  }

  public InvocationUrlBuilder setToken(String token) {
    this.token = token;
    return this;
  }

  public InvocationUrlBuilder setTerminalId(String terminalId) {
    this.terminalId = terminalId;
    return this;
  }

  public InvocationUrlBuilder setRequestId(String requestId) {
    this.requestId = requestId;
    return this;
  }
}
