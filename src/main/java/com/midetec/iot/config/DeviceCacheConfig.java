/*
 * Groups the settings of a device cache section: a whitelist switch, a DynamoDB table, a cache, an
 * endpoint, an expiry in seconds and an event listener. All elements are optional, so any getter
 * may return null, and the class supplies no defaults.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DeviceCacheConfig {
  @Element(name = "EnableWhitelist", required = false)
  private Boolean enableWhitelist;

  /**
   * Read from an element named DynamoDB, whereas DeviceConfig reads the same type from
   * DynamoDBConfig, so the element name must match the section it sits in.
   */
  @Element(name = "DynamoDB", required = false)
  private AWSDynamoDBConfig dynamoDB;

  @Element(name = "Cache", required = false)
  private CacheConfig cache;

  @Element(name = "Endpoint", required = false)
  private EndpointConfig endpoint;

  @Element(name = "CacheExpirationInS", required = false)
  private Integer cacheExpirationInS;



  /**
   * The element named EventListener maps to the field eventSubscriberConfig and its accessors.
   */
  @Element(name = "EventListener", required = false)
  private EventBusSubscriberConfig eventSubscriberConfig;

  public CacheConfig getCache() {
    return cache;
  }

  public Integer getCacheExpirationInS() {
    return cacheExpirationInS;
  }

  public AWSDynamoDBConfig getDynamoDB() {
    return dynamoDB;
  }

  public Boolean getEnableWhitelist() {
    return enableWhitelist;
  }

  public EndpointConfig getEndpoint() {
    return endpoint;
  }

  public EventBusSubscriberConfig getEventSubscriberConfig() {
    return eventSubscriberConfig;
  }

  public void setCache(CacheConfig cache) {
    this.cache = cache;
  }

  public void setCacheExpirationInS(Integer cacheExpirationInS) {
    this.cacheExpirationInS = cacheExpirationInS;
  }

  public void setDynamoDB(AWSDynamoDBConfig dynamoDB) {
    this.dynamoDB = dynamoDB;
  }

  public void setEnableWhitelist(Boolean enableWhitelist) {
    this.enableWhitelist = enableWhitelist;
  }

  public void setEndpoint(EndpointConfig endpoint) {
    this.endpoint = endpoint;
  }



  public void setEventSubscriberConfig(EventBusSubscriberConfig eventSubscriberConfig) {
    this.eventSubscriberConfig = eventSubscriberConfig;
  }
}
