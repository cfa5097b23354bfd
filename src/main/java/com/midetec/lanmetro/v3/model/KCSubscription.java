/*
 * Mutable subscription record that gathers account, plan, devices, features, billing dates, status
 * and money amounts, each boxed and null until set. Most fields have plain getters and setters
 * that overwrite unconditionally, even with null. The tax fields can also be filled in one step
 * from a KCTax through setTax, which copies only the values that KCTax carries and otherwise keeps
 * the current ones. The plan is stored by reference, so later changes to that KCPlan show through
 * getPlan.
 */
package com.midetec.lanmetro.v3.model;

import com.midetec.common.money.Currency;
import com.midetec.common.utils.Utils;
import com.midetec.featureregistry.model.Feature;
import com.midetec.iot.context.DeviceContextImpl;

import java.util.Date;
import java.util.List;

public class KCSubscription {

  private Long accountId;
  private Date activatedOn;
  /**
   * Money values are Double, so sums built from them carry binary floating-point rounding; for
   * example, 0.1 + 0.2 gives 0.30000000000000004.
   */
  private Double addOnsTotal;
  private KCBillingCycle billingCycle;
  private Date canceledOn;
  private String coupon;
  private Date createdOn;
  /**
   * Currency is held apart from the Double amounts here, and nothing checks that the two agree.
   */
  private Currency currency;
  private Date currentPeriodEndsOn;
  private Date currentPeriodStartedOn;
  /**
   * Devices are kept as the concrete DeviceContextImpl type and stored by reference as given.
   */
  private List<DeviceContextImpl> devices;
  private Date expiresOn;
  private List<Feature> features;
  private String id;
  private Date nextBillDate;
  private Date pausedOn;
  /**
   * The linked plan has its own price lists, separate from unitAmount and subtotal here; no code
   * in this class ties them together.
   */
  private KCPlan plan;
  /**
   * Boxed, so an unset quantity is null rather than zero, and unboxing it in arithmetic would
   * throw.
   */
  private Integer quantity;
  private Date startsOn;
  private KCSubscriptionStatus status;
  private Double subtotal;
  /**
   * The four tax fields can be set one by one or merged together from a KCTax by setTax.
   */
  private Double taxAmount;
  private Double taxExcludedPrice;
  private Double taxRate;
  private String taxRegion;
  private Date trialEndsOn;
  private Date trialStartedOn;
  private Double unitAmount;
  private Date updatedOn;

  public Long getAccountId() {
    return accountId;
  }

  public Date getActivatedOn() {
    return activatedOn;
  }

  public Double getAddOnsTotal() {
    return addOnsTotal;
  }

  public KCBillingCycle getBillingCycle() {
    return billingCycle;
  }

  public Date getCanceledOn() {
    return canceledOn;
  }

  public String getCoupon() {
    return coupon;
  }

  public Date getCreatedOn() {
    return createdOn;
  }

  public Currency getCurrency() {
    return currency;
  }

  public Date getCurrentPeriodEndsOn() {
    return currentPeriodEndsOn;
  }

  public Date getCurrentPeriodStartedOn() {
    return currentPeriodStartedOn;
  }

  public List<DeviceContextImpl> getDevices() {
    return devices;
  }

  public Date getExpiresOn() {
    return expiresOn;
  }

  public List<Feature> getFeatures() {
    return features;
  }

  public String getId() {
    return id;
  }

  public Date getNextBillDate() {
    return nextBillDate;
  }

  public Date getPausedOn() {
    return pausedOn;
  }

  public KCPlan getPlan() {
    return plan;
  }

  public Integer getQuantity() {
    return quantity;
  }

  public Date getStartsOn() {
    return startsOn;
  }

  public KCSubscriptionStatus getStatus() {
    return status;
  }

  public Double getSubtotal() {
    return subtotal;
  }

  public Double getTaxAmount() {
    return taxAmount;
  }

  public Double getTaxExcludedPrice() {
    return taxExcludedPrice;
  }

  public Double getTaxRate() {
    return taxRate;
  }

  public String getTaxRegion() {
    return taxRegion;
  }

  public Date getTrialEndsOn() {
    return trialEndsOn;
  }

  public Date getTrialStartedOn() {
    return trialStartedOn;
  }

  public Double getUnitAmount() {
    return unitAmount;
  }

