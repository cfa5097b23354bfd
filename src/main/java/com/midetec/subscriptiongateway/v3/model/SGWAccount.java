/*
 * Holds one account's identity, contact, billing, tax and lifecycle fields as a mutable bean whose
 * getters and setters only read and assign, with no validation or defaults. Instances can be made
 * directly and filled through setters, or through the nested Builder, which collects values with
 * chained calls and then copies each of its 24 fields onto a fresh instance in build(). Every
 * field is a reference type, so any field left unset stays null. Lists and dates are stored as
 * given, not copied, so the account, the builder and the caller share those objects.
 */
package com.midetec.subscriptiongateway.v3.model;

import com.midetec.iot.profile.Address;
import com.midetec.lanmetro.v3.model.KCAccountAcquisition;
import com.midetec.lanmetro.v3.model.KCBillingInfo;
import java.util.Date;
import java.util.List;

/**
 * The SGWAccount class defines the fields that are common
 * across all payment gateways.
 */

public class SGWAccount {
    private KCAccountAcquisition acquisition;
    /**
     * Same Address type as each shippingAddresses entry, but the two are stored separately and
     * nothing here copies one into the other.
     */
    private Address address;
    private String billTo;
    private KCBillingInfo billingInfo;
    /**
     * Keeps the caller's list reference, so adding to that list after setCcEmails or build()
     * changes what getCcEmails returns.
     */
    private List<String> ccEmails;
    private String company;
    /**
     * Date objects are mutable and stored by reference here and in updatedOn and deletedOn, so
     * calling setTime on the passed Date also changes this account's timestamp.
     */
    private Date createdOn;
    private List<SGWCustomField> customFields;
    private Date deletedOn;
    private String email;
    private String exemptionCertificate;
    private String firstName;
    private String hostedLoginToken;
    /**
     * Boxed Long, so an account built without id(...) reports null rather than 0, and unboxing
     * that null into a long throws NullPointerException.
     */
    private Long id;
    private String lastName;
    /**
     * Same Long type as id, but nothing here checks that it names another account or differs from
     * this account's own id.
     */
    private Long parentAccountId;
    private String preferredLocale;
    private List<Address> shippingAddresses;
    /**
     * Null when never set, which is neither of the two enum constants.
     */
    private SGWAccountStatus status;
    /**
     * Boolean with three states: null when never set is distinct from false, so a condition such
     * as if (getTaxExempt()) throws NullPointerException on an unset account.
     */
    private Boolean taxExempt;
    private String transactionType;
    private Date updatedOn;
    private String username;
    private String vatNumber;

    /**
     * The only way to get a Builder, since its constructor is private; each call returns a new,
     * empty builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    public KCAccountAcquisition getAcquisition() {
        return acquisition;
    }

    public Address getAddress() {
        return address;
    }

    public String getBillTo() {
        return billTo;
    }

    public KCBillingInfo getBillingInfo() {
        return billingInfo;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this account's state
     * too.
     */
    public List<String> getCcEmails() {
        return ccEmails;
    }

