/*
 * Holds one subscription record as a mutable bean: the no-argument constructor leaves every field
 * null, and each property is read and written only through its own getter and setter pair, with no
 * checks, defaults or derived values. It groups the owning account, plan and pricing amounts,
 * billing-cycle counters, lifecycle timestamps, nested shipping details, add-ons, coupon
 * redemptions and custom fields. Every scalar uses a boxed type, so null means the value was never
 * set, and callers must check before unboxing. Lists and Date objects are shared by reference in
 * both directions rather than copied.
 */
package com.midetec.subscriptiongateway.v3.model;

import com.midetec.common.money.Currency;

import java.util.Date;
import java.util.List;

public class SGWSubscription {
    /**
     * The owning account is stored as the object itself, not as an id, so the whole SGWAccount
     * travels with the subscription.
     */
    private SGWAccount account;
    private Date activatedOn;
    /**
     * Add-on entries, null when never set; addOnsTotal is not recalculated from them when this
     * list changes.
     */
    private List<SGWSubscriptionAddOn> addOns;
    private Double addOnsTotal;
    /**
     * Boxed Boolean: null, true and false are three distinct states, and unboxing a null into a
     * boolean throws NullPointerException.
     */
    private Boolean autoRenew;
    private Date bankAccountAuthorizedOn;
    private Date canceledOn;
    /**
     * A plain String with no check against a fixed set of values, so any text is kept as given.
     */
    private String collectionMethod;
    /**
     * couponCode and couponRedemptions are independent fields; setting one does not fill in or
     * clear the other.
     */
    private String couponCode;
    private List<SGWCouponRedemption> couponRedemptions;
    private Date createdOn;
    private String creditCustomerNotes;
    private Currency currency;
    /**
     * The current-period and current-term date pairs are separate ranges whose starts and ends are
     * set independently, with no check that a start falls before its end.
     */
    private Date currentPeriodEndsOn;
    private Date currentPeriodStartedOn;
    private Date currentTermEndsOn;
    private Date currentTermStartedOn;
    private List<SGWCustomField> customFields;
    private String customerNotes;
    private Date deletedOn;
    private String expirationReason;
    private Date expiresOn;
    private String id;
    /**
     * A nullable Integer, so an unset value is null rather than 0.
     */
    private Integer netTerms;
    private Date nextBillDate;
    private Date pausedOn;
    private String planId;
    private String poNumber;
    private Integer quantity;
    /**
     * The cycle counters here are independent nullable Integers; nothing decrements
     * remainingBillingCycles or compares it with totalBillingCycles.
     */
    private Integer remainingBillingCycles;
    private Integer remainingPauseCycles;
    private Integer renewalBillingCycles;
    /**
     * Shipping details are held as a nested SGWSubscriptionShipping object, which stays null until
     * setShipping is called.
     */
    private SGWSubscriptionShipping shipping;
    private Date startsOn;
    /**
     * Typed as the SGWSubscriptionStatus enum, so only its constants or null can be stored; date
     * fields such as canceledOn, pausedOn or expiresOn are not kept in step with it.
     */
    private SGWSubscriptionStatus status;
    /**
     * Stored as given, not computed: with quantity 3 and unitAmount 10.0, subtotal stays null
     * until setSubtotal is called, and changing quantity later leaves it unchanged.
     */
    private Double subtotal;
    private String termsAndConditions;
    private String timeframe;
    private Integer totalBillingCycles;
    /**
     * Held as a String rather than SGWTransactionType, so values outside that enum are accepted as
     * well.
     */
    private String transactionType;
    private Date trialEndsOn;
    private Date trialStartedOn;
    private Double unitAmount;
    private Date updatedOn;

    /**
     * Leaves every field null; callers fill the object through the setters.
     */
    public SGWSubscription() {
    }

    public SGWAccount getAccount() {
        return account;
    }

