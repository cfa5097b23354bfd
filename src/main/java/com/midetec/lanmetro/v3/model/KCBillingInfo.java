/*
 * Mutable bean gathering billing details for one account: card fields, bank routing values,
 * several agreement and token ids, names, company, address, IP data, VAT number and timestamps.
 * Each getter returns its field directly and each setter overwrites it with no validation, so the
 * class enforces no link between fields. For example, a number and an unrelated lastFour value can
 * coexist.
 */
package com.midetec.lanmetro.v3.model;

import com.midetec.iot.profile.Address;

import java.util.Date;

public class KCBillingInfo {

	private Long accountId;

	private String accountType;

	/**
	 * The setter keeps the caller's Address object itself, so later changes to that object show
	 * through getAddress.
	 */
	private Address address;

	/**
	 * amazonBillingAgreementId, billingAgreementId and paypalBillingAgreementId sit side by side
	 * and nothing here makes them exclusive, so more than one may be set at once.
	 */
	private String amazonBillingAgreementId;

	private String billingAgreementId;

	private String cardType;

	private String company;

	/**
	 * createdOn and updatedOn hold mutable java.util.Date objects; the instance passed in is the
	 * one returned, so altering it after setting changes this record too.
	 */
	private Date createdOn;

	private String cvv;

	/**
	 * expMonth and expYear are boxed Integers with no range check here, so a month of 13 or 0 is
	 * stored as given. An unset value is null and throws NullPointerException if unboxed into an
	 * int.
	 */
	private Integer expMonth;

	private Integer expYear;

	private String firstName;

	/**
	 * firstSix and lastFour are separate strings, not derived from number; setting number leaves
	 * them untouched, so callers must keep them consistent.
	 */
	private String firstSix;

	private String ipAddress;

	private String ipAddressCountry;

	private String lastFour;

	private String lastName;

	/**
	 * number and cvv are plain strings held for as long as this object lives, and their getters
	 * return them unchanged.
	 */
	private String number;

	private String paypalBillingAgreementId;

	private String routingNumber;

	private String routingNumberBank;

	private String threeDSecureActionResultTokenId;

	private String tokenId;

	private String transactionType;

	private Date updatedOn;

	private String vatNumber;

	public Long getAccountId() {
		return accountId;
	}

	public String getAccountType() {
		return accountType;
	}

	public Address getAddress() {
		return address;
	}

	public String getAmazonBillingAgreementId() {
		return amazonBillingAgreementId;
	}

	public String getBillingAgreementId() {
		return billingAgreementId;
	}

	public String getCardType() {
		return cardType;
	}

	public String getCompany() {
		return company;
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	public String getCvv() {
		return cvv;
	}

	public Integer getExpMonth() {
		return expMonth;
	}

	public Integer getExpYear() {
		return expYear;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getFirstSix() {
		return firstSix;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getIpAddressCountry() {
		return ipAddressCountry;
	}

	public String getLastFour() {
		return lastFour;
	}

	public String getLastName() {
		return lastName;
	}

	public String getNumber() {
		return number;
	}

	public String getPaypalBillingAgreementId() {
		return paypalBillingAgreementId;
	}

	public String getRoutingNumber() {
		return routingNumber;
	}

	public String getRoutingNumberBank() {
		return routingNumberBank;
	}

	public String getThreeDSecureActionResultTokenId() {
		return threeDSecureActionResultTokenId;
	}

	public String getTokenId() {
		return tokenId;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public Date getUpdatedOn() {
		return updatedOn;
	}

	public String getVatNumber() {
		return vatNumber;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public void setAmazonBillingAgreementId(String amazonBillingAgreementId) {
		this.amazonBillingAgreementId = amazonBillingAgreementId;
	}

	public void setBillingAgreementId(String billingAgreementId) {
		this.billingAgreementId = billingAgreementId;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	public void setExpMonth(Integer expMonth) {
		this.expMonth = expMonth;
	}

	public void setExpYear(Integer expYear) {
		this.expYear = expYear;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setFirstSix(String firstSix) {
		this.firstSix = firstSix;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setIpAddressCountry(String ipAddressCountry) {
		this.ipAddressCountry = ipAddressCountry;
	}

	public void setLastFour(String lastFour) {
		this.lastFour = lastFour;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPaypalBillingAgreementId(String paypalBillingAgreementId) {
		this.paypalBillingAgreementId = paypalBillingAgreementId;
	}

	public void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}

	public void setRoutingNumberBank(String routingNumberBank) {
		this.routingNumberBank = routingNumberBank;
	}

	public void setThreeDSecureActionResultTokenId(String threeDSecureActionResultTokenId) {
		this.threeDSecureActionResultTokenId = threeDSecureActionResultTokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public void setUpdatedOn(Date updatedOn) {
		this.updatedOn = updatedOn;
	}

	public void setVatNumber(String vatNumber) {
		this.vatNumber = vatNumber;
	}

}
