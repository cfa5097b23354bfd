/*
 * Holds one invoice as a mutable bean whose getters and setters only store and return values, with
 * no checks, conversions or derived fields, so every field stays null until its setter runs. The
 * money fields (subtotal, discount, tax, total, balance, paid, refundable amount) are stored
 * independently of each other. Nothing here computes total from subtotal, discount and tax, or
 * balance from total and paid, so whoever fills the object must keep them consistent. Lists and
 * nested objects are kept by reference, and each transaction in the list can point back to an
 * invoice.
 */
package com.midetec.subscriptiongateway.v3.model;

import com.midetec.common.money.Currency;
import com.midetec.iot.profile.Address;
import com.midetec.lanmetro.v3.model.KCCreditPayment;

import java.util.Date;
import java.util.List;

/**
 * Every field is a boxed type, so any getter can return null, and auto-unboxing an unset value
 * (for example assigning getTotal() to a double) throws NullPointerException.
 */
public class SGWInvoice {
    private SGWAccount account;
    private Long id;
    /**
     * Amounts are Doubles with no rounding or arithmetic applied: setting subtotal 10.0, discount
     * 2.0 and tax 0.8 leaves total null until setTotal is called, rather than yielding 8.8.
     */
    private Double subtotal;
    private Double discount;
    private Double tax;
    private Double total;
    private Double balance;
    private SGWInvoiceStatus status;
    private String poNumber;
    private Currency currency;
    /**
     * The list is kept exactly as passed in, so later changes to the caller's list show through
     * getCreditPayments, and a null list stays null rather than becoming empty.
     */
    private List<KCCreditPayment> creditPayments;
    private Double paid;
    private Double refundableAmount;
    private Address address;
    /**
     * netTerms and dueOn are set separately, and dueOn is never computed here from createdOn plus
     * netTerms.
     */
    private Integer netTerms;
    /**
     * Date objects are mutable and are stored and returned by reference, so changing a returned
     * Date changes this invoice's value too.
     */
    private Date dueOn;
    /**
     * collectionMethod is a free-form String rather than an enum, so any value, including null, is
     * accepted.
     */
    private String collectionMethod;
    private Date createdOn;
    private Date updatedOn;
    private SGWInvoiceOrigin origin;
    private SGWInvoiceType type;
    private String vatNumber;
    private String vatReverseChargeNotes;
    private SGWTaxInfo taxInfo;
    private Date closedOn;
    private SGWLineItemList lineItems;
    /**
     * Each SGWInvoiceTransaction has invoice and voidedByInvoice fields of this type, so wiring
     * both directions forms a reference cycle that any recursive walk (printing, copying,
     * serializing) has to guard against.
     */
    private List<SGWInvoiceTransaction> transactions;
    private String customerNotes;
    private String termsAndConditions;
    /**
     * shippingAddress and address are separate Address fields, and either can be set without the
     * other.
     */
    private Address shippingAddress;

    public SGWAccount getAccount() {
        return account;
    }

    public Address getAddress() {
        return address;
    }

    public Double getBalance() {
        return balance;
    }

    public Date getClosedOn() {
        return closedOn;
    }

    public String getCollectionMethod() {
        return collectionMethod;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    /**
     * Returns the stored list itself, or null if it was never set; no empty-list default is
     * supplied.
     */
    public List<KCCreditPayment> getCreditPayments() {
        return creditPayments;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getCustomerNotes() {
        return customerNotes;
    }

    public Double getDiscount() {
        return discount;
    }

    public Date getDueOn() {
        return dueOn;
    }

    public Long getId() {
        return id;
    }

    public SGWLineItemList getLineItems() {
        return lineItems;
    }

    public Integer getNetTerms() {
        return netTerms;
    }

    public SGWInvoiceOrigin getOrigin() {
        return origin;
    }

    public Double getPaid() {
        return paid;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public Double getRefundableAmount() {
        return refundableAmount;
    }

    public Address getShippingAddress() {
        return shippingAddress;
    }

    public SGWInvoiceStatus getStatus() {
        return status;
    }

    public Double getSubtotal() {
        return subtotal;
    }

    public Double getTax() {
        return tax;
    }

    public SGWTaxInfo getTaxInfo() {
        return taxInfo;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public Double getTotal() {
        return total;
    }

    public List<SGWInvoiceTransaction> getTransactions() {
        return transactions;
    }

    public SGWInvoiceType getType() {
        return type;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public String getVatReverseChargeNotes() {
        return vatReverseChargeNotes;
    }

    public void setAccount(SGWAccount account) {
        this.account = account;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * No check against total or paid is made, so any value, including a negative one or null, is
     * stored.
     */
    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setClosedOn(Date closedOn) {
        this.closedOn = closedOn;
    }

    public void setCollectionMethod(String collectionMethod) {
        this.collectionMethod = collectionMethod;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setCreditPayments(List<KCCreditPayment> creditPayments) {
        this.creditPayments = creditPayments;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setCustomerNotes(String customerNotes) {
        this.customerNotes = customerNotes;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setDueOn(Date dueOn) {
        this.dueOn = dueOn;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLineItems(SGWLineItemList lineItems) {
        this.lineItems = lineItems;
    }

    public void setNetTerms(Integer netTerms) {
        this.netTerms = netTerms;
    }

    public void setOrigin(SGWInvoiceOrigin origin) {
        this.origin = origin;
    }

    public void setPaid(Double paid) {
        this.paid = paid;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public void setRefundableAmount(Double refundableAmount) {
        this.refundableAmount = refundableAmount;
    }

    public void setShippingAddress(Address shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    /**
     * Any constant is accepted in any order; no status transition rules apply here, so, for
     * example, going from paid back to pending is allowed.
     */
    public void setStatus(SGWInvoiceStatus status) {
        this.status = status;
    }

    public void setSubtotal(Double subtotal) {
        this.subtotal = subtotal;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public void setTaxInfo(SGWTaxInfo taxInfo) {
        this.taxInfo = taxInfo;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    /**
     * Storing the list does not set each transaction's invoice field; callers that need the back
     * reference must set it on every transaction themselves.
     */
    public void setTransactions(List<SGWInvoiceTransaction> transactions) {
        this.transactions = transactions;
    }

    public void setType(SGWInvoiceType type) {
        this.type = type;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public void setVatReverseChargeNotes(String vatReverseChargeNotes) {
        this.vatReverseChargeNotes = vatReverseChargeNotes;
    }
}
