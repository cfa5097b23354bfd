/*
 * Holds one coupon redemption: coupon code, currency, single-use flag, state, total discount and
 * created/updated timestamps. Every field is a nullable wrapper or reference with a plain getter
 * and setter and no validation. The state uses RedemptionState.
 */
package com.midetec.subscriptiongateway.model;

import com.midetec.common.money.Currency;

import java.util.Date;

public class Redemption {

	private String couponCode;
	private Date createdOn;
	private Currency currency;
	private String id;
	/**
	 * Exposed as getSingleUse and setSingleUse rather than through its field name; being a Boolean
	 * it may be null.
	 */
	private Boolean isSingleUse;
	private RedemptionState state;
	/**
	 * Discount is kept as a whole number of cents in a Long, so it may also be null.
	 */
	private Long totalDiscountInCents;
	private Date updatedOn;

	public String getCouponCode() {
		return couponCode;
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	public Currency getCurrency() {
		return currency;
	}

	public String getId() {
		return id;
	}

	public Boolean getSingleUse() {
		return isSingleUse;
	}

	public RedemptionState getState() {
		return state;
	}

	public Long getTotalDiscountInCents() {
		return totalDiscountInCents;
	}

	public Date getUpdatedOn() {
		return updatedOn;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSingleUse(Boolean singleUse) {
		isSingleUse = singleUse;
	}

	public void setState(RedemptionState state) {
		this.state = state;
	}

	public void setTotalDiscountInCents(Long totalDiscountInCents) {
		this.totalDiscountInCents = totalDiscountInCents;
	}

	public void setUpdatedOn(Date updatedOn) {
		this.updatedOn = updatedOn;
	}
}