    public String getCompany() {
        return company;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public List<SGWCustomField> getCustomFields() {
        return customFields;
    }

    public Date getDeletedOn() {
        return deletedOn;
    }

    public String getEmail() {
        return email;
    }

    public String getExemptionCertificate() {
        return exemptionCertificate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getHostedLoginToken() {
        return hostedLoginToken;
    }

    public Long getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public Long getParentAccountId() {
        return parentAccountId;
    }

    public String getPreferredLocale() {
        return preferredLocale;
    }

    public List<Address> getShippingAddresses() {
        return shippingAddresses;
    }

    public SGWAccountStatus getStatus() {
        return status;
    }

    public Boolean getTaxExempt() {
        return taxExempt;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public String getUsername() {
        return username;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setAcquisition(KCAccountAcquisition acquisition) {
        this.acquisition = acquisition;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setBillTo(String billTo) {
        this.billTo = billTo;
    }

    public void setBillingInfo(KCBillingInfo billingInfo) {
        this.billingInfo = billingInfo;
    }

    /**
     * Assigns the reference without copying; passing null clears the field.
     */
    public void setCcEmails(List<String> ccEmails) {
        this.ccEmails = ccEmails;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setCustomFields(List<SGWCustomField> customFields) {
        this.customFields = customFields;
    }

    public void setDeletedOn(Date deletedOn) {
        this.deletedOn = deletedOn;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExemptionCertificate(String exemptionCertificate) {
        this.exemptionCertificate = exemptionCertificate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHostedLoginToken(String hostedLoginToken) {
        this.hostedLoginToken = hostedLoginToken;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setParentAccountId(Long parentAccountId) {
        this.parentAccountId = parentAccountId;
    }

    public void setPreferredLocale(String preferredLocale) {
        this.preferredLocale = preferredLocale;
    }

    public void setShippingAddresses(List<Address> shippingAddresses) {
        this.shippingAddresses = shippingAddresses;
    }

    public void setStatus(SGWAccountStatus status) {
        this.status = status;
    }

    public void setTaxExempt(Boolean taxExempt) {
        this.taxExempt = taxExempt;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    /**
     * Gathers values in fields that mirror the outer class one for one; each method assigns and
     * returns this so calls can be chained, and calling the same method twice keeps only the last
     * value.
     */
    public static final class Builder {
        private KCAccountAcquisition acquisition;
        private Address address;
        private String billTo;
        private KCBillingInfo billingInfo;
        private List<String> ccEmails;
        private String company;
        private Date createdOn;
        private List<SGWCustomField> customFields;
        private Date deletedOn;
        private String email;
        private String exemptionCertificate;
        private String firstName;
        private String hostedLoginToken;
        private Long id;
        private String lastName;
        private Long parentAccountId;
        private String preferredLocale;
        private List<Address> shippingAddresses;
        private SGWAccountStatus status;
        private Boolean taxExempt;
        private String transactionType;
        private Date updatedOn;
        private String username;
        private String vatNumber;

        /**
         * Private so that construction goes through SGWAccount.builder().
         */
        private Builder() {
        }

        public Builder acquisition(KCAccountAcquisition acquisition) {
            this.acquisition = acquisition;
            return this;
        }

        public Builder address(Address address) {
            this.address = address;
            return this;
        }

        public Builder billTo(String billTo) {
            this.billTo = billTo;
            return this;
        }

        public Builder billingInfo(KCBillingInfo billingInfo) {
            this.billingInfo = billingInfo;
            return this;
        }

        /**
         * Makes a new SGWAccount on each call and copies all 24 builder fields through the public
         * setters; the builder is not reset, so calling build() twice gives two distinct accounts
         * with equal values that share the same list and Date objects.
         */
        public SGWAccount build() {
            SGWAccount account = new SGWAccount();
            // Setter order has no effect because each setter is a single assignment; a field added
            // to both classes must also get a line here or it stays null on built accounts.
            account.setAcquisition(this.acquisition);
            account.setParentAccountId(this.parentAccountId);
            account.setId(this.id);
            account.setFirstName(this.firstName);
            account.setLastName(this.lastName);
            account.setUsername(this.username);
            account.setEmail(this.email);
            account.setCustomFields(this.customFields);
            account.setCompany(this.company);
            account.setAddress(this.address);
            account.setShippingAddresses(this.shippingAddresses);
            account.setBillTo(this.billTo);
            account.setBillingInfo(this.billingInfo);
            account.setPreferredLocale(this.preferredLocale);
            account.setStatus(this.status);
            account.setTaxExempt(this.taxExempt);
            account.setVatNumber(this.vatNumber);
            account.setExemptionCertificate(this.exemptionCertificate);
            account.setTransactionType(this.transactionType);
            // For example, builder().ccEmails(list) followed by two build() calls yields two
            // accounts whose getCcEmails() return the same list instance.
            account.setCcEmails(this.ccEmails);
            account.setHostedLoginToken(this.hostedLoginToken);
            account.setCreatedOn(this.createdOn);
            account.setUpdatedOn(this.updatedOn);
            account.setDeletedOn(this.deletedOn);
            return account;
        }

        public Builder ccEmails(List<String> ccEmails) {
            this.ccEmails = ccEmails;
            return this;
        }

        public Builder company(String company) {
            this.company = company;
            return this;
        }

        public Builder createdOn(Date createdOn) {
            this.createdOn = createdOn;
            return this;
        }

        public Builder customFields(List<SGWCustomField> customFields) {
            this.customFields = customFields;
            return this;
        }

        public Builder deletedOn(Date deletedOn) {
            this.deletedOn = deletedOn;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder exemptionCertificate(String exemptionCertificate) {
            this.exemptionCertificate = exemptionCertificate;
            return this;
        }

        public Builder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder hostedLoginToken(String hostedLoginToken) {
            this.hostedLoginToken = hostedLoginToken;
            return this;
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder parentAccountId(Long parentAccountId) {
            this.parentAccountId = parentAccountId;
            return this;
        }

        public Builder preferredLocale(String preferredLocale) {
            this.preferredLocale = preferredLocale;
            return this;
        }

        /**
         * Same reference handling as ccEmails; an empty list and null stay distinct after build().
         */
        public Builder shippingAddresses(List<Address> shippingAddresses) {
            this.shippingAddresses = shippingAddresses;
            return this;
        }

        public Builder status(SGWAccountStatus status) {
            this.status = status;
            return this;
        }

        /**
         * Passing null leaves taxExempt null on the built account, the same as never calling this
         * method.
         */
        public Builder taxExempt(Boolean taxExempt) {
            this.taxExempt = taxExempt;
            return this;
        }

        public Builder transactionType(String transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public Builder updatedOn(Date updatedOn) {
            this.updatedOn = updatedOn;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder vatNumber(String vatNumber) {
            this.vatNumber = vatNumber;
            return this;
        }
    }
}
