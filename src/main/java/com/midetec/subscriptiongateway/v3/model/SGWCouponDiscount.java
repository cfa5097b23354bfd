/*
 * Bundles a discount's type, percent, per-currency amounts and trial details in a plain mutable
 * bean with no builder or checks, so nothing ties which fields are filled to the type; a
 * percent-typed discount may still carry currencies, and percent can be null.
 */
package com.midetec.subscriptiongateway.v3.model;

import com.midetec.common.money.SubscriptionAmount;
import java.util.List;

public class SGWCouponDiscount {

    private List<SubscriptionAmount> currencies;
    private Integer percent;
    private SGWCouponDiscountTrial trial;
    private SGWCouponDiscountType type;

    public List<SubscriptionAmount> getCurrencies() {
        return currencies;
    }

    public Integer getPercent() {
        return percent;
    }

    public SGWCouponDiscountTrial getTrial() {
        return trial;
    }

    public SGWCouponDiscountType getType() {
        return type;
    }

    public void setCurrencies(List<SubscriptionAmount> currencies) {
        this.currencies = currencies;
    }

    public void setPercent(Integer percent) {
        this.percent = percent;
    }

    public void setTrial(SGWCouponDiscountTrial trial) {
        this.trial = trial;
    }

    public void setType(SGWCouponDiscountType type) {
        this.type = type;
    }
}
