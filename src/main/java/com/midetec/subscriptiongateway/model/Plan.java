/*
 * Holds one billing plan's settings: per-currency unit prices and setup fees, plan and trial
 * intervals, accounting, revenue-schedule and tax fields, camera-storage parameters and
 * timestamps. Prices are read and upserted one currency at a time through
 * getUnitAmountInCents(Currency) and setUnitAmountInCents(amount, currency, original), which share
 * the unitAmountInCents list. The copy constructor rebuilds both Amount lists.
 * updateExtendedFields merges a few non-null fields from another plan into this one.
 */
package com.midetec.subscriptiongateway.model;

import com.midetec.common.money.Amount;
import com.midetec.common.money.Currency;
import com.midetec.subscriptiongateway.v2.model.CameraStoragePlanParams;
import com.midetec.subscriptiongateway.v2.model.IntervalUnit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Plan {

	private String id;
	private String program;
	private Integer tier;
	private String name;
	/**
	 * Each entry is one Amount with its own currency; the per-currency setter appends an entry
	 * only when no entry of that currency is found, while the list setter replaces the whole list
	 * as given.
	 */
	private List<Amount> unitAmountInCents;
	private String description;
	private IntervalUnit planIntervalUnit;
	private Integer planIntervalLength;
	private IntervalUnit trialIntervalUnit;
	private Integer trialIntervalLength;
	private String accountingCode;
	private RevenueScheduleType revenueScheduleType;
	private String setupFeeAccountingCode;
	private RevenueScheduleType setupFeeRevenueScheduleType;
	private List<Amount> setupFeeInCents;
	private Integer totalBillingCycles;
	private String unitName;
	private Boolean displayQuantity;
	private Boolean taxExempt;
	private String taxCode;
	private CameraStoragePlanParams cameraStorage;
	private Date createdOn;
	private Date updatedOn;

	public Plan() {
	}

	/**
	 * Each of the two Amount lists is rebuilt as a new ArrayList holding new Amount(src) for every
	 * source entry, so adding to or removing from the copy's lists leaves the source's lists
	 * unchanged; a null list stays null.
	 */
	public Plan(Plan from) {
		this.id = from.id;
		this.program = from.program;
		this.tier = from.tier;
		this.name = from.name;
		if(from.unitAmountInCents != null){
			this.unitAmountInCents = new ArrayList<>();
			for(Amount src : from.unitAmountInCents){
				this.unitAmountInCents.add(new Amount(src));
			}
		}
		this.description = from.description;
		this.planIntervalUnit = from.planIntervalUnit;
		this.planIntervalLength = from.planIntervalLength;
		this.trialIntervalUnit = from.trialIntervalUnit;
		this.trialIntervalLength = from.trialIntervalLength;
		this.accountingCode = from.accountingCode;
		this.revenueScheduleType = from.revenueScheduleType;
		this.setupFeeAccountingCode = from.setupFeeAccountingCode;
		this.setupFeeRevenueScheduleType = from.setupFeeRevenueScheduleType;
		if(from.setupFeeInCents != null){
			this.setupFeeInCents = new ArrayList<>();
			for(Amount src : from.setupFeeInCents){
				this.setupFeeInCents.add(new Amount(src));
			}
		}
		this.totalBillingCycles = from.totalBillingCycles;
		this.unitName = from.unitName;
		this.displayQuantity = from.displayQuantity;
		this.taxExempt = from.taxExempt;
		this.taxCode = from.taxCode;
		// cameraStorage and both Date fields are assigned by reference, so mutating one of these
		// objects through the copy also changes it in the source plan.
		this.cameraStorage = from.cameraStorage;
		this.createdOn = from.createdOn;
		this.updatedOn = from.updatedOn;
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

	public String getId() {
		return id;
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

	/**
	 * Scans the list in order and returns the first Amount whose currency is the same reference
	 * (==) as the argument; returns null when the list is null, empty or has no entry in that
	 * currency.
	 */
	public Amount getUnitAmountInCents(Currency currency) {
		if (unitAmountInCents != null) {
			for (Amount amount : unitAmountInCents) {
				if (amount.getCurrency() == currency) {
					return amount;
				}
			}
		}
		return null;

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

	public boolean hasFreetrial() {
		// A trial counts only when a unit is set and the length is positive; for example, unit set
		// with length 0 gives false.
		return (this.trialIntervalUnit != null) && (this.trialIntervalLength != null) && (this.trialIntervalLength > 0);
	}

	public boolean isMonthlyBillingCycle() {
		// The unit is checked first, so the length is unboxed only when the unit is months; in
		// that case a null length throws NullPointerException when compared with 1.
		return this.planIntervalUnit == IntervalUnit.months && this.planIntervalLength == 1;
	}

	public boolean isYearlyBillingCycle() {
		// Yearly here means a 12-month interval, not a separate year unit; as above, a null length
		// with unit months throws on unboxing.
		return this.planIntervalUnit == IntervalUnit.months && this.planIntervalLength == 12;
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

	public void setId(String id) {
		this.id = id;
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

	/**
	 * Stores the caller's list itself, so later changes to that list are visible through this
	 * plan.
	 */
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

	public void setUnitAmountInCents(Integer amount, Currency currency) {
		// Delegates with original set to false, so it writes the Amount's value rather than its
		// original value.
		this.setUnitAmountInCents(amount, currency, false);
	}

	public void setUnitAmountInCents(Integer amount, Currency currency, boolean original) {
		// Creates the list on first use so the lookup and the append below always have a list to
		// work with.
		if (this.unitAmountInCents == null) {
			this.unitAmountInCents = new ArrayList<>();
		}
		// Upsert by currency: a missing currency gets a new Amount appended; an existing one is
		// updated in place. Only the selected field is written, so the other field is kept. For
		// example, (999, c, false) then (1299, c, true) leaves one entry with value 999 and
		// original value 1299.
		Amount existingAmount = this.getUnitAmountInCents(currency);
		if (existingAmount == null) {

			// When original is true, the new Amount is built with only currency and original value
			// set; otherwise Amount.of sets the regular value. A null amount throws on
			// longValue().
			if(original)
				existingAmount = Amount.builder().currency(currency).originalValue(amount.longValue()).build();
			else
				existingAmount = Amount.of(amount.longValue(), currency);
			this.unitAmountInCents.add(existingAmount);
		} else {
			if(original)
				existingAmount.setOriginalValue(amount.longValue());
			else
				existingAmount.setValue(amount.longValue());
		}
	}

	/**
	 * Replaces the whole list without copying, so entries the per-currency setter adds later go
	 * into the caller's list.
	 */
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
	 * Copies program, tier, camera storage and both timestamps only where the source value is
	 * non-null, so a null in the source never clears this plan's value; every other field is left
	 * untouched.
	 */
	public void updateExtendedFields(Plan from) {
		if (from.getProgram() != null) {
			this.program = from.getProgram();
		}
		if (from.getTier() != null) {
			this.tier = from.getTier();
		}
		if (from.getCameraStorage() != null) {
			this.cameraStorage = from.getCameraStorage();
		}
		if (from.getCreatedOn() != null) {
			this.createdOn = from.getCreatedOn();
		}
		if (from.getUpdatedOn() != null) {
			this.updatedOn = from.getUpdatedOn();
		}
	}
}
