/*
 * Database connection settings bound from XML: Driver, Location and Version are required, while
 * ConnectionMaxAge, CryptoProvider and UsePooledConnectionSource are optional and stay null when
 * absent. It extends AbstractSecurityConfig and overrides updateSecurityConfigs so that only
 * Location is passed through the inherited updateSecurityConfig transformation and written back.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Database extends AbstractSecurityConfig {

  /**
   * The field name starts with a capital letter, so its setter assigns it without this., which
   * works because the parameter differs in case.
   */
  @Element(name = "ConnectionMaxAge", required = false)
  private Integer ConnectionMaxAge;

  @Element(name = "CryptoProvider", required = false)
  private String cryptoProvider;

  @Element(name = "Driver")
  private String driver;

  @Element(name = "Location")
  private String location;

  @Element(name = "UsePooledConnectionSource", required = false)
  private Boolean usePooledConnectionSource;

  @Element(name = "Version")
  private String version;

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

  @Override
  protected void updateSecurityConfigs() {
    // Skipped when Location is null, so updateSecurityConfig is never called with null.
    if (getLocation() != null) {
      setLocation(updateSecurityConfig(getLocation()));
    }
  }
}
