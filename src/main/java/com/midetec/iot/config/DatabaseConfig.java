/*
 * Holds the database section of the XML configuration as read by the Simple XML framework: an
 * optional read-only connection, an optional read-write connection and an optional
 * strong-consistency setting, each exposed through a plain getter and setter.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DatabaseConfig {

  /**
   * Every element here is optional, so each getter returns null when its element is absent, and
   * callers must check for that before use.
   */
  @Element(name = "ReadOnlyConnection",required = false)
  private DatabaseConnectionConfig readOnlyConnection;

  @Element(name = "ReadWriteConnection", required = false)
  private DatabaseConnectionConfig readWriteConnection;

  @Element(name = "ReadWriteStrongConsistency", required = false)
  private ReadWriteStrongConsistencyConfig readWriteStrongConsistencyConfig;

  public DatabaseConfig() {
  }

  public DatabaseConnectionConfig getReadOnlyConnection() {
    return readOnlyConnection;
  }

  public DatabaseConnectionConfig getReadWriteConnection() {
    return readWriteConnection;
  }

  public ReadWriteStrongConsistencyConfig getReadWriteStrongConsistencyConfig() {
    return readWriteStrongConsistencyConfig;
  }

  public void setReadOnlyConnection(DatabaseConnectionConfig readOnlyConnection) {
    this.readOnlyConnection = readOnlyConnection;
  }

  public void setReadWriteConnection(DatabaseConnectionConfig readWriteConnection) {
    this.readWriteConnection = readWriteConnection;
  }

  public void setReadWriteStrongConsistencyConfig(ReadWriteStrongConsistencyConfig readWriteStrongConsistencyConfig) {
    this.readWriteStrongConsistencyConfig = readWriteStrongConsistencyConfig;
  }
}
