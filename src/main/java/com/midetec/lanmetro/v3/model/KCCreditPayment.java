/*
 * Mutable record of one credit payment: an action, an amount in a currency, the owning account,
 * the invoice it applies to and a previous invoice, plus created, updated and voided timestamps.
 * Getters return fields as stored and setters replace them, with no cross-field checks.
 */
package com.midetec.lanmetro.v3.model;

import java.util.Date;

public class KCCreditPayment {

	private Long accountId;

	private KCCreditPaymentAction action;

	private Double amount;

	private Date createdOn;

	private com.midetec.common.money.Currency currency;

	/**
	 * id is a String while accountId, invoiceId and previousInvoiceId are Long, so these ids
	 * cannot be compared directly with one another.
	 */
	private String id;

	private Long invoiceId;

	private Long previousInvoiceId;

	private Date updatedOn;

	/**
	 * voidedOn is null unless set; no method derives it from action or changes other fields when
	 * it is set.
	 */
	private Date voidedOn;

	public Long getAccountId() {
		return accountId;
	}

	public KCCreditPaymentAction getAction() {
		return action;
	}

	public Double getAmount() {
		return amount;
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	public com.midetec.common.money.Currency getCurrency() {
		return currency;
	}

	public String getId() {
		return id;
	}

	public Long getInvoiceId() {
		return invoiceId;
	}

	public Long getPreviousInvoiceId() {
		return previousInvoiceId;
	}

	public Date getUpdatedOn() {
		return updatedOn;
	}

	public Date getVoidedOn() {
		return voidedOn;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public void setAction(KCCreditPaymentAction action) {
		this.action = action;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public void setCurrency(com.midetec.common.money.Currency currency) {
		this.currency = currency;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInvoiceId(Long invoiceId) {
		this.invoiceId = invoiceId;
	}

	public void setPreviousInvoiceId(Long previousInvoiceId) {
		this.previousInvoiceId = previousInvoiceId;
	}

	public void setUpdatedOn(Date updatedOn) {
		this.updatedOn = updatedOn;
	}

	public void setVoidedOn(Date voidedOn) {
		this.voidedOn = voidedOn;
	}

}
