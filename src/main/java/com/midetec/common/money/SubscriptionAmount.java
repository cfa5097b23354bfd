/*
 * SubscriptionAmount pairs a fractional Double value with a Currency. clone copies both fields
 * into a new instance, and toString formats through CurrencyUtils.formatDecimalAmount, passing 0
 * as the fallback for a null value. Unlike Amount, it has no original value.
 */
package com.midetec.common.money;

import com.midetec.common.currency.CurrencyUtils;
import com.midetec.common.utils.Utils;

public class SubscriptionAmount {

    private Double value;

    private Currency currency;

    @Override
    public SubscriptionAmount clone() {
        SubscriptionAmount amount = new SubscriptionAmount();
        amount.setCurrency(this.currency);
        amount.setValue(this.value);
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public Double getValue() {
        return value;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public static final class Builder {
    }

    @Override
    public String toString(){
        return CurrencyUtils.formatDecimalAmount(Utils.get(this.value, 0d), this.currency);
    }
}
