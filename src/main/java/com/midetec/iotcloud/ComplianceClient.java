/*
 * Supplies the "/v1/compliance" path and "compliance" module name to the shared cloud client base.
 */
package com.midetec.iotcloud;

public class ComplianceClient extends AbstractIOTCloudClient {

  @Override protected String getPath() {
    return "/v1/compliance";
  }

  @Override public String getModule() {
    return "compliance";
  }

  protected ComplianceClient() {
    super(null, null);
  }
}
