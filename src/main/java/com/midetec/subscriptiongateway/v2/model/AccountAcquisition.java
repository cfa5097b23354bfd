/*
 * Holds how a customer account was acquired: campaign, channel, subchannel, an id, and a cost in
 * cents with its currency. It is a mutable bean with a no-argument constructor and no checks
 * beyond the channel conversion.
 */
package com.midetec.subscriptiongateway.v2.model;

import com.midetec.common.money.Currency;

public class AccountAcquisition {
    private String campaign;

    private CustomerAcquisitionChannel channel;

    /**
     * Whole cents as a nullable Integer, read together with currency.
     */
    private Integer costInCents;

    private Currency currency;

    private Long id;

    private String subchannel;

    public AccountAcquisition() {
    }

    public String getCampaign() {
        return campaign;
    }

    public CustomerAcquisitionChannel getChannel() {
        return channel;
    }

    public Integer getCostInCents() {
        return costInCents;
    }

    public Currency getCurrency() {
        return currency;
    }

    public Long getId() {
        return id;
    }

    public String getSubchannel() {
        return subchannel;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    /**
     * Converts the text with CustomerAcquisitionChannel.valueOf, so it must match a constant name
     * exactly, such as "paid_search". Any other text throws IllegalArgumentException, and null
     * throws NullPointerException.
     */
    public void setChannel(String channel) {
        this.channel = CustomerAcquisitionChannel.valueOf(channel);
    }

    public void setCostInCents(Integer costInCents) {
        this.costInCents = costInCents;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSubchannel(String subchannel) {
        this.subchannel = subchannel;
    }
}