  public Date getUpdatedOn() {
    return updatedOn;
  }

  public void setAccountId(Long accountId) {
    this.accountId = accountId;
  }

  public void setActivatedOn(Date activatedOn) {
    this.activatedOn = activatedOn;
  }

  public void setAddOnsTotal(Double addOnsTotal) {
    this.addOnsTotal = addOnsTotal;
  }

  public void setBillingCycle(KCBillingCycle billingCycle) {
    this.billingCycle = billingCycle;
  }

  public void setCanceledOn(Date canceledOn) {
    this.canceledOn = canceledOn;
  }

  public void setCoupon(String coupon) {
    this.coupon = coupon;
  }

  public void setCreatedOn(Date createdOn) {
    this.createdOn = createdOn;
  }

  public void setCurrency(Currency currency) {
    this.currency = currency;
  }

  public void setCurrentPeriodEndsOn(Date currentPeriodEndsOn) {
    this.currentPeriodEndsOn = currentPeriodEndsOn;
  }

  public void setCurrentPeriodStartedOn(Date currentPeriodStartedOn) {
    this.currentPeriodStartedOn = currentPeriodStartedOn;
  }

  public void setDevices(List<DeviceContextImpl> devices) {
    this.devices = devices;
  }

  public void setExpiresOn(Date expiresOn) {
    this.expiresOn = expiresOn;
  }

  public void setFeatures(List<Feature> features) {
    this.features = features;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setNextBillDate(Date nextBillDate) {
    this.nextBillDate = nextBillDate;
  }

  public void setPausedOn(Date pausedOn) {
    this.pausedOn = pausedOn;
  }

  public void setPlan(KCPlan plan) {
    this.plan = plan;
  }

  public void setQuantity(Integer quantity) {
    this.quantity = quantity;
  }

  public void setStartsOn(Date startsOn) {
    this.startsOn = startsOn;
  }

  public void setStatus(KCSubscriptionStatus status) {
    this.status = status;
  }

  public void setSubtotal(Double subtotal) {
    this.subtotal = subtotal;
  }

  /**
   * Merges a KCTax into the four tax fields. A null argument changes nothing, and each field is
   * copied only when the KCTax supplies a value, so a partial KCTax updates some fields and leaves
   * the rest. Example: with taxRate 0.08 and taxAmount 1.60 already set, a KCTax carrying only
   * taxAmount 2.00 keeps taxRate at 0.08 and sets taxAmount to 2.00. To clear a field, use the
   * direct setter, since null is never copied here.
   */
  public void setTax(KCTax kcTax) {
    if (kcTax != null) {
      // Each numeric value is tested for null before copying; a KCTax built with an unset builder
      // field carries null here.
      if (kcTax.getTaxExcludedPrice() != null) {
        this.taxExcludedPrice = kcTax.getTaxExcludedPrice();
      }
      if (kcTax.getTaxAmount() != null) {
        this.taxAmount = kcTax.getTaxAmount();
      }
      // The region uses Utils.isNotEmpty rather than a null test, so it is copied only when that
      // check accepts the string.
      if (Utils.isNotEmpty(kcTax.getTaxRegion())) {
        this.taxRegion = kcTax.getTaxRegion();
      }
      if (kcTax.getTaxRate() != null) {
        this.taxRate = kcTax.getTaxRate();
      }
    }
  }

  /**
   * Overwrites unconditionally, unlike setTax, so passing null here does clear the amount.
   */
  public void setTaxAmount(Double taxAmount) {
    this.taxAmount = taxAmount;
  }

  public void setTaxExcludedPrice(Double taxExcludedPrice) {
    this.taxExcludedPrice = taxExcludedPrice;
  }

  public void setTaxRate(Double taxRate) {
    this.taxRate = taxRate;
  }

  public void setTaxRegion(String taxRegion) {
    this.taxRegion = taxRegion;
  }

  public void setTrialEndsOn(Date trialEndsOn) {
    this.trialEndsOn = trialEndsOn;
  }

  public void setTrialStartedOn(Date trialStartedOn) {
    this.trialStartedOn = trialStartedOn;
  }

  public void setUnitAmount(Double unitAmount) {
    this.unitAmount = unitAmount;
  }

  public void setUpdatedOn(Date updatedOn) {
    this.updatedOn = updatedOn;
  }
}
