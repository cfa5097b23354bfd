/*
 * Holds one transaction on an invoice as a mutable bean of nullable fields with plain getters and
 * setters and no validation. It groups several kinds of data: gateway results (reference, approval
 * and response codes, message, timing and raw response values), the AVS and CVV check strings,
 * customer-facing messages, and amount and currency. It also links to the account, the payment
 * method, the gateway and the invoice. The invoice and voidedByInvoice fields point to SGWInvoice,
 * whose transactions list can point back here, so object graphs may be cyclic.
 */
package com.midetec.subscriptiongateway.v3.model;

import com.midetec.common.money.Currency;
import com.midetec.iot.profile.Address;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The id is a String here, whereas SGWInvoice uses a Long id, so ids of the two types cannot be
 * compared without conversion.
 */
public class SGWInvoiceTransaction {
    private String id;
    /**
     * The list is stored by reference and is null rather than empty when never set.
     */
    private List<String> subscriptionIds;
    private SGWTransactionType type;
    /**
     * avsCheck and cvvCheck are free-form strings, not enums, so any value, including null, is
     * stored as given.
     */
    private String avsCheck;
    private String cvvCheck;
    private String statusCode;
    private String statusMessage;
    private String customerMessage;
    private String customerMessageLocale;
    private String gatewayReference;
    private String gatewayApprovalCode;
    private String gatewayResponseCode;
    private String gatewayMessage;
    /**
     * The response time is stored exactly as supplied; this class gives it no unit and applies no
     * conversion.
     */
    private Double gatewayResponseTime;
    /**
     * Because this is a raw Map, keys and values come back typed as Object, so callers must cast
     * them, and assigning it to a generic Map gives unchecked warnings.
     */
    private Map gatewayResponseValues;
    private SGWTransactionOrigin origin;
    private String ipAddressV4;
    private String ipAddressCountry;
    /**
     * The original transaction is referenced only by its String id, with no object link, so
     * resolving it needs a separate lookup.
     */
    private String originalTransactionId;
    private Currency currency;
    /**
     * amount and currency are independent fields, and amount is never rounded or converted here;
     * for example, 19.99 stays 19.99 whatever currency is set.
     */
    private Double amount;
    private Date collectedOn;
    private String collectionMethod;
    private Date createdOn;
    private SGWPaymentMethod paymentMethod;
    private SGWTransactionStatus status;
    /**
     * success, status and refunded are set independently; setting one never updates another, so
     * callers must set them together to keep them consistent.
     */
    private Boolean success;
    /**
     * voidedOn and voidedByInvoice are set separately, and nothing requires that both or neither
     * be present.
     */
    private Date voidedOn;
    private SGWInvoice voidedByInvoice;
    private Boolean refunded;
    private SGWTransactionPaymentGateway paymentGateway;
    /**
     * The account is held directly even though invoice.getAccount() can also reach one; the two
     * are not kept in sync.
     */
    private SGWAccount account;
    private Address billingAddress;
    /**
     * This back reference to the owning invoice must be set explicitly, since
     * SGWInvoice.setTransactions does not fill it in.
     */
    private SGWInvoice invoice;

    public SGWAccount getAccount() {
        return account;
    }

    public Double getAmount() {
        return amount;
    }

    public String getAvsCheck() {
        return avsCheck;
    }

    public Address getBillingAddress() {
        return billingAddress;
    }

    public Date getCollectedOn() {
        return collectedOn;
    }

