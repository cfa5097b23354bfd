/*
 * Models a subscription plan: identity, prices per currency, billing and trial intervals, setup
 * fee, and accounting and tax settings, plus extended fields such as program, tier and camera
 * storage. Prices sit in lists of Amount. The setUnitAmountInCents(amount, currency[, original])
 * setters find an entry through getUnitAmountInCents(currency) and either update it or append one.
 * Used this way, they keep one entry per currency that holds both the original and the current
 * value. The copy constructor duplicates the Amount lists, and updateExtendedFields merges only
 * the non-null extended fields from another plan.
 */
package com.midetec.subscriptiongateway.v2.model;

import com.midetec.accountfeatures.model.Feature;
import com.midetec.common.money.Amount;
import com.midetec.common.money.Currency;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Plan {

    /**
     * Unique identifier of a Plan
     */
    private String id;

    /**
     * One of the six extended fields, with tier, cameraStorage, mock, createdOn and updatedOn,
     * that updateExtendedFields merges from another plan.
     */
    private String program;

    private Integer tier;

    /**
     * Name of a Plan
     */
    private String name;

    /**
     * Price of a Plan, one amount per currency.
     */
    private List<Amount> unitAmountInCents;

    /**
     * Description for the plan
     */
    private String description;

    /**
     * Valid values are `days`, and `months`
     */
    private IntervalUnit planIntervalUnit;

    /**
     * Count of planIntervalUnit per billing cycle. With months, 1 is treated as monthly and 12 as
     * yearly by the checks below.
     */
    private Integer planIntervalLength;

    /**
     * Must be non-null, together with a positive trialIntervalLength, for hasFreetrial to return
     * true.
     */
    private IntervalUnit trialIntervalUnit;

    /**
     * Units of trial days or months to associate with this plan.
     */
    private Integer trialIntervalLength;

    private String accountingCode;

    /**
     * Preference for when the revenue for a subscription should be recognized.
     */
    private RevenueScheduleType revenueScheduleType;

    private String setupFeeAccountingCode;

    /**
     * Preference for when the revenue for a setup fee should be recognized.
     */
    private RevenueScheduleType setupFeeRevenueScheduleType;

    /**
     * A one-time initial fee charged upfront before the subscription interval begins.
     */
    private List<Amount> setupFeeInCents;

    private Integer totalBillingCycles;

    private String unitName;

    private Boolean displayQuantity;

    private Boolean taxExempt;

    private String taxCode;

    /**
     * Shared by reference in the copy constructor and in updateExtendedFields, so edits made to
     * the object through one plan show in the other.
     */
    private CameraStoragePlanParams cameraStorage;

    private Boolean mock;

    private Date createdOn;

    private Date updatedOn;

    /**
     * Not set by the copy constructor, so a copied plan starts with null features.
     * updateExtendedFields does not touch it either.
     */
    private List<Feature> features;

    public Plan() {
    }

    public String getAccountingCode() {
        return accountingCode;
    }

    public CameraStoragePlanParams getCameraStorage() {
        return cameraStorage;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getDisplayQuantity() {
        return displayQuantity;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public String getId() {
        return id;
    }

    public Boolean getMock() {
        return mock;
    }

    public String getName() {
        return name;
    }

    public Integer getPlanIntervalLength() {
        return planIntervalLength;
    }

    public IntervalUnit getPlanIntervalUnit() {
        return planIntervalUnit;
    }

    public String getProgram() {
        return program;
    }

    public RevenueScheduleType getRevenueScheduleType() {
        return revenueScheduleType;
    }

    public String getSetupFeeAccountingCode() {
        return setupFeeAccountingCode;
    }

    public List<Amount> getSetupFeeInCents() {
        return setupFeeInCents;
    }

    public RevenueScheduleType getSetupFeeRevenueScheduleType() {
        return setupFeeRevenueScheduleType;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public Boolean getTaxExempt() {
        return taxExempt;
    }

    public Integer getTier() {
        return tier;
    }

    public Integer getTotalBillingCycles() {
        return totalBillingCycles;
    }

    public Integer getTrialIntervalLength() {
        return trialIntervalLength;
    }

    public IntervalUnit getTrialIntervalUnit() {
        return trialIntervalUnit;
    }

    public List<Amount> getUnitAmountInCents() {
        return unitAmountInCents;
    }

    public String getUnitName() {
        return unitName;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    /**
     * Example: days with length 14 gives true, while length 0, a null length or a null unit gives
     * false. The null checks come first, so a null length is never unboxed.
     */
    public boolean hasFreetrial() {
        return trialIntervalUnit != null && trialIntervalLength != null && trialIntervalLength > 0;
    }

    /**
     * Example: months with length 1 is true, and months with 3 is false. When the unit is months,
     * the length must be non-null, because comparing it with 1 unboxes it.
     */
    public boolean isMonthlyBillingCycle() {
        return planIntervalUnit == IntervalUnit.months && planIntervalLength == 1;
    }

    /**
     * Only exactly 12 months counts, so a year written as 365 days returns false. The same
     * unboxing rule as the monthly check applies.
     */
    public boolean isYearlyBillingCycle() {
        return planIntervalUnit == IntervalUnit.months && planIntervalLength == 12;
    }

    public void setAccountingCode(String accountingCode) {
        this.accountingCode = accountingCode;
    }

    public void setCameraStorage(CameraStoragePlanParams cameraStorage) {
        this.cameraStorage = cameraStorage;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayQuantity(Boolean displayQuantity) {
        this.displayQuantity = displayQuantity;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMock(Boolean mock) {
        this.mock = mock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanIntervalLength(Integer planIntervalLength) {
        this.planIntervalLength = planIntervalLength;
    }

    public void setPlanIntervalUnit(IntervalUnit planIntervalUnit) {
        this.planIntervalUnit = planIntervalUnit;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public void setRevenueScheduleType(RevenueScheduleType revenueScheduleType) {
        this.revenueScheduleType = revenueScheduleType;
    }

    public void setSetupFeeAccountingCode(String setupFeeAccountingCode) {
        this.setupFeeAccountingCode = setupFeeAccountingCode;
    }

    public void setSetupFeeInCents(List<Amount> setupFeeInCents) {
        this.setupFeeInCents = setupFeeInCents;
    }

    public void setSetupFeeRevenueScheduleType(RevenueScheduleType setupFeeRevenueScheduleType) {
        this.setupFeeRevenueScheduleType = setupFeeRevenueScheduleType;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public void setTaxExempt(Boolean taxExempt) {
        this.taxExempt = taxExempt;
    }

    public void setTier(Integer tier) {
        this.tier = tier;
    }

    public void setTotalBillingCycles(Integer totalBillingCycles) {
        this.totalBillingCycles = totalBillingCycles;
    }

    public void setTrialIntervalLength(Integer trialIntervalLength) {
        this.trialIntervalLength = trialIntervalLength;
    }

    public void setTrialIntervalUnit(IntervalUnit trialIntervalUnit) {
        this.trialIntervalUnit = trialIntervalUnit;
    }

    public void setUnitAmountInCents(List<Amount> unitAmountInCents) {
        this.unitAmountInCents = unitAmountInCents;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * Copies program, tier, cameraStorage, mock, createdOn and updatedOn from plan, each only when
     * it is non-null, so a null in the source keeps this plan's value. For example, a source with
     * tier 2 and a null program sets tier to 2 and keeps the current program. Prices, name and
     * intervals are left alone, and plan must be non-null.
     */
    public void updateExtendedFields(Plan plan) {
        if (plan.getProgram() != null) {
            this.program = plan.getProgram();
        }
        if (plan.getTier() != null) {
            this.tier = plan.getTier();
        }
        if (plan.getCameraStorage() != null) {
            this.cameraStorage = plan.getCameraStorage();
        }
        if (plan.getMock() != null) {
            this.mock = plan.getMock();
        }
        if (plan.getCreatedOn() != null) {
            this.createdOn = plan.getCreatedOn();
        }
        if (plan.getUpdatedOn() != null) {
            this.updatedOn = plan.getUpdatedOn();
        }
    }

    /**
     * Builds the price and setup-fee lists anew from new Amount objects, so changing a price on
     * the copy does not reach the source. A null list stays null. The other fields are assigned
     * directly, and features is left null.
     */
    public Plan(Plan plan) {
        this.id = plan.id;
        this.program = plan.program;
        this.tier = plan.tier;
        this.name = plan.name;
        if (plan.unitAmountInCents != null) {
            this.unitAmountInCents = new ArrayList<>();
            for (Amount amount : plan.unitAmountInCents) {
                this.unitAmountInCents.add(new Amount(amount));
            }
        }
        this.description = plan.description;
        this.planIntervalUnit = plan.planIntervalUnit;
        this.planIntervalLength = plan.planIntervalLength;
        this.trialIntervalUnit = plan.trialIntervalUnit;
        this.trialIntervalLength = plan.trialIntervalLength;
        this.accountingCode = plan.accountingCode;
        this.revenueScheduleType = plan.revenueScheduleType;
        this.setupFeeAccountingCode = plan.setupFeeAccountingCode;
        this.setupFeeRevenueScheduleType = plan.setupFeeRevenueScheduleType;
        if (plan.setupFeeInCents != null) {
            this.setupFeeInCents = new ArrayList<>();
            for (Amount amount : plan.setupFeeInCents) {
                this.setupFeeInCents.add(new Amount(amount));
            }
        }
        this.totalBillingCycles = plan.totalBillingCycles;
        this.unitName = plan.unitName;
        this.displayQuantity = plan.displayQuantity;
        this.taxExempt = plan.taxExempt;
        this.taxCode = plan.taxCode;
        this.cameraStorage = plan.cameraStorage;
        this.mock = plan.mock;
        this.createdOn = plan.createdOn;
        this.updatedOn = plan.updatedOn;
    }


    /**
     * Scans in order and returns the first Amount whose currency is the same reference as currency
     * (==). It returns null when the list is null or nothing matches. The result is the plan's own
     * object, so changes to it change the plan.
     */
    public Amount getUnitAmountInCents(Currency currency) {
        if(unitAmountInCents == null) {
            return null;
        }
        for(Amount amount : unitAmountInCents) {
            if(amount.getCurrency() == currency) {
                return amount;
            }
        }
        return null;
    }

    /**
     * Sets the current value, not the original, for currency.
     */
    public void setUnitAmountInCents(Integer amount, Currency currency) {
        setUnitAmountInCents(amount, currency, false);
    }

    /**
     * With original true, the entry's originalValue is set, and otherwise its value. amount must
     * be non-null because it is unboxed to long. Example with no entry for currency c: (999, c,
     * true) appends an Amount holding only currency and originalValue 999. A later (1500, c) finds
     * that entry and sets its value to 1500.
     */
    public void setUnitAmountInCents(Integer amount, Currency currency, boolean original) {
        // Creates the list on first use, so a plan without prices can still receive one.
        if(unitAmountInCents == null) {
            unitAmountInCents = new ArrayList<>();
        }
        Amount amount1 = getUnitAmountInCents(currency);
        if(amount1 == null) {
            Amount amount2 = original ? Amount.builder().currency(currency).originalValue((long) amount).build() :
                    Amount.of((long) amount, currency);
            unitAmountInCents.add(amount2);
        } else {
            if(original) {
                amount1.setOriginalValue((long) amount);
            } else {
                amount1.setValue((long) amount);
            }
        }
    }
}
