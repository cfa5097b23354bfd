/*
 * Holds an optional ReplicationGroupId element bound by Simple XML; it stays null when absent, and
 * the class has no @Root annotation.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class ElasticacheConfig {

  @Element(name = "ReplicationGroupId", required = false)
  private String replicationGroupId;

  public String getReplicationGroupId() {
    return replicationGroupId;
  }

  public void setReplicationGroupId(String replicationGroupId) {
    this.replicationGroupId = replicationGroupId;
  }
}