    public String getCollectionMethod() {
        return collectionMethod;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getCustomerMessage() {
        return customerMessage;
    }

    public String getCustomerMessageLocale() {
        return customerMessageLocale;
    }

    public String getCvvCheck() {
        return cvvCheck;
    }

    public String getGatewayApprovalCode() {
        return gatewayApprovalCode;
    }

    public String getGatewayMessage() {
        return gatewayMessage;
    }

    public String getGatewayReference() {
        return gatewayReference;
    }

    public String getGatewayResponseCode() {
        return gatewayResponseCode;
    }

    public Double getGatewayResponseTime() {
        return gatewayResponseTime;
    }

    /**
     * Returns the stored map itself, or null if it was never set.
     */
    public Map getGatewayResponseValues() {
        return gatewayResponseValues;
    }

    public String getId() {
        return id;
    }

    public SGWInvoice getInvoice() {
        return invoice;
    }

    public String getIpAddressCountry() {
        return ipAddressCountry;
    }

    public String getIpAddressV4() {
        return ipAddressV4;
    }

    public SGWTransactionOrigin getOrigin() {
        return origin;
    }

    public String getOriginalTransactionId() {
        return originalTransactionId;
    }

    public SGWTransactionPaymentGateway getPaymentGateway() {
        return paymentGateway;
    }

    public SGWPaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public Boolean getRefunded() {
        return refunded;
    }

    public SGWTransactionStatus getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public List<String> getSubscriptionIds() {
        return subscriptionIds;
    }

    public Boolean getSuccess() {
        return success;
    }

    public SGWTransactionType getType() {
        return type;
    }

    public SGWInvoice getVoidedByInvoice() {
        return voidedByInvoice;
    }

    public Date getVoidedOn() {
        return voidedOn;
    }

    public void setAccount(SGWAccount account) {
        this.account = account;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setAvsCheck(String avsCheck) {
        this.avsCheck = avsCheck;
    }

    public void setBillingAddress(Address billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setCollectedOn(Date collectedOn) {
        this.collectedOn = collectedOn;
    }

    public void setCollectionMethod(String collectionMethod) {
        this.collectionMethod = collectionMethod;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setCustomerMessage(String customerMessage) {
        this.customerMessage = customerMessage;
    }

    public void setCustomerMessageLocale(String customerMessageLocale) {
        this.customerMessageLocale = customerMessageLocale;
    }

    public void setCvvCheck(String cvvCheck) {
        this.cvvCheck = cvvCheck;
    }

    public void setGatewayApprovalCode(String gatewayApprovalCode) {
        this.gatewayApprovalCode = gatewayApprovalCode;
    }

    public void setGatewayMessage(String gatewayMessage) {
        this.gatewayMessage = gatewayMessage;
    }

    public void setGatewayReference(String gatewayReference) {
        this.gatewayReference = gatewayReference;
    }

    public void setGatewayResponseCode(String gatewayResponseCode) {
        this.gatewayResponseCode = gatewayResponseCode;
    }

    public void setGatewayResponseTime(Double gatewayResponseTime) {
        this.gatewayResponseTime = gatewayResponseTime;
    }

    /**
     * The map is kept as passed in, so later changes made by the caller appear here.
     */
    public void setGatewayResponseValues(Map gatewayResponseValues) {
        this.gatewayResponseValues = gatewayResponseValues;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoice(SGWInvoice invoice) {
        this.invoice = invoice;
    }

    public void setIpAddressCountry(String ipAddressCountry) {
        this.ipAddressCountry = ipAddressCountry;
    }

    public void setIpAddressV4(String ipAddressV4) {
        this.ipAddressV4 = ipAddressV4;
    }

    public void setOrigin(SGWTransactionOrigin origin) {
        this.origin = origin;
    }

    public void setOriginalTransactionId(String originalTransactionId) {
        this.originalTransactionId = originalTransactionId;
    }

    public void setPaymentGateway(SGWTransactionPaymentGateway paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public void setPaymentMethod(SGWPaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Because this is a boxed Boolean, null stays distinct from false, and unboxing an unset value
     * throws NullPointerException.
     */
    public void setRefunded(Boolean refunded) {
        this.refunded = refunded;
    }

    public void setStatus(SGWTransactionStatus status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setSubscriptionIds(List<String> subscriptionIds) {
        this.subscriptionIds = subscriptionIds;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setType(SGWTransactionType type) {
        this.type = type;
    }

    /**
     * Storing the voiding invoice does not set voidedOn or status; each must be set on its own.
     */
    public void setVoidedByInvoice(SGWInvoice voidedByInvoice) {
        this.voidedByInvoice = voidedByInvoice;
    }

    public void setVoidedOn(Date voidedOn) {
        this.voidedOn = voidedOn;
    }
}
