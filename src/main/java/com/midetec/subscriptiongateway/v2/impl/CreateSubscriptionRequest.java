/*
 * Parameter holder for creating a subscription under the constant method name createSubscription.
 * It pairs a Subscription with the owning account id and with optional coupon, redemption,
 * scheduling and billing-cycle settings. Every field is a boxed type, so null marks a setting as
 * not supplied, and the class applies no defaults or validation of its own.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.subscriptiongateway.v2.model.Subscription;

public class CreateSubscriptionRequest extends SubscriptionGatewayRequest {
    private Long accountId;
    /**
     * The Boolean fields have three states: true, false, or null when left unset.
     */
    private Boolean bulk;
    private String couponCode;
    /**
     * Dates are held as Long values, and this class does no unit conversion on them.
     */
    private Long firstRenewalDate;
    private Boolean populateDeviceInfo;
    private String redemptionCode;
    /**
     * The remaining and total cycle counts are stored separately, and nothing here keeps remaining
     * at or below total.
     */
    private Integer remainingBillingCycles;
    private Long startsOn;
    private Subscription subscription;
    private Integer totalBillingCycles;

    public Long getAccountId()
    {
        return accountId;
    }

    public Boolean getBulk()
    {
        return bulk;
    }

    public String getCouponCode()
    {
        return couponCode;
    }

    public Long getFirstRenewalDate()
    {
        return firstRenewalDate;
    }

    public String getMethod()
    {
        return "createSubscription";
    }

    public Boolean getPopulateDeviceInfo()
    {
        return populateDeviceInfo;
    }

    public String getRedemptionCode()
    {
        return redemptionCode;
    }

    public Integer getRemainingBillingCycles()
    {
        return remainingBillingCycles;
    }

    public Long getStartsOn()
    {
        return startsOn;
    }

    public Subscription getSubscription()
    {
        return subscription;
    }

    public Integer getTotalBillingCycles()
    {
        return totalBillingCycles;
    }

    public void setAccountId(Long accountId)
    {
        this.accountId = accountId;
    }

    public void setBulk(Boolean bulk)
    {
        this.bulk = bulk;
    }

    public void setCouponCode(String couponCode)
    {
        this.couponCode = couponCode;
    }

    public void setFirstRenewalDate(Long firstRenewalDate)
    {
        this.firstRenewalDate = firstRenewalDate;
    }

    public void setPopulateDeviceInfo(Boolean populateDeviceInfo)
    {
        this.populateDeviceInfo = populateDeviceInfo;
    }

    public void setRedemptionCode(String redemptionCode)
    {
        this.redemptionCode = redemptionCode;
    }

    public void setRemainingBillingCycles(Integer remainingBillingCycles)
    {
        this.remainingBillingCycles = remainingBillingCycles;
    }

    public void setStartsOn(Long startsOn)
    {
        this.startsOn = startsOn;
    }

    public void setSubscription(Subscription subscription)
    {
        this.subscription = subscription;
    }

    public void setTotalBillingCycles(Integer totalBillingCycles)
    {
        this.totalBillingCycles = totalBillingCycles;
    }

    /**
     * The empty constructor leaves every field null, so only the setters called afterward shape
     * the request.
     */
    public CreateSubscriptionRequest() {}
}
