/*
 * Base for module clients that send IOT requests over HTTP to one configured cloud endpoint. A
 * subclass supplies a path and a module name, and resolveUrl joins the path to the endpoint. For
 * each call, an Invoker appends the request method and adds the ids as query parameters. It also
 * picks the response class by module and method, applies the read timeout and any basic
 * credentials, then executes. Asynchronous invoke hands the request to a named executor pool,
 * which runs the synchronous invoke and passes the result to the request's handler.
 */
package com.midetec.iotcloud;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.common.utils.Utils;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.response.ResponseHandler;

public abstract class AbstractIOTCloudClient extends Base {

  private static final SDKLogger logger = SDKLogger.getLogger(AbstractIOTCloudClient.class);

  private EndpointConfig endpointConfig;
  /**
   * Null is treated as false when requests are prepared, so basic credentials are sent only after
   * this is set to true.
   */
  private Boolean enableBasicAuthentication;

  public AbstractIOTCloudClient(MessageBroker messageBroker, EndpointConfig endpoint) {
    super(messageBroker);
    IOTUtils.checkMandatoryParameter(endpoint, "endpoint");
    this.endpointConfig = endpoint;
  }

  protected abstract String getPath();

  private String getBasicAuthUsername() {
    return endpointConfig.getBasicAuthentication() == null ? null :
        endpointConfig.getBasicAuthentication().getUsername();
  }

  private String getBasicAuthPassword() {
    return endpointConfig.getBasicAuthentication() == null ? null :
        endpointConfig.getBasicAuthentication().getPassword();
  }

  private int getReadTimeoutMillis() {
    // Falls back to 15000 ms when the endpoint has no read timeout configured.
    return Utils.valueOrDefault(endpointConfig.getReadTimeout(), 15000);
  }

  // Relative paths are prefixed with the configured endpoint
  protected String resolveUrl() {
    String url = getPath();
    if ((Utils.isEmpty(url) || !url.startsWith("http://")) && !url.startsWith("https://")) {
      url = endpointConfig.getEndpoint() + url;
    }
    return url;
  }

  public Boolean getEnableBasicAuthentication() {
    return enableBasicAuthentication;
  }

  public Invoker newInvoker() {
    return new Invoker();
  }

  @Override public IOTResponse invoke(IOTRequest request) {
    return new Invoker().withRequest(request).execute();
  }

  @Override public void invoke(IOTRequest request, ResponseHandler handler) {
    request.setResponseHandler(handler);
    // The pool name is the same string for every subclass, so shutdown on any client names this
    // same pool.
    ExecutorFactory.getExecutorService("iotcloud.abstract-iot-cloud-client").submit(new IOTCloudCommand(this, request));
  }

  public void setEnableBasicAuthentication(Boolean enableBasicAuthentication) {
    this.enableBasicAuthentication = enableBasicAuthentication;
  }

  @Override public void shutdown() {
    ExecutorFactory.shutdownExecutorService("iotcloud.abstract-iot-cloud-client");
  }

  public final class Invoker {

    private InvocationUrlBuilder urlBuilder = new InvocationUrlBuilder();
    private IotHttpClient httpClient = new IotHttpClient();
    private IOTRequest request;
    /**
     * Set by withBasicAuth or withAccountToken; once true, withAccountToken adds no token, so
     * calling withBasicAuth before execute keeps the token out of the URL.
     */
    private boolean authenticated;

    private String buildUrl() {
      String serviceUrl = resolveUrl();
      // Joins the method with exactly one slash: "/v1/iot/ipc/" plus "m" gives "/v1/iot/ipc/m",
      // while "/v1/auth" gives "/v1/auth/m".
      if (serviceUrl.endsWith("/")) {
        serviceUrl += request.getMethod();
      } else {
        serviceUrl += "/" + request.getMethod();
      }
      withAccountToken();
      String terminalId = IOTUtils.getTerminalId(request);
      String clientId = getBasicAuthUsername();
      String requestId = request.getRequestId();
      String url =
          urlBuilder.setServiceUrl(serviceUrl).setClientId(clientId).setTerminalId(terminalId)
              .setRequestId(requestId).build();
      return url;
    }

    /**
     * Needs withRequest first, since both the URL and the response class read the request method.
     */
    private void prepareRequest() {
      String url = buildUrl();
      httpClient.setUrl(url);
      httpClient.setResponseClass(RequestFactory.getResponseClass(getModule(), request.getMethod()));
      httpClient.setTimeout(getReadTimeoutMillis());
      // Runs after buildUrl, so the token is already in the URL when these credentials are added,
      // unless withBasicAuth was called on this Invoker earlier.
      if (Utils.toBoolean(enableBasicAuthentication, false)) {
        withBasicAuth();
      }
    }

    public Invoker withBasicAuth() {
      String clientId = getBasicAuthUsername();
      String clientSecret = getBasicAuthPassword();
      // Credentials are set only when both username and password are non-empty; otherwise the
      // Invoker stays unauthenticated.
      if (!(Utils.isEmpty(clientId) || Utils.isEmpty(clientSecret))) {
        httpClient.setCredentials(clientId, clientSecret);
        authenticated = true;
      }
      return this;
    }

    public Invoker withRequest(IOTRequest request) {
      this.request = request;
      httpClient.setRequest(request);
      return this;
    }

    public Invoker withAccountToken() {

      if (request == null || authenticated) {
        return this;
      }
      String accountToken = IOTUtils.getAccountToken(request);
      urlBuilder.setToken(accountToken);
      authenticated = true;
      return this;
    }

    public IOTResponse execute() {
      prepareRequest();
      IOTResponse<?> data = httpClient.execute();
      return data;
    }

    public IOTResponse get() {
      prepareRequest();
      return httpClient.get();
    }
  }
}
