/*
 * Settings bound from XML by Simple XML: DeauthorizationUrl, NestIntegrationClient and RootUrl are
 * required, while the event listener, proxy URL and two timeouts are optional. The class has no
 * @Root annotation, and the timeouts carry field defaults.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class NestConfig {

  @Element(name = "DeauthorizationUrl", required = true)
  private String deauthorizationUrl;

  @Element(name = "EventListener", required = false)
  private JMSDestinationConfig eventListener;

  /**
   * The field initialiser gives 1000 ms, kept when the element is absent, since only present
   * elements overwrite the field.
   */
  @Element(name = "ListenReconnectTimeMs", required = false)
  private Integer listenReconnectTimeMs = 1000;

  @Element(name = "NestIntegrationClient", required = true)
  private IntegrationClient nestIntegrationClient;

  /**
   * Likewise starts at 5000 ms; either timeout setter can still store null, and its getter then
   * returns null.
   */
  @Element(name = "ProxyReadTimeoutMs", required = false)
  private Integer proxyReadTimeoutMs = 5000;

  /**
   * Optional with no default, so getProxyUrl returns null when the element is absent.
   */
  @Element(name = "ProxyUrl", required = false)
  private String proxyUrl;

  @Element(name = "RootUrl", required = true)
  private String rootUrl;

  public String getDeauthorizationUrl() {
    return deauthorizationUrl;
  }

  public JMSDestinationConfig getEventListener() {
    return eventListener;
  }

  public Integer getListenReconnectTimeMs() {
    return listenReconnectTimeMs;
  }

  public IntegrationClient getNestIntegrationClient() {
    return nestIntegrationClient;
  }

  public Integer getProxyReadTimeoutMs() {
    return proxyReadTimeoutMs;
  }

  public String getProxyUrl() {
    return proxyUrl;
  }

  public String getRootUrl() {
    return rootUrl;
  }

  public void setDeauthorizationUrl(String deauthorizationUrl) {
    this.deauthorizationUrl = deauthorizationUrl;
  }

  public void setEventListener(JMSDestinationConfig eventListener) {
    this.eventListener = eventListener;
  }

  public void setListenReconnectTimeMs(Integer listenReconnectTimeMs) {
    this.listenReconnectTimeMs = listenReconnectTimeMs;
  }

  public void setNestIntegrationClient(IntegrationClient nestIntegrationClient) {
    this.nestIntegrationClient = nestIntegrationClient;
  }

  public void setProxyReadTimeoutMs(Integer proxyReadTimeoutMs) {
    this.proxyReadTimeoutMs = proxyReadTimeoutMs;
  }

  public void setProxyUrl(String proxyUrl) {
    this.proxyUrl = proxyUrl;
  }

  public void setRootUrl(String rootUrl) {
    this.rootUrl = rootUrl;
  }
}
