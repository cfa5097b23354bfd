/*
 * Describes one add-on as a mutable bean with plain getters and setters, plus a nested Builder
 * whose chained calls fill 12 fields that build() then copies onto a new instance. No value is
 * checked or defaulted, so any field left unset is null. Lists and dates pass through by reference
 * and are shared between builder, add-on and caller.
 */
package com.midetec.subscriptiongateway.v3.model;

import com.midetec.common.money.SubscriptionAmount;
import java.util.Date;
import java.util.List;

/**
 * The SGWAddOn class defines the fields that are common
 * across all payment gateways.
 */

public class SGWAddOn {
	
	private String accountingCode;
	private Date createdOn;
	/**
	 * Stores the given list reference; changing that list later changes getCurrencies on this
	 * add-on and on every add-on built from the same builder.
	 */
	private List<SubscriptionAmount> currencies;
	/**
	 * Boxed Integer with no range check, so null, zero or negative values are all kept as given.
	 */
	private Integer defaultQuantity;
	private Date deletedOn;
	private Boolean displayQuantity;
	/**
	 * A String id, unlike the Long id on SGWAccount; nothing here checks that it is non-empty.
	 */
	private String id;
	private String name;
	/**
	 * Plain string with no link to any plan object; nothing checks that it matches an existing
	 * plan.
	 */
	private String planId;
	private SGWAddOnStatus status;
	private String taxCode;
	private Date updatedOn;
	
	/**
	 * Returns a fresh builder each time, the only entry point since the Builder constructor is
	 * private.
	 */
	public static Builder builder(){
		return new Builder();
	}

	public String getAccountingCode() {
		return accountingCode;
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	public List<SubscriptionAmount> getCurrencies() {
		return currencies;
	}

	public Integer getDefaultQuantity() {
		return defaultQuantity;
	}

	public Date getDeletedOn() {
		return deletedOn;
	}

	public Boolean getDisplayQuantity() {
		return displayQuantity;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPlanId() {
		return planId;
	}

	public SGWAddOnStatus getStatus() {
		return status;
	}

	public String getTaxCode() {
		return taxCode;
	}

	public Date getUpdatedOn() {
		return updatedOn;
	}

	public void setAccountingCode(String accountingCode) {
		this.accountingCode = accountingCode;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public void setCurrencies(List<SubscriptionAmount> currencies) {
		this.currencies = currencies;
	}

	public void setDefaultQuantity(Integer defaultQuantity) {
		this.defaultQuantity = defaultQuantity;
	}

	public void setDeletedOn(Date deletedOn) {
		this.deletedOn = deletedOn;
	}

	public void setDisplayQuantity(Boolean displayQuantity) {
		this.displayQuantity = displayQuantity;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public void setStatus(SGWAddOnStatus status) {
		this.status = status;
	}

	public void setTaxCode(String taxCode) {
		this.taxCode = taxCode;
	}

	public void setUpdatedOn(Date updatedOn) {
		this.updatedOn = updatedOn;
	}

	public final static class Builder{
		private String accountingCode;
		private Date createdOn;
		private List<SubscriptionAmount> currencies;
		private Integer defaultQuantity;
		private Date deletedOn;
		private Boolean displayQuantity;
		private String id;
		private String name;
		private String planId;
		private SGWAddOnStatus status;
		private String taxCode;
		private Date updatedOn;
		
		private Builder(){
			
		}
		
		public Builder accountingCode(String accountingCode){
			this.accountingCode = accountingCode;
			return this;
		}
		
		/**
		 * Copies all 12 builder fields onto a new add-on on each call; the builder keeps its
		 * values, so it can be reused and a later method call affects only add-ons built
		 * afterward.
		 */
		public SGWAddOn build(){
			SGWAddOn addOn = new SGWAddOn();
			// Order of these setters does not matter; a new field needs both a builder method and
			// a line here or built add-ons leave it null.
			addOn.setId(this.id);
			addOn.setPlanId(this.planId);
			addOn.setAccountingCode(this.accountingCode);
			addOn.setStatus(this.status);
			addOn.setName(this.name);
			addOn.setCurrencies(this.currencies);
			addOn.setDefaultQuantity(this.defaultQuantity);
			addOn.setDisplayQuantity(this.displayQuantity);
			addOn.setTaxCode(this.taxCode);
			addOn.setCreatedOn(this.createdOn);
			addOn.setUpdatedOn(this.updatedOn);		
			addOn.setDeletedOn(this.deletedOn);
			return addOn;
		}
		
		public Builder createdOn(Date createdOn){
			this.createdOn = createdOn;
			return this;
		}
		
		public Builder currencies(List<SubscriptionAmount> currencies){
			this.currencies = currencies;
			return this;
		}
		
		public Builder defaultQuantity(Integer defaultQuantity){
			this.defaultQuantity = defaultQuantity;
			return this;
		}
		
		public Builder deletedOn(Date deletedOn){
			this.deletedOn = deletedOn;
			return this;
		}
		
		public Builder displayQuantity(Boolean displayQuantity){
			this.displayQuantity = displayQuantity;
			return this;
		}
		
		public Builder id(String id){
			this.id = id;
			return this;
		}
		
		public Builder name(String name){
			this.name = name;
			return this;
		}
		
		public Builder planId(String planId){
			this.planId = planId;
			return this;
		}
		
		public Builder status(SGWAddOnStatus status){
			this.status = status;
			return this;
		}
		
		public Builder taxCode(String taxCode){
			this.taxCode = taxCode;
			return this;
		}
		
		public Builder updatedOn(Date updatedOn){
			this.updatedOn = updatedOn;
			return this;
		}
				
	}

}
