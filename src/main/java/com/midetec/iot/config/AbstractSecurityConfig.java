/*
 * Base for config classes whose secret-bearing fields are rewritten right after Simple XML
 * deserialization. The @Commit method calls the subclass's updateSecurityConfigs, which routes
 * each value through a SecurityConfigUtils held in a static field.
 */
package com.midetec.iot.config;

import com.midetec.iot.config.util.SecurityConfigUtils;

import org.simpleframework.xml.core.Commit;

public abstract class AbstractSecurityConfig {
    
  /**
   * Process-wide and shared by every subclass. Set it before deserializing: objects committed
   * earlier keep their raw values, and a later call replaces the helper for all later commits.
   */
  private static SecurityConfigUtils securityConfigUtils;

  public static void setParamSupplier(ParameterStoreSupplier parameterStoreSupplier) {
    AbstractSecurityConfig.securityConfigUtils = new SecurityConfigUtils(parameterStoreSupplier);
  }

  public static void setParamSupplierWithPrefix(String parameterStorePrefix, ParameterStoreSupplier parameterStoreSupplier) {
    AbstractSecurityConfig.securityConfigUtils = new SecurityConfigUtils(parameterStorePrefix, parameterStoreSupplier);
  }
    
  @Commit
  public void commit() {
    updateSecurityConfigs();
  }
    
  protected abstract void updateSecurityConfigs();

  protected String updateSecurityConfig(String securityValue) {
    // Copied to a local so the null check and the call use the same reference.
    SecurityConfigUtils securityConfigUtils = AbstractSecurityConfig.securityConfigUtils;
    if (securityConfigUtils == null) {
      return securityValue;
    }
    return securityConfigUtils.updateSecurityConfig(securityValue);
  }
}
