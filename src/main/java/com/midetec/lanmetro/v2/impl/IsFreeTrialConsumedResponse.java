/*
 * Response carrying one nullable Boolean that reports whether the free trial is consumed; null
 * means it was never set.
 */
package com.midetec.lanmetro.v2.impl;

import com.midetec.iot.common.Response;

public class IsFreeTrialConsumedResponse extends Response
{
    private Boolean isFreeTrialConsumed;

    public Boolean getIsFreeTrialConsumed()
    {
        return isFreeTrialConsumed;
    }

    public void setIsFreeTrialConsumed(Boolean isFreeTrialConsumed)
    {
        this.isFreeTrialConsumed = isFreeTrialConsumed;
    }
}
