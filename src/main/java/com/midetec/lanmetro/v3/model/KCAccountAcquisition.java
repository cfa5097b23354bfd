/*
 * Plain mutable holder for campaign, channel, subchannel, cost and currency values; no method
 * reads one field from another.
 */
package com.midetec.lanmetro.v3.model;

public class KCAccountAcquisition {

	private String campaign;

	private String channel;

	/**
	 * Boxed Double, so an unset cost is null and unboxing it throws NullPointerException; nothing
	 * ties it to currency, so set both together.
	 */
	private Double cost;

	private com.midetec.common.money.Currency currency;

	private String subchannel;

	public String getCampaign() {
		return campaign;
	}

	public String getChannel() {
		return channel;
	}

	public Double getCost() {
		return cost;
	}

	public com.midetec.common.money.Currency getCurrency() {
		return currency;
	}

	public String getSubchannel() {
		return subchannel;
	}

	public void setCampaign(String campaign) {
		this.campaign = campaign;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setCost(Double cost) {
		this.cost = cost;
	}

	public void setCurrency(com.midetec.common.money.Currency currency) {
		this.currency = currency;
	}

	public void setSubchannel(String subchannel) {
		this.subchannel = subchannel;
	}

}
