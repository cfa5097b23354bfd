/*
 * Maps one database connection element from XML onto plain fields and, through the inherited
 * security hook, rewrites the connection location after loading. Only the location goes through
 * that hook; the crypto provider, driver, version, maximum age and pooling flag are kept as read.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DatabaseConnectionConfig extends AbstractSecurityConfig {

  @Element(name ="CryptoProvider", required = false)
  private String cryptoProvider;

  @Element(name ="Location", required = false)
  private String location;

  /**
   * Boxed Integer, so an absent ConnectionMaxAge element leaves it null rather than zero.
   */
  @Element(name ="ConnectionMaxAge", required = false)
  private Integer ConnectionMaxAge;

  @Element(name ="UsePooledConnectionSource", required = false)
  private Boolean usePooledConnectionSource;

  @Element(name ="Version", required = false)
  private String version;

  @Element(name ="Driver", required = false)
  private String driver;

  public Integer getConnectionMaxAge() {
    return ConnectionMaxAge;
  }

  public String getCryptoProvider() {
    return cryptoProvider;
  }

  public String getDriver() {
    return driver;
  }

  public String getLocation() {
    return location;
  }

  public Boolean getUsePooledConnectionSource() {
    return usePooledConnectionSource;
  }

  public String getVersion() {
    return version;
  }

  public void setConnectionMaxAge(Integer connectionMaxAge) {
    ConnectionMaxAge = connectionMaxAge;
  }

  public void setCryptoProvider(String cryptoProvider) {
    this.cryptoProvider = cryptoProvider;
  }

  public void setDriver(String driver) {
    this.driver = driver;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public void setUsePooledConnectionSource(Boolean usePooledConnectionSource) {
    this.usePooledConnectionSource = usePooledConnectionSource;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  /**
   * Overrides the AbstractSecurityConfig hook. A null location is skipped, so the inherited
   * updateSecurityConfig is never called with null; a non-null location is replaced by whatever
   * that call returns.
   */
  @Override
  protected void updateSecurityConfigs() {


    if(getLocation() != null) {
      setLocation(updateSecurityConfig(getLocation()));
    }
  }
}
