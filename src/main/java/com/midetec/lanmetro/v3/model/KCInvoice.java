/*
 * Mutable invoice record carrying amounts (balance, paid, subtotal, tax paid and refunded, total,
 * refundable amount), status, type, origin, dates, currency, and lists of credit payments and
 * transactions. No amount is computed from another: balance is not derived as total minus paid.
 * Each value is exactly what was last set.
 */
package com.midetec.lanmetro.v3.model;

import java.util.Date;
import java.util.List;

public class KCInvoice {

	private Long accountId;

	/**
	 * All amounts are boxed Doubles that start null, and unboxing an unset one throws
	 * NullPointerException. Binary floating point makes 0.1 + 0.2 give 0.30000000000000004, so
	 * exact comparisons of totals need care.
	 */
	private Double balance;

	private Date closedOn;

	private Date createdOn;

	/**
	 * The list setters keep the caller's List and the getters hand the same object back, so adding
	 * to a returned list changes this invoice. A null list stays null rather than becoming empty.
	 */
	private List<KCCreditPayment> creditPayments;

	private com.midetec.common.money.Currency currency;

	private Date dueOn;

	/**
	 * id is a Long, the same type as the invoiceId and previousInvoiceId fields of
	 * KCCreditPayment.
	 */
	private Long id;

	private KCInvoiceOrigin origin;

	private Double paid;

	private Double refundableAmount;

	private KCInvoiceStatus status;

	private Double subtotal;

	private Double taxPaid;

	private Double taxRefunded;

	private String taxRegion;

	private Double total;

	private List<KCTransaction> transactions;

	private KCInvoiceType type;

	private Date updatedOn;

	public Long getAccountId() {
		return accountId;
	}

	public Double getBalance() {
		return balance;
	}

	public Date getClosedOn() {
		return closedOn;
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	public List<KCCreditPayment> getCreditPayments() {
		return creditPayments;
	}

	public com.midetec.common.money.Currency getCurrency() {
		return currency;
	}

	public Date getDueOn() {
		return dueOn;
	}

	public Long getId() {
		return id;
	}

	public KCInvoiceOrigin getOrigin() {
		return origin;
	}

	public Double getPaid() {
		return paid;
	}

	public Double getRefundableAmount() {
		return refundableAmount;
	}

	public KCInvoiceStatus getStatus() {
		return status;
	}

	public Double getSubtotal() {
		return subtotal;
	}

	public Double getTaxPaid() {
		return taxPaid;
	}

	public Double getTaxRefunded() {
		return taxRefunded;
	}

	public String getTaxRegion() {
		return taxRegion;
	}

	public Double getTotal() {
		return total;
	}

	public List<KCTransaction> getTransactions() {
		return transactions;
	}

	public KCInvoiceType getType() {
		return type;
	}

	public Date getUpdatedOn() {
		return updatedOn;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public void setClosedOn(Date closedOn) {
		this.closedOn = closedOn;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public void setCreditPayments(List<KCCreditPayment> creditPayments) {
		this.creditPayments = creditPayments;
	}

	public void setCurrency(com.midetec.common.money.Currency currency) {
		this.currency = currency;
	}

	public void setDueOn(Date dueOn) {
		this.dueOn = dueOn;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setOrigin(KCInvoiceOrigin origin) {
		this.origin = origin;
	}

	public void setPaid(Double paid) {
		this.paid = paid;
	}

	public void setRefundableAmount(Double refundableAmount) {
		this.refundableAmount = refundableAmount;
	}

	public void setStatus(KCInvoiceStatus status) {
		this.status = status;
	}

	public void setSubtotal(Double subtotal) {
		this.subtotal = subtotal;
	}

	public void setTaxPaid(Double taxPaid) {
		this.taxPaid = taxPaid;
	}

	public void setTaxRefunded(Double taxRefunded) {
		this.taxRefunded = taxRefunded;
	}

	public void setTaxRegion(String taxRegion) {
		this.taxRegion = taxRegion;
	}

	public void setTotal(Double total) {
		this.total = total;
	}

	public void setTransactions(List<KCTransaction> transactions) {
		this.transactions = transactions;
	}

	public void setType(KCInvoiceType type) {
		this.type = type;
	}

	public void setUpdatedOn(Date updatedOn) {
		this.updatedOn = updatedOn;
	}

}
