/*
 * Filter for selecting devices by four string lists: categories, types, models and garleMex.
 * Equality checks each list in turn with Utils.assertEquals; the first mismatch throws, and equals
 * catches it, logs it at debug level and returns false.
 */
package com.midetec.devicegroups.model;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;

import java.util.List;

public class DeviceFilter {

  private List<String> deviceCategories;
  private List<String> deviceTypes;
  private List<String> deviceModels;
  private List<String> garleMex;

  public List<String> getDeviceCategories() {
    return deviceCategories;
  }

  public List<String> getDeviceModels() {
    return deviceModels;
  }

  public List<String> getGarleMex() {
    return garleMex;
  }

  public List<String> getDeviceTypes() {
    return deviceTypes;
  }

  public void setDeviceCategories(List<String> deviceCategories) {
    this.deviceCategories = deviceCategories;
  }

  public void setDeviceModels(List<String> deviceModels) {
    this.deviceModels = deviceModels;
  }

  public void setGarleMex(List<String> garleMex) {
    this.garleMex = garleMex;
  }

  public void setDeviceTypes(List<String> deviceTypes) {
    this.deviceTypes = deviceTypes;
  }

  public static final class Builder {

    private DeviceFilter deviceFilter;

    {
      deviceFilter = new DeviceFilter();
    }

  }
  /**
   * Static logger, used only by equals to record why two filters differed.
   */
  private static final SDKLogger logger = SDKLogger.getLogger(DeviceFilter.class);

  @Override
  public boolean equals(Object obj) {
    // This also returns false for null, since instanceof is false for null.
    if((obj instanceof DeviceFilter) == false) {
      return false;
    }
    DeviceFilter that = (DeviceFilter) obj;
    // The order of checks decides only which field name reaches the debug log, not the result.
    try {
      Utils.assertEquals(this.deviceCategories, that.deviceCategories, "deviceCategories");
      Utils.assertEquals(this.deviceTypes, that.deviceTypes, "deviceTypes");
      Utils.assertEquals(this.deviceModels, that.deviceModels, "deviceModels");
      Utils.assertEquals(this.garleMex, that.garleMex, "garleMex");
      return true;
    }
    catch (RuntimeException e) {
      // Any RuntimeException from the checks counts as not equal, so equals itself does not throw
      // here.
      logger.logDebugWithCause(e.getMessage(),e);
      return false;
    }
  }
}
