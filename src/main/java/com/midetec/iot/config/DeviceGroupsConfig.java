/*
 * Configures device groups with a DynamoDB table and a maximum limit, both optional.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DeviceGroupsConfig {
  @Element(name = "Database", required = false)
  private AWSDynamoDBConfig database;

  /**
   * Boxed Integer: an absent MaxLimit leaves null, and nothing here checks its range or sign.
   */
  @Element(name = "MaxLimit", required = false)
  private Integer maxLimit;

  public AWSDynamoDBConfig getDatabase() {
    return database;
  }

  public Integer getMaxLimit() {
    return maxLimit;
  }

  public void setDatabase(AWSDynamoDBConfig database) {
    this.database = database;
  }

  public void setMaxLimit(Integer maxLimit) {
    this.maxLimit = maxLimit;
  }
}
