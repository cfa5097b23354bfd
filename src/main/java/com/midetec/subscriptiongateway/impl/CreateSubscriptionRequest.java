/*
 * Request for createSubscription that carries the Subscription together with optional settings: a
 * bulk flag, a coupon code, a redemption code, two Long values (firstRenewalDate and startsOn) and
 * two billing-cycle counts.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.model.Subscription;
import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class CreateSubscriptionRequest extends SubscriptionGatewayRequest
{
    /**
     * Every field is a boxed type, so each starts null and callers can leave any of them unset
     * instead of sending false or zero.
     */
    private Boolean bulk;
    private String couponCode;
    /**
     * This class fixes no unit for these Long values, so both sides must agree on how to read
     * them.
     */
    private Long firstRenewalDate;
    private String redemptionCode;
    /**
     * The two cycle counts are separate fields, and nothing here checks that the remaining count
     * stays within the total or that either is positive.
     */
    private Integer remainingBillingCycles;
    private Long startsOn;
    private Subscription subscription;
    private Integer totalBillingCycles;

    public Boolean getBulk()
    {
        return bulk;
    }

    public void setBulk(Boolean bulk)
    {
        this.bulk = bulk;
    }

    public String getCouponCode()
    {
        return couponCode;
    }

    public void setCouponCode(String couponCode)
    {
        this.couponCode = couponCode;
    }

    public Long getFirstRenewalDate()
    {
        return firstRenewalDate;
    }

    public void setFirstRenewalDate(Long firstRenewalDate)
    {
        this.firstRenewalDate = firstRenewalDate;
    }

    /**
     * The operation name is constant, whatever the bulk flag or the other fields hold.
     */
    public String getMethod(){return "createSubscription";}

    public String getRedemptionCode()
    {
        return redemptionCode;
    }

    public void setRedemptionCode(String redemptionCode)
    {
        this.redemptionCode = redemptionCode;
    }

    public Integer getRemainingBillingCycles()
    {
        return remainingBillingCycles;
    }

    public void setRemainingBillingCycles(Integer remainingBillingCycles)
    {
        this.remainingBillingCycles = remainingBillingCycles;
    }

    public Long getStartsOn()
    {
        return startsOn;
    }

    public void setStartsOn(Long startsOn)
    {
        this.startsOn = startsOn;
    }

    public Subscription getSubscription()
    {
        return subscription;
    }

    public void setSubscription(Subscription subscription)
    {
        this.subscription = subscription;
    }

    public Integer getTotalBillingCycles()
    {
        return totalBillingCycles;
    }

    public void setTotalBillingCycles(Integer totalBillingCycles)
    {
        this.totalBillingCycles = totalBillingCycles;
    }
}
