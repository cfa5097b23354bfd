/*
 * Response holding a nullable Boolean for whether the free trial was used; the accessors are named
 * FreeTrialConsumed, without the is prefix.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;

public class KCIsFreeTrialConsumedResponse extends Response {

    private Boolean isFreeTrialConsumed;

    public Boolean getFreeTrialConsumed() {
        return isFreeTrialConsumed;
    }

    public void setFreeTrialConsumed(Boolean isFreeTrialConsumed) {
        this.isFreeTrialConsumed = isFreeTrialConsumed;
    }

}