    /**
     * Date getters hand back the stored instance, so calling setTime on the result changes this
     * subscription's date.
     */
    public Date getActivatedOn() {
        return activatedOn;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * subscription.
     */
    public List<SGWSubscriptionAddOn> getAddOns() {
        return addOns;
    }

    public Double getAddOnsTotal() {
        return addOnsTotal;
    }

    public Boolean getAutoRenew() {
        return autoRenew;
    }

    public Date getBankAccountAuthorizedOn() {
        return bankAccountAuthorizedOn;
    }

    public Date getCanceledOn() {
        return canceledOn;
    }

    public String getCollectionMethod() {
        return collectionMethod;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public List<SGWCouponRedemption> getCouponRedemptions() {
        return couponRedemptions;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public String getCreditCustomerNotes() {
        return creditCustomerNotes;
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

    public Date getCurrentTermEndsOn() {
        return currentTermEndsOn;
    }

    public Date getCurrentTermStartedOn() {
        return currentTermStartedOn;
    }

    public List<SGWCustomField> getCustomFields() {
        return customFields;
    }

    public String getCustomerNotes() {
        return customerNotes;
    }

    public Date getDeletedOn() {
        return deletedOn;
    }

    public String getExpirationReason() {
        return expirationReason;
    }

    public Date getExpiresOn() {
        return expiresOn;
    }

    public String getId() {
        return id;
    }

    public Integer getNetTerms() {
        return netTerms;
    }

    public Date getNextBillDate() {
        return nextBillDate;
    }

    public Date getPausedOn() {
        return pausedOn;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Integer getRemainingBillingCycles() {
        return remainingBillingCycles;
    }

    public Integer getRemainingPauseCycles() {
        return remainingPauseCycles;
    }

    public Integer getRenewalBillingCycles() {
        return renewalBillingCycles;
    }

    public SGWSubscriptionShipping getShipping() {
        return shipping;
    }

    public Date getStartsOn() {
        return startsOn;
    }

    public SGWSubscriptionStatus getStatus() {
        return status;
    }

    public Double getSubtotal() {
        return subtotal;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public String getTimeframe() {
        return timeframe;
    }

    public Integer getTotalBillingCycles() {
        return totalBillingCycles;
    }

    public String getTransactionType() {
        return transactionType;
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

    public void setAccount(SGWAccount account) {
        this.account = account;
    }

    public void setActivatedOn(Date activatedOn) {
        this.activatedOn = activatedOn;
    }

    /**
     * Keeps the caller's list reference without copying it, so later edits to that list show up
     * here; null is accepted.
     */
    public void setAddOns(List<SGWSubscriptionAddOn> addOns) {
        this.addOns = addOns;
    }

    public void setAddOnsTotal(Double addOnsTotal) {
        this.addOnsTotal = addOnsTotal;
    }

    public void setAutoRenew(Boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public void setBankAccountAuthorizedOn(Date bankAccountAuthorizedOn) {
        this.bankAccountAuthorizedOn = bankAccountAuthorizedOn;
    }

    /**
     * Only records the date; status is not switched to canceled.
     */
    public void setCanceledOn(Date canceledOn) {
        this.canceledOn = canceledOn;
    }

    public void setCollectionMethod(String collectionMethod) {
        this.collectionMethod = collectionMethod;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponRedemptions(List<SGWCouponRedemption> couponRedemptions) {
        this.couponRedemptions = couponRedemptions;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setCreditCustomerNotes(String creditCustomerNotes) {
        this.creditCustomerNotes = creditCustomerNotes;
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

    public void setCurrentTermEndsOn(Date currentTermEndsOn) {
        this.currentTermEndsOn = currentTermEndsOn;
    }

    public void setCurrentTermStartedOn(Date currentTermStartedOn) {
        this.currentTermStartedOn = currentTermStartedOn;
    }

    public void setCustomFields(List<SGWCustomField> customFields) {
        this.customFields = customFields;
    }

    public void setCustomerNotes(String customerNotes) {
        this.customerNotes = customerNotes;
    }

    public void setDeletedOn(Date deletedOn) {
        this.deletedOn = deletedOn;
    }

    public void setExpirationReason(String expirationReason) {
        this.expirationReason = expirationReason;
    }

    public void setExpiresOn(Date expiresOn) {
        this.expiresOn = expiresOn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNetTerms(Integer netTerms) {
        this.netTerms = netTerms;
    }

    public void setNextBillDate(Date nextBillDate) {
        this.nextBillDate = nextBillDate;
    }

    public void setPausedOn(Date pausedOn) {
        this.pausedOn = pausedOn;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setRemainingBillingCycles(Integer remainingBillingCycles) {
        this.remainingBillingCycles = remainingBillingCycles;
    }

    public void setRemainingPauseCycles(Integer remainingPauseCycles) {
        this.remainingPauseCycles = remainingPauseCycles;
    }

    public void setRenewalBillingCycles(Integer renewalBillingCycles) {
        this.renewalBillingCycles = renewalBillingCycles;
    }

    public void setShipping(SGWSubscriptionShipping shipping) {
        this.shipping = shipping;
    }

    public void setStartsOn(Date startsOn) {
        this.startsOn = startsOn;
    }

    /**
     * Accepts null and does not touch any lifecycle date.
     */
    public void setStatus(SGWSubscriptionStatus status) {
        this.status = status;
    }

    public void setSubtotal(Double subtotal) {
        this.subtotal = subtotal;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public void setTimeframe(String timeframe) {
        this.timeframe = timeframe;
    }

    public void setTotalBillingCycles(Integer totalBillingCycles) {
        this.totalBillingCycles = totalBillingCycles;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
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
