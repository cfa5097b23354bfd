/*
 * Response describing a device's subscription state: a Subscription object plus a feature key,
 * free-plan eligibility and tier, cloud-storage eligibility, trial flags and a status text. Every
 * flag is a nullable Boolean wrapper, so null marks a value that was never set rather than false.
 */
package com.midetec.lanmetro.v2.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v2.model.Subscription;

public class RetrieveDeviceSubscriptionResponse extends Response
{

    private String featureKey;
    /**
     * The field lacks the is prefix, yet its accessors are getIsFreePlanEligible and
     * setIsFreePlanEligible, so the bean property derived from them is isFreePlanEligible, not
     * freePlanEligible.
     */
    private Boolean freePlanEligible;
    private String freePlanTier;
    private Boolean isEligibleForCloudStorage;
    private Boolean isFreeTrialConsumed;
    private Boolean isTrialing;
    /**
     * Held as a free-form String rather than as the LanmeTroStatus enum, so any text is accepted
     * here without being checked against the enum's names.
     */
    private String lanmeTroStatus;
    private Subscription subscription;

    public String getFeatureKey()
    {
        return featureKey;
    }

    public String getFreePlanTier()
    {
        return freePlanTier;
    }

    public Boolean getIsEligibleForCloudStorage()
    {
        return isEligibleForCloudStorage;
    }

    public Boolean getIsFreePlanEligible()
    {
        return freePlanEligible;
    }

    public Boolean getIsFreeTrialConsumed()
    {
        return isFreeTrialConsumed;
    }

    public Boolean getIsTrialing()
    {
        return isTrialing;
    }

    public String getLanmeTroStatus()
    {
        return lanmeTroStatus;
    }

    public Subscription getSubscription()
    {
        return subscription;
    }

    public void setFeatureKey(String featureKey)
    {
        this.featureKey = featureKey;
    }

    public void setFreePlanTier(String freePlanTier)
    {
        this.freePlanTier = freePlanTier;
    }

    public void setIsEligibleForCloudStorage(Boolean eligibleForCloudStorage)
    {
        isEligibleForCloudStorage = eligibleForCloudStorage;
    }

    public void setIsFreePlanEligible(Boolean freePlanEligible)
    {
        this.freePlanEligible = freePlanEligible;
    }

    public void setIsFreeTrialConsumed(Boolean freeTrialConsumed)
    {
        isFreeTrialConsumed = freeTrialConsumed;
    }

    public void setIsTrialing(Boolean trialing)
    {
        isTrialing = trialing;
    }

    public void setLanmeTroStatus(String lanmeTroStatus)
    {
        this.lanmeTroStatus = lanmeTroStatus;
    }

    public void setSubscription(Subscription subscription)
    {
        this.subscription = subscription;
    }
}
