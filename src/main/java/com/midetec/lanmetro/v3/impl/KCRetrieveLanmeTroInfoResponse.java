/*
 * Response that bundles a status string, two trial flags and a KCSubscription, each with a plain
 * getter and setter. The flags are primitive booleans, so an unset flag reads as false, not null,
 * while the status and subscription read as null until set. The accessors use getIs/setIs names,
 * so JavaBeans-style introspection sees properties named isTrialing and
 * isAccountFreeTrialConsumed, matching the fields.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCSubscription;

public class KCRetrieveLanmeTroInfoResponse extends Response {
    private String lanmeTroStatus;
    private boolean isTrialing;
    private boolean isAccountFreeTrialConsumed;
    private KCSubscription subscription;

    public boolean getIsAccountFreeTrialConsumed() {
        return this.isAccountFreeTrialConsumed;
    }

    public boolean getIsTrialing() {
        return this.isTrialing;
    }

    public String getLanmeTroStatus() {
        return this.lanmeTroStatus;
    }

    public KCSubscription getSubscription() {
        return this.subscription;
    }

    public void setIsAccountFreeTrialConsumed(boolean isAccountFreeTrialConsumed) {
        this.isAccountFreeTrialConsumed = isAccountFreeTrialConsumed;
    }

    public void setIsTrialing(boolean isTrialing) {
        this.isTrialing = isTrialing;
    }

    public void setLanmeTroStatus(String lanmeTroStatus) {
        this.lanmeTroStatus = lanmeTroStatus;
    }

    public void setSubscription(KCSubscription subscription) {
        this.subscription = subscription;
    }
}
