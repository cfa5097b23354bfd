/*
 * Mutable account profile combining contact fields (names, email, cc emails, company, username,
 * locale), a billing address and a list of shipping addresses, nested KCAccountAcquisition and
 * KCBillingInfo objects, tax data, status, a parent account id, custom fields and timestamps.
 * Every getter returns its field as stored and every setter replaces it. Nested objects and
 * collections are therefore shared with whoever passed them in.
 */
package com.midetec.lanmetro.v3.model;

import com.midetec.iot.profile.Address;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class KCPaymentProfile {

	private KCAccountAcquisition acquisition;

	private Address address;

	private String billTo;

	/**
	 * billingInfo is a separate KCBillingInfo with its own accountId and address; nothing copies
	 * id or address into it, so the two can differ.
	 */
	private KCBillingInfo billingInfo;

	/**
	 * An empty list and null stay distinct, so callers iterating getCcEmails or
	 * getShippingAddresses must check for null first.
	 */
	private List<String> ccEmails;

	private String company;

	private Date createdOn;

	/**
	 * The map is stored by reference, so puts on the map returned by getCustomFields change this
	 * profile. Whether null keys or values are accepted depends on the Map implementation
	 * supplied.
	 */
	private Map<String, String> customFields;

	/**
	 * deletedOn is only a stored Date; setting it does not change status, and setting status does
	 * not clear it.
	 */
	private Date deletedOn;

	private String email;

	private String exemptionCertificate;

	private String firstName;

	private Long id;

	private String lastName;

	/**
	 * parentAccountId is a plain Long, not a reference to another profile object.
	 */
	private Long parentAccountId;

	private String preferredLocale;

	private List<Address> shippingAddresses;

	private KCAccountStatus status;

	/**
	 * Boxed Boolean with three states: true, false and null when never set. Testing a null
	 * getTaxExempt() in an if throws NullPointerException on unboxing.
	 */
	private Boolean taxExempt;

	private String transactionType;

	private Date updatedOn;

	private String username;

	private String vatNumber;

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

	public List<String> getCcEmails() {
		return ccEmails;
	}

	public String getCompany() {
		return company;
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	public Map<String, String> getCustomFields() {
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

	public KCAccountStatus getStatus() {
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

	public void setCcEmails(List<String> ccEmails) {
		this.ccEmails = ccEmails;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public void setCustomFields(Map<String, String> customFields) {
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

	public void setStatus(KCAccountStatus status) {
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

}
