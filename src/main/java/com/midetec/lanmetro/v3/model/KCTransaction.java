/*
 * Mutable holder for one payment transaction: string id, account and invoice links, status, type,
 * origin, amount with separate currency, tax and billing details, and dates of creation,
 * collection and voiding. It has only plain getters and setters with no validation, so every field
 * starts null and any combination can be set.
 */
package com.midetec.lanmetro.v3.model;

import com.midetec.common.money.Currency;

import java.util.Date;

public class KCTransaction {
    private String id;
    private Long accountId;
    private KCTransactionStatus status;
    private KCTransactionType type;
    /**
     * A boxed Double, so it may be null and holds a binary floating-point value; the currency is
     * kept separately and nothing here applies it.
     */
    private Double amount;
    private Currency currency;
    private KCTransactionOrigin origin;
    private KCTransactionTax transactionTax;
    private KCBillingInfo billingInfo;
    /**
     * The invoice link is a numeric Long, while the transaction's own id is a String.
     */
    private Long invoiceId;
    /**
     * The voided and collected dates stay null until set, and nothing here keeps them in step with
     * status.
     */
    private Date voidedOn;
    private Date collectedOn;
    private Date createdOn;

    public Long getAccountId() {
        return accountId;
    }

    public Double getAmount() {
        return amount;
    }

    public KCBillingInfo getBillingInfo() {
        return billingInfo;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes this transaction;
     * the Date setters likewise keep the caller's object.
     */
    public Date getCollectedOn() {
        return collectedOn;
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

    public Long getInvoiceId() {
        return invoiceId;
    }

    public KCTransactionOrigin getOrigin() {
        return origin;
    }

    public KCTransactionStatus getStatus() {
        return status;
    }

    public KCTransactionTax getTransactionTax() {
        return transactionTax;
    }

    public KCTransactionType getType() {
        return type;
    }

    public Date getVoidedOn() {
        return voidedOn;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBillingInfo(KCBillingInfo billingInfo) {
        this.billingInfo = billingInfo;
    }

    public void setCollectedOn(Date collectedOn) {
        this.collectedOn = collectedOn;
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

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setOrigin(KCTransactionOrigin origin) {
        this.origin = origin;
    }

    public void setStatus(KCTransactionStatus status) {
        this.status = status;
    }

    public void setTransactionTax(KCTransactionTax transactionTax) {
        this.transactionTax = transactionTax;
    }

    public void setType(KCTransactionType type) {
        this.type = type;
    }

    public void setVoidedOn(Date voidedOn) {
        this.voidedOn = voidedOn;
    }
}
