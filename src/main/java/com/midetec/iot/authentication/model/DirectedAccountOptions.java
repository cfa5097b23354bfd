/*
 * Carries one nullable option flag; null, unlike false, means the flag was never set.
 */
package com.midetec.iot.authentication.model;

public class DirectedAccountOptions {

  private Boolean skipCloudServiceToken;

  public Boolean getSkipCloudServiceToken() {
    return skipCloudServiceToken;
  }

  public void setSkipCloudServiceToken(Boolean skipCloudServiceToken) {
    this.skipCloudServiceToken = skipCloudServiceToken;
  }
}
