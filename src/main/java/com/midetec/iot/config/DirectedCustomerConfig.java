/*
 * Holds an optional cache section and an optional email postfix string; either getter returns null
 * when its element is absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DirectedCustomerConfig {
  @Element(name = "Cache", required = false)
  private CacheConfig cache;

  @Element(name = "EmailPostFix", required = false)
  private String emailPostFix;

  public CacheConfig getCache() {
    return cache;
  }

  public String getEmailPostFix() {
    return emailPostFix;
  }

  public void setCache(CacheConfig cache) {
    this.cache = cache;
  }

  public void setEmailPostFix(String emailPostFix) {
    this.emailPostFix = emailPostFix;
  }
}
