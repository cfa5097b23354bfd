/*
 * Holds one optional replication group id, bound by Simple XML from a ReplicationGroupId element,
 * and left null when that element is absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class AWSElasticacheRedisConfig {

  @Element(name = "ReplicationGroupId", required = false)
  private String replicationGroupId;

  public String getReplicationGroupId() {
    return replicationGroupId;
  }

  public void setReplicationGroupId(String replicationGroupId) {
    this.replicationGroupId = replicationGroupId;
  }
}
