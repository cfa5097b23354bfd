/*
 * Pairs a plan id with a Boolean cloud storage eligibility flag, and null means the flag was never
 * set.
 */
package com.midetec.camera.model;

public class CloudStorageEligibilityInfo {

  private String  planId;
  private Boolean isCloudStorageEligible;

  /**
   * The accessors keep the Is prefix in their names, while the setter parameter drops it.
   */
  public Boolean getIsCloudStorageEligible() {
    return isCloudStorageEligible;
  }

  public String getPlanId() {
    return planId;
  }

  public void setIsCloudStorageEligible(Boolean cloudStorageEligible) {
    isCloudStorageEligible = cloudStorageEligible;
  }

  public void setPlanId(String planId) {
    this.planId = planId;
  }

  public static final class           Builder {}
}
