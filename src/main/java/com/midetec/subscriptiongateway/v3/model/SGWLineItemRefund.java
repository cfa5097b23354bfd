/*
 * Extends SGWLineItem with a boxed prorate flag, where null stays distinct from false.
 */
package com.midetec.subscriptiongateway.v3.model;

public class SGWLineItemRefund extends SGWLineItem {

    private Boolean prorate;

    public Boolean getProrate() {
        return prorate;
    }

    public void setProrate(Boolean prorate) {
        this.prorate = prorate;
    }
}
