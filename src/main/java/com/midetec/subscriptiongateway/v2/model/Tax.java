/*
 * Holds an order's tax figures as nullable boxed fields, with Lombok generating a getter and
 * setter for each of the twelve. The nested Builder collects the same twelve values through
 * chained calls, and build copies them into a new Tax through those generated setters.
 */
package com.midetec.subscriptiongateway.v2.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok names the getters of Boolean wrapper fields with get, e.g. getHasNexus and
 * getFreightTaxable, because the is prefix applies only to primitive boolean.
 */
@Getter
@Setter
public class Tax
{
    /**
     * Every field uses a wrapper type, so a value that was never set reads as null rather than 0
     * or false.
     */
    private Float amountToCollect;
    private Boolean freightTaxable;
    private Boolean hasNexus;
    private Float orderTotalAmount;
    private Float rate;
    private Float shipping;
    private Float taxExcludedPrice;
    private Float taxInCents;
    private Float taxRate;
    private String taxRegion;
    private String taxSource;
    private Float taxableAmount;

    /**
     * The Builder constructor is private, so this method is the only way to get one, and each call
     * starts with all twelve values null.
     */
    public static Builder builder()
    {
        return new Builder();
    }

    public static final class Builder
    {
        private Float amountToCollect;
        private Boolean freightTaxable;
        private Boolean hasNexus;
        private Float orderTotalAmount;
        private Float rate;
        private Float shipping;
        private Float taxExcludedPrice;
        private Float taxInCents;
        private Float taxRate;
        private String taxRegion;
        private String taxSource;
        private Float taxableAmount;

        private Builder()
        {
        }

        /**
         * Every builder setter stores its argument and returns the same builder so calls chain;
         * passing null clears a value set earlier.
         */
        public Builder amountToCollect(Float amountToCollect)
        {
            this.amountToCollect = amountToCollect;
            return this;
        }

        /**
         * Each call creates a new Tax from the builder's current values, so one builder can
         * produce several instances, and later setter calls on the builder do not reach instances
         * already built.
         */
        public Tax build()
        {
            Tax tax = new Tax();
            tax.setOrderTotalAmount(orderTotalAmount);
            tax.setShipping(shipping);
            tax.setTaxableAmount(taxableAmount);
            tax.setAmountToCollect(amountToCollect);
            tax.setRate(rate);
            tax.setHasNexus(hasNexus);
            tax.setFreightTaxable(freightTaxable);
            tax.setTaxSource(taxSource);
            tax.setTaxExcludedPrice(taxExcludedPrice);
            tax.setTaxInCents(taxInCents);
            tax.setTaxRegion(taxRegion);
            tax.setTaxRate(taxRate);
            return tax;
        }

        public Builder freightTaxable(Boolean freightTaxable)
        {
            this.freightTaxable = freightTaxable;
            return this;
        }

        public Builder hasNexus(Boolean hasNexus)
        {
            this.hasNexus = hasNexus;
            return this;
        }

        public Builder orderTotalAmount(Float orderTotalAmount)
        {
            this.orderTotalAmount = orderTotalAmount;
            return this;
        }

        public Builder rate(Float rate)
        {
            this.rate = rate;
            return this;
        }

        public Builder shipping(Float shipping)
        {
            this.shipping = shipping;
            return this;
        }

        public Builder taxExcludedPrice(Float taxExcludedPrice)
        {
            this.taxExcludedPrice = taxExcludedPrice;
            return this;
        }

        public Builder taxInCents(Float taxInCents)
        {
            this.taxInCents = taxInCents;
            return this;
        }

        public Builder taxRate(Float taxRate)
        {
            this.taxRate = taxRate;
            return this;
        }

        public Builder taxRegion(String taxRegion)
        {
            this.taxRegion = taxRegion;
            return this;
        }

        public Builder taxSource(String taxSource)
        {
            this.taxSource = taxSource;
            return this;
        }

        public Builder taxableAmount(Float taxableAmount)
        {
            this.taxableAmount = taxableAmount;
            return this;
        }
    }
}
