/*
 * Describes one plan as a mutable bean holding several groups of settings: identity and status,
 * accounting and tax codes, and a billing interval and a trial, each given as a length plus a
 * unit. It also holds billing cycle and renewal settings, lifecycle dates, add-ons, per-currency
 * amounts and hosted page settings. Getters and setters only store and return values, with no
 * checks, defaults or derived fields, so every field is null until it is set.
 */
package com.midetec.subscriptiongateway.v3.model;

import com.midetec.common.money.SubscriptionAmount;
import java.util.Date;
import java.util.List;

public class SGWPlan {
    private String id;
    private SGWPlanStatus status;
    private String name;
    private String description;
    private String accountingCode;
    private String setupFeeAccountingCode;
    /**
     * intervalLength and intervalUnit form one pair, but their setters never check each other, so
     * either can be set alone, and lengths of zero or below are accepted.
     */
    private Integer intervalLength;
    private SGWIntervalUnit intervalUnit;
    /**
     * The trial length and unit follow the same rule: they are stored separately with no
     * cross-check or range check.
     */
    private Integer trialLength;
    private SGWIntervalUnit trialUnit;
    /**
     * taxExempt and taxCode are independent, so a code can be stored even when the plan is marked
     * exempt.
     */
    private Boolean taxExempt;
    private String taxCode;
    /**
     * A boxed Integer, so null stays distinct from 0, and this class gives neither value any
     * special meaning.
     */
    private Integer totalBillingCycles;
    private Boolean autoRenew;
    private Date createdOn;
    private Date updatedOn;
    /**
     * Setting deletedOn does not change status, and setting status to inactive does not set
     * deletedOn.
     */
    private Date deletedOn;
    /**
     * The add-on list is stored and returned by reference, and stays null rather than empty when
     * unset.
     */
    private List<SGWAddOn> addOns;
    /**
     * Named currencies but holds SubscriptionAmount entries.
     */
    private List<SubscriptionAmount> currencies;
    /**
     * hostedPages is a nested object that stays null until set, so callers reading its settings
     * must null-check it first.
     */
    private SGWPlanHostedPages hostedPages;

    public String getAccountingCode() {
        return accountingCode;
    }

    public List<SGWAddOn> getAddOns() {
        return addOns;
    }

    public Boolean getAutoRenew() {
        return autoRenew;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this plan's amounts.
     */
    public List<SubscriptionAmount> getCurrencies() {
        return currencies;
    }

    public Date getDeletedOn() {
        return deletedOn;
    }

    public String getDescription() {
        return description;
    }

    public SGWPlanHostedPages getHostedPages() {
        return hostedPages;
    }

    public String getId() {
        return id;
    }

    public Integer getIntervalLength() {
        return intervalLength;
    }

    public SGWIntervalUnit getIntervalUnit() {
        return intervalUnit;
    }

    public String getName() {
        return name;
    }

    public String getSetupFeeAccountingCode() {
        return setupFeeAccountingCode;
    }

    public SGWPlanStatus getStatus() {
        return status;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public Boolean getTaxExempt() {
        return taxExempt;
    }

    public Integer getTotalBillingCycles() {
        return totalBillingCycles;
    }

    public Integer getTrialLength() {
        return trialLength;
    }

    public SGWIntervalUnit getTrialUnit() {
        return trialUnit;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public void setAccountingCode(String accountingCode) {
        this.accountingCode = accountingCode;
    }

    public void setAddOns(List<SGWAddOn> addOns) {
        this.addOns = addOns;
    }

    public void setAutoRenew(Boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setCurrencies(List<SubscriptionAmount> currencies) {
        this.currencies = currencies;
    }

    public void setDeletedOn(Date deletedOn) {
        this.deletedOn = deletedOn;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHostedPages(SGWPlanHostedPages hostedPages) {
        this.hostedPages = hostedPages;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntervalLength(Integer intervalLength) {
        this.intervalLength = intervalLength;
    }

    public void setIntervalUnit(SGWIntervalUnit intervalUnit) {
        this.intervalUnit = intervalUnit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSetupFeeAccountingCode(String setupFeeAccountingCode) {
        this.setupFeeAccountingCode = setupFeeAccountingCode;
    }

    public void setStatus(SGWPlanStatus status) {
        this.status = status;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    /**
     * Because this is a boxed Boolean, null stays distinct from false, and unboxing an unset value
     * throws NullPointerException.
     */
    public void setTaxExempt(Boolean taxExempt) {
        this.taxExempt = taxExempt;
    }

    public void setTotalBillingCycles(Integer totalBillingCycles) {
        this.totalBillingCycles = totalBillingCycles;
    }

    public void setTrialLength(Integer trialLength) {
        this.trialLength = trialLength;
    }

    public void setTrialUnit(SGWIntervalUnit trialUnit) {
        this.trialUnit = trialUnit;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }
}
