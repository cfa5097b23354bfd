/*
 * Amount pairs a whole-number value with a Currency and an optional original value, created by the
 * of factory, the Builder, the no-argument constructor with setters, or the copy constructor. When
 * no original value was set, getOriginalValue falls back to the current value. toString renders
 * the amount through CurrencyUtils.formatAmount.
 */
package com.midetec.common.money;

import com.midetec.common.currency.CurrencyUtils;
import com.midetec.common.utils.Utils;

public class Amount {

    private Long originalValue;

    private Long value;

    private Currency currency;

    public Amount(){
        super();
    }

    public static Amount of(
        Long value,
        Currency currency
    ) {
        return Amount.builder()
            .value(value)
            .currency(currency)
            .build();
    }

    public static Builder builder(){
        return new Builder();
    }

    public Currency getCurrency() {
        return currency;
    }

    public Long getOriginalValue() {
        // Example: value 500 with originalValue null gives 500; value 500 with originalValue 700
        // gives 700.
        return originalValue == null ? this.value : originalValue;
    }

    public Long getValue() {
        return value;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setOriginalValue(Long originalValue) {
        this.originalValue = originalValue;
    }

    public void setValue(Long value) {
        this.value = value;
    }

    public static final class Builder {
        private Long value;
        private Long originalValue;
        private Currency currency;

        public Amount build() {
            Amount amount = new Amount();
            amount.setValue(this.value);
            amount.setOriginalValue(this.originalValue);
            amount.setCurrency(this.currency);
            return amount;
        }

        public Builder currency(Currency currency) {
            this.currency = currency;
            return this;
        }

        public Builder originalValue(Long originalValue) {
            this.originalValue = originalValue;
            return this;
        }

        public Builder value(Long value) {
            this.value = value;
            return this;
        }
    }

    @Override
    public String toString(){
        // Supplies 0 as the fallback used when value is null before formatting.
        return CurrencyUtils.formatAmount(Utils.get(this.value, 0L), this.currency);
    }

    /**
     * Copies the raw originalValue field rather than calling the getter, so a null original value
     * stays null and keeps following the copy's own value.
     */
    public Amount(Amount amount) {
        this.originalValue = amount.originalValue;
        this.value = amount.value;
        this.currency = amount.currency;
    }
}
