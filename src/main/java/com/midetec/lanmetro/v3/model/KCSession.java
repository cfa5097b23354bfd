/*
 * Mutable session record holding an account id, session and plan ids, a billing cycle, device and
 * feature id lists, a converted flag, and created, updated and expiry dates. A nested Builder
 * offers a fluent way to fill one: builder() returns a fresh Builder, and each fluent method
 * stores one value and returns that same Builder. build() then copies all ten collected values
 * into a new KCSession through its setters.
 */
package com.midetec.lanmetro.v3.model;

import java.util.Date;
import java.util.List;

public class KCSession {

  private Long accountId;

  private KCBillingCycle billingCycle;

  /**
   * converted is a boxed Boolean and can be null; unboxing a null throws NullPointerException.
   */
  private Boolean converted;

  private Date createdOn;

  private List<String> deviceIds;

  /**
   * expiresOn is only stored; nothing here compares it with the current time, so an expired
   * session still returns all its values.
   */
  private Date expiresOn;

  private List<String> featureIds;

  private String planId;

  private String sessionId;

  private Date updatedOn;

  public static Builder builder() {
    return new Builder();
  }

  public Long getAccountId() {
    return accountId;
  }

  public KCBillingCycle getBillingCycle() {
    return billingCycle;
  }

  public Boolean getConverted() {
    return converted;
  }

  public Date getCreatedOn() {
    return createdOn;
  }

  public List<String> getDeviceIds() {
    return deviceIds;
  }

  public Date getExpiresOn() {
    return expiresOn;
  }

  public List<String> getFeatureIds() {
    return featureIds;
  }

  public String getPlanId() {
    return planId;
  }

  public String getSessionId() {
    return sessionId;
  }

  public Date getUpdatedOn() {
    return updatedOn;
  }

  public void setAccountId(Long accountId) {
    this.accountId = accountId;
  }

  public void setBillingCycle(KCBillingCycle billingCycle) {
    this.billingCycle = billingCycle;
  }

  public void setConverted(Boolean converted) {
    this.converted = converted;
  }

  public void setCreatedOn(Date createdOn) {
    this.createdOn = createdOn;
  }

  public void setDeviceIds(List<String> deviceIds) {
    this.deviceIds = deviceIds;
  }

  public void setExpiresOn(Date expiresOn) {
    this.expiresOn = expiresOn;
  }

  public void setFeatureIds(List<String> featureIds) {
    this.featureIds = featureIds;
  }

  public void setPlanId(String planId) {
    this.planId = planId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public void setUpdatedOn(Date updatedOn) {
    this.updatedOn = updatedOn;
  }

  /**
   * Builder has the same ten fields as KCSession and none is required; any value never set stays
   * null in the built session.
   */
  public static final class Builder {

    private Long accountId;

    private KCBillingCycle billingCycle;

    private Boolean converted;

    private Date createdOn;

    private List<String> deviceIds;

    private Date expiresOn;

    private List<String> featureIds;

    private String planId;

    private String sessionId;

    private Date updatedOn;

    public Builder accountId(Long accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder billingCycle(KCBillingCycle billingCycle) {
      this.billingCycle = billingCycle;
      return this;
    }

    public KCSession build() {
      // Each call makes a new KCSession, so one Builder can build several sessions that share the
      // same list and Date references rather than copies. For example,
      // builder().accountId(42L).converted(true).build() yields accountId 42, converted true and
      // null for the other eight fields.
      KCSession session = new KCSession();
      // The order of these setter calls has no effect, because each setter only assigns its own
      // field.
      session.setAccountId(this.accountId);
      session.setSessionId(this.sessionId);
      session.setPlanId(this.planId);
      session.setBillingCycle(this.billingCycle);
      session.setDeviceIds(this.deviceIds);
      session.setFeatureIds(this.featureIds);
      session.setConverted(this.converted);
      session.setExpiresOn(this.expiresOn);
      session.setCreatedOn(this.createdOn);
      session.setUpdatedOn(this.updatedOn);
      return session;
    }

    public Builder converted(Boolean converted) {
      this.converted = converted;
      return this;
    }

    public Builder createdOn(Date createdOn) {
      this.createdOn = createdOn;
      return this;
    }

    public Builder deviceIds(List<String> deviceIds) {
      this.deviceIds = deviceIds;
      return this;
    }

    public Builder expiresOn(Date expiresOn) {
      this.expiresOn = expiresOn;
      return this;
    }

    public Builder featureIds(List<String> featureIds) {
      this.featureIds = featureIds;
      return this;
    }

    public Builder planId(String planId) {
      this.planId = planId;
      return this;
    }

    public Builder sessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    public Builder updatedOn(Date updatedOn) {
      this.updatedOn = updatedOn;
      return this;
    }
  }
}
